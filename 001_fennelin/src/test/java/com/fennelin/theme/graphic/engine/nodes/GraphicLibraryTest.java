/*
 * Robolectric tests, run with native graphics, that check frame actions, label sizing, the node
 * helpers and the Chinese date writer by their visible results. Each test builds its own nodes
 * from the shared application context. Frame actions go through play, which starts an action on a
 * node and feeds it t of 0, 0.5 and 1. FrameNode records each frame number it is handed, so the
 * whole sequence can be compared.
 */
package com.fennelin.theme.graphic.engine.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.fennelin.theme.graphic.engine.actions.interval.CCFrameTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCIntervalAction;
import com.fennelin.theme.graphic.engine.protocols.CCFrameProtocol;
import com.fennelin.theme.graphic.util.Date2Chinese;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The drawing library's rules that the theme does not use yet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicLibraryTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Node that keeps every frame it is asked to show, in arrival order, so a test can compare the
     * sequence an action produced.
     */
    static class FrameNode extends CCNode implements CCFrameProtocol {
        final List<Integer> frames = new ArrayList<Integer>();

        FrameNode(Context ctx) {
            super(ctx);
        }

        @Override
        public void setFrame(int frame) {
            frames.add(frame);
        }
    }

    /**
     * Starts the action on the node and steps it at the start, midpoint and end. It returns the
     * recorded frames for a FrameNode and null for any other node. That lets it also run an action
     * on a node that takes no frames.
     */
    private static List<Integer> play(CCIntervalAction action, CCNode node) {
        action.start(node);
        for (float t : new float[] {0f, 0.5f, 1f}) {
            action.update(t);
        }
        return node instanceof FrameNode ? ((FrameNode) node).frames : null;
    }

    @Test
    public void framesStepForwardAndInReverseEndingOnTheLastFrame() {
        // A one-second action from frame 3 to 7 is expected to give 3, 5 and 7 at t of 0, 0.5 and
        // 1. Its reverse, run on a fresh node, gives 7, 5 and 3.
        CCFrameTo forward = CCFrameTo.action(1f, 3, 7);
        assertEquals(List.of(3, 5, 7), play(forward, new FrameNode(ctx)));
        assertEquals(List.of(7, 5, 3), play(forward.reverse(), new FrameNode(ctx)));
        // a node without frames is left alone
        play(CCFrameTo.action(1f, 3, 7), new CCNode(ctx));
    }

    @Test
    public void labelSizeFollowsTheTextBoundsAndKeepsItForEmptyText() {
        // The label's content width is expected to follow its text bounds: shorter text narrows
        // it, and a larger size widens it. Empty text keeps the last width even when the size
        // changes afterwards.
        CCLabel label = CCLabel.makeLabel(ctx, "12:30", "nofont", 20);
        float wide = label.contentWidth;
        assertTrue(wide > 0);
        assertEquals(label.bounds.height(), label.contentHeight, 0f);
        label.setText("1");
        assertTrue(label.contentWidth < wide);
        float one = label.contentWidth;
        label.setTextSize(40);
        assertTrue(label.contentWidth > one);
        float big = label.contentWidth;
        label.setText("");
        label.setTextSize(10);
        assertEquals(big, label.contentWidth, 0f);
    }

    @Test
    public void nodeHelpersCentreCopyAndScale() {
        CCNode node = new CCNode(ctx);
        Bitmap bitmap = Bitmap.createBitmap(31, 10, Bitmap.Config.ARGB_8888);
        int screen = ctx.getResources().getDisplayMetrics().widthPixels;
        // Horizontal centring rounds half up: on a 480-pixel-wide screen a 31-pixel bitmap gives
        // (480 - 31) * 0.5 + 0.5 = 225.0, so 225.
        assertEquals((int) ((screen - 31) * 0.5f + 0.5f), node.getScreenHCenterX(bitmap));
        // The copy must be a separate, mutable bitmap, so a Canvas can draw on it without touching
        // the source.
        Bitmap copy = node.copyBitmap(bitmap);
        assertNotSame(bitmap, copy);
        assertTrue(copy.isMutable());
        // getDimenSize is expected to equal the plain dp conversion, so 12 dp is 24 pixels at
        // density 2.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                ctx.getResources().getDisplayMetrics()), node.getDimenSize(12), 0.001f);
        // a font that cannot be loaded leaves the paint's typeface as it was
        Paint paint = new Paint();
        paint.setTypeface(Typeface.MONOSPACE);
        node.setTypeFace("nofont", paint);
        assertSame(Typeface.MONOSPACE, paint.getTypeface());
        // Recycling with a null second argument is still expected to recycle the bitmap.
        node.recycleBitmap(bitmap, null);
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void chineseDateWritesTensAndUnits() {
        Date2Chinese date = new Date2Chinese();
        // The four dates cover a leading-zero month, a bare ten, a multiple of ten and a
        // three-part number, so every branch of the tens-and-units rule is reached.
        assertEquals("一月五日", date.date2chinese("0105"));
        assertEquals("十月二十日", date.date2chinese("1020"));
        assertEquals("十二月三十一日", date.date2chinese("1231"));
        assertEquals("十一月十日", date.date2chinese("1110"));
    }
}
