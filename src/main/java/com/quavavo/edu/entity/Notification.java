/*
 * Pairs an account id with an int notify value. Both are primitives, so an unset object reads 0
 * for each, the same as explicit zeros.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

//消息通知的类
public class Notification  implements Serializable{

    private int account_id;
    private int notify;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }
}
