/*
 * Hands the fragment a start and end time through its arguments bundle and hosts it. Listener
 * calls are counted in a one-element array, because a Java lambda cannot assign a captured local
 * variable. The test then makes three checks: a save with the given range, a save after moving the
 * start past the end, and the switch from the start picker to the end picker.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.DateAndTimePickerView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The live date page: the pickers open on the given range, and a save is reported only while the
 * start is ahead and the end after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelectLiveDateFragmentTest {

    @Test
    public void aSaveIsReportedOnlyForARangeThatStartsAheadAndEndsAfter() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        long hour = 3600_000L;
        // Rounds the current time up to the next whole minute and then adds an hour. For example,
        // 10:15:30 gives 10:16:00 and then 11:16:00, so the start falls on a whole minute between
        // one hour and one hour plus a minute ahead.
        long start = (System.currentTimeMillis() / 60_000L + 1) * 60_000L + hour;
        SelectLiveDateFragment page = new SelectLiveDateFragment();
        Bundle range = new Bundle();
        range.putLong("intent_start_time", start);
        range.putLong("intent_end_time", start + hour);
        page.setArguments(range);
        int[] saves = {0};
        page.setOnSelectLiveDateListener(() -> saves[0]++);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The pickers open on exactly the times given in the arguments.
        assertEquals(start, page.getStartTime().getTime());
        assertEquals(start + hour, page.getEndTime().getTime());

        // A range that starts ahead and ends after its start is reported once.
        host.findViewById(R.id.save_select_date).performClick();
        assertEquals(1, saves[0]);

        DateAndTimePickerView startPicker = host.findViewById(R.id.select_live_start_picker);
        // Moves the start to two hours later, one hour past the end, which makes the range
        // invalid.
        startPicker.setDateAndTime(new Date(start + 2 * hour));
        host.findViewById(R.id.save_select_date).performClick();
        // Runs anything the rejected save posted; the count must still be 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saves[0]);

        // Tapping the end item hides the start picker and shows the end picker.
        host.findViewById(R.id.select_live_end_item).performClick();
        assertFalse(startPicker.getVisibility() == View.VISIBLE);
        assertTrue(host.findViewById(R.id.select_live_end_picker).getVisibility() == View.VISIBLE);
    }
}
