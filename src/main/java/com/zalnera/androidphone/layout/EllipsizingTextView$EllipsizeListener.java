package com.zalnera.androidphone.layout;

/** Told when an EllipsizingTextView starts or stops cutting its text. */
public interface EllipsizingTextView$EllipsizeListener {

	void onEllipsizeChanged(boolean ellipsized);
}
