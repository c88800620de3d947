package com.dorvinia.cylavik.activebusiness.trend.insertcard.views.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.activebusiness.trend.insertcard.managers.InsertLiveCardManager;
import com.dorvinia.cylavik.common.base.models.bean.live.InsertLiveCardList;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The trend list's inserted live row: the cards of the server's list, each with its name, host and
 * state (listeners while live, "ended" once over), then the "more" card, whose click asks the
 * row's host to switch to the live tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TrendInsertLiveItemViewTest {

    @Test
    public void rowShowsTheListedLivesThenMore() {
        LZModelsPtlbuf.insertLiveCardList message = LZModelsPtlbuf.insertLiveCardList.newBuilder()
                .setIndex(2)
                .addLiveCards(LZModelsPtlbuf.simpleLiveCard.newBuilder().setLiveId(11).setName("Night talk")
                        .setJockeyName("Ann").setState(1).setTotalListeners("1.2k"))
                .addLiveCards(LZModelsPtlbuf.simpleLiveCard.newBuilder().setLiveId(12).setName("Morning")
                        .setJockeyName("Bo").setState(-1))
                .build();
        AtomicInteger switched = new AtomicInteger();
        InsertLiveCardManager.getInstance().setListener(new InsertLiveCardManager.InserLiveCardListListner() {
            @Override
            public void onResumeOrTabSelected(boolean isTabSelected) {
            }

            @Override
            public void switchToLiveModel() {
                switched.incrementAndGet();
            }
        });

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrendInsertLiveItemView row = new TrendInsertLiveItemView(host);
        host.setContentView(row, new FrameLayout.LayoutParams(1080, FrameLayout.LayoutParams.WRAP_CONTENT));
        row.setData(InsertLiveCardList.from(message));
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, row.recyclerView.getAdapter().getItemCount());
        TrendInsertLiveItem live = (TrendInsertLiveItem) row.recyclerView.getChildAt(0);
        assertEquals("Night talk", live.mCardName.getText().toString());
        assertEquals("Ann", live.mJockeyName.getText().toString());
        assertEquals(host.getString(com.dorvinia.cylavik.R.string.live, "1.2k"), live.mCrardStatus.getText().toString());
        TrendInsertLiveItem ended = (TrendInsertLiveItem) row.recyclerView.getChildAt(1);
        assertEquals(host.getString(com.dorvinia.cylavik.R.string.live_status_end), ended.mCrardStatus.getText().toString());
        assertEquals(View.GONE, ended.mPlayingImageView.getVisibility());

        View more = row.recyclerView.getChildAt(2);
        assertTrue(more instanceof TrendInsertLiveMoreItem);
        more.performClick();
        assertEquals(1, switched.get());
    }

    @After
    public void leave() {
        InsertLiveCardManager.getInstance().setListener(null);
        StartShell.name(null);
    }
}
