/*
 * Holds one nullable course id, which stays null until setCourse runs.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 支付课程的类
 */
public class CousePayBean implements Serializable{

    //course 课程ID
    private Long course;

    public Long getCourse() {
        return course;
    }

    public void setCourse(Long course) {
        this.course = course;
    }
}
