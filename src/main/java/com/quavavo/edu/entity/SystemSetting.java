/*
 * Holds one setting, named by setting_key and setting_group, with a value_type string, five
 * separately typed value slots and a setting_show string. Nothing here ties value_type to the slot
 * that is filled. Every setter stores its argument as given, so several slots can hold values at
 * once.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class SystemSetting implements Serializable {

    private String setting_key;
    private String setting_group;
    private String value_type;
    /**
     * Declared int, so it holds only the 32-bit range, -2147483648 to 2147483647.
     */
    private int value_long;
    private double value_double;
    private String value_string;
    /**
     * A primitive that reads false until set, so an unset value and false cannot be told apart;
     * its getter uses a get prefix rather than is.
     */
    private boolean value_boolean;
    /**
     * Typed Object, so any value, including null, can be stored, and callers must cast it when
     * reading.
     */
    private Object value_date;
    private String setting_show;

    public String getSetting_key() {
        return setting_key;
    }

    public void setSetting_key(String setting_key) {
        this.setting_key = setting_key;
    }

    public String getSetting_group() {
        return setting_group;
    }

    public void setSetting_group(String setting_group) {
        this.setting_group = setting_group;
    }

    public String getValue_type() {
        return value_type;
    }

    public void setValue_type(String value_type) {
        this.value_type = value_type;
    }

    public int getValue_long() {
        return value_long;
    }

    public void setValue_long(int value_long) {
        this.value_long = value_long;
    }

    public double getValue_double() {
        return value_double;
    }

    public void setValue_double(double value_double) {
        this.value_double = value_double;
    }

    public String getValue_string() {
        return value_string;
    }

    public void setValue_string(String value_string) {
        this.value_string = value_string;
    }

    public boolean getValue_boolean() {
        return value_boolean;
    }

    public void setValue_boolean(boolean value_boolean) {
        this.value_boolean = value_boolean;
    }

    public Object getValue_date() {
        return value_date;
    }

    public void setValue_date(Object value_date) {
        this.value_date = value_date;
    }

    public String getSetting_show() {
        return setting_show;
    }

    public void setSetting_show(String setting_show) {
        this.setting_show = setting_show;
    }
}
