package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 文章收藏 (writ_sc-get); only the number of rows is read
 */
public class WritScGet implements Serializable {
}
