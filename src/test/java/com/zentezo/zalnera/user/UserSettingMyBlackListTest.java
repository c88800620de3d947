/*
 * Checks the blacklist screen and the pull-black helper with no server behind them. One test lets
 * the screen come up, advances the paused looper by a second and expects the refresh layout still
 * refreshing with an empty adapter. The other calls PPPullBlackUtil.pullBlack and expects exactly
 * one new DialogFragment, showing the confirmation text, while the callback stays unrun. findText
 * walks the dialog window's views to find that text.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalnera.common.utils.PPPullBlackUtil;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingMyBlackListActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The blacklist screen (UserSettingMyBlackListActivity) and PPPullBlackUtil: the screen asks for the
 * list when it comes up; blacklisting someone asks first and changes nothing until confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSettingMyBlackListTest {

    /**
     * Runs before each test: both app-wide contexts get the Robolectric application, and the
     * cached icon typeface is replaced with the default.
     */
    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        // Robolectric's legacy graphics cannot read the icon font from assets (see UserSettingScreensTest)
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    /**
     * Depth-first search returning the first TextView whose characters equal text, or null. The
     * result is typed TextView, so callers need no cast.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theScreenAsksForTheListWhenItComesUp() {
        UserSettingMyBlackListActivity screen =
                Robolectric.buildActivity(UserSettingMyBlackListActivity.class).setup().get();
        SmartRefreshLayout refresh = screen.findViewById(R.id.myBlackListRefreshLayout);
        // idleFor advances the paused looper's clock by one second, running any work delayed
        // within that span without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // onResume pulls to refresh, which sends the list request (op 12438); with no server here
        // no answer comes within the test, so the list is still refreshing and shows no rows
        assertEquals(RefreshState.Refreshing, refresh.getState());
        RecyclerView list = screen.findViewById(R.id.myBlackListRecyclerView);
        // An adapter with no items confirms that no rows were shown while the answer is
        // outstanding.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingBlackAsksFirstAndChangesNothingUntilConfirmed() {
        UserSettingMyBlackListActivity screen =
                Robolectric.buildActivity(UserSettingMyBlackListActivity.class).setup().get();
        // The fragment count is taken before the call, so the one fragment the call adds can be
        // found by index whatever the screen added during setup.
        int before = screen.getSupportFragmentManager().getFragments().size();
        AtomicBoolean blacklisted = new AtomicBoolean();
        // The callback sets the flag only if the blacklist step actually runs; returning null
        // satisfies the callback's return type.
        PPPullBlackUtil.pullBlack(screen, 42L, () -> {
            blacklisted.set(true);
            return null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // before + 1 means the call added one fragment and no more, and the new one sits at index
        // before.
        assertEquals(before + 1, screen.getSupportFragmentManager().getFragments().size());
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(before);
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(findText(dialog.getDialog().getWindow().getDecorView(),
                screen.getString(R.string.pp_pull_black_confirm_content)));
        // The callback was never run because nothing in the dialog was clicked.
        assertFalse(blacklisted.get());
    }
}
