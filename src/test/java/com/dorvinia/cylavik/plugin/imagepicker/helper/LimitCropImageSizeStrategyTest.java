package com.dorvinia.cylavik.plugin.imagepicker.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dorvinia.cylavik.middleware.imagepicker.model.CropImageSizeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * The picker's crop-size strategy: an image whose short side is over the limit is loaded with the
 * short side at the limit and the ratio kept; a smaller one keeps its size; no readable image: no
 * size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LimitCropImageSizeStrategyTest {

    private static String png(int width, int height) throws Exception {
        File file = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    @Test
    public void shortSideIsLimitedAndRatioKept() throws Exception {
        LimitCropImageSizeStrategy strategy = new LimitCropImageSizeStrategy(100);

        CropImageSizeResult wide = strategy.calculateLoadSize(png(400, 200));
        assertEquals(200, wide.width);
        assertEquals(100, wide.height);

        CropImageSizeResult small = strategy.calculateLoadSize(png(80, 60));
        assertEquals(80, small.width);
        assertEquals(60, small.height);

        assertNull(strategy.calculateLoadSize("/nonexistent/picture.png"));
    }
}
