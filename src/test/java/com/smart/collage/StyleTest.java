/*
 * Tests the style panels on a layout whose first cell holds a blue photo written to a temporary
 * folder. The background bar and pattern buttons set layerBackground's drawable, and the frame
 * buttons set or clear layerBorder's drawable. The shape bars change line thickness, shadow and
 * corner radius, and the ratio buttons resize the work layer. A final test restarts the activity
 * and checks that the button rows are not filled twice. clearPixels measures the border change by
 * counting transparent pixels in the rendered image layer.
 */
package com.smart.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bravonex.photocollage.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

public class StyleTest extends AppTest {
    @Before
    public void editor() throws Exception {
        startApp(true);
        pickLayout(262);
        // The same file supplies both the URI and the decoded bitmap for cell 0, so the two stay
        // consistent.
        File file = photo(tmp.newFolder("cell"), "p.jpg", Color.BLUE);
        WorkSpace.imageUris[0] = Uri.fromFile(file);
        WorkSpace.workLayer.setImageBitmap(BitmapFactory.decodeFile(file.getPath()), 0);
        idle();
    }

    @Test
    public void backgroundTakesTheColourAndThePattern() {
        activity.onButtonChangeBackground(null);
        idle();
        View bg = WorkSpace.workLayer.layerBackground;
        // The colour bar writes a ColorDrawable to the background; the test pins progress 7 to
        // opaque red and progress 0 to opaque white.
        StyleFragment.instance.seekBarStyleColor.setProgress(7);
        assertEquals(0xFFFF0000, ((ColorDrawable) bg.getBackground()).getColor());
        StyleFragment.instance.seekBarStyleColor.setProgress(0);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) bg.getBackground()).getColor());

        // Pattern button 3 must set exactly the pixels of bitmap_pattern_3; sameAs compares size,
        // config and every pixel.
        clickTag(R.id.linearLayoutStyleBgButtons, 3);
        Bitmap pattern = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bitmap_pattern_3);
        assertTrue(((BitmapDrawable) bg.getBackground()).getBitmap().sameAs(pattern));
    }

    @Test
    public void frameLiesOverTheCollageUntilTheDefault() throws Exception {
        activity.onButtonChangeFrame(null);
        idle();
        View border = WorkSpace.workLayer.layerBorder;
        clickTag(R.id.linearLayoutStyleFrameButtons, 5);
        // Frame button 5 corresponds to the asset images/frames/s_frame_5.png.
        Bitmap frame = BitmapFactory.decodeStream(activity.getAssets().open("images/frames/s_frame_5.png"));
        assertTrue(((BitmapDrawable) border.getBackground()).getBitmap().sameAs(frame));

        // Tag -1 is the default frame button, which removes the border drawable altogether.
        clickTag(R.id.linearLayoutStyleFrameButtons, -1);
        assertNull(border.getBackground());
        activity.findViewById(R.id.close_style_frame).performClick();
        // Closing the frame panel clears WorkSpace.currentView.
        assertNull(WorkSpace.currentView);
    }

    /** A screen with room for the whole square work area beside its margins. */
    @Test
    @Config(qualifiers = "w480dp-h640dp")
    public void shapeSetsBorderShadowAndRatio() {
        activity.onButtonChangeShape(null);
        idle();
        StyleFragment style = StyleFragment.instance;
        // Taken before the change, so a thicker border must leave more transparent pixels between
        // the cells.
        int before = clearPixels(WorkSpace.workLayer.layerImages);
        style.seekBarBorder.setProgress(50);
        // Progress 50 gives a line thickness of 0.03 and, below, a corner radius of 25.
        assertEquals(0.03f, WorkSpace.lineThickness, 1e-6f);
        assertTrue(clearPixels(WorkSpace.workLayer.layerImages) > before);

        style.seekBarShadow.setProgress(50);
        assertNotNull(WorkSpace.workLayer.layerShadow.getBackground());
        style.seekBarCorner.setProgress(50);
        assertEquals(25f, WorkSpace.cornerRadius, 1e-6f);

        ViewGroup ratios = (ViewGroup) activity.findViewById(R.id.linearLayoutStyleRatioButtons);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutStyleRatio).getVisibility());
        // Seven ratio buttons, the last of which must still have its image.
        assertEquals(7, ratios.getChildCount());
        assertNotNull(((ImageButton) ratios.getChildAt(6)).getDrawable());
        // The side is captured before any ratio change. Ratio 1 keeps the width and sets the
        // height to (int)(side * 2 / 3); a side of 900 gives 600. Ratio 0 restores the full square
        // height.
        int side = WorkSpace.maxWorkWidthHeight;
        clickTag(R.id.linearLayoutStyleRatioButtons, 1);
        assertEquals(side, WorkSpace.workLayer.getWidth());
        assertEquals((int) (side * 2f / 3f), WorkSpace.workLayer.getHeight());
        clickTag(R.id.linearLayoutStyleRatioButtons, 0);
        assertEquals(side, WorkSpace.workLayer.getHeight());
    }

    @Test
    public void returningToTheAppKeepsOneSetOfButtons() {
        activity.onButtonChangeBackground(null);
        idle();
        // A full return to the app: pause, stop, restart, start and resume.
        controller.pause().stop().restart().start().resume();
        idle();
        // The counts must match a single fill, 7 ratios, one button per pattern id and 41 frames,
        // so returning must not append the buttons a second time.
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.linearLayoutStyleRatioButtons)).getChildCount());
        assertEquals(WorkSpace.bgImagePatternResourceIds.length,
                ((ViewGroup) activity.findViewById(R.id.linearLayoutStyleBgButtons)).getChildCount());
        assertEquals(41, ((ViewGroup) activity.findViewById(R.id.linearLayoutStyleFrameButtons)).getChildCount());
    }

    private static int clearPixels(View view) {
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int clear = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) clear++;
        return clear;
    }
}
