/*
 * Abstract collage canvas that stacks four child layers (background, shadow, images, border, in
 * that drawing order) and turns single taps on grid cells into requests to the host. Subclasses
 * supply cell layout, hit testing and cell views; tap handling uses getImageNumberAtPoint and
 * getImageView to find and animate the tapped cell. The host Context must implement
 * OnGridImagesViewListener, because every constructor casts it. State is shared through static
 * WorkSpace fields (sizes, bitmaps, background and border choices). Layers and the gesture
 * detector are created only by initMe, which only the one-argument constructor calls.
 */
package com.smart.collage.classes;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lockandroi.lib.R;
import com.smart.collage.WorkSpace;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The view registers itself as its own touch listener in initMe, so subclasses decide in onTouch
 * where raw events go.
 */
public abstract class GridImagesView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Added in initMe in this order, so each later layer draws above the earlier ones.
     */
    public RelativeLayout layerBackground, layerBorder,
            layerImages, layerShadow;
    /**
     * Set in initMe to 18% of WorkSpace.screenWidth, e.g. 1080 gives round(194.4) = 194; being
     * static, it is overwritten each time a view initializes.
     */
    public static int marginMainWork;
    /**
     * Set in initMe to 6% of WorkSpace.width, e.g. 1000 gives 60.
     */
    public static int marginInt;

    /**
     * Callbacks to the host; a Context that does not implement this makes the constructors throw
     * ClassCastException.
     */
    public interface OnGridImagesViewListener {
        void onRequestImage(int imageNumber);

        void onRequestPopupMenu(int imageNumber, Point at);

        void onSelectedSticker(StickerImageView view);
    }

    OnGridImagesViewListener mCallbackListener = null;
    GestureDetector mDetector;
     /**
      * Last pointer position, written by the subclass touch handling.
      */
     int mPrevMoveX, mPrevMoveY;

    List<StickerImageView> stickerImageViews = new ArrayList<StickerImageView>();

    // MotionEvent handling
    final static int TOUCH_IN_NONE = 0;
    /**
     * Values for touchInWhat; a down event chooses one and an up event resets it to TOUCH_IN_NONE.
     */
    final static int TOUCH_IN_VLINE = 1;
    final static int TOUCH_IN_HLINE = 2;
    final static int TOUCH_IN_IMAGE = 3;
    final static int TOUCH_IN_STICKER = 4;
    int touchInWhat = TOUCH_IN_NONE;
    /**
     * Index of the cell or sticker that owns the current gesture; meaningful only while
     * touchInWhat is not NONE.
     */
    int touchInNum = 0;
    public abstract void setGridNumber(int gridNumber);

    public abstract void setImageBitmap(Bitmap imageBitmap, int imageViewNum);

    abstract int getImageNumberAtPoint(Point point);

    /**
     * The default reports no sticker hit, so a subclass that does not override this never enters
     * sticker mode.
     */
    int getStickerNumberAtPoint(Point point) {
        return -1;
    }

    public abstract int getImageListSize();

    public abstract View getImageView(int imageViewNum);

    /**
     * The result is the view's drawing cache, destroyed and rebuilt after invalidate has marked
     * the view for redrawing.
     */
    public Bitmap getContentBitmap(int width, int height) {
        invalidate();
        float scaleX = width / getWidth(), scaleY = height / getHeight();
        Bitmap newBitmap = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBitmap);
        newCanvas.scale(scaleX, scaleY);
        draw(newCanvas);
        newBitmap.recycle();
        destroyDrawingCache();
        buildDrawingCache();
        return getDrawingCache();
    }

    /**
     * Only this constructor runs initMe, which builds the layers and the gesture detector.
     */
    public GridImagesView(Context context) {
        super(context);
        mCallbackListener = (OnGridImagesViewListener) context;
        initMe();
    }

    /**
     * Inflation constructors only bind the listener and do not build layers.
     */
    public GridImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCallbackListener = (OnGridImagesViewListener) context;
    }

    public GridImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mCallbackListener = (OnGridImagesViewListener) context;
    }

    /**
     * Layer sizes come from WorkSpace.width and WorkSpace.height, so these must be set before the
     * view is constructed.
     */
    void initMe() {
        setOnTouchListener(this);

        layerBackground = new RelativeLayout(getContext());
        layerShadow = new RelativeLayout(getContext());
        layerImages = new RelativeLayout(getContext());
        layerBorder = new RelativeLayout(getContext());
        // Background and border share newParam; shadow and images share newParam2.
        LayoutParams newParam = new LayoutParams(WorkSpace.width, WorkSpace.height);
        marginMainWork=Math.round(WorkSpace.screenWidth*0.18f);
        marginInt=Math.round(WorkSpace.width*0.06f);

        newParam.setMargins(0, 0,
                0, 0);

        // bg
        layerBackground.setLayoutParams(newParam);
        addView(layerBackground);
        // shadow
        LayoutParams newParam2 = new LayoutParams(WorkSpace.width, WorkSpace.height);
        layerShadow.setLayoutParams(newParam2);
        addView(layerShadow);
        // content
        layerImages.setLayoutParams(newParam2);
        addView(layerImages);
        layerBorder.setLayoutParams(newParam);
        addView(layerBorder);

        // The detector reacts only to confirmed single taps; a double tap falls through to the
        // default handling.
        mDetector = new GestureDetector(
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        boolean result = false;
                        // Taps act only while WorkSpace.currentView is null; otherwise the result
                        // stays false.
                        if (WorkSpace.currentView == null) {
                            Point p1 = new Point((int) e.getX(), (int) e.getY()); // p1 is where we click
                            final int nn = getImageNumberAtPoint(p1);
                            // A negative hit or an index beyond imageBitmaps is ignored.
                            if (nn >= 0 && WorkSpace.imageBitmaps.length > nn) {
                                // An empty cell gets a bounce animation followed by an image
                                // request; a filled cell opens the popup menu at the tap point.
                                if (WorkSpace.imageBitmaps[nn] == null) {
                                    // pick a photo
                                    if (!animSet1.isRunning() && !animSet2.isRunning()) {
                                    	final  View image = getImageView(nn);
                                    	// Fresh sets on each tap: animSet1 shrinks the cell to
                                    	// 0.75 over 50 ms, and animSet2 waits 50 ms and then
                                    	// restores it to 1 over 50 ms, about 100 ms in total.
                                    	animSet1 = new AnimatorSet();
                                        animSet2 = new AnimatorSet();
                                        ObjectAnimator xScaleDOWN = ObjectAnimator.ofFloat(image, "scaleX", 0.75f);
                                        ObjectAnimator yScaleDOWN = ObjectAnimator.ofFloat(image, "scaleY", 0.75f);
                                        ObjectAnimator xScaleUP = ObjectAnimator.ofFloat(image, "scaleX", 1f);
                                        ObjectAnimator yScaleUP = ObjectAnimator.ofFloat(image, "scaleY", 1f);
                                        animSet1.setDuration(50);
                                        animSet1.play(xScaleDOWN).with(yScaleDOWN);
                                        animSet1.start();

                                        animSet2.play(xScaleUP).with(yScaleUP);
                                        animSet2.setStartDelay(50);
                                        animSet2.setDuration(50);
                                        animSet2
                                                .addListener(new Animator.AnimatorListener() {

                                                    @Override
                                                    public void onAnimationStart(
                                                            Animator animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(
                                                            Animator animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        // The image is requested only when the bounce ends,
                                                        // so the picker opens after the animation.
                                                        mCallbackListener.onRequestImage(nn);
                                                        Log.e("GridImageView", "Alex: imageNumberAtPoint = " + nn);
                                                    }

                                                    @Override
                                                    public void onAnimationCancel(Animator animation) {

                                                    }
                                                });

                                        animSet2.start();
                                    } else {
                                        return false;
                                    }
                                } else {
                                    // edit photos
                                    mCallbackListener.onRequestPopupMenu(nn, p1);
                                }
                            }
                            result = super.onSingleTapConfirmed(e);
                        }
                        return result;
                    }
                });
    }
    /**
     * These start as empty sets, so the isRunning checks on the first tap need no null test.
     */
    AnimatorSet animSet1 = new AnimatorSet();
    AnimatorSet animSet2 = new AnimatorSet();
    public abstract void setSize(int size, int height);

    public abstract void setLineThickness(float thickness);

    public abstract void setCornerRadius(float radius);

    public abstract void setShadowSize(float size);

    /**
     * Background color and image are exclusive: choosing one stores -1 for the other. Out-of-range
     * indices change nothing.
     */
    public void setCustomBackgroundColorId(int selNum) {
        if (selNum >= 0 && selNum < WorkSpace.selColors.length) {
            layerBackground.setBackgroundColor(WorkSpace.selColors[selNum]);
            WorkSpace.bgColorNum = selNum;
            WorkSpace.bgImageNum = -1;
        }
    }

    public void setCustomBackgroundImageId(int selNum) {
        // The index must fall inside bgImageBitmapResourceIds; the layer then shows that resource.
        if (selNum >= 0 && selNum < WorkSpace.bgImageBitmapResourceIds.length) {
            layerBackground.setBackgroundResource(WorkSpace.bgImageBitmapResourceIds[selNum]);
            WorkSpace.bgColorNum = -1;
            WorkSpace.bgImageNum = selNum;

        }
    }
    /**
     * Records selNum as the background image but paints the layer with the white color resource.
     */
    public void setCustomBackgroundImageId2(int selNum) {
        if (selNum >= 0 && selNum < WorkSpace.bgImageBitmapResourceIds.length) {
            layerBackground.setBackgroundResource(R.color.white);
            WorkSpace.bgColorNum = -1;
            WorkSpace.bgImageNum = selNum;

        }
    }
    /**
     * Loads the frame from assets, e.g. 3 opens images/frames/s_frame_3.png. A negative number
     * clears the border and is stored as given. On IOException the border and borderImageNum stay
     * unchanged.
     */
    public void setCustomBorderId(int selNum) {
        if (selNum >= 0) {
            String temp = "images/frames/s_frame_" + selNum + ".png";
            try {
                InputStream in = getContext().getAssets().open(temp);
                Drawable d=Drawable.createFromStream(in, null);
                in.close();
                layerBorder.setBackgroundDrawable(d);
                WorkSpace.borderImageNum = selNum;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            layerBorder.setBackgroundDrawable(null);
            WorkSpace.borderImageNum = selNum;
        }
    }

    /**
     * Empty hooks for sticker dragging: the first runs on a down event, the second on later
     * events.
     */
    void initMovingCurrSticker(MotionEvent event) {
    }

    void movingCurrSticker(MotionEvent event) {
    }

    public abstract void refreshIfLostImage();
}
