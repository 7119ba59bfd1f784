package com.smart.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageButton;

import com.bravonex.photocollage.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void opensOnTheLayoutChooserAndAsksToReadStorage() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        assertTrue(WorkSpace.currentView instanceof GridFragment);
        View pager = activity.findViewById(R.id.viewPagerGridFancy);
        for (int tag = 256; tag <= 295; tag++) {
            ImageButton button = (ImageButton) pager.findViewWithTag(tag);
            assertNotNull("layout button " + tag, button.getDrawable());
        }
        assertNotNull(activity.findViewById(R.id.pagerIndicatorGridFancy));
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
