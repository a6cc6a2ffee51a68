package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 签到记录 (qiandao-get); no member is read
 */
public class SignInList implements Serializable {
}
