package com.zalnera.voicecall.match.layoutmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.voicecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The card stack of the limited-like call page (LimitedLikeCallFragment sets it up the same way:
 * right-to-left, two cards beneath the top one): the top card and the cards under it are laid
 * out, a new top card is reported with the one before it, and a drag that stops between two
 * cards is left on the nearer one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StackLayoutManagerTest {

    private static final int WIDTH = 1000;

    private static class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout card = new FrameLayout(parent.getContext());
            card.setLayoutParams(new RecyclerView.LayoutParams(800, 1200));
            View filter = new View(parent.getContext());
            filter.setId(R.id.bgFiltter);
            card.addView(filter);
            return new RecyclerView.ViewHolder(card) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return 6;
        }
    }

    private static void layout(RecyclerView list) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void stackReportsNewTopCardsAndSettlesOnTheNearerCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        StackLayoutManager.ScrollOrientation orientation =
                StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT;
        StackLayoutManager manager = new StackLayoutManager(orientation, 2);
        manager.setTransformedHeight(40);
        manager.setItemAnimator(new LimitedLikeCallAnimation(orientation, 2));
        List<int[]> changes = new ArrayList<>();
        manager.setItemChangedListener((selected, previous) -> changes.add(new int[]{selected, previous}));
        list.setLayoutManager(manager);
        list.setAdapter(new CardAdapter());
        activity.setContentView(list, new FrameLayout.LayoutParams(WIDTH, 1600));
        layout(list);

        // top card 0 and the two beneath it
        assertEquals(3, list.getChildCount());
        assertEquals(0, list.getChildAt(list.getChildCount() - 1).getTag());
        assertEquals(1, changes.size());
        assertEquals(0, changes.get(0)[0]);
        assertEquals(-1, changes.get(0)[1]);

        list.scrollToPosition(4);
        layout(list);
        // card 4 on top, only card 5 beneath it
        assertEquals(2, list.getChildCount());
        assertEquals(4, changes.get(changes.size() - 1)[0]);
        assertEquals(0, changes.get(changes.size() - 1)[1]);

        // a drag of 30 % back towards card 3 goes back to card 4 when it stops
        list.scrollBy(-300, 0);
        int reported = changes.size();
        manager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        for (int i = 0; i < 50 && list.computeHorizontalScrollOffset() % WIDTH != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(4 * WIDTH, list.computeHorizontalScrollOffset());
        assertEquals(reported, changes.size());
    }
}
