/*
 * Holds one key, label and value of a pass; ESSWalletPass shows fields by key.
 */
package com.valmeza.android.rws.ess.pass

class PassField(val key: String?, val label: String?, val value: String?, val isEditable: Boolean) {
    companion object
}
