/*
 * Checks the country code list opened from the bind-phone page's area code. openCodes sets up the
 * shared HTTP server with a chosen answer for the code-list query and initializes the auth SDK. It
 * then follows the real screen chain: caller, one-tap bind page, bind-phone page, country code
 * list. The first test picks a row and passes the result back to the bind page to see the code
 * shown there. The other two tests answer with a refusal or with no list, and wait for the
 * progress dialog to close over an empty list.
 */
package com.zalnera.login.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest;
import com.zalnera.login.R;
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;

/**
 * The country code list, opened from the bind-phone page's area code (login service
 * `startBindPhone`, no carrier number): it lists the auth server's codes
 * (`/api/phoneCountry/list`), and a chosen row's code goes back to the page; a refused query
 * leaves the list empty and closes the progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CountryCodeSelectActivityTest {

    /**
     * Kept as a controller so leave can pause, stop and destroy the bind screen after each test.
     */
    private ActivityController<LoginBindPhoneDialogActivity> bindScreen;
    /**
     * The bind page's dialog, read again after a code comes back to check its area code text.
     */
    private Dialog bindPage;

    /**
     * Returns the code list activity built from the intent the area code click started, with the
     * server already set to return answer for the list query.
     */
    private CountryCodeSelectActivity openCodes(String answer) throws Exception {
        LoopbackHttpServer server = LoopbackHttpServer.app();
        server.mushroomKey("YOUR_APP_SECRET");
        // Every code-list query in this test gets the JSON given as answer.
        server.answer("/api/phoneCountry/list", answer);
        CountDownLatch authReady = new CountDownLatch(1); // the auth SDK as the boot sets it up
        // init reports completion through a callback, so a latch makes the test wait for it; the
        // assertTrue fails if 5 seconds pass first.
        LzAuthManager.getInstance().init(RuntimeEnvironment.getApplication(), "YOUR_APP_ID", "YOUR_APP_SECRET", ok -> {
            authReady.countDown();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(authReady.await(5, TimeUnit.SECONDS));
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The empty second argument means no carrier number is given, so the one-tap page passes
        // on to the phone-and-code page.
        ModuleServiceUtil.LoginService.loginModuleService.startBindPhone(caller, "");
        // Each page in the chain is built from the intent the previous one started, so the real
        // flow is followed and not opened directly.
        Activity oneTap = Robolectric.buildActivity(com.zalnera.login.onelogin.activity.OneLoginBindDialogActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        bindScreen = Robolectric.buildActivity(LoginBindPhoneDialogActivity.class, shadowOf(oneTap).getNextStartedActivity()).setup();
        // The bind page shows as a dialog, so the latest dialog is taken as that page.
        bindPage = ShadowDialog.getLatestDialog();
        bindPage.findViewById(R.id.tv_bind_area_num).performClick();
        // The area code click opens the code list for a result; its intent is checked and then
        // used to build the list.
        Intent opened = shadowOf(bindScreen.get()).getNextStartedActivityForResult().intent;
        assertEquals(CountryCodeSelectActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(CountryCodeSelectActivity.class, opened).setup().get();
    }

    @Test
    public void theBindPagesAreaCodeListsTheServersCodesAndTheChosenOneGoesBack() throws Exception {
        CountryCodeSelectActivity codes = openCodes("{\"code\":0,\"data\":{\"items\":[{\"code\":\"852\",\"title\":\"Hong Kong\"}]}}");
        RecyclerView list = codes.findViewById(R.id.recyclerview);
        // The lambda returns null to keep waiting and true to stop, here once the adapter holds
        // the one answered item.
        MainLooperWait.INSTANCE.idleUntil(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        LiveStudioRoomTest.settle();
        android.view.View row = LiveStudioRoomTest.findText(list, "Hong Kong");
        // Climbs from the "Hong Kong" text to the list's direct child, the row view, and clicks
        // that view.
        while (row.getParent() != list) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        assertTrue(codes.isFinishing());
        Intent result = shadowOf(codes).getResultIntent();
        // The chosen row's code comes back under "country_code".
        assertEquals("852", result.getStringExtra("country_code"));
        // Passes the result back to the bind screen as the answer to the code list it started, so
        // the page's result handling runs.
        shadowOf(bindScreen.get()).receiveResult(new Intent(bindScreen.get(), CountryCodeSelectActivity.class), Activity.RESULT_OK, result);
        // The bind page now shows the code that came back.
        assertEquals("852", ((TextView) bindPage.findViewById(R.id.tv_bind_area_num)).getText().toString());
    }

    @Test
    public void aRefusedQueryListsNothingAndSaysSo() throws Exception {
        CountryCodeSelectActivity codes = openCodes("{\"code\":5,\"msg\":\"no\"}");
        // Waits up to 5 seconds for the query to reach the server before waiting for the progress
        // to close.
        LoopbackHttpServer.app().request("/api/phoneCountry/list", 5000);
        // Waits until the latest dialog, the progress, is no longer showing.
        MainLooperWait.INSTANCE.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true); // the progress closed
        assertEquals(0, ((RecyclerView) codes.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void anAnswerWithoutTheListListsNothingAndClosesTheProgress() throws Exception {
        // A success code with no data part must still leave the list empty.
        CountryCodeSelectActivity codes = openCodes("{\"code\":0}");
        LoopbackHttpServer.app().request("/api/phoneCountry/list", 5000);
        MainLooperWait.INSTANCE.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true); // the progress closed
        assertEquals(0, ((RecyclerView) codes.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /**
     * Runs after each test. It destroys the bind screen if one was built and resets the shared
     * server's answers and requests so the next test starts clean.
     */
    @After
    public void leave() throws Exception {
        if (bindScreen != null) {
            bindScreen.pause().stop().destroy();
        }
        LoopbackHttpServer.app().reset();
        StartShell.name(null);
    }
}
