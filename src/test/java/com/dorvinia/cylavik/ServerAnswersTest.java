/*
 * Signs in as user 4321, opens UserProfileUserPlusHomeActivity for user 98765, and checks the
 * profile exchange at both ends: the loopback server records the request, and the page's fragment
 * shows the answer. The answer is registered with answerOp first, so it is in place when opening
 * the screen sends the request. openHome builds and settles the activity and returns its
 * UserProfileHomeFragment. leave resets the server obtained through app(), logs the session out,
 * and clears the cached process name.
 */
package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserPlusInfo;
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo;
import com.zentezo.zalnera.ZalneRaBusiness.ppUserPlus;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;

/**
 * The app's requests against the server stand-in: a signed-in user opens another user's home screen, which asks for the user's profile
 * (fetchUserPlusInfo, op 12338) through the itnet dispatcher; the stand-in's answer becomes the page's
 * user (with no answer it takes the view model's error path: UserProfileHomeScreenTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServerAnswersTest {

    /**
     * The user whose home screen is opened. Both the request body and the canned answer carry this
     * id.
     */
    private static final long USER = 98765L;

    @Test
    public void profileRequestReachesTheServerAndItsAnswerShows() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        // The answer is a serialized ResponsePPUserPlusInfo with rcode 0 whose user has USER's id
        // and the name "Ada from the server", which is the name checked on the page below.
        server.answerOp(12338, ResponsePPUserPlusInfo.newBuilder().setRcode(0)
                .setUserPlus(ppUserPlus.newBuilder().setUser(
                        LZModelsPtlbuf.simpleUser.newBuilder().setUserId(USER).setName("Ada from the server")))
                .build().toByteArray());

        UserProfileHomeFragment home = openHome();

        // Waits up to 10_000 for the request recorded for that op. Its body is then parsed as
        // RequestPPUserPlusInfo to confirm that it asked for USER.
        LoopbackHttpServer.Request request = server.opRequest(12338, 10_000);
        assertNotNull("the profile request never reached the server", request);
        assertEquals("POST", request.method);
        assertEquals(USER, RequestPPUserPlusInfo.parseFrom(request.body).getUserId());
        // Settling after the request arrived lets the handling of the answer reach the fragment
        // before getUser is read.
        AppStartRun.settle();
        // the page's user, which the header renders
        assertNotNull("the answer did not reach the page", home.getUser());
        assertEquals("Ada from the server", home.getUser().name);
        // Both the fragment's user and the header's nickname text must carry the name, which shows
        // that the answer was rendered, not only stored.
        assertEquals("Ada from the server", home.getHeadBinding().nicknameTitle.getText().toString());
    }

    private static UserProfileHomeFragment openHome() throws Exception {
        AppStartRun.settle();
        Application app = RuntimeEnvironment.getApplication();
        // The signed-in id 4321 differs from USER, so the page opened is not the signed-in user's
        // own.
        LoginUserInfoUtil.setUserId(4321L);
        UserProfileUserPlusHomeActivity screen = Robolectric.buildActivity(UserProfileUserPlusHomeActivity.class,
                UserProfileUserPlusHomeActivity.intentFor(app, USER)).setup().get();
        AppStartRun.settle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Returns the first UserProfileHomeFragment among the activity's fragments. If there
            // is none, the test fails with an AssertionError.
            if (f instanceof UserProfileHomeFragment) return (UserProfileHomeFragment) f;
        }
        throw new AssertionError("no profile home fragment");
    }

    @After
    public void leave() throws Exception {
        // The server obtained through app() is reset after the test, together with the session and
        // the cached process name.
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
