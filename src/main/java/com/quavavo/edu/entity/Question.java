/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class Question implements Serializable {
}
