/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class MyCourse implements Serializable{

}
