package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 互动回答点赞 (exchange-dz); only the number of rows is read
 */
public class ExchangeDz implements Serializable {
}
