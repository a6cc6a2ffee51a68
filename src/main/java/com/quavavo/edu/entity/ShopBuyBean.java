/*
 * Request body for a points redemption, filled by setters only. With no getters, its fields are
 * read only by whatever serializes it, and boxed types let an unset field stay null.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 积分兑换的请求体 (shopBuy-post)
 */
public class ShopBuyBean implements Serializable {

    private Long shopId;
    private Integer addressId;
    private Long shuliang;

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setShuliang(Long shuliang) {
        this.shuliang = shuliang;
    }
}
