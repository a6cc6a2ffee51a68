/*
 * Write-only body for posting a course comment: setters fill the course id and the text.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课程评论的请求体 (courseMessage-post); messageId is the course id
 */
public class CourseMessageBean implements Serializable {

    /**
     * Boxed; an id that is never set stays null.
     */
    private Long messageId;
    private String message;

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
