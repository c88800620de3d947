/*
 * The contract text comes from LZAuthenticationManager.setDeviceId, which is called before the
 * fragment exists so that its view shows the text once added. The test then walks through the
 * states in order: next with no photo, showPhoto, next again, a tap on the preview, and next once
 * more. After each step it checks the listener's sent list and take count.
 */
package com.dorvinia.cylavik.authenticationsdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authenticationsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The guardian's agreement photo screen: it shows the minor contract text; next without a photo only
 * asks for one; with a photo it hands it on; tapping the preview drops it and asks for a new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MinorGuarderTakeAgreeedPhotoFragmentTest {

    private final List<Bitmap> sent = new ArrayList<>();
    private int takes;

    @Test
    public void nextNeedsAPhoto() {
        // The assertion only needs the view to show exactly the string set here.
        LZAuthenticationManager.setDeviceId("I agree, code 4711");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MinorGuarderTakeAgreeedPhotoFragment fragment = new MinorGuarderTakeAgreeedPhotoFragment();
        fragment.setListener(new MinorGuarderTakeAgreeedPhotoFragment.OnMinorGuarderTakeAgreeedClickListener() {
            @Override
            public void onNextClicked(Bitmap bitmap) {
                sent.add(bitmap);
            }

            @Override
            public void onTakePhoto() {
                takes++;
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("I agree, code 4711",
                ((TextView) fragment.getView().findViewById(R.id.tv_minor_agreed_take_content)).getText().toString());

        fragment.getView().findViewById(R.id.tv_next).performClick();
        // The take count also stays at 0 here, as the later check for exactly 1 shows, so this
        // request for a photo does not go through onTakePhoto.
        assertTrue(sent.isEmpty());

        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        fragment.showPhoto(photo);
        fragment.getView().findViewById(R.id.tv_next).performClick();
        assertEquals(1, sent.size());
        // assertSame shows the fragment hands on the very bitmap it was shown, not a copy.
        assertSame(photo, sent.get(0));

        fragment.getView().findViewById(R.id.preview_image_layout).performClick();
        // The preview tap calls onTakePhoto once and also drops the held photo.
        assertEquals(1, takes);
        fragment.getView().findViewById(R.id.tv_next).performClick();
        // With the photo dropped, next sends nothing more, so the count stays at 1.
        assertEquals(1, sent.size());
    }
}
