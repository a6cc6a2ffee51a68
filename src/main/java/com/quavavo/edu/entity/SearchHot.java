/*
 * Holds an int id, an int account_id, history, fenlei and datetime strings and an int hot, through
 * accessors only. The int fields read 0 and the strings read null until they are set, and no
 * setter checks its input.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class SearchHot implements Serializable {

    private int id;
    private int account_id;
    private String history;
    private String fenlei;
    private String datetime;
    /**
     * Any int is stored as given, including negatives.
     */
    private int hot;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }
}
