/*
 * Robolectric tests, with a paused main looper under StartShell, that open another user's profile
 * against a loopback HTTP server and check the intimacy card in its head. openProfileWithIntimacy
 * answers op 12338 with growRelationInfo JSON carrying intimacy 520 and the given withBreakUp
 * flag, then opens user 1234's profile under login id 555. It finds the home fragment, waits for
 * the card and drains the activities the page started on its own. The first test follows the
 * card's click into the intimacy page and answers its list request. leave logs out, resets the
 * server and clears the shell's name after each test.
 */
package com.zentezo.zalnera.user.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.itnet.ITNetConfManager;
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserRelationCardList;
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo;
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserRelationCardList;
import com.zentezo.zalnera.ZalneRaBusiness.ppUserPlus;
import com.zentezo.zalnera.user.R;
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
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * Another user's profile head shows the intimacy the server sends with the user-plus info (op 12338,
 * its growRelationInfo text); a tap on the card opens the intimacy page
 * (FragmentUserRelationIntimacyActivity), which asks for that user's relation cards (op 12423).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FragmentUserRelationIntimacyActivityTest {

    @Test
    public void profileHeadShowsTheIntimacyAndItsCardOpensTheIntimacyPage() throws Exception {
        // With withBreakUp true, the card shows the intimacy value 520 from the JSON and its click
        // starts an activity.
        View card = openProfileWithIntimacy(true);
        assertEquals("520", ((TextView) card.findViewById(R.id.tvIntimacyValue)).getText().toString());

        card.performClick();
        // getNextStartedActivity hands out started intents not yet taken; openProfileWithIntimacy
        // has already taken the page's own, so this one comes from the card's click.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the card opened nothing", next);
        assertEquals(FragmentUserRelationIntimacyActivity.class.getName(), next.getComponent().getClassName());

        // The answer is registered before the intimacy page is built, so the op 12423 request it
        // sends meets a ready reply, an empty list with rcode 0.
        server.answerOp(12423, ResponsePPUserRelationCardList.newBuilder().setRcode(0).build().toByteArray());
        FragmentUserRelationIntimacyActivity page = Robolectric.buildActivity(FragmentUserRelationIntimacyActivity.class, next).setup().get();
        // opRequest waits up to 10 seconds for the request; its parsed body must ask for the
        // viewed user 1234, not the login user 555.
        assertEquals(1234L, RequestPPUserRelationCardList.parseFrom(server.opRequest(12423, 10_000).body).getTargetUserId());
        // the answered list: the intimate relations' group comes first, with its title
        String title = page.getString(R.string.user_profile_relation_couple_title);
        // The title comes from resources, so the check follows the app's text. idleUntil runs the
        // looper until findText finds a TextView with that text under the decor view.
        MainLooperWait.INSTANCE.idleUntil(() -> findText(page.getWindow().getDecorView(), title));
        // OnScreen then checks that the title is laid out, inside the window and not covered, not
        // only present in the view tree.
        OnScreen.INSTANCE.showing("the intimate relations' title", () -> findText(page.getWindow().getDecorView(), title));
    }

    @Test
    public void aRelationThatCannotBeBrokenUpOpensNoPage() throws Exception {
        // With withBreakUp false the same click must start nothing; the page's own starts were
        // drained beforehand, so null means the card started no activity.
        View card = openProfileWithIntimacy(false);
        card.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Set by openProfileWithIntimacy and used by the test body, which answers and reads further
     * ops on it.
     */
    private LoopbackHttpServer server;

    private View openProfileWithIntimacy(boolean withBreakUp) throws Exception {
        server = LoopbackHttpServer.app();
        // Initialised with the test application before the profile activity sends its first
        // request.
        ITNetConfManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        // growRelationInfo is JSON with the method's flag spliced in as true or false for
        // withBreakUp; its targetUserId 1234 matches the simple user and the profile opened below.
        server.answerOp(12338, ResponsePPUserPlusInfo.newBuilder().setRcode(0)
                .setUserPlus(ppUserPlus.newBuilder().setUser(
                        LZModelsPtlbuf.simpleUser.newBuilder().setUserId(1234L).setName("Ada")))
                .setShowGrowRelationInfo(true)
                .setGrowRelationInfo("{\"targetUserId\":1234,\"intimacyValue\":520,\"relationId\":77,\"withBreakUp\":" + withBreakUp + "}")
                .build().toByteArray());
        // The login user 555 differs from the viewed user 1234, so the profile is another user's.
        LoginUserInfoUtil.setUserId(555L);
        UserProfileUserPlusHomeActivity screen = Robolectric.buildActivity(UserProfileUserPlusHomeActivity.class,
                UserProfileUserPlusHomeActivity.intentFor(RuntimeEnvironment.getApplication(), 1234L)).setup().get();
        UserProfileHomeFragment home = null;
        // Scans every fragment of the activity's manager and keeps the last
        // UserProfileHomeFragment found; if none is found, the assertNotNull below fails.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserProfileHomeFragment) home = (UserProfileHomeFragment) f;
        }
        assertNotNull("no profile home", home);
        // Copied into an effectively final local because the lambda below cannot capture home,
        // which the loop reassigns.
        UserProfileHomeFragment page = home;
        // Runs the looper until the head's info view yields the intimacy view, failing after 20 s.
        View card = MainLooperWait.INSTANCE.idleUntil(() -> page.getHeadBinding().headInfoView.findViewById(R.id.userIntimacyView));
        // Drains every intent the profile started on its own, so the tests' next
        // getNextStartedActivity sees only what the card's click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the page itself started
        }
        return card;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null.
     * contentEquals compares characters against the CharSequence, so styled text also matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @After
    public void leave() throws Exception {
        // Logs out the user set by setUserId, resets the server and calls StartShell.name with
        // null, so the next test starts without this one's login or answers.
        LzSession.getUserHelper().logout();
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
