package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 银行卡的实体类
 */
public class BankCard implements Serializable {

}
