/*
 * Mutable tab label: the constructor sets name and state, and only the selected flag can change
 * afterwards.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课程分类标签 (built locally from menuget); select marks the chosen tab
 */
public class CourseType implements Serializable {

    private String name;
    private boolean select;

    public CourseType(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * Setting one tab does not clear the others; the caller must unset the rest to keep a single
     * choice.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
