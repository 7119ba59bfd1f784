/*
 * Draws a stroked 100-degree arc that advances 12 degrees on each draw. While shown it redraws
 * every 40 ms. spin makes it visible and starts the turn, and stopSpinning hides it.
 */
package com.bravonex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel that shows and turns from spin() until stopSpinning(), which hides it.
 */
public class ProgressWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float angle = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		paint.setColor(0xFF2196F3);
	}

	public void spin() {
		setVisibility(VISIBLE);
		invalidate();
	}

	public void stopSpinning() {
		setVisibility(GONE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The arc is inset by the stroke width on every side, so the stroke stays inside the view.
		canvas.drawArc(10, 10, getWidth() - 10, getHeight() - 10, angle, 100, false, paint);
		angle = (angle + 12) % 360;
		// Each draw schedules the next one. Once the view is GONE it is not drawn, so the turn
		// stops until spin invalidates it again.
		postInvalidateDelayed(40);
	}
}
