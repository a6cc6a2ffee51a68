package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 签到状态 (qian-dao-isseven): {"data": {"v1": days signed in the current 7-day run, "v2": signed
 * in today}}
 */
public class QianDaoIsseven implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int v1;
        private boolean v2;

        public int getV1() {
            return v1;
        }

        public boolean isV2() {
            return v2;
        }
    }
}
