package com.zalnera.androidphone.layout.wheelview;

/**
 * The name some pickers give OnWheelChangedListener.
 */
public interface WheelChangedListener extends OnWheelChangedListener {
}
