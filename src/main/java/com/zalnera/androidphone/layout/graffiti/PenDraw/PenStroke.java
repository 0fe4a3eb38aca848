/*
 * One freehand stroke. begin starts a Path, extendTo adds smoothed quadratic segments once the
 * finger moves far enough, and lineTo ends the path at the release point. draw paints the Path
 * with this stroke's own Paint, so a stroke kept in history redraws with its original color and
 * width.
 */
package com.zalnera.androidphone.layout.graffiti.PenDraw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class PenStroke implements CanvasDrawable {
	
    private Paint paint = new Paint();
	private Path path;
	private int strokeWidth = 0;
	private int strokeColor = 0;
    private Paint.Style strokeStyle = Paint.Style.STROKE;
    private boolean drawn = false;

    private float startX = 0;
    private float startY = 0;
    private float pointX = 0;
    private float pointY = 0;

    public PenStroke() {
    	this.initPaint();
    }
    
    /**
     * A point counts only if it moved at least 4 pixels on either axis from the last accepted
     * point: from (10,10), (12,13) is ignored but (14,10) is accepted.
     */
    private boolean exceedsThreshold(float tpx, float tpy) {
        float deltaX = Math.abs(tpx - pointX); 
        float deltaY = Math.abs(tpy - pointY);
        return deltaX >= 4 || deltaY >= 4;
    }
    
    /**
     * The last accepted point is the control point and the midpoint to the new point is the end.
     * So from (0,0) to (10,20) the curve ends at (5,10), and the next segment starts there, which
     * rounds the corners.
     */
    private void addSmoothSegment(float tpx, float tpy) {
    	path.quadTo(pointX, pointY, (pointX + tpx) / 2, (pointY + tpy) / 2);
    }
    
    protected void initPaint() {
    	if (paint == null) {
    		paint = new Paint();
    	}
    	
    	paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        
        paint.setStyle(this.strokeStyle);
		
        path = new Path();
    }

    public void begin(float tx, float ty) {
    	
    	// Cleared so the stroke counts as drawn only after a move passes the threshold.
    	drawn = false;
    	
    	this.startX = tx;
	    this.startY = ty;
	    this.pointX = tx;
	    this.pointY = ty;
	    
	    path.reset();
	    path.moveTo(startX, startY); 
    }
    
    public void setStrokeWidth(int newWidth) {
    	this.strokeWidth = newWidth;
        paint.setStrokeWidth(newWidth);
    }
    
    @Override
    public void draw(Canvas canvasView) {
        if (canvasView == null || path == null){
            return;
        }
        startX = pointX;
        startY = pointY;
        canvasView.drawPath(path, paint);
    }

    public void extendTo(float px, float py) {
        if (this.exceedsThreshold(px, py)) {
        	this.addSmoothSegment(px, py);
       
        	drawn = true;
        	
        	pointX = px;
    	    pointY = py;        
	    }
    }
    
    public void setColor(int colorValue) {
    	this.strokeColor = colorValue;
        paint.setColor(colorValue);
    }
    
    public boolean isDrawn() {
    	return drawn;
    }

	public void lineTo(float x, float y) {
		pointX = x;
		pointY = y;
		path.lineTo(pointX, pointY);
	}
    
}
