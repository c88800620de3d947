/*
 * Checks the share module's more-options pop-up, its paged option layout and its volume row under
 * Robolectric. The pop-up turns its MoreOption list into a ViewPager of GridView pages. A tap
 * calls the option-click listener, and a later dismiss calls the dismiss listener. Showing,
 * dismissing and attaching views take effect only after the paused main looper is idled. The tests
 * also require the pop-up's content to stay no taller than the window. The volume row reads and
 * writes the music stream through AudioManager.
 */
package com.dorvinia.cylavik.share.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorvinia.cylavik.share.base.R;
import com.dorvinia.cylavik.share.base.views.ShareMoreOptionsPopWindow.MoreOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share module's views: the more-options pop-up lays its options out in a grid and reports the
 * tapped one (and, on dismiss, that an option was tapped); the volume row follows the music
 * volume and sets it when a drag ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareMoreOptionsAndVolumeTest {

    @Test
    public void moreOptionsReportTheTappedOption() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MoreOption> options = Arrays.asList(
                new MoreOption(1, "\ue601", "Report", 0xFF3366FF, 0),
                new MoreOption(2, "\ue602", "Copy link", 0xFF33AA55, 0));
        ShareMoreOptionsPopWindow pop = new ShareMoreOptionsPopWindow(activity, options, null, false);
        // The list records the click and the dismiss in the order they fire.
        List<String> events = new ArrayList<>();
        pop.setOptionClickListener((Context context, MoreOption option) -> events.add("clicked " + option.text));
        pop.setDismissListener(optionClicked -> events.add("dismissed " + optionClicked));
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Idling the main looper runs whatever showing left queued before isShowing and the views
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isShowing());

        ViewPager pager = pop.getContentView().findViewById(R.id.face_viewpager);
        GridView grid = (GridView) pager.getChildAt(0);
        // The grid is measured with spec 0 (unspecified, size 0) and laid out at 1000 by 400, so
        // it has a size when the click is performed.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 400);
        assertEquals(2, grid.getAdapter().getCount());
        // getView builds a fresh row for position 1, and its text must be the second option's.
        TextView secondText = grid.getAdapter().getView(1, null, grid).findViewById(R.id.share_more_option_text);
        assertEquals("Copy link", secondText.getText().toString());

        // Clicking position 1 with id 1 reports Copy link; the dismiss that follows reports true
        // because an option was tapped.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        pop.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("clicked Copy link", "dismissed true"), events);
    }

    @Test
    public void optionsSetLaterFitTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with no options and with true; options set afterwards must still give content no
        // taller than the activity's window.
        ShareMoreOptionsPopWindow pop = new ShareMoreOptionsPopWindow(activity, null, null, true);
        pop.setOptions(Arrays.asList(new MoreOption(1, "\ue601", "Report", 0xFF3366FF, 0)));
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pop.getContentView().getHeight() <= activity.getWindow().getDecorView().getHeight());
    }

    @Test
    public void aHiddenTitleLeavesTheWindowFitting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareMoreOptionsPopWindow pop = new ShareMoreOptionsPopWindow(activity,
                Arrays.asList(new MoreOption(1, "\ue601", "Report", 0xFF3366FF, 0)), null, false);
        // With false and a title set, the content must still fit the window.
        pop.setTitle("Share");
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pop.getContentView().getHeight() <= activity.getWindow().getDecorView().getHeight());
    }

    @Test
    public void moreOptionsArePagedFromTheFirstPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MoreOption> options = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            options.add(new MoreOption(i, "\ue601", "Option " + i, 0xFF3366FF, 0));
        }
        ShareMoreOptionRalativeLayout layout = new ShareMoreOptionRalativeLayout(activity, null);
        // Ten options split into pages of 8 and 2, and the pager starts at page 0.
        layout.setMoreOptionList(options);
        // The pages are read as the pager's children once the layout is attached to the activity
        // and the looper is idled.
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = layout.findViewById(R.id.face_viewpager);
        assertEquals(0, pager.getCurrentItem());
        List<Integer> pageSizes = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pageSizes.add(((GridView) pager.getChildAt(i)).getAdapter().getCount());
        }
        assertEquals(Arrays.asList(8, 2), pageSizes);
    }

    @Test
    public void volumeRowFollowsAndSetsTheMusicVolume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume 4 is set before the row is built, so the row's bar must start at 4, with its max
        // equal to the stream's maximum.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);

        ShareVolumeSettingView row = new ShareVolumeSettingView(activity);
        LZSeekBar bar = row.findViewById(R.id.volume_seekbar);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax(), 0f);
        assertEquals(4f, bar.getProgress(), 0f);

        bar.setProgress(9);
        // The volume is written when a drag ends; here the listener is called directly after the
        // bar is set to 9.
        row.onStopTrackingTouch(bar);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
