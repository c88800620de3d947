/*
 * Registers a recording contract on the SpiderBuriedPointComponent singleton before each test and
 * removes it afterwards. Reports made through Cobuber or SpiderBuriedPointManager therefore land
 * in three parallel lists. The tests read those lists to check the event name and the fields that
 * reached the tracker.
 */
package com.zalnera.common.cobub;

import static org.junit.Assert.assertEquals;

import com.zentezo.spider.buried.point.SpiderBuriedPointComponent;
import com.zentezo.spider.buried.point.contract.SpiderBuriedPointIContract;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.app.Application;

/** Buried-point reports: the app's Cobuber hands each event to the tracker registered on the component. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuriedPointReportTest {
    /**
     * Parallel lists: index i of events, bodies and realTime all belong to the same track call.
     */
    private final List<String> events = new ArrayList<>();
    private final List<JSONObject> bodies = new ArrayList<>();
    private final List<Boolean> realTime = new ArrayList<>();

    @Before
    public void registerTracker() {
        SpiderBuriedPointComponent.get().setContract(new SpiderBuriedPointIContract() {
            @Override public void init() { }
            @Override public void appInstall() { }
            @Override public void login(String userId) { }
            @Override public void logout() { }
            @Override public void track(String eventName, JSONObject json, boolean isRealTimeReport) {
                events.add(eventName);
                bodies.add(json);
                realTime.add(isRealTimeReport);
            }
        });
    }

    @After
    public void unregister() {
        // Clears the contract from the shared singleton, so later tests do not record into this
        // instance's lists.
        SpiderBuriedPointComponent.get().setContract(null);
    }

    @Test
    public void appClickReachesTheTrackerWithItsFields() throws Exception {
        // Only two arguments are set besides the first two: the tenth, "42", must arrive as
        // toUserId, and the first, "follow", as $element_name.
        Cobuber.trackAppClick("follow", "profile", "", "", "", "", "", "", "", "42", "", "3", "", "", "", 1);
        assertEquals("$AppClick", events.get(0));
        assertEquals("follow", bodies.get(0).getString("$element_name"));
        assertEquals("42", bodies.get(0).getString("toUserId"));
    }

    @Test
    public void pageViewsSplitByExclusiveId() throws Exception {
        // The exclusive_id value selects the event name: "VS2023" is expected as ViewScreen and
        // "AVS2023" as $AppViewScreen.
        SpiderBuriedPointManager.get().reportViewScreen(new JSONObject().put("exclusive_id", "VS2023"), false);
        SpiderBuriedPointManager.get().reportViewScreen(new JSONObject().put("exclusive_id", "AVS2023"), false);
        assertEquals("ViewScreen", events.get(0));
        assertEquals("$AppViewScreen", events.get(1));
    }
}
