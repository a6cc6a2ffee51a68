/*
 * Holds one Long, writUp, which is null until set.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class WritUpPostBean implements Serializable {

    private Long writUp;

    public Long getWritUp() {
        return writUp;
    }

    public void setWritUp(Long writUp) {
        this.writUp = writUp;
    }
}
