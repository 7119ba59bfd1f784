/*
 * Holds the collage editor's process-wide state and bitmap helpers in public static fields that
 * any caller can read and write: layout settings such as grid number, corner radius, line
 * thickness and shadow size, the selected border, color and pattern, twelve per-cell image slots,
 * and references to the work layer and sticker layer. Paired lookup tables (fonts, colors,
 * patterns, sticker groups) are indexed by the same selection number. The helpers composite
 * bitmaps: a color hint swatch, photos masked through DST_IN, and a photo over a blurred shadow.
 * The sticker reset methods do nothing until layerStickers has been assigned.
 */
package com.smart.collage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.bravonex.photocollage.R;
import com.smart.collage.classes.GridImagesView;
import com.smart.collage.classes.StickerImageView;

import java.util.List;

public class WorkSpace {
	public static final Fragment CURRENT_VIEW_POPUP = new Fragment();
	/**
	 * To be used to know the current view
	 */
	public static Fragment currentView = null;
	/**
	 * To be used to know the current view
	 */
	public static StickerImageView currentStickerImageView = null;
	public static int screenWidth;
	public static int screenHeight;

	public static final int TotalNormalGridCount = 63;
	public static final int TotalFancyGridCount = 64;
	public static final int TotalFrameCount = 40;

	public static final int TotalTextBgCount = 21;
	public static MainActivity mainActivity;

	/**
	 * Unlike every other field here, this is an instance field, so it exists only on a WorkSpace
	 * object and is not shared through the class.
	 */
	public List<String> downloadedStickerGroup = null;

	/**
	 * Paired by index with fontFamilyNames; both hold 23 entries, and index 0 is null here while
	 * its display name is "System Bold".
	 */
	public static String[] fontNames = { null, "Playball.ttf",
			"HomemadeApple.ttf", "Trochut.ttf", "LobsterTwo.ttf",
			"DancingScript.ttf", "Courgette.ttf", "FreebooterScript.ttf",
			"Metropolis1920.otf", "Angelina.TTF", "Infinity.ttf",
			"SoulMission.ttf", "Atreyu.otf", "Inkburrow.ttf",
			"StraightBaller.ttf", "CheekyRabbit.ttf", "JoshHandwriting.ttf",
			"TheMockingBird.ttf", "Escuela.ttf", "Journal.TTF", "Tommaso.ttf",
			"FaracoHand.ttf", "MarcelleScript.ttf" };
	public static String[] fontFamilyNames = { "System Bold", "Playball",
			"HomemadeApple", "Trochut", "LobsterTwo", "DancingScript",
			"Courgette", "FreebooterScript", "Metropolis1920", "Angelina",
			"Infinity", "SoulMission", "Atreyu", "Inkburrow", "StraightBaller",
			"CheekyRabbit", "JoshHandwriting", "TheMockingBird", "Escuela",
			"Journal", "Tommaso", "FaracoHand", "MarcelleScript" };

	/**
	 * Forty-one fully opaque ARGB colors, indices 0 to 40; getHintColorDrawable reads this by
	 * selection number and skips the fill for any index past the end.
	 */
	public static final int selColors[] = { 0xFFFFFFFF, 0xFFD9D9D9,
			0xFFA8A8A8, 0xFF545454, 0xFF262626, 0xFF000000, 0xFFA30000,
			0xFFFF0000, 0xFFFF5500, 0xFFFF8C00, 0xFFFFA300, 0xFFFF9E4F,
			0xFFFFCF69, 0xFFFFFF00, 0xFFFFFF95, 0xFFCCFF2F, 0xFF8AFF00,
			0xFF00C105, 0xFF0B9836, 0xFF00621E, 0xFF004A31, 0xFF60D380,
			0xFF6BDCFF, 0xFF01C3FF, 0xFF008AFF, 0xFF0066FF, 0xFF003EBB,
			0xFF002AB1, 0xFF4500E1, 0xFF420080, 0xFF5C00B2, 0xFF9E36FF,
			0xFFBE00E7, 0xFFCA00A2, 0xFFFF3ED9, 0xFFFF2F74, 0xFFFF6B91,
			0xFFFF8DB8, 0xFF796947, 0xFF683300, 0xFF401F00 };

	/**
	 * Forty-five entries, indices 0 to 44, matched by number to bgImageBitmapResourceIds below, so
	 * both arrays must grow together.
	 */
	public static final int bgImagePatternResourceIds[] = { R.drawable.s_pattern_0,
			R.drawable.s_pattern_1, R.drawable.s_pattern_2, R.drawable.s_pattern_3,
			R.drawable.s_pattern_4, R.drawable.s_pattern_5, R.drawable.s_pattern_6,
			R.drawable.s_pattern_7, R.drawable.s_pattern_8, R.drawable.s_pattern_9,
			R.drawable.s_pattern_10, R.drawable.s_pattern_11, R.drawable.s_pattern_12,
			R.drawable.s_pattern_13, R.drawable.s_pattern_14, R.drawable.s_pattern_15,
			R.drawable.s_pattern_16, R.drawable.s_pattern_17, R.drawable.s_pattern_18,
			R.drawable.s_pattern_19, R.drawable.s_pattern_20, R.drawable.s_pattern_21,
			R.drawable.s_pattern_22, R.drawable.s_pattern_23, R.drawable.s_pattern_24,
			R.drawable.s_pattern_25, R.drawable.s_pattern_26, R.drawable.s_pattern_27,
			R.drawable.s_pattern_28, R.drawable.s_pattern_29, R.drawable.s_pattern_30,
			R.drawable.s_pattern_31, R.drawable.s_pattern_32, R.drawable.s_pattern_33,
			R.drawable.s_pattern_34, R.drawable.s_pattern_35, R.drawable.s_pattern_36,
			R.drawable.s_pattern_37, R.drawable.s_pattern_38,R.drawable.s_pattern_39,
			R.drawable.s_pattern_40,R.drawable.s_pattern_41,R.drawable.s_pattern_42,
			R.drawable.s_pattern_43,R.drawable.s_pattern_44};

	public static final int bgImageBitmapResourceIds[] = { R.drawable.bitmap_pattern_0,
			R.drawable.bitmap_pattern_1, R.drawable.bitmap_pattern_2, R.drawable.bitmap_pattern_3,
			R.drawable.bitmap_pattern_4, R.drawable.bitmap_pattern_5, R.drawable.bitmap_pattern_6,
			R.drawable.bitmap_pattern_7, R.drawable.bitmap_pattern_8, R.drawable.bitmap_pattern_9,
			R.drawable.bitmap_pattern_10, R.drawable.bitmap_pattern_11, R.drawable.bitmap_pattern_12,
			R.drawable.bitmap_pattern_13, R.drawable.bitmap_pattern_14, R.drawable.bitmap_pattern_15,
			R.drawable.bitmap_pattern_16, R.drawable.bitmap_pattern_17, R.drawable.bitmap_pattern_18,
			R.drawable.bitmap_pattern_19, R.drawable.bitmap_pattern_20, R.drawable.bitmap_pattern_21,
			R.drawable.bitmap_pattern_22, R.drawable.bitmap_pattern_23, R.drawable.bitmap_pattern_24,
			R.drawable.bitmap_pattern_25, R.drawable.bitmap_pattern_26, R.drawable.bitmap_pattern_27,
			R.drawable.bitmap_pattern_28, R.drawable.bitmap_pattern_29, R.drawable.bitmap_pattern_30,
			R.drawable.bitmap_pattern_31, R.drawable.bitmap_pattern_32, R.drawable.bitmap_pattern_33,
			R.drawable.bitmap_pattern_34, R.drawable.bitmap_pattern_35, R.drawable.bitmap_pattern_36,
			R.drawable.bitmap_pattern_37, R.drawable.bitmap_pattern_38,R.drawable.bitmap_pattern_39,
			R.drawable.bitmap_pattern_40,R.drawable.bitmap_pattern_41,R.drawable.bitmap_pattern_42,
			R.drawable.bitmap_pattern_43, R.drawable.bitmap_pattern_44};

	

		/**
		 * Eight groups, matched by index with stickerCountofGroup; the counts there add up to 145.
		 */
		public static final int stickerGroupButtonResourceIds[] = {
				R.drawable.s_sticker_0, R.drawable.s_sticker_1,
				R.drawable.s_sticker_2, R.drawable.s_sticker_3,
				R.drawable.s_sticker_4, R.drawable.s_sticker_5,
				R.drawable.s_sticker_6, R.drawable.s_sticker_7 };

		public static final int stickerCountofGroup[] = { 29, 20, 14, 11, 19,
				13, 29, 10 };
	
	public static final int FancyGridMaskNumber = 256;
	public static int _gridNumber = -1;
	/**
	 * Current border settings; the MAX_ constants below are their upper limits, and nothing in
	 * these fields enforces them.
	 */
	public static float cornerRadius = 0.0f;
	public static float lineThickness = 0.02f;
	public static float  shadowSize=0.0f;
	public static final float MAX_CORNER_RADIUS = 50.0f;
	public static final float MAX_LINE_THICKNESS = 0.1f;
	public static final float MAX_SHADOW_SIZE = 5.0f;

	public static int borderImageNum = -1;
	public static int bgColorNum = 0;
	public static int bgImageNum = -1;

	public static int width = 0;
	public static int height = 0;
	public static int selectedRatio = 0;
	public static int maxWorkWidthHeight = 0;
	public static Bitmap bitmapAddImage = null;
	/**
	 * Twelve slots, one per grid cell; imageUris uses the same index for the same cell.
	 */
	public static Bitmap[] imageBitmaps = new Bitmap[12];
	public static Uri[] imageUris = new Uri[12];
	
	/**
	 * Both stay null until assigned; the sticker reset methods return early while layerStickers is
	 * null.
	 */
	public static GridImagesView workLayer = null;
	public static RelativeLayout layerStickers=null;
	public static boolean isKeyBoard=false;
	
	/**
	 * Builds a swatch by filling a rectangle with selColors[selNo] on a blank canvas the size of
	 * ic_hint_fg, then drawing that foreground on top so the color shows only through its
	 * transparent parts. If selNo is 41 or more, the fill is skipped and only the foreground is
	 * returned; a negative selNo throws ArrayIndexOutOfBoundsException.
	 */
	public static Drawable getHintColorDrawable(Resources res, int selNo) {

		Options options = new Options();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			options.inMutable = true;
		}
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap pocket = BitmapFactory.decodeResource(res,
				R.drawable.ic_hint_fg, options);
		Bitmap background = Bitmap
				.createBitmap(pocket.getWidth(), pocket.getHeight(),
						Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(background);

		if (selNo < selColors.length) {
			Paint p = new Paint();
			p.setColor(selColors[selNo]);
			p.setStyle(Paint.Style.FILL);

			// Integer division sets the box; for a 100x94 foreground it is (20, 15, 80, 60), since
			// 94/6 is 15 and 94*60/94 is 60.
			canvas.drawRect(new RectF(pocket.getWidth() / 5,
					pocket.getHeight() / 6, pocket.getWidth() * 8 / 10,
					pocket.getHeight() * 60 / 94), p);
		}
		// Drawn after the fill so the foreground art covers the colored box's edges.
		canvas.drawBitmap(pocket, new Rect(0, 0, pocket.getWidth(),
				pocket.getHeight()), new RectF(0.0f, 0.0f, pocket.getWidth(),
				pocket.getHeight()), null);
		return new BitmapDrawable(res, background);
	}

	/**
	 * Get the mask image and make a masked image from the photo image
	 */
	public static Bitmap getMaskedBitmap(Resources res, int photoID,
			int pattern) {
		// A Canvas can only wrap a mutable bitmap, so the photo is decoded as mutable where the
		// API allows, and otherwise copied below.
		Options options = new Options();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			options.inMutable = true;
		}
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap photo = BitmapFactory.decodeResource(res, photoID, options);

		Bitmap photoMutable;
		// On older APIs decoding yields an immutable bitmap; it is copied to a mutable ARGB_8888
		// one and the original recycled, so the returned bitmap may or may not be the decoded
		// object.
		if (!photo.isMutable()) {
			photoMutable = photo.copy(Bitmap.Config.ARGB_8888, true);

			photo.recycle();
		} else {
			photoMutable = photo;
		}
		// Forces an alpha channel so the transparency the mask introduces is kept.
		photoMutable.setHasAlpha(true);

		Canvas mCanvas = new Canvas(photoMutable);

		/**
		 * Get the mask image
		 */
		Bitmap maskImage = BitmapFactory.decodeResource(res, pattern);

		Paint paint = new Paint();
		// DST_IN keeps the photo's pixels but multiplies their alpha by the mask's alpha, so the
		// mask's clear areas cut the photo out.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		// The mask is stretched to the photo's full size, so a 200x200 mask over a 400x300 photo
		// is scaled to 400x300 and its aspect ratio is not kept.
		mCanvas.drawBitmap(maskImage, new Rect(0, 0, maskImage.getWidth(),
				maskImage.getHeight()), new Rect(0, 0, photoMutable.getWidth(),
				photoMutable.getHeight()), paint);

		maskImage.recycle();
		return photoMutable;
	}

	/**
	 * Same masking as the resource overload, but it takes ownership of both inputs: maskImage is
	 * always recycled, and photo is recycled when it had to be copied. Callers must not use the
	 * mask afterwards, nor the photo unless it was already mutable, in which case it is the
	 * returned object.
	 */
	public static Bitmap getMaskedBitmap(Bitmap photo, Bitmap maskImage) {

		Bitmap photoMutable;
		if (!photo.isMutable()) {
			photoMutable = photo.copy(Bitmap.Config.ARGB_8888, true);

			photo.recycle();
		} else {
			photoMutable = photo;
		}
		photoMutable.setHasAlpha(true);

		Canvas mCanvas = new Canvas(photoMutable);

		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		mCanvas.drawBitmap(maskImage, new Rect(0, 0, maskImage.getWidth(),
				maskImage.getHeight()), new Rect(0, 0, photoMutable.getWidth(),
				photoMutable.getHeight()), paint);

		maskImage.recycle();

		return photoMutable;
	}

	/**
	 * Draws the image over a blurred black shadow of its alpha channel
	 */
	public static Bitmap highlightImage(Bitmap src, float radius) {
		// extract alpha
		Bitmap alphaAndBlur = Bitmap.createBitmap(src.getWidth(),
				src.getHeight(), Bitmap.Config.ARGB_8888);
		// The output has src's exact size, so any blur spreading past the edges is cropped.
		Canvas canvas = new Canvas(alphaAndBlur);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		Paint alphaAndBlurPaint = new Paint();
		alphaAndBlurPaint.setMaskFilter(new BlurMaskFilter(radius,
				BlurMaskFilter.Blur.NORMAL));
		int[] offsetXY = new int[2];
		// extractAlpha returns only the blurred alpha, and offsetXY receives the shift that keeps
		// the wider blurred shape lined up with src when drawn at that offset.
		Bitmap bmp2 = src.extractAlpha(alphaAndBlurPaint, offsetXY);
		Paint paintDefault = new Paint();
		// An alpha-only bitmap is drawn in the paint's color, which makes the shadow black.
		paintDefault.setColor(Color.BLACK);
		canvas.drawBitmap(bmp2, offsetXY[0], offsetXY[1], paintDefault);
		bmp2.recycle();
		// src goes on top of the shadow at the origin and is not recycled, so the caller still
		// owns it.
		canvas.drawBitmap(src, 0, 0, null);
		return alphaAndBlur;
	}

	public static boolean isLargeScreen(Context context) {
		// SCREENLAYOUT_SIZE_UNDEFINED (0) matches none of these checks.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_XLARGE
				&& (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isNormalScreen(Context context) {
		// True only when the configuration's size bits fall from NORMAL up to, but not including,
		// LARGE.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE
				&& (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_NORMAL;
	}

	/**
	 * Tests only against XLARGE, so any larger size class the platform reports also counts.
	 */
	public static boolean isXLargeScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static boolean isPhoneSize(Context context) {
		// Everything that is not XLARGE counts as phone size, including LARGE and an undefined
		// size.
		return !(WorkSpace.isXLargeScreen(context));
	}

	public static boolean isSmallScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_NORMAL
				&& (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	/**
	 * Deactivates each StickerImageView in the sticker layer; for each one found it also dims
	 * layoutBlur to 0.1 and disables clicks on MainActivity.instance, so that instance must exist
	 * whenever a sticker is present. If there are no sticker children, the activity is left
	 * unchanged.
	 */
	public static void resetAllStickerActive() {
		if(layerStickers==null || layerStickers.getChildCount()==0) return;
		for (int i = 0; i < layerStickers.getChildCount(); i++) {
			View child = layerStickers.getChildAt(i);
			if (child instanceof StickerImageView) {
				((StickerImageView) child).setActive(false);
				MainActivity.instance.layoutBlur.setAlpha(0.1f);
				MainActivity.instance.disableOnClick();
			}
		}
	}
	/**
	 * Same deactivation as resetAllStickerActive without touching the activity, for callers that
	 * only need the stickers' active flags cleared.
	 */
	public static void resetAllStickerActive2() {
		if(layerStickers==null || layerStickers.getChildCount()==0) return;
		for (int i = 0; i < layerStickers.getChildCount(); i++) {
			View child = layerStickers.getChildAt(i);
			if (child instanceof StickerImageView) {
				((StickerImageView) child).setActive(false);
			}
		}
	}
	
	public static void showSoftInput(final Activity activity, View focusView, boolean show)
    {
		// Without a view there is no window token to hide from and no view to show input for, so
		// the call does nothing.
		if(focusView==null) return;
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(show)
        	imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
        else
        	imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }
	
    /**
     * Euclidean distance with the arguments interleaved as x, sourceX, y, sourceY; for (3, 0, 4,
     * 0) it returns 5.
     */
    public float distance(float x, float sourceX, float y, float sourceY) {
    	return (float) Math.sqrt((x - sourceX) * (x - sourceX) + (y - sourceY) * (y - sourceY));
    }


}
