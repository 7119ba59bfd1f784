/*
 * Drives the collage editor through its screens. Picking a layout fills each cell with the
 * placeholder. Tapping a cell leads through the album list and an album's grid, where picks fill a
 * preview strip, and OK puts them into the cells. Other tests cover the cell pad's change and
 * camera actions, dragging a photo, decoding photos again when the cell count changes, a photo
 * that cannot be decoded, clearing, an empty store, how a cell's image matrix fits its frame, and
 * the pinch handling of the zoomable layout. The helpers run the looper after each click, so
 * posted and delayed work is done before each check.
 */
package com.smart.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonex.photocollage.R;
import com.smart.collage.classes.FuncyImageView;
import com.smart.collage.classes.ZoomableRelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import hoststub.MediaStoreProvider;

/** Jobs 2-6: layouts, filling cells from the gallery and the camera, moving, re-laying and clearing photos. */
public class GalleryTest extends AppTest {
    @Test
    public void pickedLayoutShowsItsCellsWithThePlaceholder() throws Exception {
        startApp(true);
        // Each pair is a layout tag and the cell count it must show. A fresh activity per layout
        // makes the second pick start from the chooser again.
        for (int[] layout : new int[][] { { 262, 2 }, { 288, 4 } }) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            pickLayout(layout[0]);
            assertTrue(WorkSpace.workLayer.isShown());
            assertEquals(layout[1], WorkSpace.workLayer.getImageListSize());
            for (int i = 0; i < layout[1]; i++) {
                // Every cell holds the one shared placeholder bitmap, hence assertSame rather than
                // a pixel check.
                assertSame(WorkSpace.bitmapAddImage, bitmap(i));
            }
            assertTrue(activity.findViewById(R.id.linearLayoutMainBottomGrid).isShown());
        }
    }

    @Test
    public void fillsCellsFromTheGallery() throws Exception {
        startApp(true);
        pickLayout(262);
        tapCell(146, 146); // the heart: cell 1
        // ImageTool.getAlbumList keeps the order in which the store lists its images, which puts
        // Family first here. Each row shows the name with its count and the first image as cover:
        // c.jpg for Family, a.jpg for Holiday.
        AdapterView<?> albums = (AdapterView<?>) activity.findViewById(R.id.gallery_album_list_view);
        assertEquals(2, albums.getCount());
        for (int i = 0; i < 2; i++) {
            View row = albums.getChildAt(i);
            assertEquals(i == 0 ? "Family(2)" : "Holiday(2)", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
            assertShows((ImageView) row.findViewById(R.id.item_image_view), i == 0 ? Color.BLUE : Color.RED);
        }
        // Back from the album list returns straight to the editor.
        activity.onBackPressed();
        idle();
        assertNull(WorkSpace.currentView);

        tapCell(146, 146);
        click(R.id.gallery_album_list_view, 1);
        // Holiday's grid shows its two photos. Back from the grid returns to the album list, not
        // to the editor.
        assertEquals(2, ((AdapterView<?>) activity.findViewById(R.id.grid)).getCount());
        activity.onBackPressed();
        idle();
        assertTrue(WorkSpace.currentView instanceof GalleryAlbumFragment);

        click(R.id.gallery_album_list_view, 1);
        // The first pick, a.jpg, fills the tapped cell 1 and strip slot 1. The selection then
        // moves to slot 0, the empty cell, so the next pick, b.jpg, fills cell 0.
        pick(0);
        assertShows(cell(1), Color.RED);
        assertShows((ImageView) strip(1).findViewById(R.id.item_preview_image_view), Color.RED);
        assertEquals(0, activity.currentImageNum);
        assertTrue(strip(0).findViewById(R.id.item_preview_holder).isSelected());
        pick(1);
        assertShows(cell(0), Color.GREEN);
        // Deleting strip slot 1 puts the placeholder back in cell 1. The next pick refills that
        // cell with a.jpg before OK.
        strip(1).findViewById(R.id.item_preview_delete_button).performClick();
        assertSame(WorkSpace.bitmapAddImage, bitmap(1));
        pick(0);
        activity.findViewById(R.id.imageButtonGalleryTopOk).performClick();
        idle();
        assertNull(WorkSpace.currentView);
        assertShows(cell(0), Color.GREEN);
        assertShows(cell(1), Color.RED);
    }

    @Test
    public void padChangesAndReshootsAFilledCell() throws Exception {
        startApp(true);
        // Album 1 is Holiday, so a.jpg goes to cell 0.
        fill262(1, 0);
        // A tap on a filled cell shows its pad instead of the gallery. Child 0 changes the photo;
        // child 1 takes a new one with the camera.
        tapCell(10, 10);
        ViewGroup pad = (ViewGroup) activity.findViewById(R.id.linearLayoutMenuPad);
        assertTrue(pad.isShown());
        pad.getChildAt(0).performClick(); // change
        idle();
        click(R.id.gallery_album_list_view, 0);
        pick(0);
        activity.findViewById(R.id.imageButtonGalleryTopOk).performClick();
        idle();
        // Album 0, Family, gives c.jpg, so cell 0 turns blue.
        assertShows(cell(0), Color.BLUE);

        ComponentName camera = new ComponentName("com.camera", "com.camera.Shoot");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, filter);
        tapCell(10, 10);
        pad.getChildAt(1).performClick(); // camera
        Intent shoot = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The test acts as the camera: it writes a magenta photo to the output Uri the app put in
        // the intent, then reports RESULT_OK.
        OutputStream out = activity.getContentResolver().openOutputStream((Uri) shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Files.copy(photo(tmp.getRoot(), "shot.jpg", Color.MAGENTA).toPath(), out);
        out.close();
        shadowOf(activity).receiveResult(shoot, Activity.RESULT_OK, new Intent());
        idle();
        assertShows(cell(0), Color.MAGENTA);
    }

    @Test
    public void dragMovesThePhotoWhichKeepsCoveringItsCell() throws Exception {
        startApp(true);
        fill262(1, 0);
        FuncyImageView cell = (FuncyImageView) cell(0);
        float x = cell.getTranslateX();
        touch(WorkSpace.workLayer, MotionEvent.ACTION_DOWN, 270, 270);
        touch(WorkSpace.workLayer, MotionEvent.ACTION_MOVE, 250, 270);
        // The 20 px move left shifts the photo's translation by the same 20 px.
        assertEquals(x - 20, cell.getTranslateX(), 1);
        touch(WorkSpace.workLayer, MotionEvent.ACTION_MOVE, 0, 270); // past the photo's right edge
        touch(WorkSpace.workLayer, MotionEvent.ACTION_UP, 0, 270);
        // Every corner of the drawn cell, 3 px in, must be opaque, so the photo still covers the
        // whole cell after the drag.
        Bitmap shown = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(shown));
        for (int corner = 0; corner < 4; corner++) {
            // Even corners are on the left and corners 0 and 1 at the top: 0 top left, 1 top
            // right, 2 bottom left, 3 bottom right.
            int px = corner % 2 == 0 ? 3 : shown.getWidth() - 3, py = corner < 2 ? 3 : shown.getHeight() - 3;
            assertEquals("corner " + corner, 255, Color.alpha(shown.getPixel(px, py)));
        }
    }

    @Test
    public void changingTheLayoutKeepsThePhotosDecodedForTheNewCellCount() throws Exception {
        startApp(true);
        // 2400x1800 is 4,320,000 pixels. With two cells the share of ImageTool's MAX_PIXELS is
        // 2,000,000, so sample size 2 gives 1200x900, that is 1,080,000. With four cells the share
        // is 1,000,000, so sample size 4 gives 600x450.
        Bitmap big = Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.CYAN);
        File dir = new File(MediaStoreProvider.root, "Big");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "e.jpg"));
        big.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Registering the provider again brings the new Big folder into the store; Big is then
        // album 0.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        fill262(0, 0, 0); // Big's photo into cells 0 and 1
        assertEquals(1200, bitmap(0).getWidth());
        Bitmap old = bitmap(0);
        change288();
        // The layout change decodes the photo again at the new size and recycles the old bitmap.
        assertTrue(old.isRecycled());
        for (int i = 0; i < 4; i++) {
            // Cells 0 and 1 hold Big's photo at the four-cell size; cells 2 and 3 hold the
            // placeholder.
            assertEquals(i < 2 ? 600 : WorkSpace.bitmapAddImage.getWidth(), bitmap(i).getWidth());
        }
        assertShows(cell(1), Color.CYAN);
    }

    @Test
    public void aPhotoThatCannotBeDecodedLeavesItsCellEmptyThroughALayoutChange() throws Exception {
        startApp(true);
        // Three bytes that are no image. The photo can still be picked, so its Uri is kept, but
        // decoding it gives null, and the cell stays empty after the layout change too.
        Files.write(new File(MediaStoreProvider.root, "Holiday/a.jpg").toPath(), new byte[] { 1, 2, 3 });
        fill262(1, 0);
        assertNotNull(WorkSpace.imageUris[0]);
        change288();
        assertNull(WorkSpace.imageBitmaps[0]);
    }

    private void change288() {
        ((ViewGroup) activity.findViewById(R.id.linearLayoutMainBottomGrid)).getChildAt(0).performClick(); // layout
        idle();
        ((ViewPager) activity.findViewById(R.id.viewPagerGridFancy)).setCurrentItem(6);
        idle();
        pickLayout(288);
        assertEquals(4, WorkSpace.workLayer.getImageListSize());
    }

    @Test
    public void clearEmptiesEveryCell() throws Exception {
        startApp(true);
        fill262(1, 0, 1);
        ((ViewGroup) activity.findViewById(R.id.linearLayoutMainBottomGrid)).getChildAt(4).performClick(); // clear
        for (int i = 0; i < 2; i++) {
            assertSame(WorkSpace.bitmapAddImage, bitmap(i));
            // Clear must also drop each cell's Uri, not just its bitmap.
            assertNull(WorkSpace.imageUris[i]);
        }
    }

    @Test
    public void emptyMediaStoreListsNoAlbums() throws Exception {
        startApp(false);
        pickLayout(262);
        // With an empty store, tapping an empty cell still opens the album list, which then has no
        // rows.
        tapCell(10, 10);
        assertTrue(WorkSpace.currentView instanceof GalleryAlbumFragment);
        assertEquals(0, ((AdapterView<?>) activity.findViewById(R.id.gallery_album_list_view)).getCount());
    }

    private void fill262(int album, int... photos) {
        pickLayout(262);
        tapCell(10, 10);
        click(R.id.gallery_album_list_view, album);
        for (int photo : photos) {
            pick(photo);
        }
        activity.findViewById(R.id.imageButtonGalleryTopOk).performClick();
        idle();
    }

    /** A single tap, confirmed once the double-tap timeout has passed. */
    private void tapCell(int x, int y) {
        tap(WorkSpace.workLayer, x, y);
        idleFor(600);
    }

    private void click(int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        // The row view, its position and, as id, the position again.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** Taps a photo of the album and waits for its flight to the strip. */
    private void pick(int position) {
        click(R.id.grid, position);
        idleFor(1000);
    }

    private View strip(int i) {
        return ((ViewGroup) activity.findViewById(R.id.preview_image_scroll_container_view)).getChildAt(i);
    }

    private static ImageView cell(int i) {
        return (ImageView) WorkSpace.workLayer.getImageView(i);
    }

    private static Bitmap bitmap(int cell) {
        return ((BitmapDrawable) cell(cell).getDrawable()).getBitmap();
    }

    /** Waits for the image loader's background decode, then checks the image's lower right corner. */
    private void assertShows(ImageView view, int color) throws InterruptedException {
        int pixel = 0;
        // Up to 50 rounds, with 50 ms of sleep and a looper run after each check. A sum of channel
        // differences below 90 allows for JPEG loss. On time-out the hex comparison fails and
        // shows both colours.
        for (int i = 0; i < 50; i++, Thread.sleep(50), idle()) {
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            // The lower right corner lies outside the white quarter that photo() draws.
            pixel = shown.getPixel(shown.getWidth() - 1, shown.getHeight() - 1);
            if (Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                    + Math.abs(Color.blue(pixel) - Color.blue(color)) < 90) {
                return;
            }
        }
        assertEquals(Integer.toHexString(color), Integer.toHexString(pixel));
    }

    @Test
    public void placeholderAndPhotoFitTheirCellsAlsoAfterTheBorderChanges() throws Exception {
        startApp(true);
        pickLayout(262);
        // The placeholder's X scale must equal the smallest scale that covers its frame.
        assertEquals(fit(cell(0)), scale(cell(0)), 0.001f); // the placeholder
        tapCell(146, 146); // the heart: cell 1
        click(R.id.gallery_album_list_view, 1);
        pick(0);
        activity.findViewById(R.id.imageButtonGalleryTopOk).performClick();
        idle();
        activity.onButtonChangeShape(null);
        idle();
        // Border 0 enlarges the frames, so the photo's matrix has to be fitted again to the new
        // frame size.
        StyleFragment.instance.seekBarBorder.setProgress(0);
        assertEquals(fit(cell(1)), scale(cell(1)), 0.001f); // the photo, in its larger frame
    }

    @Test
    public void aPinchWhoseSecondFingerIsOffTheCollageHitsNoCell() throws Exception {
        startApp(false);
        pickLayout(262);
        touch(WorkSpace.workLayer, MotionEvent.ACTION_DOWN, 10, 10);
        // The second finger lands outside the collage.
        WorkSpace.workLayer.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_2_DOWN, 10, 10, -50, 10)); // left of it: no throw
    }

    @Test
    public void zoomedLayoutPansFromTheFingerLeftAfterThePinch() throws Exception {
        // A bare 400x400 layout set straight to zooming, so the pinch is handled with no cells
        // involved.
        ZoomableRelativeLayout zoom = new ZoomableRelativeLayout(RuntimeEnvironment.getApplication());
        zoom.layout(0, 0, 400, 400);
        zoom.setMaxValues(400, 400);
        zoom.mStatus = ZoomableRelativeLayout.STATUS_ZOOMING;
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100, 200));
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_2_DOWN, 100, 200, 300, 200));
        // Fingers 200 apart spread to 220, a zoom of 1.1.
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 90, 200, 310, 200)); // zoom 1.1, pan 10
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP, 90, 200, 310, 200)); // the first lifts
        // fingers numbers pointers from 0, so the finger left after the lift arrives as pointer 0,
        // moved from 310 to 300.
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 300, 200)); // the other moves 10 left
        Field pivot = ZoomableRelativeLayout.class.getDeclaredField("mPivotX");
        pivot.setAccessible(true);
        // The 10 px drag divided by the zoom of 1.1 adds about 9.09 to the pivot's 10, about
        // 19.09.
        assertEquals(10 + 10 / 1.1f, pivot.getFloat(zoom), 0.01f);
    }

    /** The smallest scale at which the cell's image covers its frame. */
    private static float fit(ImageView cell) {
        RectF frame = ((FuncyImageView) cell).imageDescription.getRect();
        // Each side of the frame is capped by the view's size. The larger of the two ratios makes
        // the image cover the frame on both axes.
        return Math.max(Math.min(cell.getWidth(), (int) frame.width()) / (float) cell.getDrawable().getIntrinsicWidth(),
                Math.min(cell.getHeight(), (int) frame.height()) / (float) cell.getDrawable().getIntrinsicHeight());
    }

    private static float scale(ImageView cell) {
        float[] values = new float[9];
        cell.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** A touch event of one or more fingers, given as x, y pairs. */
    private static MotionEvent fingers(int action, float... xy) {
        // Pointer ids follow the pair order from 0. obtain gets precision 1 on each axis and every
        // other field 0.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
