package com.dorvinia.cylavik.page.json.js.functions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.base.models.events.GetLiveWidgetVisibilityEvent;
import com.dorvinia.cylavik.commonbusiness.base.models.events.GetLiveWidgetVisibilityResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * A page in a live room asks whether the room shows its web widget (getLiveWidgetVisibility): the
 * function asks the room by event with the page's live id and hands the room's answer to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GetLiveWidgetVisibilityFunctionTest {

    /** The live room's side: answers for its own room only, as the room's JS presenter does. */
    public static class Room {
        Object asked;

        @Subscribe
        public void onGetLiveWidgetVisibilityEvent(GetLiveWidgetVisibilityEvent event) {
            asked = event.value;
            EventBus.getDefault().post(new GetLiveWidgetVisibilityResultEvent("{\"status\":\"success\",\"visible\":true}"));
        }
    }

    private final Room room = new Room();

    @Test
    public void pageHearsTheRoomsAnswer() throws Exception {
        EventBus.getDefault().register(room);
        GetTokenFunctionTest.PageScreen screen = Robolectric.buildActivity(GetTokenFunctionTest.PageScreen.class).setup().get();
        GetTokenFunctionTest.PageWebView page = new GetTokenFunctionTest.PageWebView(screen);

        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, "getLiveWidgetVisibility",
                "{\"liveId\":\"42\"}", "cb-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42L, room.asked);
        assertEquals("{\"status\":\"success\",\"visible\":true}", String.valueOf(page.answers.remove(0).getDetail().get("__params")));
    }

    @After
    public void leave() {
        EventBus.getDefault().unregister(room);
        StartShell.name(null);
    }
}
