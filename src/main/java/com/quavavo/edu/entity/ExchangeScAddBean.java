/*
 * Holds one exchangeId as a Long, so an unset id reads as null rather than zero.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 互动的收藏
 */
public class ExchangeScAddBean implements Serializable {

    private Long exchangeId;

    public Long getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(Long exchangeId) {
        this.exchangeId = exchangeId;
    }
}
