package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 互动收藏 (exchangeSc-Get); only the number of rows is read
 */
public class ExchangeScGet implements Serializable {
}
