/*
 * Checks MainActivity's first screen when it is built straight from Robolectric: the layout
 * chooser fragment with a drawable on every tag from 256 to 295, its pager indicator, a hidden ad
 * view and a request to read storage. It also checks how a denial is handled. When the system
 * would show a rationale, the activity asks again; when it would not, it records no new request
 * and starts no permission dialog.
 */
package com.smart.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageButton;

import com.bravonex.photocollage.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void opensOnTheLayoutChooserAndAsksToReadStorage() {
        // Builds a new activity and assigns it to activity, so the assertions below use this
        // instance.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        assertTrue(WorkSpace.currentView instanceof GridFragment);
        View pager = activity.findViewById(R.id.viewPagerGridFancy);
        // Tags 256 through 295 inclusive, 40 buttons; a missing tag makes findViewWithTag return
        // null and throws at getDrawable instead of failing with the message.
        for (int tag = 256; tag <= 295; tag++) {
            ImageButton button = (ImageButton) pager.findViewWithTag(tag);
            assertNotNull("layout button " + tag, button.getDrawable());
        }
        assertNotNull(activity.findViewById(R.id.pagerIndicatorGridFancy));
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aDenialAsksAgainUnlessTheUserChoseNeverToBeAsked() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        // A true rationale stands for a user who has not chosen "never ask again", so the denial
        // below should lead to a fresh request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(read, true);
        Object first = shadowOf(activity).getLastRequestedPermission();
        deny(read);
        Object again = shadowOf(activity).getLastRequestedPermission();
        // assertNotSame compares identity: a new request object means the activity asked again.
        assertNotSame(first, again);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(read, false);
        deny(read);
        // With the rationale off, the last request stays the same object, and because deny already
        // took the pending dialog intent, no new one is queued.
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** The answer of the system's permission dialog to the request in flight. */
    private void deny(String permission) {
        // Robolectric records a permission request as an activity started for result; taking it
        // here removes it from the queue, and the reply marks the one permission as denied.
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] { permission })
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { PackageManager.PERMISSION_DENIED }));
    }
}
