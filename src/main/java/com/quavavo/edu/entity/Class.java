package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课程设定类
 */
public class Class implements Serializable {

}
