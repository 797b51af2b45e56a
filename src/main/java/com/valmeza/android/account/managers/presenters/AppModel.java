package com.valmeza.android.account.managers.presenters;

import java.io.Serializable;

/**
 * A product app the host app knows: its product id and its package, used to launch it.
 */
public class AppModel implements Serializable {
    private final int productId;
    private final String packageName;

    public AppModel(int productId, String packageName) {
        this.productId = productId;
        this.packageName = packageName;
    }

    public int getProductId() {
        return productId;
    }

    public String getPackageName() {
        return packageName;
    }
}
