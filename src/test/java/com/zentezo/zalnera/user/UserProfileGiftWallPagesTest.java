package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.bean.WallGift;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserGiftWallActivity;
import com.zentezo.zalnera.user.ui.profile.provider.GiftWallItemAdapter;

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
 * its list shows the wall in pages of 18, most valuable first; scrolling on adds the next page; sorting
 * by count puts the most given gift first.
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
    public void theWallIsShownInPagesMostValuableFirst() {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfileUserGiftWallActivity.toUserGiftWallActivity(profile, 77L, 1);
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(77L, opened.getLongExtra("user_id", 0L));

        UserProfileUserGiftWallActivity screen = Robolectric.buildActivity(UserProfileUserGiftWallActivity.class, opened)
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.list_gift_wall);
        GiftWallItemAdapter adapter = (GiftWallItemAdapter) list.getAdapter();

        List<WallGift> gifts = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            WallGift gift = new WallGift();
            gift.name = "gift" + i;
            gift.giftValue = i * 10;
            gift.giftCount = 20 - i;
            gifts.add(gift);
        }
        adapter.setData(gifts);
        assertEquals(18, adapter.getItemCount());
        assertEquals("gift19", firstShownName(list));

        adapter.loadMoreData();
        assertEquals(20, adapter.getItemCount());

        adapter.sortDataDescendingByCount();
        assertEquals(20, adapter.getItemCount());
        assertEquals("gift0", firstShownName(list));
    }

    private static String firstShownName(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return ((TextView) first.itemView.findViewById(R.id.tvGiftName)).getText().toString();
    }
}
