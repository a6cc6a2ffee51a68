/*
 * Request body that carries a single order id; it has a setter but no getter.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 签收 / 退换的请求体 (shop-qianshou, shopBuy-Tuihuan)
 */
public class ShopQianshouBean implements Serializable {

    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
