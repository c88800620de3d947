/*
 * Checks, under Robolectric, that each button on another user's profile reaches its own listener
 * callback and that the follow label's text tracks the follow state. The test builds the widget on
 * the application context and records callback names in a list, in click order. It clicks two
 * buttons, then sets the follow state both ways and compares the label with the app's string
 * resources each time.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.ui.widget.OtherUserProfileButtonsView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Another user's profile buttons (OtherUserProfileButtonsView): each button reaches its own callback, and
 * the follow label follows the follow state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfileOtherButtonsTest {

    @Before
    public void initAppContext() {
        // Runs before each test because Robolectric makes a new application object per test, so
        // code that reads the shared application context sees the current one.
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void buttonsReachTheirCallbacksAndFollowLabelFollowsState() {
        Application app = RuntimeEnvironment.getApplication();
        OtherUserProfileButtonsView view = new OtherUserProfileButtonsView(app);
        List<String> clicks = new ArrayList<>();
        view.setOnButtonClickListener(new OtherUserProfileButtonsView.OnButtonClickListener() {
            @Override public void onFollowButtonClick() { clicks.add("follow"); }
            @Override public void onChatButtonClick() { clicks.add("chat"); }
            @Override public void onLiveStateButtonClick() { clicks.add("live"); }
        });
        // Chat is clicked before follow so that the order checked below shows each click reached
        // its own callback, not both landing on one.
        view.findViewById(R.id.btnChat).performClick();
        view.findViewById(R.id.btnFollow).performClick();
        // Exactly two entries means the live-state callback did not fire and no click was counted
        // twice.
        assertEquals(2, clicks.size());
        assertEquals("chat", clicks.get(0));
        assertEquals("follow", clicks.get(1));

        TextView label = view.findViewById(R.id.tvFollow);
        // Setting true and then false checks both directions, so a label stuck on either text
        // fails one of the two assertions.
        view.updateFollowState(true);
        assertEquals(app.getString(R.string.user_profile_home_follow_done), label.getText().toString());
        view.updateFollowState(false);
        assertEquals(app.getString(R.string.user_profile_home_follow), label.getText().toString());
    }
}
