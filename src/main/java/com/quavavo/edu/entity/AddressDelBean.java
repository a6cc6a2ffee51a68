/*
 * Write-only request body carrying just the id of the record to delete.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 删除地址 / 宝宝的请求体 (address-del, baby-del)
 */
public class AddressDelBean implements Serializable {

    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
