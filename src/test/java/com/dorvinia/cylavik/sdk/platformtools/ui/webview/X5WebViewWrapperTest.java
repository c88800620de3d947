package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The X5 engine's view hands its page scrolls to the listener set on the wrapper; a new listener
 * replaces the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewWrapperTest {

    @Test
    public void aScrollReachesTheLastListenerSet() {
        X5WebViewWrapper wrapper = new X5WebViewWrapper(RuntimeEnvironment.getApplication());
        final List<String> first = new ArrayList<>();
        final List<String> second = new ArrayList<>();
        wrapper.setOnScrollListener(new Recorder(first));
        wrapper.setOnScrollListener(new Recorder(second));

        wrapper.getView().scrollTo(0, 80);

        assertEquals(0, first.size());
        assertEquals("[80 from 0]", second.toString());
    }

    private static class Recorder implements LWebViewScrollListener {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            events.add(t + " from " + oldt);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        }
    }
}
