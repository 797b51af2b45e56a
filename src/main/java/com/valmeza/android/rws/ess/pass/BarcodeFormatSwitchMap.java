/*
 * Builds two lookup tables, indexed by BarcodeType ordinal, that turn a barcode type into a small
 * case number for switch statements. Both arrays are sized from BarcodeType.values() when the
 * class is first loaded. Keying by ordinal means reordering the enum constants does not change
 * which number a type gets. Any ordinal not assigned in the static block stays 0.
 */
package com.valmeza.android.rws.ess.pass;

public final class BarcodeFormatSwitchMap {
    public static final int[] $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType = new int[BarcodeType.values().length];
    public static final int[] $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$;

    static {
        // The first table numbers only QR_CODE (1) and AZTEC (2); every other type reads 0 here.
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType[BarcodeType.QR_CODE.ordinal()] = 1;
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType[BarcodeType.AZTEC.ordinal()] = 2;
        // The second table numbers nine types from 1 to 9, so a lookup such as ordinal of EAN_8
        // yields 5.
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$ = new int[BarcodeType.values().length];
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$[BarcodeType.AZTEC.ordinal()] = 1;
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$[BarcodeType.CODE_39.ordinal()] = 2;
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$[BarcodeType.CODE_128.ordinal()] = 3;
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$[BarcodeType.DATA_MATRIX.ordinal()] = 4;
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$[BarcodeType.EAN_8.ordinal()] = 5;
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$[BarcodeType.EAN_13.ordinal()] = 6;
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$[BarcodeType.ITF.ordinal()] = 7;
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$[BarcodeType.PDF_417.ordinal()] = 8;
        $SwitchMap$com$valmeza$android$rws$ess$pass$BarcodeType$[BarcodeType.QR_CODE.ordinal()] = 9;
    }
}
