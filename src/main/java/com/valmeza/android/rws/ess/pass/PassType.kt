/*
 * Kinds of wallet pass; WalletPassParser maps all of them except VOUCHER to a JSON key.
 */
package com.valmeza.android.rws.ess.pass

enum class PassType {
    GENERIC, EVENT, COUPON, BOARDING, LOYALTY, VOUCHER
}
