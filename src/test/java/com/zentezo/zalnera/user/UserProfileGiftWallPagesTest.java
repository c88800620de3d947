/*
 * Opens the wall screen in two steps: the static toUserGiftWallActivity helper starts it from a
 * plain host activity, and the recorded intent is then used to build the real activity. Instead of
 * a server reply, the test sets a WallGiftWrapper directly on the result LiveData of
 * UserProfileViewModel. It fetches the view model through ViewModelProvider on the screen, so it
 * gets the activity-scoped instance. firstShown lays the list out by hand so the first row has a
 * bound view holder to read and click.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.bean.WallGift;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserGiftWallActivity;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserProfileViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user's whole gift wall (UserProfileUserGiftWallActivity), opened the way the profile card opens it:
 * its grid shows the wall its view model answers, most valuable first, and a tap on a gift shows it in
 * the gift dialog of the profile page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileGiftWallPagesTest {

    @Before
    public void initAppContext() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theWallIsShownMostValuableFirstAndATapShowsTheGift() {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // 77L is the user id checked in the intent extra below; the 1 is passed through and not
        // checked.
        UserProfileUserGiftWallActivity.toUserGiftWallActivity(profile, 77L, 1);
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(77L, opened.getLongExtra("user_id", 0L));

        UserProfileUserGiftWallActivity screen = Robolectric.buildActivity(UserProfileUserGiftWallActivity.class, opened)
                .setup().get();
        // Twenty gifts whose value rises 0, 10, up to 190 while count falls from 20 to 1 and
        // serverOrder runs 0 to 19, so count and server order disagree with value order; putting
        // the most valuable first makes gift19, worth 190, the first row.
        List<WallGift> gifts = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            WallGift gift = new WallGift();
            gift.name = "gift" + i;
            gift.giftValue = i * 10;
            gift.giftCount = 20 - i;
            gift.serverOrder = i;
            gifts.add(gift);
        }
        // Under Robolectric the test thread is the main thread, so setValue can be called here;
        // the wrapper carries the list together with 20 and 1 as given.
        new ViewModelProvider(screen).get(UserProfileViewModel.class).getRequestGetWallGiftListResult()
                .setValue(new UserProfileViewModel.WallGiftWrapper(gifts, 20, 1));

        RecyclerView list = screen.findViewById(R.id.list_gift_wall);
        // All 20 items reach the adapter; only the first row is checked for order.
        assertEquals(20, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = firstShown(list);
        assertEquals("gift19", ((TextView) first.itemView.findViewById(R.id.tvGiftName)).getText().toString());

        // Clicking the row's root view should open the gift dialog; idle() runs the fragment
        // transaction before the dialog is looked up by tag.
        first.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("UserProfileGiftWallShowDialogFragment"));
    }

    /**
     * Drains the looper, then measures and lays out at 1080 by 1920 so the RecyclerView binds the
     * rows that fit; findViewHolderForAdapterPosition returns null for a position without a bound
     * holder, so position 0 must be laid out first.
     */
    private static RecyclerView.ViewHolder firstShown(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0);
    }
}
