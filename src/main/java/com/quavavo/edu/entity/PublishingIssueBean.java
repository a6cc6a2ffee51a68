/*
 * Carries three strings for a new post: message, exchangebt and messagePicture. Each is null until
 * set, and none is validated here.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 发布动态的实体类
 */
public class PublishingIssueBean implements Serializable{

    private String message;
    private String exchangebt;
    /**
     * messagePicture is camelCase, unlike message_picture in Interactive, so key-based mapping
     * uses different names for the two classes.
     */
    private String messagePicture;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExchangebt() {
        return exchangebt;
    }

    public void setExchangebt(String exchangebt) {
        this.exchangebt = exchangebt;
    }

    public String getMessagePicture() {
        return messagePicture;
    }

    public void setMessagePicture(String messagePicture) {
        this.messagePicture = messagePicture;
    }
}
