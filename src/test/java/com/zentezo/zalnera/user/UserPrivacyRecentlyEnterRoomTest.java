package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.authentication.utils.IconFontUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyRecentlyEnterRoomBean;
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyRecentlyEnterRoomActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The privacy settings' list of recently entered rooms (UserPrivacyRecentlyEnterRoomActivity): a
 * failed request shows the empty state; each room shows its streak and, while live, its heat; a
 * room that is not live does not open: the user is told. (Opening a live room goes to the live
 * service, which the router hands out per class loader: not tested here, it depends on test order.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserPrivacyRecentlyEnterRoomTest {

    @Before
    public void initAppContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
        // Robolectric's legacy graphics cannot read the icon font from assets (see UserSettingScreensTest)
        Field cached = IconFontUtil.class.getDeclaredField("iconTypeface");
        cached.setAccessible(true);
        cached.set(null, Typeface.DEFAULT);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is bound", holder);
        return holder.itemView;
    }

    private static UserPrivacyRecentlyEnterRoomBean room(String name, int liveState, long liveId, int heat, int days) {
        UserPrivacyRecentlyEnterRoomBean bean = new UserPrivacyRecentlyEnterRoomBean();
        bean.setNjNickName(name);
        bean.setLiveState(liveState);
        bean.setLiveId(liveId);
        bean.setHeat(heat);
        bean.setContinueDay(days);
        bean.setContinueTextColor("#FF3366");
        return bean;
    }

    @Test
    public void roomsShowTheirHeatWhileLiveAndOnlyLiveRoomsOpen() throws InterruptedException {
        UserPrivacyRecentlyEnterRoomActivity screen =
                Robolectric.buildActivity(UserPrivacyRecentlyEnterRoomActivity.class).setup().get();
        // no server here: the first request fails and the list shows its empty state
        View empty = screen.findViewById(R.id.clEmptyContainer);
        for (int i = 0; i < 500 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());

        screen.getRecentlyEnterRoomViewModel().getRecentlyEnterRooms().setValue(Arrays.asList(
                room("live host", 1, 88L, 1530, 3),
                room("idle host", 0, 0L, 200, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, empty.getVisibility());

        RecyclerView list = screen.findViewById(R.id.rvRecentlyEnterRoom);
        assertEquals(2, list.getAdapter().getItemCount());
        View live = row(list, 0);
        assertEquals("live host", ((TextView) live.findViewById(R.id.tvName)).getText().toString());
        TextView heat = live.findViewById(R.id.tvHot);
        assertEquals(View.VISIBLE, heat.getVisibility());
        assertEquals("1.5k", heat.getText().toString());
        TextView days = live.findViewById(R.id.tvContinueDays);
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals("连续进房3天", days.getText().toString());

        View idle = row(list, 1);
        assertEquals(View.GONE, idle.findViewById(R.id.tvHot).getVisibility());
        assertEquals(View.GONE, idle.findViewById(R.id.tvContinueDays).getVisibility());

        // a room that is not live does not open: the user is told
        idle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("该房间未在直播", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tvContent)).getText().toString());
    }
}
