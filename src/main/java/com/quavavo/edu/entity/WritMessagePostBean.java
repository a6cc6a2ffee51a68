/*
 * Holds a Long writMessageId and a writMessage string. Both are null until their setters run, and
 * the setters check nothing.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class WritMessagePostBean implements Serializable {

    private Long writMessageId;
    private String writMessage;

    public Long getWritMessageId() {
        return writMessageId;
    }

    public void setWritMessageId(Long writMessageId) {
        this.writMessageId = writMessageId;
    }

    public String getWritMessage() {
        return writMessage;
    }

    public void setWritMessage(String writMessage) {
        this.writMessage = writMessage;
    }
}
