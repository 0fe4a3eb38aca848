package com.zalnera.androidphone.ui.graffiti;

/**
 * Where the graffiti canvas may lie on the screen (left..bottom) and where the picture, centred
 * inside, actually lies (canvasLeft..canvasBottom). All -1 until computed.
 */
class CanvasBounds {
    final GraffitiActivity activity;
    int left = -1;
    int right = -1;
    int top = -1;
    int bottom = -1;
    int canvasLeft = -1;
    int canvasRight = -1;
    int canvasTop = -1;
    int canvasBottom = -1;

    CanvasBounds(GraffitiActivity activity) {
        this.activity = activity;
    }

    boolean isBoundsSet() {
        return right > left && bottom > top && left >= 0 && top >= 0;
    }

    boolean hasOffsets() {
        return canvasRight > canvasLeft && canvasBottom > canvasTop && canvasLeft >= 0 && canvasTop >= 0;
    }
}
