package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.zentezo.zalnera.user.profile.ui.fragment.PhotoScaleValueHook;
import com.zentezo.zalnera.user.profile.ui.fragment.SingSheetImageListener;
import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A sing sheet / photo in the large-image viewer: the loaded sheet is shown (a failed load keeps it),
 * and with the photo scale hook a pinch cannot shrink it below its fitted size but reaches the maximum.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfileLargeImageTest {

    @Test
    public void loadedSheetShowsAndPhotoScaleStaysBetweenFittedAndMax() {
        Application app = RuntimeEnvironment.getApplication();
        PPLargeImageView view = new PPLargeImageView(app);
        view.layout(0, 0, 400, 800);
        SingSheetImageListener listener = new SingSheetImageListener(view);

        Bitmap sheet = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        listener.onResourceReady("https://example.invalid/sheet.png", view, sheet);
        assertSame(sheet, ((BitmapDrawable) view.getDrawable()).getBitmap());
        listener.onResourceReady("https://example.invalid/sheet.png", view, null);
        assertSame(sheet, ((BitmapDrawable) view.getDrawable()).getBitmap());

        view.setCriticalScaleValueHook(new PhotoScaleValueHook());
        view.setScale(0.3f, 200f, 400f);
        assertEquals(1f, view.getScale(), 0.001f);
        view.setScale(10f, 200f, 400f);
        assertEquals(4f, view.getScale(), 0.001f);
    }
}
