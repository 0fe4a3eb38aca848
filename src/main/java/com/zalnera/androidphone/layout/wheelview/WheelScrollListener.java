package com.zalnera.androidphone.layout.wheelview;

/**
 * The name some pickers give OnWheelScrollListener.
 */
public interface WheelScrollListener extends OnWheelScrollListener {
}
