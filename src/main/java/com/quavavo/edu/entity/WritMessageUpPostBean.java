/*
 * Holds a single Long, writMessageUpId, which reads null until it is set.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class WritMessageUpPostBean implements Serializable {

    private Long writMessageUpId;

    public Long getWritMessageUpId() {
        return writMessageUpId;
    }

    public void setWritMessageUpId(Long writMessageUpId) {
        this.writMessageUpId = writMessageUpId;
    }
}
