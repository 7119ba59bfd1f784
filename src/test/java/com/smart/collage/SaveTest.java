/*
 * Exercises MainActivity's save and share buttons, its saved-collage gallery and its guide dialog.
 * Each test starts with an emptied save folder and a layout whose first two cells hold bitmaps
 * read through content URIs. A test calls a button handler, then awaitSave polls the main looper
 * until the fullscreen mask and progress wheel hide. Only after that does it check the written
 * file, the media store row, the share intent or the gallery grid. awaitSave must follow every
 * save or share call, because results are read only once the wheel is gone.
 */
package com.smart.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.bravonex.photocollage.R;
import com.bravonex.common.util.ImageTool;
import com.sample.activity.SimpleImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SaveTest extends AppTest {
    /**
     * The save folder shared by setUp and the assertions; the tests count its files, so it must
     * start empty.
     */
    File folder = new File(MainActivity.IMAGE_SAVE_PATH);

    @Before
    public void setUp() throws Exception {
        startApp(true);
        // listFiles returns null when the folder does not exist yet, which the loop condition
        // covers by running zero times.
        File[] saved = folder.listFiles();
        for (int i = 0; saved != null && i < saved.length; i++)
            saved[i].delete();
        // 262 is one of the layout tags, 256 to 295, that the chooser pager holds.
        pickLayout(262);
        for (int i = 0; i < 2; i++) {
            // Cells 0 and 1 get URIs ending in 1 and 2; the URI is stored alongside the bitmap
            // placed in the same cell.
            WorkSpace.imageUris[i] = Uri.parse("content://media/external/images/media/" + (i + 1));
            WorkSpace.workLayer.setImageBitmap(ImageTool.getInstance().getBitmap(activity, WorkSpace.imageUris[i], 2), i);
        }
        // Runs the work the bitmap changes posted to the main looper, so the collage is laid out
        // before a test saves it.
        idle();
    }

    /** Runs the save that the handler started until its wheel stops. */
    private void awaitSave() throws InterruptedException {
        View mask = activity.findViewById(R.id.fullscreen_mask_view);
        // Polls at most 100 times at 50 ms, about 5 seconds. It idles the looper each round so the
        // save's posted callbacks can hide the mask, and it leaves early once the mask is no
        // longer VISIBLE.
        for (int i = 0; i < 100 && mask.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        // If the save has not finished within the bound, the test fails here rather than later on
        // a missing file; the check also requires GONE, not INVISIBLE.
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressWheel).getVisibility());
    }

    @Test
    public void saveWritesTheCollageAsJpegIntoTheFolderAndTheMediaStore() throws Exception {
        activity.onButtonSaveImage(null);
        // Checked before any idling, so the handler must show the wheel synchronously, before the
        // save completes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressWheel).getVisibility());
        awaitSave();

        File[] saved = folder.listFiles();
        // Exactly one file, because setUp deleted earlier output.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        // A corner pixel must differ from the centre pixel; for a 1000 by 800 image, that compares
        // (2, 2) with (500, 400), so a blank or uniform image fails.
        assertNotEquals(image.getPixel(2, 2), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // addImageAsApplication is the URI the activity kept from its media store insert; the
        // projection order makes column 0 the path and column 1 the MIME type.
        Cursor row = activity.getContentResolver().query(activity.addImageAsApplication,
                new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE }, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(saved[0].getPath(), row.getString(0));
        assertEquals("image/jpeg", row.getString(1));
        // The toast is the save_notification string followed directly by the folder path.
        assertEquals(activity.getString(R.string.save_notification) + MainActivity.IMAGE_SAVE_PATH, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesThenSendsTheSavedImage() throws Exception {
        activity.onButtonShareImage(null);
        awaitSave();

        // getNextStartedActivity returns the next recorded started intent; the share path wraps
        // its SEND intent in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(image);
        // A non-null decode proves the stream URI resolves through the content resolver to real
        // image bytes.
        assertNotNull(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(image)));
    }

    @Test
    public void savedCollagesAreEmptyUntilSavedThenShown() throws Exception {
        // With no saves yet, the question button shows the folder_is_empty dialog; dismissing it
        // keeps the later lookups from seeing it.
        activity.onButtonQuestion(null);
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.folder_is_empty), shadowOf(empty).getMessage().toString());
        empty.dismiss();

        activity.onButtonSaveImage(null);
        awaitSave();
        // Keeps the two saves more than a second apart; the grid at the end expects two entries,
        // one per save.
        Thread.sleep(1100);
        activity.onButtonSaveImage(null);
        awaitSave();

        activity.onButtonGrid(null);
        activity.onBackPressed();
        // Back from the grid starts a new MainActivity; it is rebuilt from that intent and
        // assigned to activity, so the lookups that follow hit the new instance.
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        activity.findViewById(R.id.folderImage).performClick();
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleImageActivity.class.getName(), saved.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, so the gallery is opened on fragment index
        // 1.
        assertEquals(1, saved.getIntExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 0));
        SimpleImageActivity screen = Robolectric.buildActivity(SimpleImageActivity.class, saved).setup().get();
        // Two grid items match the two saves made above.
        assertEquals(2, ((GridView) screen.findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void guideShowsItsTextAndScrollView() {
        activity.onButtonGuide(null);
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(guide.isShowing());
        assertEquals(activity.getString(R.string.guide), shadowOf(guide).getMessage().toString());
        // The guide's custom view must be a ScrollView, so long guide text can scroll inside the
        // dialog.
        assertTrue(shadowOf(guide).getView() instanceof android.widget.ScrollView);
    }
}
