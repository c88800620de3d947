/*
 * Checks the network checker's effect button and LiveEffectFixActivity against a SQLite file
 * opened before each test with only the anim_effect table. Setup initialises the app contexts,
 * puts Typeface.DEFAULT into IconFontUtil's private cached typeface and opens the database, which
 * is closed after each test. Effects saved through AnimEffectStorage are read by the repair
 * screen, which fills in its result count and list. Its download button shows progress until a
 * LiveWebAnimResDownFinishEvent is posted. The looper runs in PAUSED mode, so nothing posted to
 * the main thread runs until a test idles it.
 */
package com.dorvinia.cylavik.network.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.LiveEffectFixActivity;
import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.common.base.events.live.LiveWebAnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.OnScreen;

/**
 * The network checker's effect button opens the live-effect repair screen, which lists the
 * animation effects kept in the app's database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetCheckerEffectFixTest {

    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        // The field is private and static, hence setAccessible and the null target in set.
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
        HashMap<String, BuildTable> tables = new HashMap<>();
        // Maps the table name to the BuildTable that creates it; only the effects table is
        // registered.
        tables.put("anim_effect", new AnimEffectStorage.AnimEffectStorageBuildTable());
        String path = new File(app.getFilesDir(), "effects-test.db").getPath();
        // Opened at version 1 under the app's files dir; the assertTrue stops setup at once if it
        // fails instead of letting a test fail later on a missing table.
        assertTrue(SqliteDB.getInstance().openDatabase(path, "effects-test.db", 1, tables));
    }

    @After
    public void closeDb() {
        // Closed after each test so the next setup opens it afresh.
        SqliteDB.getInstance().closeDb();
    }

    @Test
    public void aSecondDownloadOnTheSameScreenEndsItsWaitToo() throws Exception {
        AnimEffect effect = new AnimEffect();
        effect.effectId = 9003L;
        effect.url = "http://127.0.0.1/effect.zip";
        effect.md5 = "abc";
        AnimEffectStorage.getInstance().saveEffect(effect, 0);
        // The list and count are loaded once the screen is set up, from the effect saved above.
        LiveEffectFixActivity screen = Robolectric.buildActivity(LiveEffectFixActivity.class).setup().get();
        TextView result = screen.findViewById(R.id.rv_live_effect_result);
        // Up to 100 rounds of 20 ms sleep plus a looper idle, about two seconds, until the count
        // text shows the single saved effect.
        for (int i = 0; i < 100 && !result.getText().toString().contains("1"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("检索结果:1条", result.getText().toString());

        ProgressBar progress = screen.findViewById(R.id.pb_live_effect_result);
        View download = screen.findViewById(R.id.tv_live_effect_download);
        // Two rounds on one screen: the second download must also end with progress hidden, not
        // only the first.
        for (int round = 1; round <= 2; round++) {
            // the button takes its clicks from touches (a tap: down and up at one point)
            download.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
            download.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0));
            // Progress shows as soon as the tap lands, before any finish event.
            assertEquals(View.VISIBLE, progress.getVisibility());
            // the live service posts this when the download ends
            EventBus.getDefault().post(new LiveWebAnimResDownFinishEvent());
            // Advances the paused looper by 1.6 s so work posted or delayed by the event's
            // handling runs before visibility is checked.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
            // The message names the round that failed.
            assertEquals("download " + round + " still waits", View.GONE, progress.getVisibility());
        }
    }

    @Test
    public void effectButtonOpensTheRepairScreenListingTheStoredEffects() throws Exception {
        AnimEffect effect = new AnimEffect();
        effect.effectId = 9001L;
        effect.url = "http://127.0.0.1/effect.zip";
        effect.md5 = "abc";
        AnimEffectStorage.getInstance().saveEffect(effect, 0);

        NetCheckerActivity checker = Robolectric.buildActivity(NetCheckerActivity.class).setup().get();
        OnScreen.INSTANCE.showing("the check's result", () -> checker.findViewById(R.id.net_checker_content));
        // The click starts the next activity, which Robolectric records instead of launching.
        OnScreen.INSTANCE.showing("the effect repair button", () -> checker.findViewById(R.id.net_checker_effect_btn))
                .performClick();
        // The recorded intent shows which screen the button asked for.
        Intent next = shadowOf(checker).getNextStartedActivity();
        assertEquals(LiveEffectFixActivity.class.getName(), next.getComponent().getClassName());

        // The repair screen is built from that same intent, as a real launch would deliver it.
        LiveEffectFixActivity screen = Robolectric.buildActivity(LiveEffectFixActivity.class, next).setup().get();
        // the effects are read off the main thread and shown on it
        TextView result = screen.findViewById(R.id.rv_live_effect_result);
        for (int i = 0; i < 100 && !result.getText().toString().contains("1"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("检索结果:1条", result.getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_live_effect_list);
        // The first row of the list belongs to the one saved effect.
        View row = OnScreen.INSTANCE.showing("the stored effect's row", () -> list.getChildAt(0));
        // The row shows the effect id as plain digits.
        assertEquals("9001", ((TextView) row.findViewById(R.id.tv_effect_id)).getText().toString());
    }

    @Test
    public void anEffectSyncedTwiceIsStoredOnce() {
        // A protobuf effect pack with id 9002, as a sync would deliver it.
        LZModelsPtlbuf.animEffectPak pak = LZModelsPtlbuf.animEffectPak.newBuilder()
                .setId(9002L).setUrl("http://127.0.0.1/effect.zip").setMd5("abc").build();
        assertTrue(AnimEffectStorage.getInstance().saveEffects(Collections.singletonList(pak), null));
        // A second save of the same pack must also report success.
        assertTrue(AnimEffectStorage.getInstance().saveEffects(Collections.singletonList(pak), null));
        // Two saves of one id leave a single effect in the table.
        assertEquals(1, AnimEffectStorage.getInstance().getAllAnimEffects().size());
    }
}
