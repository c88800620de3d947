/*
 * Builds activities directly with Robolectric and follows the intents they start, resolving each
 * through the package manager to the activity that takes it. The two login tests start from
 * NeedLoginOrRegisterActivity. In each, intentForLogin starts the login screen for a result,
 * receiveResult feeds back a result code with extras, and opened checks which screen that answer
 * started and under which request code. The other two tests push data through the social module
 * service or PrivateChatActivityIntent and inspect the activity that opens. Afterwards leave tears
 * down the login screen when one was built and resets the user id and the process name.
 */
package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.module.social.PrivateChatActivityIntent;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.activitys.ActiveMessageHomeActivity;
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity;
import com.zentezo.zalnera.ZalneRaBusiness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import standin.OnScreen;

/**
 * The router's module intents (lzfm://<module>/<activity>) open the screens that take their URIs:
 * a login screen's answer to a signed-out action reopens the login screen with the phone it names,
 * or the phone validation (the same login-and-register screen) with the phone less its "+86-"; the
 * messages tab's interactive-message row opens the interactive messages (its title row on screen); the private chat route
 * opens the chat with its user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RouterModuleIntentsTest {

    /**
     * Set only by the first test, so that leave can pause, stop and destroy the login screen it
     * built. In the other tests it stays null.
     */
    private ActivityController<LoginAndRegisterActivity> loginScreen;

    @Test
    public void aLoginScreensAnswerReopensTheLoginScreenWithThePhone() throws Exception {
        AppStartRun.settle();
        NeedLoginOrRegisterActivity screen = Robolectric.buildActivity(NeedLoginOrRegisterActivity.class).setup().get();
        screen.intentForLogin();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginAndRegisterActivity.class.getName(), login.intent.getComponent().getClassName());

        // Result code 2, with kFrom true and kPhone "13800138000", is the answer that the activity
        // turns into a new login request under BASE_RETRUN_LOGIN. The phone in kPhone is what the
        // rebuilt screen must show.
        shadowOf(screen).receiveResult(login.intent, 2, new Intent().putExtra("kFrom", true).putExtra("kPhone", "13800138000"));
        Intent again = opened(screen, LoginAndRegisterActivity.class, NeedLoginOrRegisterActivity.BASE_RETRUN_LOGIN);
        // The login screen is rebuilt from the intent that was started, so that its own setup
        // reads the phone from that intent.
        loginScreen = Robolectric.buildActivity(LoginAndRegisterActivity.class, again).setup();
        AppStartRun.settle();
        // find walks the whole decor view, so the phone counts wherever it appears as the exact
        // text of a TextView.
        assertNotNull("the phone is not on the login screen", find(loginScreen.get().getWindow().getDecorView(), "13800138000"));
    }

    @Test
    public void aLoginScreensRegisterAnswerOpensPhoneValidationWithoutTheCountryPrefix() throws Exception {
        AppStartRun.settle();
        NeedLoginOrRegisterActivity screen = Robolectric.buildActivity(NeedLoginOrRegisterActivity.class).setup().get();
        screen.intentForLogin();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();

        shadowOf(screen).receiveResult(login.intent, 1, new Intent().putExtra("kMail", "+86-13900139000"));
        Intent validate = opened(screen, LoginAndRegisterActivity.class, NeedLoginOrRegisterActivity.BASE_RETRUN_REGISTER);
        assertEquals("lzfm://host/ValidatePhoneNumActivity", validate.getDataString());
        assertEquals("13900139000", validate.getStringExtra(LoginAndRegisterActivity.KEY_PHONE));
        assertEquals(NeedLoginOrRegisterActivity.REQUEST_FROM_PHONE_REGISTER, validate.getIntExtra("extre_key_from_activity", 0));
    }

    @Test
    public void theInteractiveMessageRowOpensTheInteractiveMessages() throws Exception {
        AppStartRun.settle();
        // A user id is set before the message is pushed; leave resets it to 0.
        LoginUserInfoUtil.setUserId(1234L);
        // One interactive message with the content "Ann liked your trend" and one unread like is
        // pushed into the social module before its conversation fragment is created, which gives
        // the tab a row with that text to tap.
        ModuleServiceUtil.SocialService.socialModuleService.updateActiveMessage(ZalneRaBusiness.structPPInteractiveMessage.newBuilder()
                .setInteractiveMessages(ZalneRaBusiness.structPPMessage.newBuilder().setContent("Ann liked your trend")
                        .setCreateTime(System.currentTimeMillis()))
                .setUnReadLike(1).build());
        Fragment tab = ModuleServiceUtil.SocialService.socialModuleService.getConversationFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist before the row is searched
        // for.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // The row is located by its content text and tapped with HostMineTabTest's helpers. The
        // intent it starts is then read from the host activity.
        HostMineTabTest.tap(HostMineTabTest.waitFor(tab, "Ann liked your trend"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the row opened nothing", started);
        // The started intent is resolved through the package manager, as the system would resolve
        // it, so an intent that names the screen only by URI still maps to
        // ActiveMessageHomeActivity.
        assertEquals(ActiveMessageHomeActivity.class.getName(), started.resolveActivity(host.getPackageManager()).getClassName());
        // its title row: the back button, the tabs and the more button
        ActiveMessageHomeActivity messages = Robolectric.buildActivity(ActiveMessageHomeActivity.class, started).setup().get();
        View window = messages.getWindow().getDecorView();
        // Each OnScreen.showing call receives a supplier, so the view is looked up at the moment
        // it is checked.
        OnScreen.INSTANCE.showing("the back button", () -> window.findViewById(R.id.icBackBtn));
        // The comments tab is found by its string resource text through LiveTabTest.textView, not
        // by an id.
        OnScreen.INSTANCE.showing("the comments tab", () -> LiveTabTest.textView(window, messages.getString(R.string.social_active_tab_comment)));
        OnScreen.INSTANCE.showing("the more button", () -> window.findViewById(R.id.icMoreBtn));
    }

    @Test
    public void thePrivateChatRouteOpensTheChatWithItsUser() throws Exception {
        AppStartRun.settle();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Builds the route for user 77L with the argument "share" and starts it from host. The
        // intent is then read back from the host's shadow.
        new PrivateChatActivityIntent(host, 77L, "share").start();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the route opened nothing", started);
        assertEquals(CommonPrivateChatActivity.class.getName(), started.resolveActivity(host.getPackageManager()).getClassName());
        CommonPrivateChatActivity chat = Robolectric.buildActivity(CommonPrivateChatActivity.class, started).setup().get();
        // isSameUserIdByNormal(77L) confirms that the chat activity took its user from the route's
        // intent.
        assertTrue("the chat is not with the route's user", chat.isSameUserIdByNormal(77L));
    }

    /** The next screen the activity started for the request code, resolved as the system does. */
    private static Intent opened(NeedLoginOrRegisterActivity from, Class<?> screen, int requestCode) {
        // Each call consumes one started-for-result entry. That is why the tests first take the
        // entry from intentForLogin, so that the entry checked here is the one produced by the
        // answer.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing opened", next);
        assertEquals(requestCode, next.requestCode);
        assertEquals(screen.getName(), next.intent.resolveActivity(from.getPackageManager()).getClassName());
        return next.intent;
    }

    /**
     * Depth-first search that returns the first TextView whose text matches by contentEquals, so a
     * spanned text with the same characters also matches. It returns null when no view in the tree
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void leave() {
        if (loginScreen != null) {
            // Walks the rebuilt login screen back down its lifecycle after its setup.
            loginScreen.pause().stop().destroy();
        }
        // Setting user id 0 undoes the setUserId call from the message test. StartShell.name(null)
        // clears ProcessUtil's cached process name.
        LoginUserInfoUtil.setUserId(0L);
        StartShell.name(null);
    }
}
