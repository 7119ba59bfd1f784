/*
 * Base for the Robolectric tests. startApp resets the WorkSpace statics, writes two folders of
 * small JPEG photos into a temporary folder, points the media store provider at them, grants
 * storage reading and starts MainActivity. The helpers run the main looper and feed clicks and
 * touches to views the way a user would.
 */
package com.smart.collage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import hoststub.MediaStoreProvider;

/**
 * Starts MainActivity as a user does, over a media store holding two albums of two photos each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so the photos
     * never outlive a test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity startApp(boolean withPhotos) throws IOException {
        // These WorkSpace fields are static and outlive an activity, so they are set back here;
        // otherwise a layout, photo Uri, style or sticker from one test would leak into the next.
        WorkSpace._gridNumber = -1;
        java.util.Arrays.fill(WorkSpace.imageUris, null);
        WorkSpace.bgColorNum = 0;
        WorkSpace.bgImageNum = -1;
        WorkSpace.borderImageNum = -1;
        WorkSpace.lineThickness = 0.02f;
        WorkSpace.shadowSize = 0;
        WorkSpace.cornerRadius = 0;
        WorkSpace.isKeyBoard = false;
        WorkSpace.currentStickerImageView = null;
        TextFragment.sampleView = null;
        // With photos, the store holds two albums of two 400x300 photos each: Holiday with a.jpg
        // and b.jpg, Family with c.jpg and d.jpg.
        if (withPhotos) {
            File root = tmp.newFolder("photos");
            photo(new File(root, "Holiday"), "a.jpg", Color.RED);
            photo(new File(root, "Holiday"), "b.jpg", Color.GREEN);
            photo(new File(root, "Family"), "c.jpg", Color.BLUE);
            photo(new File(root, "Family"), "d.jpg", Color.YELLOW);
            MediaStoreProvider.root = root;
        } else {
            MediaStoreProvider.root = null;
        }
        // The provider is registered under the media authority, so the app's MediaStore queries
        // reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup drives the activity through create, start, resume and becoming visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work posted during start-up before the test goes on.
        idle();
        return activity;
    }

    /** A photo of one colour with a white quarter, so that its pixels are not flat. */
    protected static File photo(File dir, String name, int color) throws IOException {
        // The white quarter covers the top left 200x150. The lower right corner, which GalleryTest
        // samples, keeps the given colour.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, 200, 150, paint);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    protected void idle() {
        // The paused main looper runs only what is due now. idleFor also moves the clock on, so
        // delayed posts due within that time run too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the view with this tag inside the view with this id. */
    protected void clickTag(int parentId, Object tag) {
        // findViewWithTag searches the parent and all its descendants, so a match is found only
        // among views that exist at that moment.
        View view = activity.findViewById(parentId).findViewWithTag(tag);
        view.performClick();
        idle();
    }

    /** Picks a layout from the layout chooser. */
    protected void pickLayout(int tag) {
        // The chooser pager builds only the pages near its current one, so a layout on a distant
        // page needs the pager moved first, as change288 does.
        clickTag(com.bravonex.photocollage.R.id.viewPagerGridFancy, tag);
    }

    /** A tap, as a finger down and up at one point of the view. */
    protected static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    protected static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same. The event comes from a pool, so it is recycled
        // once dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
