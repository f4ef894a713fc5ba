package com.alterel.base.crash.util.system;

/**
 * The product edition named in crash reports.
 */
public final class CrashProductConfig {
    private static ProductId productId = null;

    public static void setProductId(ProductId id) {
        productId = id;
    }

    public static ProductId getProductId() {
        return productId;
    }
}
