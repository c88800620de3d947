/*
 * Drives LoginVerifyCodePresenter directly against a recording view, with no activity. The
 * countdown test sends computation work to a TestScheduler and io and main-thread work to
 * trampoline, then steps virtual time and reads the ticks and flags the view collected. It then
 * starts a second countdown and destroys the presenter partway through. The refusal test keeps the
 * default schedulers, idles the main looper and reads the toast's content view. The Rx hooks are
 * reset after every test.
 */
package com.zalnera.login.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.zalnera.login.R;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.compoents.LoginVerifyCodeComponent;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The verify-code step of the phone login: sending the SMS code starts the 60-second resend
 * countdown that ends with resend enabled again; a send the auth service refuses shows the error
 * with its code and starts no countdown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginVerifyCodePresenterTest {

    /** Records what the presenter tells the screen. */
    private static class FakeView implements LoginVerifyCodeComponent.IView {
        /**
         * The two lists are parallel: index i of ticks and of enabled come from the same
         * onUpdateSmsResult call.
         */
        final List<String> ticks = new ArrayList<>();
        final List<Boolean> enabled = new ArrayList<>();

        @Override public void showProgressAction() { }
        @Override public void dismissProgressAction(boolean isfromProgress) { }
        @Override public void onLoginSuccess(PPSessionUserInfo ppSessionUserInfo) { }
        /**
         * waitFlag is stored as it is; the assertions show it false while counting and true once
         * resend is offered, which is why the list is called enabled.
         */
        @Override public void onUpdateSmsResult(String tick, boolean waitFlag) {
            ticks.add(tick);
            enabled.add(waitFlag);
        }
        @Override public void toRegisterPage(String areaCode, String phoneNumber, String phoneCode) { }
        @Override public void showCancelAccountTip(String title, String content) { }
        /**
         * These fixed answers are returned whenever the presenter asks the view for the code, the
         * number or the area code.
         */
        @Override public String getPhoneCode() { return "1234"; }
        @Override public String getPhoneNumber() { return "13800138000"; }
        @Override public String getPhoneAreaNum() { return "86"; }
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void resendCountdownRunsFromSixtyAndEnablesResend() {
        TestScheduler clock = new TestScheduler();
        // The hooks are installed before the presenter is built and before startSmsTimer runs, so
        // the countdown it schedules runs on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Context app = RuntimeEnvironment.getApplication();
        FakeView view = new FakeView();
        LoginVerifyCodePresenter presenter = new LoginVerifyCodePresenter(view);

        presenter.startSmsTimer();
        // A zero advance runs only the tasks due now, which gives the first tick of 60 with the
        // flag false.
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        assertEquals("60" + app.getString(R.string.login_sms_count_tip), view.ticks.get(0));
        assertFalse(view.enabled.get(0));

        // Thirty virtual seconds after the start, the last tick reads 30.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        assertEquals("30" + app.getString(R.string.login_sms_count_tip), last(view.ticks));
        assertFalse(last(view.enabled));

        // At sixty seconds the count is over: the last tick is the reget text and the flag turns
        // true.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.login_sms_reget), last(view.ticks));
        assertTrue(last(view.enabled));

        // stopping early (screen closed) leaves the view alone afterwards
        presenter.startSmsTimer();
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        // Records the tick count after the restarted timer's first emission, to compare with the
        // count after destroy.
        int seen = view.ticks.size();
        presenter.onDestroy();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        // After onDestroy, ten more virtual seconds add no ticks, so the size still equals the
        // snapshot.
        assertEquals(seen, view.ticks.size());
    }

    @Test
    public void refusedSendShowsErrorWithCodeAndStartsNoCountdown() {
        Context app = RuntimeEnvironment.getApplication();
        FakeView view = new FakeView();
        LoginVerifyCodePresenter presenter = new LoginVerifyCodePresenter(view);

        // the auth service was never set up with its encryption host, so it refuses with -1
        presenter.sendIdentityCode();
        // Idling runs the refusal handling posted to the main looper, which shows the toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.ticks.isEmpty());
        assertNotNull(ShadowToast.getLatestToast());
        // The toast carries its own view, so the message is read from that view's tvContent and
        // not from the toast's text.
        TextView content = ShadowToast.getLatestToast().getView()
                .findViewById(com.zentezo.zalnera.standard.toast.R.id.tvContent);
        // The message ends with the service's code in parentheses: -1 gives "(code:-1)".
        assertEquals(app.getString(R.string.login_get_sms_code_err) + "(code:-1)", content.getText().toString());
    }

    /**
     * Returns the most recent recorded value and throws on an empty list.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
