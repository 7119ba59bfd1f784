/*
 * Shows one bitmap inside a frame, where the user can pan it with one finger and pinch-zoom it
 * with two. It is drawn either through a shape supplied by the image description or through a
 * rounded rectangle. All placement lives in one Matrix. setFrame builds an initial cover-scale
 * from the frame size and the bitmap's intrinsic size, touch handling post-translates or
 * post-scales the matrix, and cutting then clamps the translation so the image edges stay on the
 * frame. setImageBitmap must come before layout, because it reads the intrinsic size and marks the
 * matrix for rebuilding on the next setFrame. Touch is ignored while only the placeholder bitmap
 * is shown.
 */
package com.smart.collage.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.smart.collage.WorkSpace;

/**
 * An image view that can be panned and zoomed inside its frame, optionally clipped by a mask or rounded corners
 */

public class FuncyImageView extends ImageView implements View.OnTouchListener {

	/**
	 * Single record of the image placement; every pan, zoom and clamp post-multiplies it and
	 * pushes it back with setImageMatrix.
	 */
	private Matrix    mMatrix;
	public FuncyImageDescription imageDescription;

	/**
	 * Visible frame size. When a description is set, each side is the smaller of the view size and
	 * the description rect, and mLeft and mTop hold that rect's origin.
	 */
	private int       mWidth, mHeight;
	private float     mCornerRadius;

	//touch info
	private int       mPrevMoveX, mPrevMoveY;
	/**
	 * Bitmap size read in initialize; every scale limit divides by these, so they must be set
	 * before setFrame runs.
	 */
	private int       mIntrinsicWidth, mIntrinsicHeight;
	private boolean   isScaling;
	private float     mPrevDistance;

	//zoom info
	private float     MAX_SCALE = 100.0f;
	private float     mMinScale;
	/**
	 * Negative means the current bitmap has not been fitted yet; setImageBitmap resets it to -1,
	 * and setFrame replaces it with the cover scale.
	 */
	private float     mScale = -1;
	/**
	 * Shared buffer for getValue, overwritten on every read.
	 */
	private final float[] mMatrixValues = new float[9];
	private Boolean isScaled = false;
	/**
	 * False while the placeholder bitmap is shown. processTouchEvent ignores input then, and
	 * setFrame refits the image on every layout.
	 */
	private Boolean isSettedImage;
	String TAG = "FuncyImageView";
	private Boolean isTouching = true;
	private int mLeft,mTop;

	public FuncyImageView(Context context) {

		super(context);
		mCornerRadius = 0;
		isSettedImage = false;
		imageDescription = null;

		initialize();

	}


	public FuncyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mCornerRadius = 0;
		isSettedImage = false;
		imageDescription = null;
		initialize();

	}

	/**
	 * Frame diagonal, used to normalize finger movement so that pinch speed does not depend on
	 * frame size.
	 */
	private float dispDistance() {
		return (float) Math.sqrt(mWidth * mWidth + mHeight * mHeight);
	}

	private float distance(float x0, float x1, float y0, float y1) {
		float dx = x0 - x1;
		float dy = y0 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Captures the drawable's intrinsic size after a bitmap is set; with no drawable, the previous
	 * sizes are kept.
	 */
	private void initialize() {
		setScaleType(ScaleType.MATRIX);
		mMatrix = new Matrix();
		Drawable draw = getDrawable();
		if (draw != null) {
			mIntrinsicWidth = draw.getIntrinsicWidth();
			mIntrinsicHeight = draw.getIntrinsicHeight();
		}
	}

	/**
	 * Clamps the translation so the scaled image covers the frame from mLeft,mTop to
	 * mLeft+mWidth,mTop+mHeight, then centres any axis where the image is smaller than the frame.
	 * Example: the frame is 200 wide at mLeft 0 and the image is shown 300 wide at translateX
	 * -150. Its right edge sits at 150, inside the frame, and since -150 < -100 it is shifted by
	 * +50 to -100.
	 */
	public void cutting() {
		int width = (int) (mIntrinsicWidth * getScale());
		int height = (int) (mIntrinsicHeight * getScale());

		if (getTranslateX() < mLeft - (width - mWidth)) {
			mMatrix.postTranslate(mLeft - (getTranslateX() + width - mWidth), 0);
		}
		if (getTranslateX() > mLeft) {
			mMatrix.postTranslate(mLeft - getTranslateX(), 0);
		}
		if (getTranslateY() < mTop - (height - mHeight)) {
			mMatrix.postTranslate(0, mTop - (getTranslateY() + height - mHeight));
		}
		if (getTranslateY() > mTop) {
			mMatrix.postTranslate(0, mTop - getTranslateY());
		}
		// For a narrower image, the edge clamps above leave translate at mLeft, so adding half the
		// difference places it in the middle.
		if (width < mWidth) {
			mMatrix.postTranslate((mWidth - width) / 2, 0);
		}
		if (height < mHeight) {
			mMatrix.postTranslate(0, (mHeight - height) / 2);
		}
		setImageMatrix(mMatrix);
	}

	/**
	 * Reads only the X scale; every postScale here is uniform, so it stands for both axes.
	 */
	protected float getScale() {
		return getValue(mMatrix, Matrix.MSCALE_X);
	}

	public float getTranslateX() {
		return getValue(mMatrix, Matrix.MTRANS_X);
	}

	protected float getTranslateY() {
		return getValue(mMatrix, Matrix.MTRANS_Y);
	}

	protected float getValue(Matrix matrix, int whichValue) {
		matrix.getValues(mMatrixValues);
		return mMatrixValues[whichValue];
	}
	public boolean isScaled() {
		return isScaled;
	}

	/**
	 * Toggles between two zoom levels. If the image is zoomed more than 0.1 past the minimum, it
	 * returns to the minimum; otherwise it zooms to MAX_SCALE. zoomTo takes a factor, hence the
	 * division by the current scale.
	 */
	protected void maxZoomTo(int x, int y) {

		if (mMinScale != getScale() && getScale()-mMinScale >0.1f ){
			zoomTo(mMinScale / getScale(),x,y);
		}
		else {
			zoomTo(MAX_SCALE / getScale(),x,y);
		}

	}

	/**
	 * Both masked branches draw a shape into an offscreen layer, then draw the bitmap with SRC_IN
	 * so only pixels over the shape remain.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		RectF src = new RectF(0,0,getWidth(),getHeight());

		Drawable drawable = this.getDrawable();
		if (imageDescription != null) {

			// The mask and the bitmap share the drawable's own Paint, so super.onDraw picks up the
			// xfermode set below.
			Paint paint = ((BitmapDrawable)drawable).getPaint();

			int layer = canvas.saveLayer(src, null, Canvas.MATRIX_SAVE_FLAG |
					Canvas.CLIP_SAVE_FLAG |
					Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
					Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
					Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			paint.setAntiAlias(true);

			// Clears the new layer to transparent, so areas outside the mask stay empty.
			canvas.drawARGB(0, 0, 0, 0);
			// With SRC_IN only the mask's alpha matters, and this grey is opaque.
			paint.setColor(Color.parseColor("#d4d4d4"));

			imageDescription.drawMask(canvas, src, paint);

			// Draw the bitmap using SRC_IN. This will draw the bitmap where both the mask and the bitmap are
			// opaque, and transparent everywhere else.
			Xfermode oldXfermode = paint.getXfermode();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			super.onDraw(canvas);
			// Restores the previous xfermode so later draws of the drawable are not masked.
			paint.setXfermode(oldXfermode);

			canvas.restoreToCount(layer);

		}
		else if (drawable instanceof BitmapDrawable && mCornerRadius > 0){
			Paint paint = ((BitmapDrawable)drawable).getPaint();

			int layer = canvas.saveLayer(src, null, Canvas.MATRIX_SAVE_FLAG |
					Canvas.CLIP_SAVE_FLAG |
					Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
					Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
					Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			paint.setAntiAlias(true);

			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff777777);
			canvas.drawRoundRect(src, mCornerRadius, mCornerRadius, paint);

			// Draw the bitmap using SRC_IN. This will draw the bitmap where both the rounded rect and the bitmap are
			// opaque, and transparent everywhere else.
			Xfermode oldXfermode = paint.getXfermode();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			super.onDraw(canvas);
			paint.setXfermode(oldXfermode);

			canvas.restoreToCount(layer);

		}
		else {
			super.onDraw(canvas);
		}

	}

	/**
	 * As a listener, hands the event to ImageView's own handling rather than to processTouchEvent.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return super.onTouchEvent(event);
	}
	/**
	 * Pans or zooms only while touching is enabled, and returns false, so the event is never
	 * reported as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isTouching) {
			processTouchEvent(event);
		}
		return false;
	}

	/**
	 * getAction is compared unmasked, so only the first- and second-pointer press and release
	 * codes match; other pointer codes fall to default.
	 */
	public void processTouchEvent(MotionEvent event) {

		if (!isSettedImage){
			return;
		}
		int pcount = event.getPointerCount();
		switch (event.getAction()) {
		default:
			break;
		// A press records the start point, or the finger spread when two pointers are down. It
		// then falls into the move case, where it applies a no-op step (zero offset or factor 1)
		// followed by cutting.
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN: // 5
		case MotionEvent.ACTION_POINTER_2_DOWN: // 261
			if (pcount < 2) {
				mPrevMoveX = (int) event.getX();
				mPrevMoveY = (int) event.getY();
			} else {
				mPrevDistance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
				isScaling = true;
				isScaled = true;
			}
			// fall through: a press is also applied as a move/zoom step
		case MotionEvent.ACTION_MOVE:
			if (pcount >= 2 && isScaling) {
				float distance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
				// Spread change relative to the frame diagonal, squared into a factor. Example: a
				// diagonal of 500 and fingers moving 50 further apart give dd 0.1 and a factor of
				// 1.21.
				float dd = (distance - mPrevDistance) / dispDistance();
				mPrevDistance = distance;
				// The pivot is the frame centre, where zoomTo's extra translation is zero, so
				// scaling happens about the matrix origin and cutting then closes any gap.
				zoomTo((1 + dd) * (1 + dd), mWidth / 2, mHeight / 2);
				isScaled = true;
				cutting();
			} else if(!isScaling) {
				int curX = (int) event.getX();
				int curY = (int) event.getY();
				int mx = mPrevMoveX - curX;
				int my = mPrevMoveY - curY;
				mPrevMoveX = (int) event.getX();
				mPrevMoveY = (int) event.getY();

				mMatrix.postTranslate(-mx, -my);
				cutting();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: // 6
		case MotionEvent.ACTION_POINTER_2_UP: // 262
			// On a pointer release the count still includes the lifting finger, so going from two
			// fingers to one leaves isScaling set until ACTION_UP.
			if (event.getPointerCount() <= 1) {
				isScaling = false;
			}
			break;
		}
	}

	/**
	 * Recomputes the frame bounds and the cover-scale minimum the same way setFrame does, but
	 * leaves the matrix untouched; useful after changing the description without a new layout.
	 */
	public void resetRect() {
		int left = getLeft();
		int top = getTop();
		int right = getRight();
		int bottom = getBottom();
		if (imageDescription != null) {
			mWidth = Math.min(right - left, (int)(imageDescription.getRect().right-imageDescription.getRect().left));
			mHeight = Math.min(bottom-top, (int)(imageDescription.getRect().bottom-imageDescription.getRect().top));
			mTop = (int) imageDescription.getRect().top;
			mLeft = (int) imageDescription.getRect().left;
		} else {
			mTop = 0;
			mLeft = 0;
			mWidth = right - left;
			mHeight = bottom - top;
		}

		// Example: a 300x200 frame and a 1000x500 bitmap give 0.3 first, but 0.3*500=150 is below
		// 200, so the minimum becomes 0.4.
		mMinScale = (float)mWidth / mIntrinsicWidth;
		if (mMinScale * mIntrinsicHeight < mHeight) {
			mMinScale = (float)mHeight / mIntrinsicHeight;
		}

	}
	/**
	 * A factor of 1 changes nothing unless the current scale is below the minimum. In that case
	 * zoomTo1 raises it and keeps the frame centre fixed. This is skipped once the user has
	 * pinched.
	 */
	public void scaleImageToFitFrame() {
		if (!isScaled){
			zoomTo1(1, mWidth / 2, mHeight / 2);
		}
	}

	public void setCornerRadius(float r) {
		mCornerRadius = r;
		invalidate();
	}

	/**
	 * Rebuilds the matrix to cover-scale on every layout while the placeholder is shown, or once
	 * after a new bitmap while mScale is negative. Otherwise it only refreshes the minimum, so the
	 * user's pan and zoom survive relayout.
	 */
	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		if (imageDescription != null) {
			mWidth = Math.min(r - l, (int)(imageDescription.getRect().right-imageDescription.getRect().left));
			mHeight = Math.min(b-t, (int)(imageDescription.getRect().bottom-imageDescription.getRect().top));
			mTop = (int) imageDescription.getRect().top;
			mLeft = (int) imageDescription.getRect().left;
		} else {
			mTop = 0;
			mLeft = 0;
			mWidth = r - l;
			mHeight = b - t;
		}

		if (isSettedImage) {
			if (mScale < 0) {
				mMatrix.reset();
				int px = 0;
				int py = 0;
				mScale = (float)mWidth / mIntrinsicWidth;
				if (mScale * mIntrinsicHeight < mHeight) {
					mScale = (float)mHeight / mIntrinsicHeight;
					mMatrix.postScale(mScale, mScale);
					// Only the axis with room left over after cover-scaling gets an offset, taken
					// from the right coordinate r; cutting corrects any overshoot afterwards.
					px = (r - mWidth) / 2;
				} else {
					mMatrix.postScale(mScale, mScale);
					py = (b - mHeight) / 2;

				}
				mMatrix.postTranslate(px, py);
				setImageMatrix(mMatrix);
				mMinScale = mScale;

				// A factor of 1 only applies the scale limits; cutting then pulls the edges back
				// over the frame.
				zoomTo(1.0f, mWidth / 2, mHeight / 2);
				cutting();

			} else {
				mMinScale = (float)mWidth / mIntrinsicWidth;
				if (mMinScale * mIntrinsicHeight < mHeight) {
					mMinScale = (float)mHeight / mIntrinsicHeight;
				}
			}
		} else {
			mMatrix.reset();
			int px = 0;
			int py = 0;
			mScale = (float)mWidth / mIntrinsicWidth;
			if (mScale * mIntrinsicHeight < mHeight) {
				mScale = (float)mHeight / mIntrinsicHeight;
				mMatrix.postScale(mScale, mScale);
				px = (r - mWidth) / 2;
			} else {
				mMatrix.postScale(mScale, mScale);
				py = (b - mHeight) / 2;

			}
			mMatrix.postTranslate(px, py);
			setImageMatrix(mMatrix);
			mMinScale = mScale;

			zoomTo(1.0f, mWidth / 2, mHeight / 2);
			cutting();
		}
		return super.setFrame(l, t, r, b);
	}

	/**
	 * A null bitmap shows WorkSpace.bitmapAddImage and disables touch. Setting mScale to -1 and
	 * calling initialize make the next setFrame fit the new bitmap.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		isSettedImage = true;

		if (bm == null){
			isSettedImage = false;
			bm = WorkSpace.bitmapAddImage;
		}
		super.setImageBitmap(bm);
		mScale = -1;
		initialize();

	}

	/**
	 * Only redraws; the bounds from the description are taken at the next setFrame or resetRect.
	 */
	public void setImageDescription(FuncyImageDescription desc){
		this.imageDescription = desc;
		invalidate();
	}
    public void setIsTouching(Boolean isTouching) {
        this.isTouching = isTouching;
    }
    public void setScaled(boolean b) {
		this.isScaled = b;
	}
	/**
	 * Clamps the resulting scale to at least mMinScale and, for enlarging factors, at most
	 * MAX_SCALE. It then scales about the matrix origin and shifts by the pivot's offset from the
	 * frame centre times the factor.
	 */
	public void zoomTo(float scale, int x, int y) {
		float curScale = getScale();
		if (curScale * scale < mMinScale) {
			scale = mMinScale / curScale;
		}
		if (scale >= 1 && curScale * scale > MAX_SCALE) {
			scale = MAX_SCALE / curScale;
		}
		mMatrix.postScale(scale, scale);
		mMatrix.postTranslate(-(x-mWidth/2)*scale, 0);
		mMatrix.postTranslate(0, -(y-mHeight/2)*scale);
		setImageMatrix(mMatrix);
	}

	/**
	 * Works like zoomTo but first shifts back by half the growth, which keeps the frame centre
	 * fixed. Example: with mWidth 200 and factor 2, the centre moves from 100 to 200, and the -100
	 * shift returns it.
	 */
	public void zoomTo1(float scale, int x, int y) {
		float curScale = getScale();
		if (curScale * scale < mMinScale) {
			scale = mMinScale / curScale;
		}
		if (scale >= 1 && curScale * scale > MAX_SCALE) {
			scale = MAX_SCALE / curScale;
		}
		mMatrix.postScale(scale, scale);
		mMatrix.postTranslate(-(mWidth*scale-mWidth)/(float)2, -(mHeight*scale-mHeight)/(float)2);
		mMatrix.postTranslate(-(x-mWidth/2)*scale, 0);
		mMatrix.postTranslate(0, -(y-mHeight/2)*scale);
		setImageMatrix(mMatrix);
	}

}
