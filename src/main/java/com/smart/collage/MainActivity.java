/*
 * Runs the collage editor: a square work layer holds a grid of image slots, and fragments for
 * picking grids, images, styles, text and stickers are swapped into one container while toolbars
 * around it are shown or hidden. Shared state lives in static WorkSpace fields: slot URIs and
 * bitmaps, grid number, work layer, sticker layer and the current fragment. A null
 * WorkSpace.currentView marks the main editing page, and onBackPressed branches on its class.
 * onCreate must bind views and run initWorkSpace, applyGridNumber and initGalleryBottom in that
 * order. Picked images pass from onRequestImage through onImageSelectedAnimation to
 * onImageSelected, which decodes them into the grid.
 */
package com.smart.collage;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lockandroi.lib.AppSelfLib;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bravonex.common.NGCommonConfiguration;
import com.bravonex.common.util.ImageTool;
import com.bravonex.customview.ProgressWheel;
import com.bravonex.photocollage.R;
import com.sample.activity.SimpleImageActivity;
import com.smart.collage.classes.GridImagesView;
import com.smart.collage.classes.GridImagesViewFancy;
import com.smart.collage.classes.GridImagesViewSimple;
import com.smart.collage.classes.StickerImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity implements GridImagesView.OnGridImagesViewListener, View.OnClickListener {
    /**
     * Static handle to the latest created activity, set first thing in onCreate; onBackPressed and
     * setParamsMainWork reach views through it.
     */
    public static MainActivity instance = null;

    private static int AD_DELAY = 1500;

    /**
     * Folder under the external storage root where collages are saved; SaveTask hands it to
     * ImageTool, and onButtonQuestion lists its files.
     */
    public static final String IMAGE_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
            + "EditPhotoCollage";

    /**
     * Shared display options for ImageLoader, rebuilt by both gallery init methods and used by
     * every preview load: RGB_565 bitmaps, memory and disk caching, and EXIF orientation applied.
     */
    public static DisplayImageOptions options;
    /**
     * Result of the rate prompt; on the grid start page a true value skips the exit dialog and
     * sends the task to the back directly.
     */
    boolean isaskrate = false;

    private DrawerLayout drawerLayout;
    FrameLayout fragment_continer;
    View relativeLayoutMainTop;
    public View relativeLayoutMainTop2;
    AdView adView;
    View linearLayoutMainBottom;
    View linearLayoutGalleryBottom;
    ImageView galleryAnimationImageView;
    View previewImageCountView;
    HorizontalScrollView previewImageScrollView;
    LinearLayout previewImageScrollContainerView;
    ProgressWheel progressWheel;
    /**
     * Request code sent with the camera intent; at 100 it is below the 8192 threshold of the edit
     * branch, so onActivityResult handles it only in its separate camera check.
     */
    int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    Boolean isShowDialog = true;

    /**
     * Covers the screen while a save runs; SaveTask shows it in onPreExecute and hides it in
     * onPostExecute.
     */
    View fullScreenMaskView;

    /**
     * Pixel size of the popup menu background, measured once in initWorkSpace; onRequestPopupMenu
     * uses it to keep the menu pad inside the screen.
     */
    int popupW, popupH;

    public View linearLayoutMainBottomGrid;

    public View linearLayoutMainBottomText;

    View changeText, changeTextColor, changeTextShadow, changeTextBg;

    public View changeTextFont;

    View layoutChangeText, layoutTextFont, layoutTextColor, layoutTextShadow, layoutTextBg;

    ImageButton imageButtonTextFont, imageButtonTextColor, imageButtonTextShadow, imageButtonTextBg, imageButtonText;

    /**
     * Per-slot popup menu; its tag carries the slot index set by onRequestPopupMenu and read back
     * by onPopupChange.
     */
    public View linearLayoutMenuPad;

    /**
     * Ties the storage permission request in onCreate to its answer in onRequestPermissionsResult.
     */
    private final int READ_EXTERNAL_PERMISSIONS_REQUEST = 123;

    // method
    private void clearImage(int n) {
        // Clear Image bitmap because no use
        if (WorkSpace.imageBitmaps[n] != null)
            WorkSpace.imageBitmaps[n].recycle();

        // The bitmap is recycled above, so the slot reference must be dropped and the grid cell
        // emptied here; otherwise the layer would keep drawing a recycled bitmap. Precondition: n
        // is a valid slot index and WorkSpace.workLayer is not null.
        WorkSpace.imageBitmaps[n] = null;
        WorkSpace.imageUris[n] = null;
        // Passing null empties cell n in the grid view; the URI is cleared too, so the slot counts
        // as empty for the next-empty search in onImageSelected.
        WorkSpace.workLayer.setImageBitmap(null, n);
        System.gc();
    }

    private void initDrawerLayout() {
        // The drawer starts locked closed so it cannot be swiped open; the listener below unlocks
        // it only while it is open, letting the user swipe it shut, and relocks it on close.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Dims the content behind the drawer while it is open.
        drawerLayout.setScrimColor(getResources().getColor(R.color.black70));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(true);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
    }

    void initGalleryBottom() {
        // Empties every slot (bitmap recycled, URI dropped, cell cleared) before the strip views
        // are bound; because clearImage touches the work layer, this must run after
        // applyGridNumber has created it.
        for (int i = 0; i < WorkSpace.imageBitmaps.length; i++) {
            clearImage(i);
        }

        // Stub, empty and error drawables stand in while loading, for a missing URI and on
        // failure.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        linearLayoutGalleryBottom = findViewById(R.id.linearLayoutGalleryBottom);

        previewImageScrollContainerView = (LinearLayout) findViewById(R.id.preview_image_scroll_container_view);
        previewImageScrollView = (HorizontalScrollView) findViewById(R.id.preview_image_scroll_view);

        galleryAnimationImageView = (ImageView) findViewById(R.id.gallery_animation_image_view);
        findViewById(R.id.preview_image_count_view).setOnClickListener(this);
    }

    /**
     * Same view binding and options as initGalleryBottom but without the clearing loop, so slots
     * picked so far survive; onBackPressed uses it when leaving the image picker.
     */
    void initGalleryBottomKeepingImages() {
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        linearLayoutGalleryBottom = findViewById(R.id.linearLayoutGalleryBottom);

        previewImageScrollContainerView = (LinearLayout) findViewById(R.id.preview_image_scroll_container_view);
        previewImageScrollView = (HorizontalScrollView) findViewById(R.id.preview_image_scroll_view);

        galleryAnimationImageView = (ImageView) findViewById(R.id.gallery_animation_image_view);
        findViewById(R.id.preview_image_count_view).setOnClickListener(this);
    }

    private void initWorkSpace() {

        // Screen size in pixels from the default display; the work area and popup clamping are
        // derived from it.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        WorkSpace.screenWidth = displaymetrics.widthPixels;
        WorkSpace.screenHeight = displaymetrics.heightPixels;

        // The background bitmap is decoded only to learn its width and height for popup placement.
        Bitmap popupMenuBg = BitmapFactory.decodeResource(getResources(), R.drawable.popup_menu_bg);
        popupW = popupMenuBg.getWidth();
        popupH = popupMenuBg.getHeight();

        // The work square is the screen height scaled by 500/800, capped by the screen width. For
        // a 1080x1920 screen, 1920*500/800 = 1200, and min(1200, 1080) = 1080; for 1080x1600 it is
        // min(1000, 1080) = 1000.
        WorkSpace.maxWorkWidthHeight = (int) Math.min((500.0f * WorkSpace.screenHeight) / 800.0f, WorkSpace.screenWidth);
        WorkSpace.width = WorkSpace.height = WorkSpace.maxWorkWidthHeight;

        // Bitmap used for cells that still need an image.
        WorkSpace.bitmapAddImage = BitmapFactory.decodeResource(getResources(), R.drawable.add_image);

        GridFragment gridFragment = new GridFragment();
        // Added with addToBackStack so the popBackStack in gotoMainPage can undo this transaction.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_continer, gridFragment).addToBackStack(null).commit();
        // A non-null currentView marks that a fragment covers the main page; onBackPressed
        // branches on its class.
        WorkSpace.currentView = gridFragment;
        WorkSpace.mainActivity = this;
        // Nulling both layers makes the next applyGridNumber build a fresh grid view and a fresh
        // sticker layer instead of reusing old ones.
        WorkSpace.workLayer = null;
        WorkSpace.layerStickers = null;
        // Only bitmap references are dropped here, without recycling; slot URIs are left as they
        // are.
        for (int i = 0; i < WorkSpace.imageBitmaps.length; i++) {
            WorkSpace.imageBitmaps[i] = null;
        }
    }

    private void refreshFilledImageCount() {
        // Counts the slots among the first gridImageCount that hold a URI, in a local variable.
        int filledImageCount = 0;
        for (int i = 0; i < gridImageCount; i++) {
            if (WorkSpace.imageUris[i] == null)
                continue;
            filledImageCount++;
        }
    }

    private void replaceImage(int n) {
        // Decodes the slot's URI through ImageTool with the current slot count as third argument;
        // applyGridNumber decodes again when that count changes, so the decode depends on it. A
        // slot without a URI is emptied instead. The old bitmap is not recycled here;
        // onImageSelected clears the slot first.
        if (WorkSpace.imageUris[n] != null) {
            WorkSpace.imageBitmaps[n] = ImageTool.getInstance().getBitmap(getApplicationContext(), WorkSpace.imageUris[n], gridImageCount);
            WorkSpace.workLayer.setImageBitmap(WorkSpace.imageBitmaps[n], n);
        }
        else
            WorkSpace.workLayer.setImageBitmap(null, n);
    }

    private void replaceImageFromCamera(Bitmap bm, int n) {
        // Two cases: a slot that already has a URI takes mCapturedImageURI as its new URI and is
        // decoded from it; an empty slot takes the given bitmap directly and keeps a null URI, so
        // it is skipped by applyGridNumber's re-decode and treated as empty by the strip.
        if (WorkSpace.imageUris[n] != null) {
            WorkSpace.imageUris[n] = mCapturedImageURI;
            WorkSpace.imageBitmaps[n] = ImageTool.getInstance().getBitmap(getApplicationContext(), WorkSpace.imageUris[n],
                    gridImageCount);
            WorkSpace.workLayer.setImageBitmap(WorkSpace.imageBitmaps[n], n);
        }
        else {
            WorkSpace.imageBitmaps[n] = bm;
            WorkSpace.workLayer.setImageBitmap(bm, n);
        }
    }

    /**
     * Change workLayer params and type holding images.
     */
    void applyGridNumber(int number) {
        // The old grid number and old image count are captured before anything changes; -1 for the
        // count when no layer exists means the later comparison differs from any real count.
        int oldGridNumber = WorkSpace._gridNumber;
        int oldImageCount = -1;
        if (WorkSpace.workLayer != null) {
            oldImageCount = WorkSpace.workLayer.getImageListSize();
        }
        WorkSpace._gridNumber = number;

        // Container that owns the grid view; a grid view being replaced is removed from it and the
        // new one added.
        RelativeLayout layoutWork = (RelativeLayout) findViewById(R.id.relativeLayoutMainWork);
        // Choosing a grid always returns the bottom area to the grid toolbar and hides the text
        // toolbar.
        linearLayoutMainBottomGrid.setVisibility(View.VISIBLE);
        linearLayoutMainBottomText.setVisibility(View.GONE);

        // Sets the work area's top margin for the screen size before the grid view is placed.
        setParamsMainWork();

        // The existing view is reused only when its class fits the grid family: numbers at or
        // above FancyGridMaskNumber need GridImagesViewFancy, lower numbers need
        // GridImagesViewSimple. Anything else, including no view yet, falls into the rebuild
        // branch.
        if (WorkSpace.workLayer != null
                && ((WorkSpace._gridNumber >= WorkSpace.FancyGridMaskNumber && WorkSpace.workLayer instanceof GridImagesViewFancy) || (WorkSpace._gridNumber < WorkSpace.FancyGridMaskNumber && WorkSpace.workLayer instanceof GridImagesViewSimple))) {
            WorkSpace.workLayer.setGridNumber(WorkSpace._gridNumber);
        }
        else {
            // create new grid
            if (WorkSpace.workLayer != null) {
                // The sticker layer is detached from the old grid first so it can be added to the
                // new one, since an Android view can have only one parent.
                if (WorkSpace.layerStickers != null)
                    WorkSpace.workLayer.removeView(WorkSpace.layerStickers);
                layoutWork.removeView(WorkSpace.workLayer);
            }

            // The same threshold used above picks the class of the new grid view.
            if (WorkSpace._gridNumber >= WorkSpace.FancyGridMaskNumber) {
                WorkSpace.workLayer = new GridImagesViewFancy(this);
            }
            else {
                WorkSpace.workLayer = new GridImagesViewSimple(this);
            }

            // The grid view is sized to the square work size computed in initWorkSpace and centred
            // in its container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WorkSpace.width, WorkSpace.height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            WorkSpace.workLayer.setLayoutParams(params);

            layoutWork.addView(WorkSpace.workLayer);
            WorkSpace.workLayer.setGridNumber(WorkSpace._gridNumber);

            // A new view takes the stored corner radius, zero shadow and a 0.01 line thickness.
            WorkSpace.workLayer.setCornerRadius(WorkSpace.cornerRadius);

            WorkSpace.workLayer.setShadowSize(0);
            WorkSpace.workLayer.setLineThickness(0.01f);

            // A background colour takes precedence: when bgColorNum is 0 or more, the colour
            // setter is called with id 0; otherwise, when bgImageNum is 0 or more, the image
            // setter is; when both are negative, no background is set.
            if (WorkSpace.bgColorNum >= 0) {
                WorkSpace.workLayer.setCustomBackgroundColorId(0);
            }
            else if (WorkSpace.bgImageNum >= 0) {
                WorkSpace.workLayer.setCustomBackgroundImageId2(0);
            }

            // Border id -1 is passed to every newly built grid view.
            WorkSpace.workLayer.setCustomBorderId(-1);

            if (WorkSpace.layerStickers != null)
                WorkSpace.workLayer.addView(WorkSpace.layerStickers);
        }

        // The sticker layer is created lazily with the same size and centring as the grid and
        // lives inside the work layer, so stickers are drawn within the collage.
        if (WorkSpace.layerStickers == null) {
            WorkSpace.layerStickers = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WorkSpace.width, WorkSpace.height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            WorkSpace.layerStickers.setLayoutParams(params);
            WorkSpace.workLayer.addView(WorkSpace.layerStickers);
        }
        // Runs on both the reuse and rebuild paths so stickers stay above the image cells.
        WorkSpace.layerStickers.bringToFront();

        // Reapplied after both paths so a reused view also ends with 0.01 line thickness and no
        // shadow.
        WorkSpace.workLayer.setLineThickness(0.01f);
        WorkSpace.workLayer.setShadowSize(0);

        // Skipped when the previous grid number was -1, as onCreate and onBackPressed leave it.
        // When the slot count changed, every filled slot below the new count is recycled and
        // decoded again with that count. Going from 4 to 6 slots re-decodes filled slots 0 to 5
        // with 6; slots beyond the new count keep their bitmaps and URIs.
        if (oldGridNumber != -1) {
            int newImageCount = WorkSpace.workLayer.getImageListSize();
            if (oldImageCount != newImageCount) {
                for (int i = 0; i < newImageCount; i++) {
                    if (WorkSpace.imageUris[i] != null) {
                        if (WorkSpace.imageBitmaps[i] != null)
                            WorkSpace.imageBitmaps[i].recycle();
                        WorkSpace.imageBitmaps[i] = ImageTool.getInstance().getBitmap(getApplicationContext(), WorkSpace.imageUris[i],
                                newImageCount);
                        WorkSpace.workLayer.setImageBitmap(WorkSpace.imageBitmaps[i], i);
                    }
                }
            }
        }
    }

    /**
     * width, height, left, top
     */
    public int[] getGalleryAnimationTargetSize() {
        // Looks up the strip item of the selected slot, so initGalleryBottomImages must have built
        // the strip and currentImageNum must index one of its children.
        View currentGridView = previewImageScrollContainerView.getChildAt(currentImageNum);
        View currentImageView = currentGridView.findViewById(R.id.item_preview_image_view);
        int[] xy = new int[2];
        currentImageView.getLocationOnScreen(xy);
        // Array layout is width, height, left, top in screen pixels, the same layout
        // onImageSelectedAnimation expects from its source location.
        return (new int[] { currentImageView.getWidth(), currentImageView.getHeight(), xy[0], xy[1] });
    }

    public void gotoMainPage() {
        // Deactivates every sticker first; gotoMainPageKeepingSelection is the variant that skips
        // this.
        WorkSpace.resetAllStickerActive();
        if (WorkSpace.currentView != null) {
            getSupportFragmentManager().beginTransaction().remove(WorkSpace.currentView).commit();
        }
        WorkSpace.currentView = null;
        // Pops the transaction added by initWorkSpace if it is still on the back stack.
        getSupportFragmentManager().popBackStack();
        // Forces both the removal and the pop to run now, so the container is empty before its
        // views are removed and it is hidden.
        getSupportFragmentManager().executePendingTransactions();
        // From here the main page layout is restored: container, second top bar, gallery strip and
        // menu pad hidden; main bottom bar, grid toolbar and top bar shown; tab highlights reset
        // to gray.
        fragment_continer.removeAllViews();
        fragment_continer.setVisibility(View.GONE);
        relativeLayoutMainTop2.setVisibility(View.GONE);
        linearLayoutGalleryBottom.setVisibility(View.GONE);
        linearLayoutMainBottom.setVisibility(View.VISIBLE);
        linearLayoutMenuPad.setVisibility(View.GONE);
        relativeLayoutMainTop.setVisibility(View.VISIBLE);
        linearLayoutMainBottomGrid.setVisibility(View.VISIBLE);
        linearLayoutMainBottomText.setVisibility(View.GONE);

        resetBackgroundFrame();
    }

    public void gotoMainPageKeepingSelection() {
        // Identical to gotoMainPage except that active stickers are not reset, so the text buttons
        // can keep editing the selected text sticker.
        if (WorkSpace.currentView != null) {
            getSupportFragmentManager().beginTransaction().remove(WorkSpace.currentView).commit();
        }
        WorkSpace.currentView = null;
        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager().executePendingTransactions();
        fragment_continer.removeAllViews();
        fragment_continer.setVisibility(View.GONE);
        relativeLayoutMainTop2.setVisibility(View.GONE);
        linearLayoutGalleryBottom.setVisibility(View.GONE);
        linearLayoutMainBottom.setVisibility(View.VISIBLE);
        linearLayoutMenuPad.setVisibility(View.GONE);
        relativeLayoutMainTop.setVisibility(View.VISIBLE);
        linearLayoutMainBottomGrid.setVisibility(View.VISIBLE);
        linearLayoutMainBottomText.setVisibility(View.GONE);

        resetBackgroundFrame();
    }

    @SuppressLint("InflateParams")
    public void initGalleryBottomImages(int currentGrid) {
        // Rebuilds the strip from scratch: one item per slot of the current grid, each tagged with
        // its slot index, showing a frame asset, any loaded image and a delete button.
        previewImageScrollContainerView.removeAllViews();

        // gridImageCount is updated only here; replaceImage, the camera decode and the next-empty
        // search in onImageSelected rely on it.
        gridImageCount = WorkSpace.workLayer.getImageListSize(); // get current image count
        int filledImageCount = 0;

        // Selected slot for the strip; the item with this index gets the selected holder below.
        currentImageNum = currentGrid;

        // add image frame
        for (int i = 0; i < gridImageCount; i++) {
            // Inflated with no parent; the item is attached when added to the container at the end
            // of the loop.
            View item = LayoutInflater.from(this).inflate(R.layout.item_preview_in_scroll, null, false);
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    selectItemPreview(view);
                }
            });
            // Only the holder of the requested slot is marked selected.
            ImageView holderView = (ImageView) item.findViewById(R.id.item_preview_holder);
            holderView.setSelected(currentGrid == i);

            // holder frame images
            String imageAssetPath = "";
            // Asset path example: a fancy grid with _gridNumber equal to FancyGridMaskNumber + 2,
            // slot 1, gives images/grid_holder/fancyBtnFrame2_1.png; simple grid 3, slot 0, gives
            // images/grid_holder/btnFrame3_0.png.
            if (WorkSpace._gridNumber >= WorkSpace.FancyGridMaskNumber) {
                imageAssetPath = "images/grid_holder/fancyBtnFrame" + (WorkSpace._gridNumber - WorkSpace.FancyGridMaskNumber)
                        + "_" + i + ".png";
            }
            else {
                imageAssetPath = "images/grid_holder/btnFrame" + WorkSpace._gridNumber + "_" + i + ".png";
            }

            // A missing asset only prints the IOException; the item is still added without a frame
            // image.
            try {
                holderView.setImageBitmap(BitmapFactory.decodeStream(getAssets().open(imageAssetPath)));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // delete image
            final ImageView deleteView = (ImageView) item.findViewById(R.id.item_preview_delete_button);
            // Each delete button empties its own slot and then selects that slot, so the next
            // picked image fills the gap.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The slot index is taken from the parent item's tag, which was set to the
                    // loop index when the item was built.
                    final View container = (View) view.getParent();
                    final ImageView previewImageView = (ImageView) container.findViewById(R.id.item_preview_image_view);
                    previewImageView.setImageBitmap(null);
                    clearImage((Integer) container.getTag());
                    refreshFilledImageCount();

                    view.setVisibility(View.INVISIBLE);
                    selectItemPreview(container);
                }
            });

            // display image
            final ImageView imageView = (ImageView) item.findViewById(R.id.item_preview_image_view);
            // Only slots with a URI load a preview here, and only they have their delete button
            // made visible.
            if (WorkSpace.imageUris[i] != null) {
                ImageLoader.getInstance().displayImage(WorkSpace.imageUris[i].toString(), imageView, options);
                deleteView.setVisibility(View.VISIBLE);
                filledImageCount++;
            }

            previewImageScrollContainerView.addView(item);
        }
    }

    /**
     * URI of the most recent save, written by SaveTask on a background thread and read by
     * onButtonShareImage after it waits for the task.
     */
    public Uri addImageAsApplication;

    Context context;
    /**
     * Receive camera imaage uri.
     */
    public Uri mCapturedImageURI;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored in both checks below.
        if (resultCode == Activity.RESULT_OK) {
            // Get phot image url
            if (requestCode >= 12288) {
            }
            else if (requestCode >= 8192) {
                // Edit results use request codes from 8192 upward, and the slot index is
                // requestCode - 8192; code 8194 updates slot 2. The slot changes only when the
                // extras carry bitmap-changed set to true.
                Uri uri = data.getData();
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if (extras.getBoolean("bitmap-changed")) {
                        WorkSpace.workLayer.setImageBitmap(
                                ImageTool.getInstance().getBitmap(getApplicationContext(), uri, WorkSpace.workLayer.getImageListSize()),
                                requestCode - 8192);
                        // The URI is stored after the bitmap is set so later grid changes
                        // re-decode the edited image.
                        WorkSpace.imageUris[requestCode - 8192] = uri;
                    }
                }
            }

        }

        // Any exception while resolving or decoding the capture is caught and printed, leaving the
        // slot unchanged.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            try {
                // The MediaStore URI is turned into a file path so the capture can be decoded from
                // a file URI.
                String filePath = getRealPathFromURI(mCapturedImageURI);
                Log.d("MainActivity", "Devon: mCapturedImageURI = " + mCapturedImageURI);
                Bitmap bitmapImage = ImageTool.getInstance().getBitmap(getApplicationContext(), Uri.fromFile(new File(filePath)), gridImageCount);
                // The target slot comes from the static touchedImageNum on GridImagesViewFancy.
                replaceImageFromCamera(bitmapImage, GridImagesViewFancy.touchedImageNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getRealPathFromURI(Uri contentUri) {
        // Queries the DATA column of the content URI. Any exception, including a null cursor, a
        // missing column or an empty cursor making getString throw, falls back to the URI's own
        // path.
        String result;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        } catch (Exception e) {
            result = contentUri.getPath();
        }
        return result;
    }

    @Override
    public void onBackPressed() {

        // Back on the main page resets the grid number to -1 and starts MainActivity again, so the
        // next applyGridNumber skips re-decoding.
        if (WorkSpace.currentView == null) {
            WorkSpace._gridNumber = -1;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        else {

            // Branches on the exact class of the current fragment; each handled branch except the
            // start page returns before ImageLoader is stopped at the end.
            if (WorkSpace.currentView.getClass().equals(GalleryFragment.class)) {
                // Back from the image picker reopens the album list for the same slot.
                // initGalleryBottomKeepingImages is used so the chosen images are not cleared.
                instance.gotoMainPage();
                instance.initGalleryBottomKeepingImages();
                // onRequestImage rebuilds the strip for the remembered slot and opens an album
                // fragment, which the transaction below then replaces with a fresh
                // GalleryAlbumFragment.
                instance.onRequestImage(instance.currentImageNum);
                instance.fragment_continer.setVisibility(View.VISIBLE);
                GalleryAlbumFragment fragment = new GalleryAlbumFragment();
                instance.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
                WorkSpace.currentView = fragment;
                instance.getSupportFragmentManager().executePendingTransactions();
                WorkSpace.resetAllStickerActive();
                return;
            }

            else if (WorkSpace.currentView.getClass().equals(GalleryAlbumFragment.class)) {
                // From the album list, back returns to the main page with the grid tab
                // highlighted.
                instance.gotoMainPage();
                instance.onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
                return;
            }

            else if (WorkSpace.currentView.getClass().equals(GridFragment.class)) {

                // On the grid start page the rate prompt is tried first; if it throws, isaskrate
                // keeps its previous value.
                context = this;
                try {
                    isaskrate = AppSelfLib.showRateActivity(context, 0);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // Without a rate prompt, an exit dialog asks before moving the task to the back;
                // the activity is not finished.
                if (!isaskrate) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.really_exit).setIcon(R.drawable.st4)
                            .setMessage(R.string.exit)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    MainActivity.this.moveTaskToBack(true);
                                }
                            }).setNegativeButton(android.R.string.no, null);
                    builder.show();
                    return;
                }
                else {
                    // When the rate prompt was shown, the task goes to the back at once and
                    // control falls through to stop ImageLoader.
                    moveTaskToBack(true);
                }
            }

            else if (WorkSpace.currentView.getClass().equals(GridFragmentBottom.class)) {
                // Leaving the grid picker returns to the main page with the grid tab highlighted.
                gotoMainPage();
                onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
                return;
            }

            else if (WorkSpace.currentView.getClass().equals(StickerFragment.class)) {
                // Leaving stickers disables the text controls, hides the sticker top bar and menu
                // pad, then returns to the main page.
                disableOnClick();
                StickerFragment.newInstance().relativeLayoutStickerTop.setVisibility(View.GONE);
                instance.linearLayoutMenuPad.setVisibility(View.GONE);
                instance.linearLayoutMainBottomText.setVisibility(View.GONE);
                instance.gotoMainPage();
                instance.onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
                return;
            }

            else if (WorkSpace.currentView.getClass().equals(TextFragment.class)) {
                // Leaving the text editor keeps the text toolbar visible in place of the grid
                // toolbar and makes TextFragment.sampleView the current sticker.
                gotoMainPage();
                disableOnClick();
                onButtonText1.setBackgroundResource(R.color.backgroundOriange);
                linearLayoutMainBottomGrid.setVisibility(View.GONE);
                linearLayoutMainBottomText.setVisibility(View.VISIBLE);
                relativeLayoutMainTop.setVisibility(View.GONE);
                relativeLayoutMainTop2.setVisibility(View.VISIBLE);
                WorkSpace.currentStickerImageView = TextFragment.sampleView;
                return;
            }

            else if (WorkSpace.currentView.getClass().equals(StyleFragment.class)) {
                gotoMainPage();
                onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
                return;
            }

            else {
                // Any other fragment class restarts the activity with CLEAR_TOP.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        // Reached only from the main-page restart, the start page with a rate prompt shown, and
        // the unknown-fragment restart.
        ImageLoader.getInstance().stop();
    }

    // Main behavior start
    View onButtonGrid1, onButtonText1, onButtonSticker1;

    public void resetBackgroundFrame() {
        // Sets all three tab backgrounds to gray; callers then highlight one tab in orange.
        onButtonGrid1.setBackgroundResource(R.color.gray_black);
        onButtonSticker1.setBackgroundResource(R.color.gray_black);
        onButtonText1.setBackgroundResource(R.color.gray_black);
    }

    public void onButtonGrid(View v) {
        // Returns to the main page, disables the text controls and highlights the grid tab.
        gotoMainPage();
        disableOnClick();
        onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
    }

    public void onButtonChangeGridLayout(View v) {

        // Acts only on the main page; with a fragment open, the press is ignored. The same guard
        // applies to the background, frame and shape buttons.
        if (WorkSpace.currentView == null) {
            linearLayoutMenuPad.setVisibility(View.GONE);
            fragment_continer.setVisibility(View.VISIBLE);
            linearLayoutMainBottom.setVisibility(View.GONE);
            linearLayoutMainBottomGrid.setVisibility(View.GONE);
            relativeLayoutMainTop.setVisibility(View.GONE);

            // resetBackgroundFrame runs after this highlight, so all three tabs end up gray.
            onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);

            GridFragmentBottom fragment = new GridFragmentBottom();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
            WorkSpace.currentView = fragment;
            getSupportFragmentManager().executePendingTransactions();
            WorkSpace.resetAllStickerActive();

            // Called last, after the fragment is shown, so it decides the final tab colours.
            resetBackgroundFrame();
        }
    }

    public void onButtonChangeBackground(View v) {
        if (WorkSpace.currentView == null) {
            linearLayoutMenuPad.setVisibility(View.GONE);
            relativeLayoutMainTop.setVisibility(View.GONE);
            fragment_continer.setVisibility(View.VISIBLE);
            linearLayoutMainBottom.setVisibility(View.GONE);
            linearLayoutMainBottomGrid.setVisibility(View.GONE);

            // executePendingTransactions must run before the fragment's views are touched, since
            // the fragment sets up its fields only when the transaction executes.
            StyleFragment fragment = StyleFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
            WorkSpace.currentView = fragment;
            getSupportFragmentManager().executePendingTransactions();
            WorkSpace.resetAllStickerActive();

            resetBackgroundFrame();
            // Shows the background top bar and opens the background options.
            fragment.relativeLayoutStyleTopBG.setVisibility(View.VISIBLE);
            onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
            fragment.onButtonBG();
        }
    }

    public void onButtonChangeFrame(View v) {
        if (WorkSpace.currentView == null) {
            linearLayoutMenuPad.setVisibility(View.GONE);
            relativeLayoutMainTop.setVisibility(View.GONE);
            fragment_continer.setVisibility(View.VISIBLE);
            linearLayoutMainBottom.setVisibility(View.GONE);
            linearLayoutMainBottomGrid.setVisibility(View.GONE);

            StyleFragment fragment = StyleFragment.newInstance();
            // Same sequence as the background button, but the frame top bar and frame options are
            // shown.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
            WorkSpace.currentView = fragment;
            getSupportFragmentManager().executePendingTransactions();
            WorkSpace.resetAllStickerActive();

            resetBackgroundFrame();
            fragment.relativeLayoutStyleTopFrame.setVisibility(View.VISIBLE);
            onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
            fragment.onButtonFrame();

        }
    }

    public void onButtonChangeShape(View v) {
        if (WorkSpace.currentView == null) {
            linearLayoutMenuPad.setVisibility(View.GONE);
            relativeLayoutMainTop.setVisibility(View.GONE);
            fragment_continer.setVisibility(View.VISIBLE);

            // Same sequence again for shapes; here the bottom bars are hidden after the fragment
            // opens rather than before.
            StyleFragment fragment = StyleFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
            WorkSpace.currentView = fragment;
            getSupportFragmentManager().executePendingTransactions();
            WorkSpace.resetAllStickerActive();

            resetBackgroundFrame();
            fragment.relativeLayoutStyleTopShape.setVisibility(View.VISIBLE);
            onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
            fragment.onButtonShape();

            linearLayoutMainBottom.setVisibility(View.GONE);
            linearLayoutMainBottomGrid.setVisibility(View.GONE);
        }
    }

    public void onButtonGridClear(View v) {

        // Clears every slot up to the length of imageBitmaps, not just the current grid; each cell
        // is emptied before its bitmap is recycled so the layer never holds a recycled bitmap.
        for (int i = 0; i < WorkSpace.imageBitmaps.length; i++) {
            WorkSpace.workLayer.setImageBitmap(null, i);
            if (WorkSpace.imageBitmaps[i] != null)
                WorkSpace.imageBitmaps[i].recycle();
            WorkSpace.imageBitmaps[i] = null;
            WorkSpace.imageUris[i] = null;
        }
        // The current grid number is applied again to the layer after all slots are cleared.
        WorkSpace.workLayer.setGridNumber(WorkSpace._gridNumber);
    }

    public void onButtonGridItem(View v) {
        // The grid number is read from the button's Integer tag; the grid is built and the picker
        // closed.
        int n = (Integer) ((ImageButton) v).getTag();
        applyGridNumber(n);
        gotoMainPage();
        onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
    }

    public void onButtonGridItemBottom(View v) {
        // Applies the grid but leaves the picker fragment open, hiding the bars beneath it.
        int n = (Integer) ((ImageButton) v).getTag();
        applyGridNumber(n);
        linearLayoutMainBottom.setVisibility(View.GONE);
        linearLayoutMainBottomGrid.setVisibility(View.GONE);
        relativeLayoutMainTop2.setVisibility(View.GONE);
        linearLayoutMainBottomText.setVisibility(View.GONE);
    }

    public void onButtonShareImage(View view) {
        String share = getString(R.string.share);
        // Starts the save; the task renders the work layer and stores it in the media store.
        AsyncTask<Void, Void, Uri> save = saveImageToSDCard(view);
        try {

            // The save runs on a thread pool. get blocks the UI thread until the task has stored
            // the image and set addImageAsApplication, which is read below.
            save.get();
        } catch (Exception e) {
        }

        // Any exception from get is swallowed, and then addImageAsApplication holds whatever it
        // held before, null or an earlier save.
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Title");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Subtitle");
        // Shares the stored collage by its content URI.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, addImageAsApplication);
        sharingIntent.setType("image/png");
        // Lets the receiving app read the content URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, share));

    }

    public void onButtonGuide(View view) {

        // Shows the guide text above an inflated scroll view; the positive button only dismisses
        // the dialog.
        String stringGuide = getString(R.string.guide);

        AlertDialog.Builder alertadd = new AlertDialog.Builder(this);
        LayoutInflater factory = LayoutInflater.from(this);
        final View view1 = factory.inflate(R.layout.scrollview_dialog_guide, null);

        alertadd.setMessage(stringGuide);
        alertadd.setView(view1);
        alertadd.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        alertadd.show();
    }

    public void onButtonQuestion(View view) {
        // mkdirs ensures the save folder exists before it is listed.
        File f = new File(IMAGE_SAVE_PATH);

        f.mkdirs();
        // listFiles returns null when the path is not a readable directory; both null and empty
        // show the empty-folder message.
        File[] files = f.listFiles();
        if (files == null || files.length == 0) {

            AlertDialog.Builder confirm = new AlertDialog.Builder(this);
            confirm.setMessage(R.string.folder_is_empty);
            confirm.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            confirm.show();
        }

        else

        {
            // Opens the image browser with a fragment index extra of 1.
            Intent intent = new Intent(this, SimpleImageActivity.class);
            intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 1);
            startActivity(intent);
        }
    }

    public void onButtonSaveImage(View view) {
        // The save runs without being awaited, so the toast below appears before the file is
        // written.
        saveImageToSDCard(view);
        String folderNotification = getString(R.string.save_notification);
        // The toast shows the save folder path after the notification text.
        Toast.makeText(this, folderNotification + IMAGE_SAVE_PATH, Toast.LENGTH_LONG).show();

        context = this;
        try {
            // Same rate prompt as on back from the start page; its result is stored in isaskrate.
            isaskrate = AppSelfLib.showRateActivity(context, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class SaveTask extends AsyncTask<Void, Void, Uri> {
        /**
         * File name of the saved image, built from the save time.
         */
        String name;
        Bitmap result;

        public SaveTask(Bitmap result) {
            super();

            this.result = result;
        }

        @Override
        protected Uri doInBackground(Void... params) {
            // Runs off the UI thread: the bitmap is compressed to JPEG at quality 100 and both
            // bitmap and bytes go to ImageTool.
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            byte[] outdata = outStream.toByteArray();

            long date = System.currentTimeMillis();

            // Name pattern is yyyy-MM-dd_kk.mm.ss plus .jpg; kk is the hour of day from 1 to 24,
            // so names change every second and two saves in the same second share a name.
            name = DateFormat.format("yyyy-MM-dd_kk.mm.ss", date).toString() + ".jpg";
            // Field written from the background thread; onButtonShareImage reads it only after
            // waiting on the task.
            addImageAsApplication = ImageTool.getInstance().addImageAsApplication(getContentResolver(), name, date, IMAGE_SAVE_PATH,
                    name, result, outdata);
            // The task owns the rendered bitmap and recycles it after storing, so callers must not
            // use it afterwards.
            result.recycle();

            return addImageAsApplication;
        }

        @Override
        protected void onPostExecute(Uri imageStorePath) {
            super.onPostExecute(imageStorePath);
            // Runs on the UI thread after the save, removing the mask and spinner set up in
            // onPreExecute.
            fullScreenMaskView.setVisibility(View.GONE);
            progressWheel.stopSpinning();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts.
            progressWheel.spin();
            fullScreenMaskView.setVisibility(View.VISIBLE);
        }
    }

    public AsyncTask<Void, Void, Uri> saveImageToSDCard(View view) {
        // Every sticker is deactivated before the work layer is rendered.
        WorkSpace.resetAllStickerActive();
        // Renders the layer with getContentBitmap(1024, 1024) on the caller's thread, then saves
        // on the thread pool executor so it does not queue behind other serial AsyncTasks.
        return new SaveTask(WorkSpace.workLayer.getContentBitmap(1024, 1024)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onButtonSticker(View view) {
        // Shows the container and main bottom bar, hides the other panels, then opens the sticker
        // fragment with the sticker tab highlighted.
        linearLayoutMenuPad.setVisibility(View.GONE);
        fragment_continer.setVisibility(View.VISIBLE);
        linearLayoutMainBottomGrid.setVisibility(View.GONE);
        linearLayoutMainBottom.setVisibility(View.VISIBLE);
        linearLayoutMainBottomText.setVisibility(View.GONE);
        relativeLayoutMainTop.setVisibility(View.GONE);
        relativeLayoutMainTop2.setVisibility(View.GONE);

        resetBackgroundFrame();
        disableOnClick();

        onButtonSticker1.setBackgroundResource(R.color.backgroundOriange);
        StickerFragment fragment = StickerFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
        WorkSpace.currentView = fragment;
        getSupportFragmentManager().executePendingTransactions();
        WorkSpace.resetAllStickerActive();
    }

    public void onButtonBackGrid(View view) {
        onBackPressed();
    }

    public void onButtonText(View view) {
        // Unlike onButtonText2, this resets active stickers first, then shows the text toolbar and
        // second top bar on the main page.
        WorkSpace.resetAllStickerActive();
        gotoMainPageKeepingSelection();
        relativeLayoutMainTop2.setVisibility(View.VISIBLE);
        relativeLayoutMainTop.setVisibility(View.GONE);
        linearLayoutMainBottomGrid.setVisibility(View.GONE);
        linearLayoutMainBottomText.setVisibility(View.VISIBLE);

        onButtonText1.setBackgroundResource(R.color.backgroundOriange);
    }

    public void onButtonText2(View v) {
        // Keeps the current sticker selection so the text toolbar acts on it.
        gotoMainPageKeepingSelection();
        relativeLayoutMainTop2.setVisibility(View.VISIBLE);
        relativeLayoutMainTop.setVisibility(View.GONE);
        linearLayoutMainBottomGrid.setVisibility(View.GONE);
        linearLayoutMainBottomText.setVisibility(View.VISIBLE);

        onButtonText1.setBackgroundResource(R.color.backgroundOriange);
    }

    public void onButtonAddText(View view) {
        // Prepares to add a new text: the second top bar is hidden and the current sticker cleared
        // before the editor opens.
        relativeLayoutMainTop2.setVisibility(View.GONE);
        WorkSpace.currentStickerImageView = null;
        if (WorkSpace.currentStickerImageView != null) {

            TextFragment.sampleView.setFont(0);
            TextFragment.sampleView.setTextColor(Color.WHITE);
            TextFragment.sampleView.setTextBackground(0);
            TextFragment.sampleView.setShadowSize(0);
        }
        openTextFragment();
        // After the editor is open, its sample view becomes the current sticker that the text
        // style buttons act on.
        WorkSpace.currentStickerImageView = TextFragment.sampleView;
    }

    public void onButtonChangeTextFont(View v) {
        linearLayoutMenuPad.setVisibility(View.GONE);
        relativeLayoutMainTop.setVisibility(View.GONE);
        fragment_continer.setVisibility(View.VISIBLE);
        linearLayoutMainBottomText.setVisibility(View.GONE);
        linearLayoutMainBottom.setVisibility(View.GONE);
        relativeLayoutMainTop2.setVisibility(View.GONE);

        resetBackgroundFrame();
        onButtonText1.setBackgroundResource(R.color.backgroundOriange);

        // Opens a new TextFragment and runs it at once so its views exist, clears its text views,
        // shows the font bar and opens the font options; the colour, shadow and background buttons
        // below follow the same sequence.
        TextFragment fragment = TextFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
        WorkSpace.currentView = fragment;
        getSupportFragmentManager().executePendingTransactions();
        // Clears the fragment's text views before one section's top bar is shown.
        fragment.removeAllViewText();
        fragment.relativeLayoutTextFontTop.setVisibility(View.VISIBLE);
        fragment.onButtonTextFont();

    }

    public void onButtonChangeTextColor(View v) {
        linearLayoutMenuPad.setVisibility(View.GONE);
        relativeLayoutMainTop.setVisibility(View.GONE);
        fragment_continer.setVisibility(View.VISIBLE);
        linearLayoutMainBottomText.setVisibility(View.GONE);
        linearLayoutMainBottom.setVisibility(View.GONE);
        relativeLayoutMainTop2.setVisibility(View.GONE);

        resetBackgroundFrame();
        onButtonText1.setBackgroundResource(R.color.backgroundOriange);

        TextFragment fragment = TextFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
        WorkSpace.currentView = fragment;
        getSupportFragmentManager().executePendingTransactions();
        fragment.removeAllViewText();
        fragment.relativeLayoutTextColorTop.setVisibility(View.VISIBLE);
        fragment.onButtonTextColor();

    }

    public void onButtonChangeTextShadow(View v) {
        linearLayoutMenuPad.setVisibility(View.GONE);
        fragment_continer.setVisibility(View.VISIBLE);
        relativeLayoutMainTop.setVisibility(View.GONE);
        linearLayoutMainBottomText.setVisibility(View.GONE);
        linearLayoutMainBottom.setVisibility(View.GONE);
        linearLayoutMainBottomGrid.setVisibility(View.GONE);
        relativeLayoutMainTop2.setVisibility(View.GONE);

        resetBackgroundFrame();
        onButtonText1.setBackgroundResource(R.color.backgroundOriange);

        // The shadow and background variants also hide the grid toolbar.
        TextFragment fragment = TextFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
        WorkSpace.currentView = fragment;
        getSupportFragmentManager().executePendingTransactions();
        fragment.removeAllViewText();
        fragment.relativeLayoutTextShadowTop.setVisibility(View.VISIBLE);
        fragment.onButtonTextShadow();
    }

    public void onButtonChangeTextBg(View v) {
        linearLayoutMenuPad.setVisibility(View.GONE);
        fragment_continer.setVisibility(View.VISIBLE);
        relativeLayoutMainTop.setVisibility(View.GONE);
        linearLayoutMainBottomText.setVisibility(View.GONE);
        linearLayoutMainBottom.setVisibility(View.GONE);
        linearLayoutMainBottomGrid.setVisibility(View.GONE);
        relativeLayoutMainTop2.setVisibility(View.GONE);

        resetBackgroundFrame();
        onButtonText1.setBackgroundResource(R.color.backgroundOriange);

        // Shows the background top bar and opens the text background options.
        TextFragment fragment = TextFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
        WorkSpace.currentView = fragment;
        getSupportFragmentManager().executePendingTransactions();
        fragment.removeAllViewText();
        fragment.relativeLayoutTextBgTop.setVisibility(View.VISIBLE);
        fragment.onButtonTextBg();

    }

    public void onButtonChangeText(View v) {
        // Requires a selected text sticker and an existing sticker layer; the sticker is taken off
        // the layer while it is edited.
        WorkSpace.layerStickers.removeView(WorkSpace.currentStickerImageView);
        WorkSpace.mainActivity.openTextFragment();
        instance.relativeLayoutMainTop2.setVisibility(View.GONE);
        TextFragment.textViewTextTopAlert.setText(R.string.change_text);
        // The edit field takes the sticker's text with the cursor placed at its end.
        TextFragment.edittextText.setText(WorkSpace.currentStickerImageView.getText());
        TextFragment.edittextText.setSelection(WorkSpace.currentStickerImageView.getText().length());
        // Each setter below receives the value from its matching getter, so the sticker's font,
        // alpha, colour, shadow and background are applied again to itself.
        WorkSpace.currentStickerImageView.setFont(WorkSpace.currentStickerImageView.getFontNum());
        WorkSpace.currentStickerImageView.setTextAlpha(WorkSpace.currentStickerImageView.getTextAlpha());
        WorkSpace.currentStickerImageView.setAlpha(WorkSpace.currentStickerImageView.getMyAlpha());
        WorkSpace.currentStickerImageView.setTextColor(WorkSpace.currentStickerImageView.getTextColor());
        WorkSpace.currentStickerImageView.setShadowAlpha(WorkSpace.currentStickerImageView.getShadowAlpha());
        WorkSpace.currentStickerImageView.setShadowSize(WorkSpace.currentStickerImageView.getShadowSize());
        WorkSpace.currentStickerImageView.setShadowColor(WorkSpace.currentStickerImageView.getShadowColor());
        WorkSpace.currentStickerImageView.setTextBackground(WorkSpace.currentStickerImageView.getTextBackground());

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tracks whether a hardware keyboard is exposed; openTextFragment forces the soft keyboard
        // only when this is false. Other keyboardHidden values leave the flag unchanged.
        if (newConfig.keyboardHidden == Configuration.KEYBOARDHIDDEN_NO) {
            WorkSpace.isKeyBoard = true;
        }
        else if (newConfig.keyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
            WorkSpace.isKeyBoard = false;
        }

        // Starts a service by action name, limited to this package by setPackage.
        Intent intent = new Intent("com.bravonex.service.RotateService");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(getPackageName());
        startService(intent);
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before anything else because the init methods below and the back handling reach
        // views through instance.
        instance = this;

        ImageLoaderConfiguration.Builder loaderConfig = new ImageLoaderConfiguration.Builder(getApplicationContext());
        if (NGCommonConfiguration.UIL_DEVELOPER_MODE)
            loaderConfig.writeDebugLogs();
        // ImageLoader must be initialised before any displayImage call in the strip or the
        // selection animation.
        ImageLoader.getInstance().init(loaderConfig.build());

        setContentView(R.layout.activity_main);

        // Views are bound before any init method, since those methods and the button handlers use
        // these fields.
        fragment_continer = (FrameLayout) findViewById(R.id.fragment_continer);
        relativeLayoutMainWork = findViewById(R.id.relativeLayoutMainWork);
        relativeLayoutMainTop = findViewById(R.id.relativeLayoutMainTop);
        relativeLayoutMainTop2 = findViewById(R.id.relativeLayoutMainTop2);
        layoutBlur = findViewById(R.id.layoutBlur);
        linearLayoutMainBottom = findViewById(R.id.linearLayoutMainBottom);

        onButtonGrid1 = findViewById(R.id.onButtonGrid1);
        onButtonText1 = findViewById(R.id.onButtonText1);
        onButtonSticker1 = findViewById(R.id.onButtonSticker1);
        layoutTextFont = findViewById(R.id.layoutTextFont);
        layoutTextColor = findViewById(R.id.layoutTextColor);
        layoutTextShadow = findViewById(R.id.layoutTextShadow);
        layoutTextBg = findViewById(R.id.layoutTextBg);
        layoutChangeText = findViewById(R.id.layoutChangeText);

        changeTextFont = findViewById(R.id.changeTextFont);
        changeTextColor = findViewById(R.id.changeTextColor);
        changeTextShadow = findViewById(R.id.changeTextShadow);
        changeTextBg = findViewById(R.id.changeTextBg);
        changeText = findViewById(R.id.changeText);

        imageButtonTextFont = (ImageButton) findViewById(R.id.imageButtonTextFont);
        imageButtonTextColor = (ImageButton) findViewById(R.id.imageButtonTextColor);
        imageButtonTextShadow = (ImageButton) findViewById(R.id.imageButtonTextShadow);
        imageButtonTextBg = (ImageButton) findViewById(R.id.imageButtonTextBg);
        imageButtonText = (ImageButton) findViewById(R.id.imageButtonText);

        linearLayoutMenuPad = findViewById(R.id.linearLayoutMenuPad);
        fullScreenMaskView = findViewById(R.id.fullscreen_mask_view);
        linearLayoutMainBottomGrid = findViewById(R.id.linearLayoutMainBottomGrid);
        linearLayoutMainBottomText = findViewById(R.id.linearLayoutMainBottomText);

        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        // The spinner is stopped at start; SaveTask starts it only while saving.
        progressWheel.stopSpinning();

        // Order matters: initWorkSpace sets the work size and nulls the layers, and
        // applyGridNumber(0) then builds a grid view, which clearImage inside initGalleryBottom
        // needs.
        initDrawerLayout();
        initWorkSpace();
        applyGridNumber(0);
        // Marks that no grid has been chosen yet, so the next applyGridNumber does not re-decode
        // images.
        WorkSpace._gridNumber = -1;
        initGalleryBottom();
        // Starts loading the banner ad; it stays hidden until loaded.
        callAds();
        disableOnClick();
        // The bottom bars stay hidden until a grid is picked from the start fragment.
        linearLayoutMainBottom.setVisibility(View.GONE);
        linearLayoutMainBottomGrid.setVisibility(View.GONE);

        // Runtime permission checks apply from API 23 (Marshmallow) on; older versions grant it at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                        READ_EXTERNAL_PERMISSIONS_REQUEST);

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
        case READ_EXTERNAL_PERMISSIONS_REQUEST:
            // A grant needs no action here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
            else {

                // On denial the permission request is issued again straight away, unless the user
                // chose never to be asked again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
                    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                        READ_EXTERNAL_PERMISSIONS_REQUEST);
            }
        }
    }

    public void callAds() {
        // The ad view stays hidden until an ad loads, so no empty banner space shows.
        adView = (AdView) findViewById(R.id.adView);

        // Made visible only by onAdLoaded below.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {

        // The ad is resumed before super.onResume and paused before super.onPause, following the
        // ad lifecycle.
        if (adView != null) {

            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {

        if (adView != null) {

            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled when the activity is destroyed.
        timer.cancel();
        if (adView != null) {
            adView.destroy();
        }
    }

    public void enableOnClick() {
        // Enables the text toolbar layouts and buttons; the blur layer's alpha of 1.0 against 0.1
        // in disableOnClick shows whether they are active.
        layoutTextFont.setEnabled(true);
        layoutTextColor.setEnabled(true);
        layoutTextBg.setEnabled(true);
        layoutTextShadow.setEnabled(true);
        layoutChangeText.setEnabled(true);

        imageButtonTextFont.setEnabled(true);
        imageButtonTextColor.setEnabled(true);
        imageButtonTextShadow.setEnabled(true);
        imageButtonTextBg.setEnabled(true);
        imageButtonText.setEnabled(true);

        // Full opacity marks the text toolbar as active.
        layoutBlur.setAlpha(1.0f);
    }

    public void disableOnClick() {
        layoutTextFont.setEnabled(false);
        layoutTextColor.setEnabled(false);
        layoutTextBg.setEnabled(false);
        layoutTextShadow.setEnabled(false);
        layoutChangeText.setEnabled(false);

        imageButtonTextFont.setEnabled(false);
        imageButtonTextColor.setEnabled(false);
        imageButtonTextShadow.setEnabled(false);
        imageButtonTextBg.setEnabled(false);
        imageButtonText.setEnabled(false);

        // Near-transparent blur layer marks the text toolbar as inactive.
        layoutBlur.setAlpha(0.1f);
    }

    // method
    public void onImageSelected(final Uri uri) {
        // Does nothing when the strip has no item for the selected slot.
        final View currentGridView = previewImageScrollContainerView.getChildAt(currentImageNum);
        if (currentGridView != null) {
            final ImageView imageView = (ImageView) currentGridView.findViewById(R.id.item_preview_image_view);
            // The strip preview is hidden while loading; on success or failure it reappears and
            // the flying copy from the animation is hidden.
            ImageLoader.getInstance().displayImage(uri.toString(), imageView, options, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    imageView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    imageView.setVisibility(View.VISIBLE);
                    galleryAnimationImageView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageView.setVisibility(View.VISIBLE);
                    galleryAnimationImageView.setVisibility(View.INVISIBLE);
                }

            });
            // The slot now holds an image, so its delete button is shown.
            currentGridView.findViewById(R.id.item_preview_delete_button).setVisibility(View.VISIBLE);

            // Add image
            if (WorkSpace.imageUris[currentImageNum] != null)
                clearImage(currentImageNum);

            // An earlier image in this slot was cleared and recycled just above before the new URI
            // is stored and decoded.
            WorkSpace.imageUris[currentImageNum] = uri;
            replaceImage(currentImageNum);
            refreshFilledImageCount();
            // select next empty
            boolean haveEmpty = false;
            // Searches for the next empty slot, first from the current slot to the end, then from
            // 0. With 4 slots and 0 and 3 filled, filling slot 1 moves selection to 2; with 0, 1
            // and 3 filled, filling 2 finds none and the selection stays on 2.
            for (int i = currentImageNum; i < gridImageCount; i++) {
                if (WorkSpace.imageUris[i] == null) {
                    selectItemPreview(previewImageScrollContainerView.getChildAt(i));
                    haveEmpty = true;
                    break;
                }
            }
            // Wraps around to the start when no empty slot lies at or after the current one.
            if (!haveEmpty) {
                for (int i = 0; i < gridImageCount; i++) {
                    if (WorkSpace.imageUris[i] == null) {
                        selectItemPreview(previewImageScrollContainerView.getChildAt(i));
                        haveEmpty = true;
                        break;
                    }
                }
            }
        }
    }

    public void onImageSelectedAnimation(final Uri uri, final int[] sourceLocation) {
        if (galleryAnimSet.isRunning()) {
            galleryAnimSet.cancel();
        }

        // When the target item is not visible in the strip, the strip scrolls right by its own
        // width.
        View currentGridView = previewImageScrollContainerView.getChildAt(currentImageNum);
        Rect visibleRect = new Rect();
        previewImageScrollView.getHitRect(visibleRect);
        // getLocalVisibleRect returns false when no part of the item is on screen.
        if (!currentGridView.getLocalVisibleRect(visibleRect)) {
            int width = previewImageScrollView.getWidth();
            previewImageScrollView.scrollTo(width, 0);
        }

        // sourceLocation uses the same layout as getGalleryAnimationTargetSize: width, height,
        // left, top.
        ImageLoader.getInstance().displayImage(uri.toString(), galleryAnimationImageView, options);
        ViewGroup.LayoutParams layoutParams = galleryAnimationImageView.getLayoutParams();
        // The flying copy starts at the size and position of the tapped image.
        layoutParams.width = sourceLocation[0];
        layoutParams.height = sourceLocation[1];
        galleryAnimationImageView.setLayoutParams(layoutParams);
        galleryAnimationImageView.setX(sourceLocation[2]);
        galleryAnimationImageView.setY(sourceLocation[3]);
        galleryAnimationImageView.setVisibility(View.VISIBLE);

        int[] targetXY = getGalleryAnimationTargetSize();
        // Straight-line distance in pixels; the duration is one millisecond per 3 pixels, so 600
        // pixels take 200 ms.
        double dis = Math.sqrt(Math.pow(Math.abs(galleryAnimationImageView.getX() - targetXY[2]), 2)
                + Math.pow(Math.abs(galleryAnimationImageView.getY() - targetXY[3]), 2));

        // Scale comes from the widths only and is used for both axes: target 100 px wide over
        // source 300 px gives 0.333.
        float scale = 1.0f * targetXY[0] / sourceLocation[0];

        // The view scales about its centre, so its visible left edge sits 0.5*w*(1-scale) right of
        // x. With w = 300 and scale 1/3 that offset is 100, so for a target left of 50 x is set to
        // -50.
        ViewPropertyAnimator animator = galleryAnimationImageView.animate()
                .x((float) (targetXY[2] - 0.5 * (sourceLocation[0] * (1 - scale))))
                .y((float) (targetXY[3] - 0.5 * (sourceLocation[1] * (1 - scale)))).scaleX(scale).scaleY(scale).setDuration((long) (dis / 3))
                .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {

                    // The slot is filled only after the flight ends, through onImageSelected.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onImageSelected(uri);
                    }

                });
        animator.start();
    }

    public void onImageSelectionFinished() {
        // Empties the strip and returns to the main page with the grid tab highlighted.
        previewImageScrollContainerView.removeAllViews();
        gotoMainPage();
        onButtonGrid1.setBackgroundResource(R.color.backgroundOriange);
    }

    public void onPopupCamera(View v) {

        linearLayoutMenuPad.setVisibility(View.GONE);

        // Inserts an empty media store row to get a URI for the camera to write the full-size
        // photo into.
        ContentValues values = new ContentValues();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        values.put(MediaStore.Images.Media.TITLE, "ImageFromCamera");

        // Stored in a field because onActivityResult needs it after the camera returns.
        mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Log.d("MainActivity", "Devon: mCapturedImageURI + onPopupCamera = " + mCapturedImageURI);

        // EXTRA_OUTPUT tells the camera app where to write the photo.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Started only when some activity can handle the capture intent; otherwise nothing
            // opens.
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public void onPopupChange(View v) {
        linearLayoutMenuPad.setVisibility(View.GONE);
        // The slot index comes from the menu pad tag set in onRequestPopupMenu.
        popupImageNum = (Integer) linearLayoutMenuPad.getTag();
        // Out-of-range indexes are ignored rather than opening the picker.
        if (popupImageNum >= 0 && popupImageNum < WorkSpace.imageBitmaps.length)
            onRequestImage(popupImageNum);
    }

    /**
     * Slot the popup menu was last opened for, copied from the menu pad tag.
     */
    int popupImageNum;

    /**
     * Slot count of the grid as of the last strip rebuild, and the slot selected in the strip.
     */
    int gridImageCount = 0, currentImageNum = 0;

    AnimatorSet galleryAnimSet = new AnimatorSet();

    @Override
    public void onRequestImage(int n) {
        linearLayoutMenuPad.setVisibility(View.GONE);

        // Shows the fragment container and gallery strip for picking images.
        fragment_continer.setVisibility(View.VISIBLE);
        linearLayoutGalleryBottom.setVisibility(View.VISIBLE);

        // Rebuilds the strip with slot n selected before the album list opens.
        initGalleryBottomImages(n);
        Log.d("MainActivity", "Devon: onRequestImage(final int n) = " + n);

        // The album list fragment becomes the current view, so back from it returns to the main
        // page.
        GalleryAlbumFragment fragment2 = GalleryAlbumFragment.newInstance(false);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment2).commit();
        WorkSpace.currentView = fragment2;
        getSupportFragmentManager().executePendingTransactions();
        WorkSpace.resetAllStickerActive();

    }

    View relativeLayoutMainWork;

    /**
     * Cancelled in onDestroy.
     */
    Timer timer = new Timer();

    /**
     * Posts a message with what = 1 to the handler below each time it runs.
     */
    TimerTask task = new TimerTask() {

        public void run() {

            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Created while the activity is constructed on the UI thread, so its messages are handled
     * there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSelectedSticker(StickerImageView v) {
    }

    /**
     * A second request while the menu is showing closes it; the slot tag is updated either way.
     */
    @Override
    public void onRequestPopupMenu(int n, Point p) {
        if (linearLayoutMenuPad.isShown()) {
            linearLayoutMenuPad.setVisibility(View.GONE);
        }
        else {
            linearLayoutMenuPad.setVisibility(View.VISIBLE);
        }
        // Remembers which slot the menu belongs to for onPopupChange.
        linearLayoutMenuPad.setTag(n);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins clamp the menu inside the screen. With a 1080 px screen and a 300 px popup the
        // left cap is 1080 - 300 - 70 = 710, so a touch 900 px into a layer at left 0 places the
        // menu at 710.
        layoutParams.setMargins(Math.min(WorkSpace.workLayer.getLeft() + p.x, WorkSpace.screenWidth - popupW - 70),
                Math.min(WorkSpace.workLayer.getTop() + p.y, WorkSpace.screenHeight - popupH), 0, 0);

        linearLayoutMenuPad.setLayoutParams(layoutParams);
    }

    public View layoutBlur;

    public void openTextFragment() {
        // Hides the popup, top bar and grid toolbar, shows the container and opens a new
        // TextFragment at once so its views can be set up.
        linearLayoutMenuPad.setVisibility(View.GONE);
        fragment_continer.setVisibility(View.VISIBLE);
        relativeLayoutMainTop.setVisibility(View.GONE);
        linearLayoutMainBottomGrid.setVisibility(View.GONE);

        TextFragment fragment = TextFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_continer, fragment).commit();
        WorkSpace.currentView = fragment;
        getSupportFragmentManager().executePendingTransactions();

        // Clears the fragment's text views before the edit area is shown.
        fragment.removeAllViewText();

        fragment.relativeLayoutMainText.setVisibility(View.VISIBLE);
        fragment.relativeLayoutEditTextTop.setVisibility(View.VISIBLE);
        // Puts the text area below the edit top bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.relativeLayoutEditTextTop);
        fragment.relativeLayoutMainText.setLayoutParams(layoutParams);

        // When no hardware keyboard is exposed, the soft keyboard is forced open and the edit
        // field is focused and emptied; otherwise the field keeps its text.
        if (!WorkSpace.isKeyBoard) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            imm.toggleSoftInputFromWindow(TextFragment.edittextText.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            TextFragment.edittextText.requestFocus();
            TextFragment.edittextText.getText().clear();
        }

    }

    public void selectItemPreview(View view) {
        // Clears the selected state on every holder before selecting one, so only one holder is
        // selected.
        for (int i = 0; i < previewImageScrollContainerView.getChildCount(); i++) {
            View row_workspace_elements = previewImageScrollContainerView.getChildAt(i);
            View row_workspace_element_imageView = row_workspace_elements.findViewById(R.id.item_preview_holder);
            row_workspace_element_imageView.setSelected(false);
        }
        // The view must be a strip item whose tag is its Integer slot index.
        currentImageNum = (Integer) view.getTag();
        Log.e("MainActivity", "Devon: currentImageNum = " + currentImageNum);
        View row_holder = view.findViewById(R.id.item_preview_holder);
        row_holder.setSelected(true);
    }

    // setting layout mainwork
    public void setParamsMainWork() {

        // Screen classes are checked in the order xlarge, small, normal, large; the first match
        // sets the top margin to 130, 100, marginMainWork or 120 pixels with marginInt on both
        // sides. With no match, the layout is left unchanged.
        if (WorkSpace.isXLargeScreen(this)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(GridImagesView.marginInt, 130, GridImagesView.marginInt, 0);
            instance.relativeLayoutMainWork.setLayoutParams(params);
        }
        else if (WorkSpace.isSmallScreen(this)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(GridImagesView.marginInt, 100, GridImagesView.marginInt, 0);
            instance.relativeLayoutMainWork.setLayoutParams(params);
        }
        else if (WorkSpace.isNormalScreen(this)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(GridImagesView.marginInt, GridImagesView.marginMainWork, GridImagesView.marginInt, 0);
            instance.relativeLayoutMainWork.setLayoutParams(params);
        }
        else if (WorkSpace.isLargeScreen(this)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(GridImagesView.marginInt, 120, GridImagesView.marginInt, 0);
            instance.relativeLayoutMainWork.setLayoutParams(params);
        }
    }

    @SuppressLint("NewApi")
    public int getMaxPixelOfFrame(Context paramContext) {

        // Based on the size of the layer's background view, so it must be laid out first.
        int width = WorkSpace.workLayer.layerBackground.getWidth();
        int height = WorkSpace.workLayer.layerBackground.getHeight();
        // Four fifths of the background's pixel area in integer arithmetic: 720 x 720 = 518400
        // pixels gives 414720.
        return width * height * 4 / 5;
    }

    @Override
    public void onClick(View v) {

    }

}
