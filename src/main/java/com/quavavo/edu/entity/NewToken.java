package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 短信 token (sms/new-token, sms/usr-token); no member is read
 */
public class NewToken implements Serializable {
}
