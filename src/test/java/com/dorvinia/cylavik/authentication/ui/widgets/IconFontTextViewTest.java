/*
 * Draws the icon font view into a 40 by 40 native-graphics bitmap, with a 4 pixel stroke set by
 * reflection, a red stroke and a blue fill. Two pixels are then sampled: the one at x 2 on the
 * middle row lies inside the 4 pixel outline band and must be red, and the centre must be blue.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The icon font view draws its filled circle with the outline around it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconFontTextViewTest {

    @Test
    public void outlineShowsAroundTheFill() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LZAuthApplicationContext.init(app);
        IconFontTextView view = new IconFontTextView(app);
        // The width is read from XML only (if_strokeWidth), which no layout here sets.
        Field strokeWidth = IconFontTextView.class.getDeclaredField("strokeWidth");
        strokeWidth.setAccessible(true);
        strokeWidth.setInt(view, 4);
        view.setStrokeColor(Color.RED);
        view.setFillColor(Color.BLUE);
        // The layout call gives the view its 40 by 40 size without a parent. The bitmap has the
        // same size, so pixel coordinates match the view's own.
        view.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        assertEquals(Color.RED, bitmap.getPixel(2, 20));
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
    }
}
