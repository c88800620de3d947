/*
 * Exercises several older host views and tools on Robolectric with the main looper paused, so each
 * case idles or advances the looper to run posted work. Setup initializes both application
 * contexts and writes Typeface.DEFAULT into IconFontUtil's cached iconTypeface field, so the
 * typeface is set before any view asks for it. The cases cover a blur tool that turns a source
 * view into a target's background, an amount stepper driven by raw touch events through tap, the
 * trend list screen opened for another user and then recreated, a checkable song row, the music
 * file scanner and the wave view's animator listener.
 */
package com.zentezo.zalnera.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.zentezo.zalnera.R;
import com.zentezo.zalnera.record.fragments.SimpleSongItem;
import com.zentezo.zalnera.record.tools.FilesFinder;
import com.zentezo.zalnera.tools.BlurViewTool;
import com.zentezo.zalnera.ui.profile.activitys.NewUserTrendListActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import zalnera.kotlin.common.views.CircleWaveView;
import zalnera.kotlin.common.views.CircleWaveViewAnimatorListener;
import zalnera.kotlin.profile.widgets.ControlAmountView;

/**
 * The host's older views and tools.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HostViewsAndToolsTest {

    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        // Reflection reaches the private field, and set takes null as its target because the field
        // is static.
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    @Test
    public void blurToolSetsTheBlurredSourceAsTheTargetsBackground() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View source = new View(activity);
        source.setBackgroundColor(Color.RED);
        View target = new View(activity);
        root.addView(source, new FrameLayout.LayoutParams(200, 100));
        root.addView(target, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        // Idling lets the layout pass run, so source and target have their 200 by 100 sizes before
        // the blur reads them.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> done = new ArrayList<>();
        new BlurViewTool.BlurBuilder().setSourceView(source).setTargetView(target).setBlurRadius(4)
                .setAlpha(200).build().blurWithListener(new BlurViewTool.BlurListener() {
                    @Override
                    public boolean onReady(Drawable drawable) {
                        return false;
                    }

                    @Override
                    public void onDone() {
                        done.add("done");
                    }

                    @Override
                    public void onFailed() {
                        done.add("failed");
                    }
                });
        // Up to 100 rounds of 20 ms, about 2 s, ending as soon as either callback records a
        // result.
        for (int i = 0; i < 100 && done.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("done", done.get(0));
        Drawable background = target.getBackground();
        assertTrue(background instanceof RoundedDrawable);
        assertNotNull(((RoundedDrawable) background).getSourceBitmap());
        // A width of 200 matches the source view's laid-out width.
        assertEquals(200, ((RoundedDrawable) background).getSourceBitmap().getWidth());
    }

    @Test
    public void amountStepperStepsOnATapAndStopsAtOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The stepper starts at 1 with minus disabled, as the first assert checks.
        ControlAmountView stepper = new ControlAmountView(activity);
        activity.setContentView(stepper);
        List<Integer> counts = new ArrayList<>();
        // Each change is appended, so the list holds the sequence of values the listener saw.
        stepper.setOnCountChangeListener(counts::add);
        View plus = stepper.findViewById(R.id.ca_plus);
        View minus = stepper.findViewById(R.id.ca_reduce);
        assertTrue(!minus.isEnabled());

        // One tap raises the count from 1 to 2, shows "2" and enables minus.
        tap(plus);
        assertEquals(2, stepper.getMCount());
        assertEquals("2", ((TextView) stepper.findViewById(R.id.ca_count)).getText().toString());
        assertTrue(minus.isEnabled());
        // Two taps on minus: the first lowers 2 to 1 and the second is held at 1, so the listener
        // hears only 2 and then 1.
        tap(minus);
        tap(minus);
        assertEquals(1, stepper.getMCount());
        assertEquals(List.of(2, 1), counts);
    }

    @Test
    public void amountStepperStopsSteppingWhenAParentTakesTheHeldPress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ControlAmountView stepper = new ControlAmountView(activity);
        activity.setContentView(stepper);
        View plus = stepper.findViewById(R.id.ca_plus);

        // DOWN starts a held press, and CANCEL at 100 ms is what a parent sends when it takes the
        // gesture over.
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_CANCEL, 1f, 1f, 0));
        // The sleep and idle let any work the press posted run; the count must still be 1, so no
        // step happened after the cancel.
        Thread.sleep(900);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stepper.getMCount());
    }

    @Test
    public void anotherUsersTrendListShowsThePassedTitleWithoutTheEditButton() {
        Application app = RuntimeEnvironment.getApplication();
        // intentFor carries user id 5 and the title for another user's list.
        NewUserTrendListActivity screen = Robolectric.buildActivity(NewUserTrendListActivity.class,
                NewUserTrendListActivity.intentFor(app, 5L, "Ann's trends")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann's trends", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        // The edit button is gone for another user's list, while the toolbar stays visible.
        assertEquals(View.GONE, screen.findViewById(R.id.header_right_icon).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void anotherUsersTrendListListsThatUsersTrendsAndKeepsThemOnRecreate() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NewUserTrendListActivity> controller = Robolectric.buildActivity(NewUserTrendListActivity.class,
                NewUserTrendListActivity.intentFor(app, 5L, "Ann's trends")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The list fragment is looked up by the tag real_content, and its arguments carry the user
        // id.
        Fragment list = controller.get().getSupportFragmentManager().findFragmentByTag("real_content");
        assertEquals(5L, list.requireArguments().getLong("user_id"));

        // recreate destroys and rebuilds the activity, so the title and the fragment's user id
        // must both come back afterwards.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        NewUserTrendListActivity screen = controller.get();
        assertEquals("Ann's trends", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        assertEquals(5L, screen.getSupportFragmentManager().findFragmentByTag("real_content")
                .requireArguments().getLong("user_id"));
    }

    @Test
    public void songItemShowsTheSongAndTogglesItsCheckOnATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleSongItem item = new SimpleSongItem(activity);
        SimpleSongItem.SongItemState state = new SimpleSongItem.SongItemState();
        // A duration of 125 shows as 02:05, 2 minutes and 5 seconds.
        state.songInfo = SongInfo.buildSongInfo("/sdcard/music/rain.mp3", 125, 1L);
        List<Boolean> selections = new ArrayList<>();
        item.setItem(state, (select, song) -> selections.add(select));
        assertEquals("02:05", ((TextView) item.findViewById(com.dorvinia.cylavik.R.id.music_time)).getText().toString());
        assertEquals(View.INVISIBLE, item.findViewById(com.dorvinia.cylavik.R.id.isCheck_item).getVisibility());

        // The first click checks the row, showing the check mark and hiding the unchecked one; the
        // second unchecks it, so the listener gets true and then false.
        item.performClick();
        assertTrue(state.checked);
        assertEquals(View.VISIBLE, item.findViewById(com.dorvinia.cylavik.R.id.isCheck_item).getVisibility());
        assertEquals(View.INVISIBLE, item.findViewById(com.dorvinia.cylavik.R.id.unCheck_item).getVisibility());
        item.performClick();
        assertEquals(List.of(true, false), selections);
    }

    @Test
    public void songItemWithAListenerButNoStateIgnoresATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleSongItem item = new SimpleSongItem(activity);
        List<Boolean> selections = new ArrayList<>();
        // A listener with a null state: the click must not reach the listener.
        item.setItem(null, (select, song) -> selections.add(select));

        item.performClick();
        assertTrue(selections.isEmpty());
    }

    @Test
    public void musicScanFindsAudioFilesDownTheTreeButSkipsHiddenAndCacheFolders() throws Exception {
        // root goes in the first list and flat in the second; the expected results show that
        // root's subfolders are searched but flat's are not.
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "music-scan");
        File album = new File(root, "album");
        File hidden = new File(root, ".hidden");
        File cache = new File(root, "imagecache");
        File flat = new File(RuntimeEnvironment.getApplication().getFilesDir(), "flat-scan");
        for (File dir : new File[]{album, hidden, cache, new File(flat, "sub")}) {
            assertTrue(dir.mkdirs());
        }
        // a.mp3 is found at the top, b.FLAC one level down under the lowercase key flac, notes.txt
        // is ignored, c.mp3 in a dot folder and d.wav in imagecache are skipped, e.m4a is found at
        // flat's top and sub/f.mp3 is left out.
        for (File file : new File[]{new File(root, "a.mp3"), new File(album, "b.FLAC"), new File(album, "notes.txt"),
                new File(hidden, "c.mp3"), new File(cache, "d.wav"), new File(flat, "e.m4a"), new File(flat, "sub/f.mp3")}) {
            assertTrue(file.createNewFile());
        }

        Map<String, List<String>> found = FilesFinder.getInstance().find(List.of(root), List.of(flat));
        assertEquals(List.of(new File(root, "a.mp3").getAbsolutePath()), found.get("mp3"));
        assertEquals(List.of(new File(album, "b.FLAC").getAbsolutePath()), found.get("flac"));
        assertEquals(List.of(new File(flat, "e.m4a").getAbsolutePath()), found.get("m4a"));
        // The wav key is present but empty, because the only wav file sits in imagecache.
        assertTrue(found.get("wav").isEmpty());
        // Once find has returned, the finder no longer reports a scan in progress.
        assertTrue(!FilesFinder.getInstance().isScanning());
    }

    @Test
    public void waveShowsWhileItsAnimationRunsAndHidesWhenItEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleWaveView wave = new CircleWaveView(activity);
        wave.setVisibility(View.GONE);
        // The listener holds the view and sets its visibility from the animator's start and end.
        CircleWaveViewAnimatorListener listener = new CircleWaveViewAnimatorListener();
        listener.setView(wave);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.addListener(listener);

        animator.start();
        // start makes the wave visible at once, with no idling needed.
        assertEquals(View.VISIBLE, wave.getVisibility());
        // Advancing 400 ms runs past the 300 ms duration, so the end callback hides the view
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, wave.getVisibility());
    }

    /**
     * DOWN at 0 and UP at 10 ms form a short tap, and idling then runs whatever the view posts,
     * such as its click.
     */
    private static void tap(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
