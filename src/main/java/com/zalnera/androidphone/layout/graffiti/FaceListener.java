package com.zalnera.androidphone.layout.graffiti;

/**
 * What a FaceView tells its widget about the user's touches on a face.
 */
interface FaceListener {
	/** The face is being dragged. */
	void onStart();

	/** A finger went down on the face. */
	void onSelect();

	/** The face was scaled or rotated. */
	void onDone();

	/** A tap on a text face's body (edit its text). */
	void onEdit();

	/** The delete corner was tapped; the face is gone. */
	void onDelete();
}
