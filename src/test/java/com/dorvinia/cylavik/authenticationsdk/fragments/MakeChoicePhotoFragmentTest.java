/*
 * A FragmentActivity hosts the fragment, a 40×30 bitmap is previewed, and the use button is
 * pressed twice in a row. The hand-over runs on a worker thread and then posts back to the main
 * thread, so the test polls. It sleeps 10 ms and drains the main looper, repeating for up to 5 s
 * until a bitmap arrives. It then waits a further 100 ms and drains again, so that a late second
 * hand-over would still be counted.
 */
package com.dorvinia.cylavik.authenticationsdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.authenticationsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo choice screen: "use this" hands the previewed photo (watermark merged, same size) to the
 * listener off the main thread and back; "take again" asks for a new photo; a second tap within 3 s is ignored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MakeChoicePhotoFragmentTest {

    /**
     * JUnit creates a new instance for each test, so the listener's bitmap list and take-again
     * count start empty.
     */
    private final List<Bitmap> used = new ArrayList<>();
    private int retakes;

    @Test
    public void useHandsOverTheMergedPhotoAndRetakeAsksAgain() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MakeChoicePhotoFragment fragment = new MakeChoicePhotoFragment();
        fragment.setListener(new MakeChoicePhotoFragment.OnMakeChoiceFragmentListener() {
            @Override
            public void onTakeAgainClick() {
                retakes++;
            }

            @Override
            public void onUseClick(Bitmap bitmap) {
                used.add(bitmap);
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        fragment.showPreview(photo, false, true);
        shadowOf(Looper.getMainLooper()).idle();

        fragment.getView().findViewById(R.id.btn_use_this).performClick();
        // The second tap comes within 3 s of the first, so it must be ignored, and only one bitmap
        // may arrive.
        fragment.getView().findViewById(R.id.btn_use_this).performClick();
        long end = System.currentTimeMillis() + 5000;
        // The loop drains the main looper repeatedly because the result is posted back from
        // another thread, and one drain could run before that post exists. It stops after 5 s so a
        // hand-over that never arrives fails the assertion instead of hanging the test.
        while (used.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the double tap were not blocked, a second hand-over would land in this window and
        // make the count 2.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, used.size());
        assertNotNull(used.get(0));
        // The merged photo keeps the preview's 40×30 size.
        assertEquals(40, used.get(0).getWidth());
        assertEquals(30, used.get(0).getHeight());

        fragment.getView().findViewById(R.id.btn_take_again).performClick();
        // The count is checked with no looper drain, so take again must call the listener
        // synchronously within performClick.
        assertEquals(1, retakes);
    }
}
