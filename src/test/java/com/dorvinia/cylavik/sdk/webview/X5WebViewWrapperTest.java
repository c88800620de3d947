package com.dorvinia.cylavik.sdk.webview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The X5 adapter's view hands its scrolls to the listener set last; null stops them. */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewWrapperTest {

    @Test
    public void scrollsReachTheListenerUntilItIsCleared() {
        X5WebViewWrapper wrapper = new X5WebViewWrapper(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        wrapper.setOnScrollListener(new LWebViewScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                events.add(t + " from " + oldt);
            }

            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            }
        });

        wrapper.getView().scrollTo(0, 40);
        wrapper.setOnScrollListener(null);
        wrapper.getView().scrollTo(0, 90);

        assertEquals("[40 from 0]", events.toString());
    }
}
