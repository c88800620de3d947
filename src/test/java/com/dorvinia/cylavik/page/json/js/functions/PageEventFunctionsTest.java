/*
 * Registers a Listener on the default EventBus and builds a PageScreen and PageWebView before each
 * test. Each test calls functions through the host module service's invokeJSFunction. Most tests
 * first send params that must not post an event and check that nothing was heard. Then they send
 * params that must post one, and read its fields. @After unregisters the listener and clears
 * StartShell's name.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.events.hot.HotProgressVisibleEvent;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.live.base.events.ShowLiveGiftDialogEvent;
import com.zalnera.common.events.ChatChargeBackSubmitEvent;
import com.zalnera.common.events.GoodNightPlanRechargeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.social.order.events.play.PlayOrderResultEvent;

/**
 * The page functions that pass a page's report on to the app by event: each posts its event with
 * the page's values only when the page's report holds what the function asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PageEventFunctionsTest {

    /** The app's side: keeps every event the functions post. */
    public static class Listener {
        /**
         * Events of every type go into one list in posting order, so index 0 is the first event
         * posted.
         */
        final List<Object> heard = new ArrayList<>();

        @Subscribe
        public void on(ChatChargeBackSubmitEvent event) {
            heard.add(event);
        }

        @Subscribe
        public void on(GoodNightPlanRechargeEvent event) {
            heard.add(event);
        }

        @Subscribe
        public void on(ShowLiveGiftDialogEvent event) {
            heard.add(event);
        }

        @Subscribe
        public void on(HotProgressVisibleEvent event) {
            heard.add(event);
        }

        @Subscribe
        public void on(PlayOrderResultEvent event) {
            heard.add(event);
        }
    }

    /**
     * JUnit makes a new instance per test, so each test has its own listener, registered in open()
     * and unregistered in leave().
     */
    private final Listener listener = new Listener();
    private GetTokenFunctionTest.PageWebView page;
    private GetTokenFunctionTest.PageScreen screen;

    @Before
    public void open() {
        EventBus.getDefault().register(listener);
        screen = Robolectric.buildActivity(GetTokenFunctionTest.PageScreen.class).setup().get();
        page = new GetTokenFunctionTest.PageWebView(screen);
    }

    /** Calls the function as a page does; the page's answer, or null when it got none. */
    private String call(String function, String params) throws Exception {
        // Every call uses the callback id cb; PageWebView captures the answer.
        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, function, params, "cb");
        // With the looper paused, main-thread work posted by the function runs only here.
        shadowOf(Looper.getMainLooper()).idle();
        // The answer read is removed, so the next call sees only its own answer; no answer gives
        // null.
        return page.answers.isEmpty() ? null : String.valueOf(page.answers.remove(0).getDetail().get("__params"));
    }

    @Test
    public void chargeBackIsPostedOnlyWhenSubmitted() throws Exception {
        // Result 0 is still answered success but posts nothing; only result 1 posts an event,
        // carrying the messageID.
        assertEquals("{\"status\":\"success\"}", call("chatChargeBackSubmitResult", "{\"result\":0,\"messageID\":\"m-7\"}"));
        assertTrue(listener.heard.isEmpty());
        call("chatChargeBackSubmitResult", "{\"result\":1,\"messageID\":\"m-7\"}");
        assertEquals("m-7", ((ChatChargeBackSubmitEvent) listener.heard.get(0)).getMessageId());
    }

    @Test
    public void goodNightPlanRechargeNeedsItsEntry() throws Exception {
        // Empty params post nothing; entryType 3 posts an event carrying 3.
        call("goodNightPlanRechargeResult", "{}");
        assertTrue(listener.heard.isEmpty());
        call("goodNightPlanRechargeResult", "{\"entryType\":3}");
        assertEquals(3, ((GoodNightPlanRechargeEvent) listener.heard.get(0)).getEntryType());
    }

    @Test
    public void giftDialogOpensForThePagesRoomAndTab() throws Exception {
        // The liveId string "42" reaches the event as the long 42, with tabPosition 2 and show
        // true.
        assertEquals("{\"status\":\"success\"}", call("popupLiveGiftDialog", "{\"liveId\":\"42\",\"tabPosition\":2}"));
        ShowLiveGiftDialogEvent event = (ShowLiveGiftDialogEvent) listener.heard.get(0);
        assertTrue(event.getShow());
        assertEquals(42L, event.getLiveId());
        assertEquals(2, event.getTabPosition());
    }

    @Test
    public void hotProgressIsHiddenWhenThePageSaysSo() throws Exception {
        assertEquals("{\"status\":\"success\"}", call("updateHotProgressVisible", "{\"visible\":false}"));
        // visible false is passed through to the event unchanged.
        assertFalse(((HotProgressVisibleEvent) listener.heard.get(0)).getVisible());
    }

    @Test
    public void playOrderResultOnlyForAFinishedOrder() throws Exception {
        // Status 0 posts nothing and its answer is not checked; status 1 posts the event, and
        // anonymous, absent from the params, reads 0.
        call("requestPlayOrderResultNotify", "{\"orderId\":\"o-1\",\"status\":0}");
        assertTrue(listener.heard.isEmpty());
        assertEquals("{\"status\":\"success\"}", call("requestPlayOrderResultNotify", "{\"orderId\":\"o-1\",\"status\":1,\"satisfy\":0}"));
        PlayOrderResultEvent event = (PlayOrderResultEvent) listener.heard.get(0);
        assertEquals("o-1", event.getOrderId());
        assertEquals(0, event.getSatisfy());
        assertEquals(0, event.getAnonymous());
    }

    @After
    public void leave() {
        EventBus.getDefault().unregister(listener);
        StartShell.name(null);
    }
}
