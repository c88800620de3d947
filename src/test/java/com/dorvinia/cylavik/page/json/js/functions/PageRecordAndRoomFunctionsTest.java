/*
 * Calls the record, emoji panel, song and voice call functions through the host module service,
 * each time on a new PageWebView built around the given screen. RoomScreen serves the song
 * functions itself. It stores the picked id and reports status 1, and it gives each queried song a
 * status equal to its id's length. The record test counts RecordUploadEvent posts on EventBus and
 * the record manager's success callbacks. @After unregisters the counter and stops the recorder
 * from WebViewRecordManager. The emoji and voice call tests find what is shown through OnScreen
 * and ShadowDialog.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.listeners.social.CheckStatusListener;
import com.dorvinia.cylavik.common.base.listeners.social.SendSelectSongListener;
import com.dorvinia.cylavik.common.base.listeners.social.SongCallback;
import com.dorvinia.cylavik.common.base.listeners.social.SongStatusListener;
import com.dorvinia.cylavik.common.base.models.bean.social.SongSelectStatus;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.base.utils.record.IVoiceRecordListenter;
import com.dorvinia.cylavik.event.record.RecordUploadEvent;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.zalnera.common.manager.record.WebViewRecordManager;
import com.zalnera.voicecall.biz.VoiceCallMatchManager;
import com.zalnera.voicecall.ui.widgets.VoiceCallMatchingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.OnScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The page engine's functions of a page's recording and emoji panel, of a room's songs and of the
 * voice call match, called as a page calls them through the host's bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PageRecordAndRoomFunctionsTest {

    /** A room screen: it picks the page's song and tells each song's status by its id's length. */
    public static class RoomScreen extends GetTokenFunctionTest.PageScreen implements SendSelectSongListener, CheckStatusListener {
        /**
         * The id last passed to sendSelectSongScene; the test sets it to null to see whether a
         * later call reaches the screen.
         */
        String picked;

        @Override
        public void sendSelectSongScene(String songId, SongStatusListener listener) {
            picked = songId;
            // Reports status 1 at once; the page receives it as {"status":1}.
            listener.onStatusChanged(1);
        }

        @Override
        public void checkStatus(String[] songIds, SongCallback callback) {
            List<SongSelectStatus> songs = new ArrayList<>();
            for (String id : songIds) {
                SongSelectStatus status = new SongSelectStatus();
                status.songId = id;
                // The status is the id's length: "a" gives 1 and "bcd" gives 3.
                status.status = id.length();
                songs.add(status);
            }
            callback.onResult(songs);
        }
    }

    public static class Uploads {
        /**
         * Counts RecordUploadEvent posts; only the record test registers it.
         */
        int asked;

        @Subscribe
        public void on(RecordUploadEvent event) {
            asked++;
        }
    }

    private final Uploads uploads = new Uploads();

    @After
    public void close() {
        EventBus.getDefault().unregister(uploads);
        // Runs after each test, so the recorder is stopped even when a test fails between start
        // and stop.
        WebViewRecordManager.Companion.get().stop();
    }

    /**
     * Builds a new PageWebView per call, so the answer read belongs to this call. The answer stays
     * in the list, and the method returns null when there was none.
     */
    private static String call(BaseActivity screen, String function, String params) throws Exception {
        GetTokenFunctionTest.PageWebView page = new GetTokenFunctionTest.PageWebView(screen);
        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(screen, page, function, params, "cb");
        shadowOf(Looper.getMainLooper()).idle();
        return page.answers.isEmpty() ? null : String.valueOf(page.answers.get(0).getDetail().get("__params"));
    }

    @Test
    public void aWebPageRecordsAndItsStopAsksForTheUpload() throws Exception {
        EventBus.getDefault().register(uploads);
        // Built but not set up, so the activity's lifecycle methods are not run.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).get();
        assertEquals("{\"status\":\"success\"}",
                call(web, "startRecordVoice", "{\"type\":1,\"config\":\"{\\\"materialId\\\":\\\"m1\\\",\\\"bgmVolume\\\":50}\"}"));
        final List<String> takes = new ArrayList<>();
        // Added after the start call; it gets the take's path when stopRecordVoice ends the
        // recording.
        WebViewRecordManager.Companion.get().addRecordListener(new IVoiceRecordListenter() {
            @Override
            public void onSuccess(String path, long duration) {
                takes.add(path);
            }

            @Override
            public void onError(String msg) {
            }
        });

        assertEquals("{\"status\":\"success\"}", call(web, "stopRecordVoice", "{\"isNeedUpload\":true}"));
        // The take is an .m4a path, and isNeedUpload true posted exactly one upload event.
        assertTrue(takes.get(0), takes.get(0).endsWith(".m4a"));
        assertEquals(1, uploads.asked);

        // Another screen's page is answered, but nothing is stopped or uploaded.
        BaseActivity other = Robolectric.buildActivity(GetTokenFunctionTest.PageScreen.class).setup().get();
        assertEquals("{\"status\":\"success\"}", call(other, "stopRecordVoice", "{\"isNeedUpload\":true}"));
        assertEquals(1, takes.size());
        assertEquals(1, uploads.asked);
        // startRecordVoice without type or config is answered failed.
        assertEquals("{\"status\":\"failed\"}", call(web, "startRecordVoice", "{}"));
    }

    @Test
    public void aWebPageOpensTheEmojiPanelAtItsBottom() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        GetTokenFunctionTest.PageWebView page = new GetTokenFunctionTest.PageWebView(web);
        // Called directly rather than through call(), so the page built here can be read after the
        // panel is found.
        ModuleServiceUtil.HostService.hostModuleService.invokeJSFunction(web, page, "openEmojiPanel", "{\"source\":\"chat\"}", "cb");
        View panel = OnScreen.INSTANCE.showing("the emoji panel", () -> web.findViewById(com.dorvinia.cylavik.R.id.emoji_panel));
        View root = web.getWindow().getDecorView();
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        // The panel's window y plus its height equals the decor view's height, so its bottom edge
        // meets the window's bottom.
        assertEquals("at the page's bottom", root.getHeight(), at[1] + panel.getHeight());
        // The answer carries the panel's height in pixels.
        assertEquals("{\"status\":\"success\",\"height\":" + panel.getHeight() + "}",
                String.valueOf(page.answers.get(0).getDetail().get("__params")));
    }

    @Test
    public void aRoomPicksThePagesSongAndTellsItsSongsStatus() throws Exception {
        RoomScreen room = Robolectric.buildActivity(RoomScreen.class).setup().get();
        // The page gets back the status the screen reported.
        assertEquals("{\"status\":1}", call(room, "voiceRoomSelectSong", "{\"songId\":\"s-42\"}"));
        assertEquals("s-42", room.picked);

        // Items follow the order of songIds, so index 1 is bcd with status 3.
        JSONObject status = new JSONObject(call(room, "voiceRoomGetSelectSongStatus", "{\"songIds\":[\"a\",\"bcd\"]}"));
        assertEquals("success", status.getString("status"));
        assertEquals("bcd", status.getJSONArray("items").getJSONObject(1).getString("songId"));
        assertEquals(3, status.getJSONArray("items").getJSONObject(1).getInt("status"));

        // An audio room's songs are not the screen's to pick or tell.
        room.picked = null;
        // With businessType audio the page gets no answer, so call returns null and the screen is
        // not asked.
        assertNull(call(room, "voiceRoomSelectSong", "{\"songId\":\"s-1\",\"businessType\":\"audio\"}"));
        assertNull(room.picked);
        assertNull(call(room, "voiceRoomGetSelectSongStatus", "{\"songIds\":[\"a\"],\"businessType\":\"audio\"}"));
    }

    @Test
    public void voiceCallMatchOpensTheMatchingDialog() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(GetTokenFunctionTest.PageScreen.class).setup().get();
        // Source 2 opens the matching dialog; the page's answer is not checked.
        call(screen, "voiceCallMatch", "{\"source\":2}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof VoiceCallMatchingDialog && dialog.isShowing());
        TextView reward = dialog.findViewById(com.zalnera.voicecall.R.id.tv_call_reward_desc);
        // The expected text is built from the minimum duration VoiceCallMatchManager reports when
        // the assertion runs.
        assertEquals("Talk for " + VoiceCallMatchManager.INSTANCE.getCallRewardMinDuration() + " minutes to get a reward",
                reward.getText().toString());
    }
}
