/*
 * Calls SVGAUtil.loadSvgaAnimation with names that cannot be loaded and records each listener
 * callback as a string. This lets a test assert both that only the failure arrived and that it
 * arrived exactly once. The first test uses an absent asset path; the second uses a name that
 * begins with "http" but is not a URL. Both expect the view's drawable to stay null.
 */
package com.zentezo.walrus.svga.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The walrus SVGA loader: a name that is not a URL is read from the app's assets; when it cannot be
 * read, the view is left as it was and the listener hears the failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SVGAUtilLoadTest {

    @Test
    public void missingAssetLeavesTheViewAndReportsTheFailure() throws Exception {
        SVGAImageView view = new SVGAImageView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        SVGAUtil.loadSvgaAnimation(view, "walrus/missing_gift.svga", new SVGAUtil.OnSvgaAnimationLoadListener() {
            @Override
            public void onLoadSuccess(SVGAImageView imageView, SVGAVideoEntity entity) {
                events.add("success");
            }

            @Override
            public void onLoadFailed(SVGAImageView imageView) {
                // The recorded word also shows whether the failure came with the same view that
                // was passed in.
                events.add(imageView == view ? "failed" : "failed other view");
            }
        });
        // The failure may arrive after the call returns, so the test alternates real-time sleeps
        // with main-looper drains until a callback is recorded, for at most five seconds.
        long deadline = System.currentTimeMillis() + 5000;
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("failed"), events);
        assertNull(view.getDrawable());
    }

    @Test
    public void malformedWebAddressReportsTheFailure() {
        SVGAImageView view = new SVGAImageView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        // starts with "http" but has no scheme separator, so it is no URL
        SVGAUtil.loadSvgaAnimation(view, "http//gift.example/a.svga", new SVGAUtil.OnSvgaAnimationLoadListener() {
            @Override
            public void onLoadSuccess(SVGAImageView imageView, SVGAVideoEntity entity) {
                events.add("success");
            }

            @Override
            public void onLoadFailed(SVGAImageView imageView) {
                events.add("failed");
            }
        });
        // One drain of the main looper is enough for this failure to be delivered; no real-time
        // wait is made here.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed"), events);
        assertNull(view.getDrawable());
    }
}
