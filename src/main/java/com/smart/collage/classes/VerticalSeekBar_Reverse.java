/*
 * Draws and drives a standard SeekBar turned on its side. Measurement and size are reported with
 * width and height swapped, the canvas is rotated a quarter turn before the normal drawing, and
 * touches set progress from the vertical position.
 */
package com.smart.collage.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar_Reverse extends SeekBar {

	public VerticalSeekBar_Reverse(Context context) {
		super(context);
	}

	public VerticalSeekBar_Reverse(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public VerticalSeekBar_Reverse(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas c)
	{
		// Rotating 90 degrees clockwise about the origin moves the bar out of view. Shifting by
		// the width in the rotated frame brings it back.
		c.rotate(90);
		c.translate(0, -this.getWidth());

		super.onDraw(c);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!isEnabled())
		{
			return false;
		}

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			// The top is 0 and the bottom is max. For example, with max 100, y = height / 4 gives
			// 25. onSizeChanged redraws the thumb.
			setProgress((int) (getMax() * event.getY() / getHeight()));
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return true;
	}
}
