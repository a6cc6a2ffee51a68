/*
 * Pairs a nullable exchange id with a message string. Both are null until set, and neither is
 * checked here.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 互動發送評論的設置
 */
public class MeetingExchangeAddBean implements Serializable {

    private Long exchangeId;
    private String meetingMessage;

    public Long getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(Long exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getMeetingMessage() {
        return meetingMessage;
    }

    public void setMeetingMessage(String meetingMessage) {
        this.meetingMessage = meetingMessage;
    }
}
