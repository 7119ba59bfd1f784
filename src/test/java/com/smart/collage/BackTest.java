/*
 * Checks three things. Back and the close controls of each screen must lead where expected. Back
 * on the layout chooser must ask before leaving. A configuration change must keep the activity,
 * record the shown keyboard and start the rotation service, whose overlay window is then checked
 * across start commands and destruction. assertEditor states what being on the editor means: no
 * current fragment, the fragment container gone and the main bottom bar shown.
 */
package com.smart.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.bravonex.photocollage.R;
import com.bravonex.service.RotateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

public class BackTest extends AppTest {
    private void assertEditor() {
        assertNull(WorkSpace.currentView);
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_continer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutMainBottom).getVisibility());
    }

    @Test
    public void backFromEachScreenLandsWhereItShould() throws Exception {
        // Photos are needed so that the album list later has a first album to open.
        startApp(true);
        pickLayout(262);
        assertEditor();

        // Each screen is opened through the activity's button handler with a null view, then
        // closed by its own close control.
        activity.onButtonChangeGridLayout(null);
        assertTrue(WorkSpace.currentView instanceof GridFragmentBottom);
        activity.findViewById(R.id.close_grid_bottom).performClick();
        assertEditor();

        activity.onButtonSticker(null);
        activity.findViewById(R.id.close_sticker).performClick();
        assertEditor();

        activity.onButtonChangeFrame(null);
        activity.findViewById(R.id.backHomeFrame).performClick();
        assertEditor();

        // Add text opens the text screen from the text bar. Back from it lands on the text bar and
        // the second top bar, not on the bare editor.
        activity.onButtonText(null);
        activity.onButtonAddText(null);
        assertTrue(WorkSpace.currentView instanceof TextFragment);
        activity.onBackPressed();
        assertNull(WorkSpace.currentView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutMainBottomText).getVisibility());
        assertEquals(View.VISIBLE, activity.relativeLayoutMainTop2.getVisibility());

        // Asking for a photo for cell 0 opens the album list. The click on its first album opens
        // that album's photos, and each back then goes up one screen.
        activity.onRequestImage(0);
        idle();
        ListView albums = (ListView) activity.findViewById(R.id.gallery_album_list_view);
        // performItemClick needs a row view, so one is made from the adapter for position 0.
        albums.performItemClick(albums.getAdapter().getView(0, null, albums), 0, 0);
        assertTrue(WorkSpace.currentView instanceof GalleryFragment);
        activity.onBackPressed();
        assertTrue(WorkSpace.currentView instanceof GalleryAlbumFragment);
        activity.onBackPressed();
        assertEditor();

        // Back on the editor itself restarts MainActivity and sets the grid number back to -1, the
        // value it has before any layout is picked.
        activity.onBackPressed();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(-1, WorkSpace._gridNumber);
    }

    @Test
    public void backOnTheLayoutChooserAsksToExit() throws Exception {
        startApp(false);
        // With no layout picked the app is on the chooser. Back there shows a confirm dialog,
        // whose positive button moves the task to the back.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.really_exit), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.exit), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void configurationChangeStartsTheOrientationService() throws Exception {
        startApp(false);
        // A copy of the current configuration, differing only in a shown hardware keyboard.
        // Getting the same activity back afterwards shows the change was handled in place, not by
        // recreating it.
        Configuration keyboard = new Configuration(activity.getResources().getConfiguration());
        keyboard.keyboardHidden = Configuration.KEYBOARDHIDDEN_NO;
        controller.configurationChange(keyboard);
        assertSame(activity, controller.get());
        assertTrue(WorkSpace.isKeyBoard);

        // The service is started through its action alone, so the package manager has to resolve
        // that action to RotateService.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.bravonex.service.RotateService", start.getAction());
        assertEquals(RotateService.class.getName(),
                activity.getPackageManager().resolveService(start, 0).serviceInfo.name);

        // Start id 1 must add an overlay asking for reverse portrait. Start id 2 must add no
        // second window. After destroy the window count is unchanged and the last overlay asks for
        // portrait.
        ServiceController<RotateService> service = Robolectric.buildService(RotateService.class, start).create().startCommand(0, 1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, lastOverlay().screenOrientation);
        int windows = windows().size();
        service.startCommand(0, 2);
        assertEquals(windows, windows().size());
        service.destroy();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, lastOverlay().screenOrientation);
        assertEquals(windows, windows().size());
    }

    private static List<View> windows() {
        // The shadow window manager records the views added to it in order, so the last one is the
        // newest overlay.
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private WindowManager.LayoutParams lastOverlay() {
        List<View> views = windows();
        return (WindowManager.LayoutParams) views.get(views.size() - 1).getLayoutParams();
    }
}
