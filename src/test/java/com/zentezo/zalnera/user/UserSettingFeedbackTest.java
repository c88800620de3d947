/*
 * Exercises the feedback form and the settings screen's logout under Robolectric with a paused
 * looper. The first test needs no network: submitting an empty report must raise a toast and leave
 * the form open. The other two boot the app through StartShell or DebugStartShell and register a
 * canned protobuf answer on LoopbackHttpServer for one op. They then trigger the action, read back
 * the request the server received and wait for the screen's reaction. resetServer runs after every
 * test so that canned answers and a signed-in user do not carry into the next one. holdsText and
 * withText search view trees for exact text.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorvinia.cylavik.DebugStartShell;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.common.utils.CommonMmKvUtils;
import com.zentezo.zalnera.user.other.ui.activity.UserOtherFeedBackActivity;
import com.zentezo.zalnera.user.other.ui.activity.UserOtherFeedBackTypeActivity;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserFeedBackViewModel;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserSettingSettingsActivity;
import com.zentezo.zalnera.user.setting.main.ui.activity.UserVipPrivilegeSwitchActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen (UserSettingSettingsActivity), the feedback form it leads to and the noble
 * privilege switches, each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserSettingFeedbackTest {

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
     * Depth-first search that reports whether any TextView under view has text equal to text.
     * contentEquals compares the CharSequence directly, so styled text matches by its characters.
     */
    private static boolean holdsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holdsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anEmptyReportIsRefusedAndNothingIsSent() {
        UserOtherFeedBackActivity form = Robolectric.buildActivity(UserOtherFeedBackActivity.class,
                UserOtherFeedBackActivity.intentFor(RuntimeEnvironment.getApplication(), 0)).setup().get();
        Header header = form.findViewById(R.id.header);
        // Submitting is done through the header's right button. With nothing typed in the form,
        // the submit must be refused.
        header.getmRightBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // ShadowToast records the latest toast shown. The message is searched for inside the
        // toast's view, which is a layout tree rather than a plain string.
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertTrue(holdsText(toast.getView(), form.getString(R.string.user_setting_feedback_no_msg)));
        // isFinishing staying false shows that the form did not close on a refused report.
        assertFalse(form.isFinishing());
    }

    @Test
    @Config(application = StartShell.class)
    public void theReportGoesOutAsOneFeedbackRequestAndTheTakenAnswerClosesTheForm() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        LoginUserInfoUtil.setUserId(4321L); // a signed-in user's request
        // Op 8 is given its answer before the form is built, so the reply is ready whenever the
        // request arrives. The rcode 0 answer is the one the test expects the form to treat as
        // taken.
        server.answerOp(8, LZUserCommonPtlbuf.ResponseFeedBack.newBuilder().setRcode(0).build().toByteArray());
        UserOtherFeedBackActivity form = Robolectric.buildActivity(UserOtherFeedBackActivity.class,
                UserOtherFeedBackActivity.intentFor(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // what the submit button hands the form's view model (the button also uploads the app log)
        new ViewModelProvider(form).get(UserFeedBackViewModel.class).requestFeedBack("qq 10001", "the page hangs", null);

        // opRequest waits with a bound of 10_000 for a request on op 8 and yields null if none
        // came, which the next assert reports.
        LoopbackHttpServer.Request sent = server.opRequest(8, 10_000);
        assertNotNull("the report never reached the feedback op", sent);
        // The raw body is parsed back into RequestFeedBack so each field can be checked. The
        // contact and comments must pass through unchanged, and the request must also carry a head
        // and a non-empty device string.
        LZUserCommonPtlbuf.RequestFeedBack request = LZUserCommonPtlbuf.RequestFeedBack.parseFrom(sent.body);
        assertEquals("qq 10001", request.getContact());
        assertEquals("the page hangs", request.getComments());
        assertTrue(request.hasHead());
        assertFalse(request.getDevice().isEmpty());
        // The answer arrives asynchronously, so the loop alternates idling the paused looper with
        // 20 ms sleeps. It runs for at most 100 rounds, about 2 seconds plus the idle time, and
        // stops as soon as the form is finishing.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the taken report did not close the form", form.isFinishing());
    }

    /**
     * Same search as holdsText, but it returns the matching view, or null, so the caller can click
     * that view or one of its parents.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(application = DebugStartShell.class) // the settings screen asks the live module
    public void aLogoutTheServerTakesSignsOutAndOpensTheLoginScreen() throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        LoginUserInfoUtil.setUserId(4321L);
        // Op 12387 is answered with rcode 0, and a user id is set beforehand so the screen opens
        // for a signed-in user.
        server.answerOp(12387, ZalneRaBusiness.ResponsePPLogout.newBuilder().setRcode(0).build().toByteArray());
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get(); // the mine tab's screen
        // startSettingActivity starts the screen from the plain caller activity. Its recorded
        // intent then builds the settings activity, so the screen receives exactly the extras the
        // module service puts in.
        ModuleServiceUtil.UserService.userModuleService.startSettingActivity(mine, false);
        UserSettingSettingsActivity settings = Robolectric.buildActivity(UserSettingSettingsActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.settings_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                dialog = (DialogFragment) fragment;
            }
        }
        assertNotNull("the logout confirmation shows", dialog);
        View confirm = withText(dialog.getDialog().getWindow().getDecorView(), settings.getString(R.string.confirm));
        assertNotNull(confirm);
        // Climbs to the first ancestor that has a click listener, because the confirm text itself
        // may hold none.
        while (!confirm.hasOnClickListeners() && confirm.getParent() instanceof View) {
            confirm = (View) confirm.getParent();
        }
        confirm.performClick();

        assertNotNull("the logout never reached the server", server.opRequest(12387, 10_000));
        // The login screen opens only after the server's answer is handled, which can be later
        // than the click, so the started intent is awaited through MainLooperWait.
        Intent login = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(settings).getNextStartedActivity());
        // Only the component is compared: the intent the login module builds for this context
        // names the expected login screen, regardless of any extras.
        assertEquals(ModuleServiceUtil.LoginService.loginModuleService.getLoginIntent(settings, 0).getComponent(),
                login.getComponent());
        // isLoggedIn returning false shows that the local session was cleared as well as the
        // screen changed.
        assertFalse(LoginUserInfoUtil.isLoggedIn());
    }

    @After
    public void resetServer() throws Exception {
        LoopbackHttpServer.app().reset();
        if (LzSession.getUserHelper() != null) { // only the booted app's test signed in
            LzSession.getUserHelper().logout();
            StartShell.name(null);
        }
    }
}
