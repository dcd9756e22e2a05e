/*
 * Measures NoPaddingTextView the way a wrap-content parent would: an AT_MOST width of 1000 px and
 * an unspecified height, under native graphics so text metrics are real. The first test expects
 * the measured height to equal the glyph bounds of "Hg" at the same size, on the first measure and
 * again after the size changes. The second expects that changing the text after a measure gives
 * the same width as a fresh view holding that text.
 */
package com.eldero.cx.activity.weights;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The text view that no screen holds yet, measured as a wrap-content layout measures it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoPaddingTextViewTest {

    @Test
    public void theFirstMeasureAndOneAfterANewSizeAreAsHighAsTheGlyphs() {
        NoPaddingTextView view = new NoPaddingTextView(RuntimeEnvironment.getApplication(), null);
        // "Hg" reaches both cap height and below the baseline, so its bounds cover ascent and
        // descent.
        view.setText("Hg");
        // The 60 px pass checks the first measure; the 120 px pass checks that a later measure
        // follows the new size.
        for (int size : new int[]{60, 120}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The expected height comes from a default TextPaint set to the same pixel size.
            TextPaint paint = new TextPaint();
            paint.setTextSize(size);
            Rect glyphs = new Rect();
            paint.getTextBounds("Hg", 0, 2, glyphs);
            assertEquals("text size " + size, glyphs.height(), view.getMeasuredHeight());
        }
    }

    @Test
    public void aLongerTextSetAfterTheFirstMeasureWidensTheView() {
        int wrap = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        NoPaddingTextView view = new NoPaddingTextView(RuntimeEnvironment.getApplication(), null);
        // Only the reused view gets wrap-content layout params; the fresh view below has none and
        // serves as the reference width.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText("Hg");
        view.measure(wrap, free);
        // The text grows after a measure has already run, which is the case under test.
        view.setText("Hg Hg Hg");
        view.measure(wrap, free);
        NoPaddingTextView fresh = new NoPaddingTextView(RuntimeEnvironment.getApplication(), null);
        fresh.setText("Hg Hg Hg");
        fresh.measure(wrap, free);
        assertEquals(fresh.getMeasuredWidth(), view.getMeasuredWidth());
    }
}
