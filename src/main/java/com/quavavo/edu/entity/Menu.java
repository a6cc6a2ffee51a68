/*
 * Read-only category holding just a name, read through getName.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课程分类的实体类 (menuget)
 */
public class Menu implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
