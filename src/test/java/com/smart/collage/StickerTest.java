/*
 * Tests the sticker editor on the collage. Setup clears StickerFragment's static instance by
 * reflection so each test builds the panel afresh, then picks layout 262 and opens the sticker
 * panel. Tapping a sticker button appends a sticker to WorkSpace.layerStickers. The tests cover
 * the group and sticker rows, which sticker is active, dragging, corner-handle scaling and
 * turning, and removal by a tap near the top-left.
 */
package com.smart.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bravonex.photocollage.R;
import com.smart.collage.classes.StickerImageView;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

public class StickerTest extends AppTest {
    @Before
    public void editor() throws Exception {
        // Field.set with a null target writes the static field; a static outlives the test that
        // set it, so without this a panel from an earlier test would be reused.
        Field instance = StickerFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        startApp(true);
        pickLayout(262);
        activity.onButtonSticker(null);
        idle();
    }

    private ViewGroup row(int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    private StickerImageView addSticker(int tag) {
        clickTag(R.id.linearLayoutStickerButtons, tag);
        // New stickers are appended, so the last child of the layer is the one just added.
        return (StickerImageView) WorkSpace.layerStickers.getChildAt(WorkSpace.layerStickers.getChildCount() - 1);
    }

    @Test
    public void groupsShowTheirStickersAndATapPutsOneOnTheCollage() {
        // The group row has 8 buttons with group 6 selected at first, showing 20 stickers;
        // switching to group 2 moves the selection and shows 14.
        assertEquals(8, row(R.id.layout_bottom_sticker).getChildCount());
        assertTrue(row(R.id.layout_bottom_sticker).findViewWithTag(6).isSelected());
        assertEquals(20, row(R.id.linearLayoutStickerButtons).getChildCount());
        clickTag(R.id.layout_bottom_sticker, 2);
        assertFalse(row(R.id.layout_bottom_sticker).findViewWithTag(6).isSelected());
        assertEquals(14, row(R.id.linearLayoutStickerButtons).getChildCount());

        StickerImageView first = addSticker(0);
        assertTrue(first.isActive());
        // A zero tolerance pins the starting scale at exactly 0.5.
        assertEquals(0.5f, first.getScaleX(), 0f);
        StickerImageView second = addSticker(1);
        assertFalse(first.isActive());
        assertTrue(second.isActive());
    }

    @Test
    public void aStickerIsDraggedScaledTurnedAndRemoved() {
        StickerImageView sticker = addSticker(0);
        float w = sticker.getWidth(), h = sticker.getHeight(), x = sticker.getX(), y = sticker.getY();
        touch(sticker, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        touch(sticker, MotionEvent.ACTION_MOVE, w / 2 + 40, h / 2 + 20);
        // A finger move of 40 by 20 shifts the sticker 20 by 10, half the move, matching the 0.5
        // starting scale.
        assertEquals(x + 20, sticker.getX(), 0.01f);
        assertEquals(y + 10, sticker.getY(), 0.01f);
        touch(sticker, MotionEvent.ACTION_UP, w / 2, h / 2);

        // Pressing 5 pixels inside the bottom-right corner grabs the handle; dragging it up to 60%
        // of the height shrinks the sticker and turns it.
        touch(sticker, MotionEvent.ACTION_DOWN, w - 5, h - 5);
        touch(sticker, MotionEvent.ACTION_MOVE, w - 5, h * 0.6f);
        assertTrue(sticker.getScaleX() < 0.5f);
        assertNotEquals(0f, sticker.getRotation(), 0.01f);
        touch(sticker, MotionEvent.ACTION_UP, w - 5, h * 0.6f);

        // A tap 5 pixels inside the top-left corner removes the sticker; indexOfChild returning -1
        // shows it has left the layer.
        tap(sticker, 5, 5);
        assertEquals(-1, WorkSpace.layerStickers.indexOfChild(sticker));
    }
}
