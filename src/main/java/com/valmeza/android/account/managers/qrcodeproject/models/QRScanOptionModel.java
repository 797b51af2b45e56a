package com.valmeza.android.account.managers.qrcodeproject.models;

import java.io.Serializable;

/**
 * One way offered to set up the server; option 1 scans a QR code.
 */
public class QRScanOptionModel implements Serializable {
    private final int optionId;
    private final String optionName;

    public QRScanOptionModel(int optionId, String optionName) {
        this.optionId = optionId;
        this.optionName = optionName;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getOptionName() {
        return optionName;
    }
}
