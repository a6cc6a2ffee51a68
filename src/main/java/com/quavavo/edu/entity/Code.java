package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 写操作的返回 (every POST/PUT, auth/logout, chat/page as chatCode). id is the result: 1 = a toggle
 * is now on, or the new order number; code is the temporary chat code.
 */
public class Code implements Serializable {

    private int id;
    /**
     * Text, so the server may send the code as a JSON number or a string.
     */
    private String code;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
