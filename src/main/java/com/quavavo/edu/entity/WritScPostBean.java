/*
 * Holds one Long, writSc, which is null until set.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class WritScPostBean implements Serializable {

    private Long writSc;

    public Long getWritSc() {
        return writSc;
    }

    public void setWritSc(Long writSc) {
        this.writSc = writSc;
    }
}
