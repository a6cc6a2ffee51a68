/*
 * Holds one course message id as a primitive long, so an unset value reads as 0, not null.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 留言點讚
 */
public class MessageUpPostBean implements Serializable{

    private long courseMessageId;

    public long getCourseMessageId() {
        return courseMessageId;
    }

    public void setCourseMessageId(long courseMessageId) {
        this.courseMessageId = courseMessageId;
    }
}
