/*
 * Wraps a single Long exchangeUp value; because it is a wrapper type, it is null until set, not
 * zero.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 做点赞的实体类
 */
public class ExchangeUpPostBean implements Serializable{
    private Long exchangeUp;

    public Long getExchangeUp() {
        return exchangeUp;
    }

    public void setExchangeUp(Long exchangeUp) {
        this.exchangeUp = exchangeUp;
    }
}
