/*
 * Lists the barcode symbologies a pass can use and converts each one to the ZXing BarcodeFormat of
 * the same name.
 */
package com.valmeza.android.rws.ess.pass

import com.google.zxing.BarcodeFormat

internal enum class BarcodeType {
    AZTEC,
    CODE_39,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    PDF_417,
    QR_CODE;

    /**
     * Each of the nine constants has its own branch, so a new constant must get a branch here or
     * it falls through to QR_CODE.
     */
    fun toZxingFormat(): BarcodeFormat {
        return when (this) {
            BarcodeType.AZTEC -> BarcodeFormat.AZTEC
            BarcodeType.CODE_39 -> BarcodeFormat.CODE_39
            BarcodeType.CODE_128 -> BarcodeFormat.CODE_128
            BarcodeType.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
            BarcodeType.EAN_8 -> BarcodeFormat.EAN_8
            BarcodeType.EAN_13 -> BarcodeFormat.EAN_13
            BarcodeType.ITF -> BarcodeFormat.ITF
            BarcodeType.PDF_417 -> BarcodeFormat.PDF_417
            BarcodeType.QR_CODE -> BarcodeFormat.QR_CODE
            else -> BarcodeFormat.QR_CODE
        }
    }
}
