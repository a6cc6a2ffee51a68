package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 七牛上传的返回 (the upload response); only key is read
 */
public class QiniuToken implements Serializable {

    private String key;

    public String getKey() {
        return key;
    }
}
