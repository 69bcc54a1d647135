/*
 * Holds the VIP product's id and its value text from the intro reply, filled by field name.
 */
package com.obnonix.app.Model;

/**
 * The VIP product of order/vipIntro.
 */
public class VipProductModel {
    private int productId;
    private String productValue;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductValue() {
        return productValue;
    }

    public void setProductValue(String productValue) {
        this.productValue = productValue;
    }
}
