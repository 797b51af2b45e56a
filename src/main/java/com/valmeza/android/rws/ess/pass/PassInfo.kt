/*
 * Holds the data parsed from one pass.json; ESSWalletPass reads its fields list and barcode image.
 */
package com.valmeza.android.rws.ess.pass

class PassInfo(val passId: String) {
    var name: String? = null
    var description: String? = null
    var organisation: String? = null
    var unitId: String? = null
    var barcode: String? = null
    var expiration: String? = null
    var version: Int = 0
    var image: BarcodeRenderer? = null
    var type: PassType = PassType.EVENT
    var fields: MutableList<PassField> = arrayListOf()
}
