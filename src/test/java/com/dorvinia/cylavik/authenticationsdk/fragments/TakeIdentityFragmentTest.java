package com.dorvinia.cylavik.authenticationsdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.authenticationsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.OnScreen;

/**
 * The camera screen of the older verification flow: a hand-held step (no guide rectangle, no demo
 * pictures) hides the rectangle and the demos, and a shot the camera delivers comes back to the
 * listener as a photo 640 pixels wide, decoded off the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TakeIdentityFragmentTest {

    @Test
    public void handHeldShotReachesTheListener() throws Exception {
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Bitmap> photos = new ArrayList<>();
        TakeIdentityFragment fragment = new TakeIdentityFragment();
        fragment.setListener(photos::add);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the focus marks show over the guide for 2 s after the page resumes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        // a card step: the guide, its step and tip, the right and wrong examples and the shoot button all show
        fragment.setTipsAndDemo(R.string.component_authentication_upload_identity_please_take_a_identity_a,
                R.string.component_authentication_upload_identity_step_2, R.drawable.component_authentication_ic_identity_correct_font,
                R.drawable.component_authentication_ic_identity_error_font, true);
        View page = fragment.getView();
        OnScreen.INSTANCE.showing("the guide rectangle", () -> page.findViewById(R.id.rect_view));
        TextView tip = OnScreen.INSTANCE.showing("the tip", () -> page.findViewById(R.id.txv_identity_tips_line_1));
        assertEquals(activity.getString(R.string.component_authentication_upload_identity_please_take_a_identity_a), tip.getText().toString());
        OnScreen.INSTANCE.showing("the step", () -> page.findViewById(R.id.txv_step));
        OnScreen.INSTANCE.showing("the right example", () -> page.findViewById(R.id.identity_correct));
        OnScreen.INSTANCE.showing("the wrong example", () -> page.findViewById(R.id.identity_error));
        OnScreen.INSTANCE.showing("the shoot button", () -> page.findViewById(R.id.btn_take_photo));

        fragment.setTipsAndDemo(R.string.component_authentication_upload_identity_please_take_a_hand_up_identity,
                R.string.component_authentication_upload_identity_step_4, 0, 0, false);
        View root = fragment.getView();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.rect_view).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.identity_correct).getVisibility());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        fragment.onJpegData(jpeg.toByteArray());
        long end = System.currentTimeMillis() + 5000;
        while (photos.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, photos.size());
        assertEquals(640, photos.get(0).getWidth());
        assertTrue(photos.get(0).getHeight() > 0);
    }
}
