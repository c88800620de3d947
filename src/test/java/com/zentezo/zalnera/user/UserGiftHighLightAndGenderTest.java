/*
 * Two checks on user-settings code under a paused main looper. The before step initialises both
 * application contexts and uses reflection to fill IconFontUtil's static iconTypeface with the
 * default typeface before any view reads it. The first test shows the gift high-light dialog by
 * tag, reads its name and value fields, taps its close button with a down and up pair, and expects
 * the tag to be gone. The second calls changeGender with a null value and expects the result live
 * data to stay unset.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.dialog.GiftHighLightDialog;
import com.zentezo.zalnera.user.mvvm.viewmodel.UserChangeInfoViewModel;
import com.zentezo.zalnera.user.profile.bean.WallGift;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * User settings: the gift high-light dialog and the gender change of the older profile
 * view model, each through the program's own calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserGiftHighLightAndGenderTest {

    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        // The private static field is written directly, so getDeclaredField throws and every test
        // here fails in setup if the field is renamed.
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    @Test
    public void giftHighLightShowsTheGiftAndClosesOnItsButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        WallGift gift = new WallGift();
        gift.name = "rose";
        // giftValue is an int; the dialog is expected to show it as the text "520".
        gift.giftValue = 520;
        gift.imageUrl = "rose.png";
        FragmentManager fm = activity.getSupportFragmentManager();
        GiftHighLightDialog.Companion.show(fm, gift, "GiftHighLightDialog");
        // Idling runs the main-thread work queued by show, so the lookup by tag below can find the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // The tag passed to show is the one used to find the dialog; null here means it was never
        // added.
        GiftHighLightDialog dialog = (GiftHighLightDialog) fm.findFragmentByTag("GiftHighLightDialog");
        assertNotNull(dialog);
        View root = dialog.requireView();
        assertEquals("rose", ((TextView) root.findViewById(R.id.tvGiftName)).getText().toString());
        assertEquals("520", ((TextView) root.findViewById(R.id.tvGiftValue)).getText().toString());

        // the close button is a ShapeTextView, which answers a tap (down and up) rather than performClick
        View close = root.findViewById(R.id.btnClose);
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        // Event times 0 and 10 ms at the same point make a short tap.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Null after idling means the close was processed and the fragment removed from the
        // manager.
        assertNull(fm.findFragmentByTag("GiftHighLightDialog"));
    }

    @Test
    public void changingGenderToNoneSendsNothingAndPostsNoResult() {
        UserChangeInfoViewModel model = new UserChangeInfoViewModel();
        // The looper is idled after the call so that any result posted to the main thread would
        // have arrived before the check.
        model.changeGender(null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(model.getChangeResultLiveData().getValue());
    }
}
