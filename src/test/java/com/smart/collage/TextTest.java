/*
 * Tests text stickers. A text sticker is added through TextFragment's edit box and OK button. It
 * then becomes the current sticker, but the text tools stay disabled until a tap selects it. After
 * selection, the font, colour, shadow and background panels change only that sticker. Change text
 * edits the same sticker in place, and the corner handle turns it about its centre. select waits
 * out the double-tap timeout so a tap counts as a single tap.
 */
package com.smart.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.SeekBar;

import com.bravonex.photocollage.R;
import com.smart.collage.classes.StickerImageView;

import org.junit.Before;
import org.junit.Test;

public class TextTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        startApp(false);
        pickLayout(262);
        activity.onButtonText(null);
    }

    private StickerImageView addText(String words) {
        // Opens the edit box, fills it, confirms it and idles, so the new sticker has been added
        // and laid out before it is returned as the last child.
        activity.onButtonAddText(null);
        assertTrue(WorkSpace.currentView instanceof TextFragment);
        TextFragment.edittextText.setText(words);
        activity.findViewById(R.id.ok_text_edit).performClick();
        idle();
        return (StickerImageView) WorkSpace.layerStickers.getChildAt(WorkSpace.layerStickers.getChildCount() - 1);
    }

    /** Taps the sticker and waits out the double-tap timeout that confirms a single tap. */
    private void select(StickerImageView sticker) {
        tap(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        idleFor(500);
        // The font button becomes enabled only when a sticker is selected, which confirms the tap
        // registered.
        assertTrue(activity.findViewById(R.id.imageButtonTextFont).isEnabled());
    }

    private void choose(int rowId, int index) {
        clickTag(rowId, index);
        // Picking an item must leave the panel open, so several items can be tried in a row.
        assertTrue(WorkSpace.currentView instanceof TextFragment);
    }

    @Test
    public void addTextPutsAStickerOfTheWordsOnTheCollage() {
        StickerImageView hello = addText("Hello");
        assertEquals("Hello", hello.getText());
        // A new sticker becomes current at once, the edit fragment closes and the text bar shows,
        // but the font tool stays disabled until a tap selects the sticker.
        assertSame(hello, WorkSpace.currentStickerImageView);
        assertEquals(null, WorkSpace.currentView);
        assertTrue(activity.linearLayoutMainBottomText.isShown());
        assertFalse(activity.findViewById(R.id.imageButtonTextFont).isEnabled());

        addText("World");
        assertEquals(2, WorkSpace.layerStickers.getChildCount());
        // Adding a second sticker leaves the first one's words unchanged.
        assertEquals("Hello", hello.getText());
        assertFalse(activity.findViewById(R.id.imageButtonTextFont).isEnabled());
    }

    @Test
    public void theToolsStyleTheSelectedSticker() {
        addText("First");
        StickerImageView hello = addText("Hello");
        // Stickers are appended, so child 0 is the first one added.
        StickerImageView first = (StickerImageView) WorkSpace.layerStickers.getChildAt(0);

        select(hello);
        activity.onButtonChangeTextFont(null);
        choose(R.id.linearLayoutTextFonts, 3);
        // Closing the font panel clears currentView; the sticker is tapped again before the colour
        // tools are used.
        activity.findViewById(R.id.close_text_font).performClick();
        assertEquals(null, WorkSpace.currentView);

        select(hello);
        activity.onButtonChangeTextColor(null);
        choose(R.id.linearLayoutTextColors, 7);

        activity.onButtonChangeTextShadow(null);
        ((SeekBar) activity.findViewById(R.id.seekBarTextShadow)).setProgress(5);
        choose(R.id.linearLayoutTextShadowColors, 5);

        activity.onButtonChangeTextBg(null);
        choose(R.id.linearLayoutTextBgs, 2);

        assertEquals(3, hello.getFontNum());
        assertEquals(0xFFFF0000, hello.getTextColor());
        assertEquals(0.5f, hello.getShadowSize(), 0.001f);
        assertEquals(0xFF000000, hello.getShadowColor());
        assertEquals(2, hello.getTextBackground());
        // The unselected sticker keeps font 0 and white text, so the tools reach only the selected
        // sticker.
        assertEquals(0, first.getFontNum());
        assertEquals(0xFFFFFFFF, first.getTextColor());
    }

    @Test
    public void changeTextGivesTheStickerNewWordsAndKeepsItOnTheCollage() {
        StickerImageView hello = addText("Hello");
        select(hello);
        activity.onButtonChangeText(null);
        // Change text reuses the edit fragment with the change_text title, filled with the
        // sticker's current words.
        assertEquals(activity.getString(R.string.change_text), TextFragment.textViewTextTopAlert.getText().toString());
        assertEquals("Hello", TextFragment.edittextText.getText().toString());
        TextFragment.edittextText.setText("Hi");
        activity.findViewById(R.id.ok_text_edit).performClick();

        // Still one child, and the same object, so the words change in place instead of the
        // sticker being replaced.
        assertEquals(1, WorkSpace.layerStickers.getChildCount());
        assertSame(hello, WorkSpace.layerStickers.getChildAt(0));
        assertEquals("Hi", hello.getText());

        select(hello);
        activity.onButtonChangeText(null);
        // Closing without OK leaves the words as they were.
        activity.findViewById(R.id.close_text_edit).performClick();
        assertSame(hello, WorkSpace.layerStickers.getChildAt(0));
        assertEquals("Hi", hello.getText());
    }

    @Test
    public void theHandleTurnsTheStickerAboutItsCentreAndAMissingGroundLeavesItWhole() {
        StickerImageView hello = addText("Hello");
        float w = hello.getWidth(), h = hello.getHeight();
        touch(hello, MotionEvent.ACTION_DOWN, w - 5, h - 5);
        // Grabbing the handle at (w-5, h-5) gives an offset from the centre of (w/2-5, h/2-5). The
        // target offset (-(h/2-5), w/2-5) is that vector turned 90 degrees. For w=200 and h=100,
        // the finger goes from (195, 95) to (55, 145).
        touch(hello, MotionEvent.ACTION_MOVE, w / 2 - (h / 2 - 5), h / 2 + (w / 2 - 5)); // a quarter turn about the centre
        assertEquals(90, hello.getRotation(), 1);

        // Built directly with 99 and null as its last two arguments, the sticker must still get a
        // positive layout width.
        StickerImageView bare = new StickerImageView(activity, "Hi", 99, null);
        assertTrue(bare.getLayoutParams().width > 0);
    }
}
