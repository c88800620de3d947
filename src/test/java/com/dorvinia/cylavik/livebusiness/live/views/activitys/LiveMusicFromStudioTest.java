/*
 * Robolectric tests for the host's background music: the first opens the studio as the user, posts
 * the music click event, and follows each started activity's intent to build the next screen in
 * turn, from the music page to the song picker. The second builds the song picker alone and checks
 * that a scan's result list keeps one row across a recreate. leave resets the server and the login
 * after each test.
 */
package com.dorvinia.cylavik.livebusiness.live.views.activitys;

import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.online;
import static com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventMusicClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveMusicDialogActivity;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveSongSelectActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.LoopbackHttpServer;
import standin.MainLooperWait;
import standin.OnScreen;

/**
 * The background music page (LiveMusicDialogActivity), opened from the host's studio as its more
 * menu's music item does (EventMusicClickEvent, storage readable): its add button opens the song
 * picker for a result, which shows its search, rescan and done buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveMusicFromStudioTest {

    @Test
    public void studioOpensTheMusicPageWhoseAddButtonOpensTheSongPicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle();
        online(app);
        LoginUserInfoUtil.setUserId(1234L);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The intent comes from the live module service, as the app opens the host's own studio
        // for live 5555.
        Intent intent = ModuleServiceUtil.LiveService.myLiveModuleService.getIntent(app, 5555L, false, false);
        MyLiveStudioActivity studio = Robolectric.buildActivity(MyLiveStudioActivity.class, intent).setup().get();
        settle();

        // The studio reacts to the event by starting an activity, which getNextStartedActivity
        // returns once the looper has run, and as null before that.
        EventBus.getDefault().post(new EventMusicClickEvent());
        Intent music = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(studio).getNextStartedActivity());
        assertEquals(LiveMusicDialogActivity.class.getName(), music.getComponent().getClassName());

        // The music page is built from the exact intent the studio started, so its extras are the
        // studio's own.
        LiveMusicDialogActivity page = Robolectric.buildActivity(LiveMusicDialogActivity.class, music).setup().get();
        settle();
        // the page's back button and, under its empty list, the add button, as the window lays them out
        OnScreen.INSTANCE.showing("the back button", () -> page.findViewById(R.id.tvLiveMusicTitleBack));
        // the add button takes its tap from touches (ShapeTvTextView), not performClick
        android.view.View add = OnScreen.INSTANCE.showing("the add button", () -> page.findViewById(R.id.tvAddSongButton));
        // The events go straight to onTouchEvent, down at 0 and up at 10, because this button
        // ignores performClick.
        add.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Intent picker = MainLooperWait.INSTANCE.idleUntil(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(LiveSongSelectActivity.class.getName(), picker.getComponent().getClassName());

        // the picker: its search and rescan over the list, the done button under it
        LiveSongSelectActivity songs = Robolectric.buildActivity(LiveSongSelectActivity.class, picker).setup().get();
        OnScreen.INSTANCE.showing("the song search", () -> songs.findViewById(R.id.editSearchInput));
        OnScreen.INSTANCE.showing("the rescan button", () -> songs.findViewById(R.id.liveSongScan));
        OnScreen.INSTANCE.showing("the done button", () -> songs.findViewById(R.id.tvFinishScan));
    }

    @Test
    public void aTurnedSongPickerListsEachScannedSongOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle();
        ActivityController<LiveSongSelectActivity> controller =
                Robolectric.buildActivity(LiveSongSelectActivity.class, new Intent(app, LiveSongSelectActivity.class)).setup();
        settle();
        // a scan finds one song
        SongInfo song = new SongInfo();
        song.name = "song";
        song.path = "/sdcard/Music/song.mp3";
        // Setting the view model's scan LiveData stands for a finished scan with one song.
        controller.get().getLiveViewModel().getMScanResultLiveData().setValue(new ArrayList<>(Collections.singletonList(song)));
        settle();
        RecyclerView list = controller.get().findViewById(R.id.liveSongListView);
        assertEquals(1, list.getAdapter().getItemCount());

        // After recreate, controller.get() is a new activity, and its list must still hold one
        // row, not two.
        controller.recreate(); // e.g. the screen turned
        settle();
        LiveSongSelectActivity turned = controller.get();
        RecyclerView turnedList = turned.findViewById(R.id.liveSongListView);
        assertEquals(1, turnedList.getAdapter().getItemCount());
        // a rescan empties the songs, which every picker shares, again
        turned.findViewById(R.id.liveSongScan).performClick();
        settle();
    }

    @After
    public void leave() throws Exception {
        LoopbackHttpServer.app().reset();
        LzSession.getUserHelper().logout();
        StartShell.name(null);
    }
}
