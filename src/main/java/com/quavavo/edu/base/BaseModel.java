package com.quavavo.edu.base;

/**
 * Marker of every contract's Model.
 */
public interface BaseModel {
}
