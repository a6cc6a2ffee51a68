package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 上传凭证 (oss-upload-token); v is the Qiniu upload token
 */
public class OssUploadToken implements Serializable {

    private String v;

    public String getV() {
        return v;
    }
}
