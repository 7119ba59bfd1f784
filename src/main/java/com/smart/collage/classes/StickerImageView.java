/*
 * Shows one movable collage sticker: either a bitmap, or a line of text over an optional
 * background bitmap, drawn by a RelativeLayout that paints its own content. The layout size comes
 * from fitting the content to WorkSpace.width and height, plus a margin on each side. Position,
 * scale and rotation then change through the View transform. A touch-down picks the body, the
 * bottom-right scale/rotate handle or the top-left delete handle, and lifting on the delete handle
 * removes the view from WorkSpace.layerStickers. The text styling setters also copy their value to
 * WorkSpace.currentStickerImageView when that is another sticker.
 */
package com.smart.collage.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravonex.photocollage.R;
import com.smart.collage.MainActivity;
import com.smart.collage.TextFragment;
import com.smart.collage.WorkSpace;

import java.io.IOException;
import java.io.InputStream;

@SuppressLint("ResourceAsColor")
public class StickerImageView extends RelativeLayout implements View.OnTouchListener {
	public static final int STICKER_NONE = -1;
	public static final int STICKER_IMAGE = 0;
	public static final int STICKER_TEXT = 1;
	int idSticker = 100;
	int stickerType = STICKER_NONE;
	/**
	 * Paint alpha for the body, from 0 to 1. setAlpha writes here instead of to the View's own
	 * alpha, so only onDraw's paint uses it.
	 */
	float alpha = 1.0f;
	Typeface typeface = Typeface.create("System", Typeface.BOLD);
	
	int textColor = Color.WHITE;
	int shadowColor = Color.WHITE;
	float shadowSize = 0;
	String text;
	float textAlpha = 1.0f;
	float shadowAlpha = 1.0f;
	/**
	 * When false, onTouchEvent returns false at once, so the sticker ignores touches.
	 */
	boolean _isResponse = true;
	boolean _isActive = true;
	public static final float IMAGE_VIEW_MAX_ZOOM = 8.0F;

	public StickerImageView sticker;
	/**
	 * Scaled from a 480-pixel-wide reference and read once per sticker. On a 1080-pixel screen,
	 * margin is 56 and controlSize is 100, because 112 is capped.
	 */
	int margin = WorkSpace.screenWidth * 25 / 480;
	int controlSize = Math.min(100, WorkSpace.screenWidth * 50 / 480);
	/**
	 * Set on each down: 0 drags the body, 1 scales and rotates, and 2 marks a press on the delete
	 * handle.
	 */
	private int touchIn = 0;
	/**
	 * mPrevMove keeps the touch point from the down, in view coordinates, and is not updated
	 * during the drag. mFirst keeps the view's X and Y.
	 */
	private float mPrevMoveX = 0, mPrevMoveY = 0, mFirstX = 0, mFirstY = 0;
	private int fontNum = 0;
	private int textBackground = 0;
	
	float degree;
	
	/**
	 * Handles are drawn and hit-tested at controlSize / mscale, so they keep the same size on
	 * screen.
	 */
	private float mscale = 1.0f;
	GestureDetector mDetector = null;
	
	Bitmap bsticker;
	Bitmap bcontrol;
	Bitmap bdelete;
	
	int myWidth, myHeight;
	
	public StickerImageView(Context context) {
		super(context);
	}
	
	public int getFontNum() {
		return fontNum;
	}
	
	public float getMyAlpha() {
		return alpha;
	}
	
	public float getShadowAlpha() {
		return shadowAlpha;
	}
	
	public int getShadowColor() {
		return shadowColor;
	}
	
	public float getShadowSize() {
		return shadowSize;
	}
	
	public String getText() {
		return text;
	}
	
	public float getTextAlpha() {
		return textAlpha;
	}
	
	public int getTextBackground() {
		return textBackground;
	}
	
	public int getTextColor() {
		return textColor;
	}
	
	public boolean isActive() {
		return this._isActive;
	}
	
	
	
	/**
	 * The view moves under the finger, so the touch point drifts from its grab point by exactly
	 * the distance not yet applied. That local offset is scaled by mscale and rotated by the
	 * view's rotation into parent coordinates. For example, at rotation 90 with mscale 1, an
	 * offset of (10, 0) moves the view by (0, 10).
	 */
	void moveTo(float cx, float cy) {
		float dx = (cx - mPrevMoveX) * mscale;
		float dy = (cy - mPrevMoveY) * mscale;
		float dxc = (float) Math.cos(getRotation() * Math.PI / 180);
		float dyc = (float) Math.sin(getRotation() * Math.PI / 180);
		float ddx = dxc * dx - dyc * dy;
		float ddy = dyc * dx + dxc * dy;
		mFirstX += ddx;
		mFirstY += ddy;
		setX(mFirstX);
		setY(mFirstY);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint p = new Paint();
		
		p.setAlpha((int)(255 * this.alpha));
		
		float viewWidth = getWidth(), viewHeight = getHeight();
		if (stickerType == STICKER_IMAGE) {
			// The body is stretched into the rectangle inset by margin, which leaves room for the
			// frame and the handles.
			canvas.drawBitmap(bsticker, new Rect(0, 0, bsticker.getWidth(), bsticker.getHeight()), new RectF(margin, margin, viewWidth - margin, viewHeight - margin), p);
		} else if (stickerType == STICKER_TEXT) {
			if (bsticker != null) {
				canvas.drawBitmap(bsticker, new Rect(0, 0, bsticker.getWidth(), bsticker.getHeight()), new RectF(margin, margin, viewWidth - margin, viewHeight - margin), p);
			}
			
			// Text height is 60% of the inner height. The text is centred at 45% of the width,
			// with its baseline at two thirds of the height less half a margin.
			float textSize = (getHeight() - margin * 2) * 0.6f;
			
			p.setTypeface(typeface);
			p.setTextSize(textSize);
			p.setStyle(Paint.Style.FILL);
			p.setAntiAlias(true);
			p.setTextAlign(Paint.Align.CENTER);
			
			if (text != null && text.length() > 0) {
				if (shadowSize != 0) {
					// setColor also replaces the paint's alpha, so each alpha is set after its
					// colour. The shadow is drawn first, 8 * shadowSize pixels up and left, so the
					// text covers it.
					p.setColor(shadowColor);
					p.setAlpha((int) (255 * shadowAlpha));
					canvas.drawText(text, viewWidth / 2.0f * 0.9f - 8 * shadowSize, 2 * viewHeight / 3.0f - margin / 2 - shadowSize * 8, p);
				}
				
				p.setColor(textColor);
				p.setAlpha((int) (255 * textAlpha));
				canvas.drawText(text, viewWidth / 2.0f * 0.9f, 2 * viewHeight / 3.0f - margin / 2, p);
			}
		}
		
		p.setAlpha(255);
		
		if (_isActive) {
			p.setColor(0xFF4C4C4C);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(2.0f);
			canvas.drawRoundRect(new RectF(margin, margin, viewWidth - margin, viewHeight - margin), 5, 5, p);
			
			// Dividing by mscale cancels the view's scale: with controlSize 100 and mscale 0.5,
			// the handle is 200 local pixels wide and shows as 100.
			canvas.drawBitmap(bcontrol, new Rect(0, 0, bcontrol.getWidth(), bcontrol.getHeight()), new RectF(viewWidth - controlSize / mscale, viewHeight - controlSize / mscale, viewWidth, viewHeight), p);
			canvas.drawBitmap(bdelete, new Rect(0, 0, bdelete.getWidth(), bdelete.getHeight()), new RectF(0, 0, controlSize / mscale, controlSize / mscale), p);
		}
	}

	/**
	 * Passes the event to the superclass handler, not to the onTouchEvent override below, so the
	 * drag logic does not run on this path.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!_isResponse) return false;
		// Only text stickers have a detector. When it reports an event as handled, the drag logic
		// skips that event.
		if (mDetector != null && mDetector.onTouchEvent(event))
			return true;
		
		float cx = event.getX();
		float cy = event.getY();
		// getAction() is not masked, so pointer events carry the pointer index. The _2_ cases
		// match pointer index 1 only.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN:
			WorkSpace.resetAllStickerActive2();
			// Top-left corner is the delete button, bottom-right the scale/rotate control
			if (event.getX() < controlSize / mscale && event.getY() < controlSize / mscale) {
				touchIn = 2;
			} else
			if (event.getX() > getWidth() - controlSize / mscale && event.getY() > getHeight() - controlSize / mscale) {
				touchIn = 1;
			} else {
				touchIn = 0;
			}
			// Records the view position and the grab point that moveTo and scaleAndRotateTo
			// measure against.
			mFirstX = getX();
			mFirstY = getY();
			mPrevMoveX = cx;
			mPrevMoveY = cy;
			
			// Reactivating after the reset brings this sticker to the front and shows its frame.
			setActive(true);
			// falls through
			
		case MotionEvent.ACTION_MOVE:
			if (touchIn == 0) {
				moveTo(cx, cy);
			} else if (touchIn == 1) {
				scaleAndRotateTo(cx, cy);
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_2_UP:
			if (touchIn == 0) {
				moveTo(cx, cy);
			} else if (touchIn == 1) {
				scaleAndRotateTo(cx, cy);
			} else if (touchIn == 2) {
				// Deleting needs both the press and the lift inside the delete handle, so a touch
				// that starts elsewhere never deletes.
				if (event.getX() < controlSize / mscale && event.getY() < controlSize / mscale) {
					WorkSpace.resetAllStickerActive();
					WorkSpace.layerStickers.removeView(this);
				}
			}
			
			break;
		}
		return true;
	}
	
	/**
	 * Both sizes are ints, so the ratio is truncated: width 500 over 200 gives 2 and height 300
	 * over 200 gives 1, so rate is 1 and the size stays the same. A zero myWidth or myHeight
	 * throws an ArithmeticException, which the catch swallows, and the layout stays unchanged.
	 */
	void resetSize() throws Exception {
		try {
			float rate = Math.min(this.getWidth() / myWidth, this.getHeight() / myHeight);
			myWidth *= (int) rate;
			myHeight *= (int) rate;
			LayoutParams rlp = new LayoutParams(myWidth, myHeight);
			setLayoutParams(rlp);
		} catch (Exception e) {
			
		}
	}
	
	public void resetView() {
		mscale = 1.0f;
		mFirstX = getLeft();
		mFirstY = getTop();
		setScaleX(mscale);
		setScaleY(mscale);
		setX(mFirstX);
		setY(mFirstY);
		setRotation(0);
	}
	
	/**
	 * Compares the grab point and the current point as seen from the view's centre. The ratio of
	 * their distances multiplies the scale, and the change in their angle is added to the
	 * rotation. For example, distances of 50 then 100 at scale 0.5 give a scale of 1.0. A grab
	 * exactly at the centre is skipped, because p1 is a divisor.
	 */
	void scaleAndRotateTo(float cx, float cy) {
		float cCenterX = getWidth() / 2;
		float cCenterY = getHeight() / 2;
		float p1 = (float) Math.sqrt(((mPrevMoveX - cCenterX) * (mPrevMoveX - cCenterX) + (mPrevMoveY - cCenterY) * (mPrevMoveY - cCenterY)));
		float p2 = (float) Math.sqrt(((cx - cCenterX) * (cx - cCenterX) + (cy - cCenterY) * (cy - cCenterY)));
		
		if (p1 != 0)
		{
			// Tinh lai scale
			mscale = getScaleX() * p2 / p1;
			// The clamp to 0.01 through 1 lets a sticker shrink but never grow past its layout
			// size.
			mscale = Math.min(1.0f, Math.max(mscale, 0.01f));
			
			setScaleX(mscale);
			setScaleY(mscale);
			// Tinh lai Rotation
			double a1 = Math.atan2(cy - cCenterY, cx - cCenterX);
			double a2 = Math.atan2(mPrevMoveY - cCenterY, mPrevMoveX - cCenterX);
			float r = (float) (getRotation() + 180 * (a1 - a2) / Math.PI);
			setRotation(r);
			invalidate();
		}
	}
	
	public void setActive(boolean _isActive) {
		this._isActive = _isActive;
		
		if (this._isActive) {
			// Moving it to the front makes it draw above the other stickers in the layer and
			// receive touches before them.
			WorkSpace.layerStickers.bringChildToFront(this);
		}
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}
	
	@Override
	public void setAlpha(float alpha) {
		this.alpha = alpha;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}
	
	public void setFont(int fontNum) {
		this.fontNum = fontNum;
		if (this.fontNum == 0) {
			typeface = Typeface.create("System", Typeface.BOLD);
		} else {
			// Font 0 is a bold system font; any other number loads fonts/ plus
			// WorkSpace.fontNames[fontNum] from the assets. setText runs again because the size is
			// measured with the typeface.
			typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + WorkSpace.fontNames[fontNum]);
		}
		setText(text);
		
		// Copies the font to the current sticker. In that call this is the current sticker, so the
		// chain stops after one step.
		if (this != WorkSpace.currentStickerImageView) {
			WorkSpace.currentStickerImageView.setFont(fontNum);
		}
	}
	
	public void setIsResponse(boolean isResponse) {
		this._isResponse = isResponse;
		if (!isResponse) {
			setActive(false);
		}
	}
	
	public void setShadowAlpha(float shadowAlpha) {
		this.shadowAlpha = shadowAlpha;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}
	
	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
		
		if (this != WorkSpace.currentStickerImageView) {
			WorkSpace.currentStickerImageView.shadowColor = shadowColor;
			WorkSpace.currentStickerImageView.invalidate(new Rect(0, 0, getWidth(), getHeight()));
			WorkSpace.currentStickerImageView.setShadowColor(shadowColor);
		}
	}
	
	public void setShadowSize(float shadowSize) {
		this.shadowSize = shadowSize;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
		
		if (this != WorkSpace.currentStickerImageView) {
			WorkSpace.currentStickerImageView.shadowSize = shadowSize;
			WorkSpace.currentStickerImageView.invalidate(new Rect(0, 0, getWidth(), getHeight()));
			WorkSpace.currentStickerImageView.setShadowSize(shadowSize);
		}
	}
	
	public void setText(String text) {
		this.text = text;
		float textSize = 100.0f;
		Paint p = new Paint();
		p.setTypeface(typeface);
		p.setTextSize(textSize);
		float w = p.measureText(text);
		// The text is measured at size 100 and fitted to WorkSpace.width by height. For example, w
		// 400 in 800 by 600 gives rate min(2, 6) = 2, so the box is 800 by 200 plus 2 * margin
		// each way.
		float rate = Math.min(WorkSpace.width / w, WorkSpace.height / textSize);
		myWidth = (int) (w * rate) + 2 * margin;
		myHeight = (int)(rate * textSize) + 2 * margin;
		
		LayoutParams rlp = new LayoutParams(myWidth, myHeight);
		rlp.addRule(CENTER_IN_PARENT);
		setLayoutParams(rlp);
		// getLeft and getTop still return the previous layout, because the new params only apply
		// on the next layout pass.
		mFirstX = getLeft();
		mFirstY = getTop();
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}
	
	public void setTextAlpha(float alpha) {
		this.textAlpha = alpha;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
	}
	
	public void setTextBackground(int textBackground) {
		this.textBackground = textBackground;
		// A missing asset leaves bsticker null, so onDraw shows the text without a background.
		String textBackgroundPath = "images/ground/ground_" + textBackground + ".png";
		try {
			InputStream in = getContext().getAssets().open(textBackgroundPath);
			bsticker = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			bsticker = null;
			e.printStackTrace();
		}
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
		
		if (this != WorkSpace.currentStickerImageView) {
			WorkSpace.currentStickerImageView.textBackground = textBackground;
			try {
				InputStream in = getContext().getAssets().open(textBackgroundPath);
				WorkSpace.currentStickerImageView.bsticker = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				WorkSpace.currentStickerImageView.bsticker = null;
				e.printStackTrace();
			}
			WorkSpace.currentStickerImageView.invalidate(new Rect(0, 0, getWidth(), getHeight()));
			WorkSpace.currentStickerImageView.setTextBackground(textBackground);
		}
		
	}
	
	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate(new Rect(0, 0, getWidth(), getHeight()));
		
		if (this != WorkSpace.currentStickerImageView) {
			WorkSpace.currentStickerImageView.textColor = textColor;
			WorkSpace.currentStickerImageView.invalidate(new Rect(0, 0, getWidth(), getHeight()));
			WorkSpace.currentStickerImageView.setTextColor(textColor);
		}
	}
	
	public StickerImageView(Context context, int image_num, int sticker_num) {
		super(context);

		this.stickerType = STICKER_IMAGE;
		
		AssetManager am = context.getAssets();
		String imgPath = "images/stickers/s" + image_num + "/s" + image_num + "_" + sticker_num + ".png";
		try {
			InputStream in = am.open(imgPath);
			bsticker = BitmapFactory.decodeStream(in);
			in.close();
			bcontrol = BitmapFactory.decodeResource(getResources(), R.drawable.image_control_button);
			bdelete = BitmapFactory.decodeResource(getResources(), R.drawable.image_delete_button);
			
			// Calculate frame size
			float w = bsticker.getWidth();
			float h = bsticker.getHeight();
			
			// Fits the bitmap to WorkSpace.width by height, keeping its aspect ratio; the sticker
			// then starts at scale 0.5.
			float rate = Math.min(WorkSpace.width / w, WorkSpace.height / h);
			
			myWidth = (int) (w * rate) + 2 * margin;
			myHeight = (int) (h * rate) + 2 * margin;
			
			LayoutParams rlp = new LayoutParams(myWidth, myHeight);
			rlp.addRule(CENTER_IN_PARENT);
			setLayoutParams(rlp);
			mscale = 0.5f;
			this.setWillNotDraw(false);
			mFirstX = getLeft();
			mFirstY = getTop();
			
			setScaleX(mscale);
			setScaleY(mscale);
		} catch (IOException e) {
			bsticker = null;
			e.printStackTrace();
		}
	}
	
	public StickerImageView(Context context, String text, int textBackground, final TextFragment parent) {
		super(context);
		stickerType = STICKER_TEXT;
		
		String imgPath = "images/ground/ground_" + textBackground + ".png";
		
		sticker = this;
		
		AssetManager am = context.getAssets();
		
		try {
			bcontrol = BitmapFactory.decodeResource(getResources(), R.drawable.image_control_button);
			bdelete = BitmapFactory.decodeResource(getResources(), R.drawable.image_delete_button);
			
			this.setWillNotDraw(false);
						
			// setText runs before the background loads, so the size depends only on the text and
			// the typeface.
			setText(text);
			
			mDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					return super.onDoubleTap(e);
				}
				
				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					if (stickerType != STICKER_TEXT) return super.onSingleTapConfirmed(e);
					
					
					// A confirmed single tap makes this sticker the fragment's sample and the
					// current sticker, so other stickers' styling setters then copy their values
					// to it.
					parent.setSampleView(sticker);
					WorkSpace.currentStickerImageView = sticker;

					// With no current view, an already shown text panel only re-enables clicks;
					// otherwise onButtonText2 is called with this sticker first.
					if (WorkSpace.currentView == null) {
						
							if (MainActivity.instance.linearLayoutMainBottomText.isShown()) {
								MainActivity.instance.enableOnClick();
								return true;
							}
							MainActivity.instance.onButtonText2(sticker);
							MainActivity.instance.enableOnClick();
					}
					else {
						if (!MainActivity.instance.linearLayoutMainBottomText.isShown()) {
							if (!WorkSpace.currentView.getClass().equals(TextFragment.class)) {
								MainActivity.instance.onButtonText2(sticker);
							}
							sticker.setFocusable(true);
						}
						MainActivity.instance.enableOnClick();
					}
					return super.onSingleTapConfirmed(e);
				}
			});
			
			// The ground is read last, so a missing one leaves the sticker whole, with no
			// background, as setTextBackground does.
			InputStream in = am.open(imgPath);
			bsticker = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			bsticker = null;
			e.printStackTrace();
		}
		
	}
}
