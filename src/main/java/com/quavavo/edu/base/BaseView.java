package com.quavavo.edu.base;

/**
 * Marker of every contract's View.
 */
public interface BaseView {
}
