package com.smart.collage.classes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZoomableRelativeLayout extends RelativeLayout{
	
	// Public constants
	
	public static final int STATUS_NONE = 0,
			//Just trigger touch down/move/up event
			STATUS_EVENT_EXPORT = 1,
			//Scale and pan the view
			STATUS_ZOOMING = 2,
			//Drawing
			STATUS_DRAWING = 3;
	
	// Private fields
	
	// Scaling factor size
	float mScaleFactor = 1.f, 
			// The main pivot X
			mPivotX, 
			// The main pivot Y
			mPivotY;
	
	// Width and height of the content
	float innerW = 0, innerH = 0;
	
	// The current status
	public int mStatus = STATUS_NONE;
	
	// Recent touch coordinates
	volatile float touched_x, touched_y;
	// Previous touch coordinates used for panning
	volatile float touched_ox, touched_oy;
	
	// This will be true while a single touch is down
	volatile boolean singleClicked = false;
	// This is the distance between two touched points
	volatile float o_dis = 0;
	
	// The paths we are drawing
	private List<DrawingPath> mDrawingPaths = null;
	// Current drawing path
	private DrawingPath currentDrawingPath = null;
	
	// Current color for drawing
	public int mColor = Color.RED;
	
	// Current pen width
	public int mPenWidth = 1;
	
	// Allow to export touched event
    public interface OnZoomableRelativeLayoutTouchEventListener {
        public void OnContentClickEvent(int action, float x, float y);
    }
	
	// Touch event listener
    OnZoomableRelativeLayoutTouchEventListener mListener = null;
	
	public ZoomableRelativeLayout(Context context) {
		super(context);
	}
	
	public ZoomableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ZoomableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Add drawing path
	 * */
	private void addDrawingPath(DrawingPath drawingPath) {
		if (mDrawingPaths == null) {
			mDrawingPaths = Collections.synchronizedList(new ArrayList<DrawingPath>());
		}
		
		mDrawingPaths.add(drawingPath);
	}
	
	/**
	 * Get current paint
	 * */
	private Paint getCurrentPaint() {
		Paint p = new Paint();
		p.setDither(true);
		p.setColor(mColor);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeCap(Paint.Cap.ROUND);
		// Width is in content units, e.g. pen 1 draws 5, and it grows with zoom.
		p.setStrokeWidth(mPenWidth * 5);
		return p;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		
		// Save the current canvas state
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		//Scale it
		canvas.scale(mScaleFactor, mScaleFactor, mPivotX, mPivotY);
		
		// Ask the parent view to draw its content
		super.dispatchDraw(canvas);
		
		// Draw drawing paths
		if (mDrawingPaths != null) {
			for (DrawingPath dp : mDrawingPaths) {
				canvas.drawPath(dp.path, dp.paint);
			}
		}
		
		// Draw current drawing path
		if (currentDrawingPath != null) {
			canvas.drawPath(currentDrawingPath.path, currentDrawingPath.paint);
		}
		
		// Restore the canvas state;
		canvas.restore();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Boolean isInContent = false;
		//Multiple touch => more than 1 finger touch screen
		int pointerCount = ev.getPointerCount();
		// Inverse of the canvas.scale in dispatchDraw: maps a screen point to unscaled content
		// space. Example: scale 2, pivot 100, touch 300 gives 200, and 100 + 2 * (200 - 100) =
		// 300.
		float x = (ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor;
		float y = (ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor;
		// Content is centred, so this is the margin on each side. Example: height 1000, innerH 800
		// gives 100.
		float dvY = (getHeight() - innerH) / 2;
		float dvX = (getWidth() - innerW) / 2;
		if (y > dvY) {
			if (y < getHeight() - dvY) {
				if (x > dvX) {
					if (x < getWidth() - dvX) {
						isInContent = true;
					}
				}
			}
		}
			
		touched_x = ev.getX();
		touched_y = ev.getY();
		// The listener gets content coordinates and only for touches inside the content area.
		if (mStatus == STATUS_EVENT_EXPORT && mListener != null && isInContent) {
			mListener.OnContentClickEvent(ev.getAction(), x, y);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mStatus == STATUS_ZOOMING) {
					if (pointerCount == 2) {
			    		o_dis = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1)) + (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
			    	} else {
			    		o_dis = 0;
			    	}
					touched_ox = ev.getX();
					touched_oy = ev.getY();
				} else if (mStatus == STATUS_DRAWING) {
					currentDrawingPath = new DrawingPath();
					currentDrawingPath.paint = getCurrentPaint();
					currentDrawingPath.path = new Path();
					// The lineTo to the same point gives a tap with no move a segment, which the
					// round cap can draw.
					currentDrawingPath.path.moveTo(
						(ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor,
						(ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor
					);
					currentDrawingPath.path.lineTo(
						(ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor,
						(ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor
					);
				}
				singleClicked = true;
				break;
			// Matches only the second pointer going down, since getAction() carries the pointer
			// index.
			case MotionEvent.ACTION_POINTER_2_DOWN:
				if (pointerCount == 2) {
		    		o_dis = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1)) + (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
		    	} else {
		    		o_dis = 0;
		    	}
				singleClicked = false;
				break;
			// Matches only the first pointer going up. The other finger then becomes pointer 0, so
			// the pan goes on from where that finger is.
			case MotionEvent.ACTION_POINTER_UP:
				touched_ox = ev.getX(1);
				touched_oy = ev.getY(1);
				break;
			case MotionEvent.ACTION_OUTSIDE:
				singleClicked = false;
				o_dis = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mStatus == STATUS_ZOOMING) {
					if (o_dis > 0 && pointerCount > 1) {
			    		// Ratio of the current finger distance to the previous one; o_dis is then
			    		// updated so each move applies only its own step. Example: 100 to 120
			    		// gives 1.2.
			    		float nD = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1)) + (touched_y - ev.getY(1)) * (touched_y - ev.getY(1))) / o_dis;
			    		o_dis = (float) Math.sqrt((touched_x - ev.getX(1)) * (touched_x - ev.getX(1)) + (touched_y - ev.getY(1)) * (touched_y - ev.getY(1)));
			    		// A pinch that would go to 1 or below is ignored, and so is the pan in
			    		// that move.
			    		if (mScaleFactor * nD > 1.0f) {
			    			// The pivot moves opposite to the finger, divided by the scale, so the
			    			// content follows the finger.
			    			scale(mScaleFactor * nD, (mPivotX + (touched_ox - ev.getX()) / mScaleFactor), (mPivotY + (touched_oy - ev.getY()) / mScaleFactor));
			    		}
			    	} else {
			    		scale(mScaleFactor, (mPivotX + (touched_ox - ev.getX()) / mScaleFactor), (mPivotY + (touched_oy - ev.getY()) / mScaleFactor));
			    	}
					touched_ox = ev.getX();
			    	touched_oy = ev.getY();
				} else if (mStatus == STATUS_DRAWING) {
					// Relies on ACTION_DOWN having created the path while the status was drawing.
					currentDrawingPath.path.lineTo(
						(ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor,
						(ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor
					);
					invalidate();
				}
				singleClicked = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				singleClicked = false;
				o_dis = 0;
				break;
			case MotionEvent.ACTION_UP:
				o_dis = 0;
		    	singleClicked = false;
		    	if (mStatus == STATUS_DRAWING) {
		    		currentDrawingPath.path.lineTo(
						(ev.getX() + (mScaleFactor - 1) * mPivotX) / mScaleFactor,
						(ev.getY() + (mScaleFactor - 1) * mPivotY) / mScaleFactor
					);
		    		addDrawingPath(currentDrawingPath);
		    		currentDrawingPath = null;
		    		invalidate();
		    	}
		    	break;
		}
		// Every event is consumed and super is never called, so child views get no touches.
		return true;
	}
	
	/**
	 * Get the bitmap of present view
	 * @param width the width of the bitmap we want to generate
	 * @param height the height of the bitmap we want to generate
	 * */
	public Bitmap getContentBitmap (int width, int height) {
		// Restore to original scaling factor
		mScaleFactor = 1;
		invalidate();
		
		// Calculate the zoom factor
		float xScale = ((float) width) / innerW;
		float yScale = ((float) height) / innerH;
		
		// Create a new bitmap
		Bitmap bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapResult);
		// Removes the centring margin in bitmap pixels. Example: innerW 800, view 1000, bitmap
		// 1600 gives xScale 2 and a shift of -200.
		canvas.translate(- (getWidth() - innerW) * xScale / 2, - (getHeight() - innerH) * yScale / 2);
		canvas.scale(xScale, yScale);
		draw(canvas);
		
		return bitmapResult;
	}
	
	/**
	 * Restore the original scaling factor
	 * */
	public void restore () {
		// Restore to original scaling factor
		mScaleFactor = 1;
		invalidate();
	}
	
	/**
	 * 
	 * @param scaleFactor the scale factor
	 * @param pivotX the pivot X
	 * @param pivotY the pivot Y
	 * */
	public void scale (float scaleFactor, float pivotX, float pivotY) {
		if (mStatus == STATUS_ZOOMING) {
			mScaleFactor = scaleFactor;
			mPivotX = pivotX;
			mPivotY = pivotY;
			// Zoom is kept within 1x to 20x.
			mScaleFactor = Math.min(20.0f, Math.max(1.0f, mScaleFactor));
			float saveX = (getWidth() - innerW) / 2, 
					saveY = (getHeight() - innerH) / 2;
			float rate = getWidth() / innerW;
			// Clamping applies only once the scale is at least view/content, e.g. 1000/800 = 1.25;
			// below that the content stays centred.
			if (!(rate > mScaleFactor) && mScaleFactor != 1) {
				// Smallest pivot that keeps the scaled content's left edge at or beyond the view's
				// left edge, so no margin shows. Example: width 1000, innerW 800, scale 2 gives
				// saveX 100 and saveX1 200; a pivot of 200 maps edge 100 to 200 + 2 * (100 - 200)
				// = 0.
				float saveX1 = Math.min(getWidth(), saveX / (mScaleFactor - 1) + saveX);
				mPivotX = Math.min(Math.max(mPivotX, saveX1), getWidth() - saveX1);
			} else mPivotX = getWidth() / 2;
			rate = getHeight() / innerH;
			if (!(rate > mScaleFactor) && mScaleFactor != 1) {
				float saveY1 = Math.min(getHeight(), saveY / (mScaleFactor - 1) + saveY);
				mPivotY = Math.min(Math.max(mPivotY, saveY1), getHeight() - saveY1);
			} else mPivotY = getHeight() / 2;
			invalidate();
		}
	}
	
	/**
	 * 
	 * @param act an activity
	 * */
	public void setActivity(Activity act) {
		try {
			mListener = (OnZoomableRelativeLayoutTouchEventListener) act;
		} catch (ClassCastException e) {
			throw new ClassCastException(act.toString() + " must implement OnZoomableRelativeLayoutTouchEventListener");
	    }
	}
	
	/**
	 * Set max values
	 * @param width the content width, limited to the view width
	 * @param height the content height, limited to the view height
	 * */
	public void setMaxValues (float width, float height) {
		// Must be called after layout; before it the view size is 0 and both limits become 0.
		innerH = Math.min(getHeight(), height);
		innerW = Math.min(getWidth(), width);
	}
	
	/**
	 * Undo
	 * */
	public void undo() {
		if (mDrawingPaths != null && mDrawingPaths.size() > 0) {
			// Removes only the last finished stroke; a stroke in progress is kept.
			mDrawingPaths.remove(mDrawingPaths.size() - 1);
			invalidate();
		}
	}
	
	// A class to store drawing path
	private class DrawingPath {
		
		// The path to be drawn
		public Path path;
		
		// The paint to draw with
		public Paint paint;
	}
}
