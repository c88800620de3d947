package com.dorvinia.cylavik.mine.minorauth.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The minor-mode authentication's guardian steps, on the authentication module's layouts: the tips
 * step hands its "next" tap on; the agreed-photo step goes on only with a photo taken, and a tap on the preview asks for a new photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MinorAuthStepsTest {

    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** A tap, then the main looper run (ButterKnife takes one click a frame). */
    private static void tap(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tipsStepHandsOnItsNextTap() {
        int[] taps = {0};
        MinorNotAuthTipsFragment tips = show(new MinorNotAuthTipsFragment());
        tap(tips.getView(), R.id.tv_next);   // no listener yet: ignored
        tips.setNextListener(() -> taps[0]++);
        tap(tips.getView(), R.id.tv_next);
        assertEquals(1, taps[0]);
    }

    @Test
    public void agreedPhotoStepGoesOnOnlyWithAPhoto() {
        Bitmap[] next = {null};
        int[] takes = {0};
        MinorGuarderTakeAgreeedPhotoFragment step = show(new MinorGuarderTakeAgreeedPhotoFragment());
        step.setListener(new MinorGuarderTakeAgreeedPhotoFragment.OnMinorGuarderTakeAgreeedClickListener() {
            @Override
            public void onNextClicked(Bitmap photo) {
                next[0] = photo;
            }

            @Override
            public void onTakePhoto() {
                takes[0]++;
            }
        });
        View view = step.getView();

        tap(view, R.id.tv_next);
        assertNull(next[0]);

        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        step.setPhotoBitmap(photo);
        assertEquals(View.GONE, view.findViewById(R.id.tv_upload_one).getVisibility());
        tap(view, R.id.tv_next);
        assertSame(photo, next[0]);

        tap(view, R.id.preview_image_layout);
        assertEquals(1, takes[0]);
        next[0] = null;
        tap(view, R.id.tv_next);   // the taken photo was dropped for a new one
        assertNull(next[0]);
    }
}
