/*
 * Shows a horizontal strip of game room cards and reports which cards were seen.
 * updatePlayGameCards refills a list that the adapter shares by reference, refreshes the adapter
 * and then reports exposure. The first load reports a fixed leading range, while later loads and
 * each scroll that comes to rest report the range currently visible. Reporting is dispatched to a
 * worker pool, and that work reads the shared list under its lock. Tapping a card opens the live
 * room for its liveId and logs a click event with the card's position.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.statistics.GameRoomStatistics;
import com.dorvinia.cylavik.livebusiness.common.models.bean.PlayGameCard;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.TaskDispatcher;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZalneRaHomePlayGameList extends FrameLayout {

    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so it must be changed in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<PlayGameCard> playGameCards = new ArrayList<>();
    private PlayGameAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Cleared after the first non-empty update, so the fixed leading range is reported only once.
     */
    private boolean firstLoad = true;

    public ZalneRaHomePlayGameList(@NonNull Context context) {
        this(context, null);
    }

    public ZalneRaHomePlayGameList(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZalneRaHomePlayGameList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        MethodTracer.i(79835);
        inflate(context, R.layout.view_pphome_playgame_list, this);
        recyclerView = findViewById(R.id.rv_play_game_list);
        initAdapter();
        MethodTracer.o(79835);
    }

    private void initAdapter() {
        MethodTracer.i(79836);
        // The null check makes the setup run once; only initView calls it.
        if (adapter == null) {
            adapter = new PlayGameAdapter(getContext(), playGameCards);
            recyclerView.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    MethodTracer.i(109546);
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each card gets an 11dp gap on its right, and only the card at adapter
                    // position 0 also gets a 16dp inset on its left.
                    outRect.right = DensityUtils.dpToPx(getContext(), 11f);
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = DensityUtils.dpToPx(getContext(), 16f);
                    }
                    MethodTracer.o(109546);
                }
            });
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        MethodTracer.i(97133);
                        super.onScrollStateChanged(recyclerView, newState);
                        //滚动停止的时候，上报所有可见卡片的曝光
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            exposeVisibleItems();
                        }
                        MethodTracer.o(97133);
                    }

                });
            }
        }
        MethodTracer.o(79836);
    }

    public void updatePlayGameCards(List<PlayGameCard> gameCardList) {
        MethodTracer.i(79837);
        // A null list is ignored and the old cards stay. An empty list clears the strip and
        // refreshes it, but reports nothing.
        if (gameCardList != null) {
            synchronized (playGameCards) {
                playGameCards.clear();
                playGameCards.addAll(gameCardList);
            }
            adapter.notifyDataSetChanged();
            if (gameCardList.size() > 0) {
                try {
                    if (firstLoad) {
                        firstLoad = false;
                        // The first report uses indices 0 through at most 3, not layout positions.
                        // For example, 6 cards give 3 (four cards reported) and 2 cards give 1.
                        // The layout positions read next are only logged.
                        int lastIndex = playGameCards.size() >= 4 ? 3 : playGameCards.size() - 1;
                        int fristItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        Logz.d("fristItemPosition==%s", fristItemPosition);
                        Logz.d("lastItemPosition==%s", lastItemPosition);
                        exposeRange(0, lastIndex);
                    } else {
                        exposeVisibleItems();
                    }
                } catch (Exception e) {
                    Logz.e(e);
                }

            }
        }
        MethodTracer.o(79837);
    }

    private void exposeItems(int frist, int last) {
        MethodTracer.i(79838);
        try {
            Logz.d("onExposeFollowUser frist:%d,last:%d", frist, last);
            synchronized (playGameCards) {
                // Reports only when 0 <= frist <= last < size. A NO_POSITION value of -1 from the
                // layout manager, or a range past the end of a shrunk list, reports nothing.
                if (last - frist >= 0 && frist >= 0 && frist < playGameCards.size() && last >= 0 && last < playGameCards.size()) {
                    for (int i = frist; i <= last; i++) {
                        // This runs on a worker thread, so playGameCards is read under its lock
                        // and any error is caught and logged.
                        PlayGameCard card = playGameCards.get(i);
                        // The card's index in the list is passed as its position.
                        GameRoomStatistics.onGameCardExposed(card.liveId, card.gameName, i);
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(79838);
    }

    public void exposeVisibleItems() {
        MethodTracer.i(79839);
        if (playGameCards.isEmpty()) {
            MethodTracer.o(79839);
            return;
        }
        // Visible positions are read here on the calling thread and captured before the worker
        // task runs.
        exposeRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
        MethodTracer.o(79839);
    }

    public void exposeRange(int frist, int last) {
        MethodTracer.i(79840);
        if (playGameCards.isEmpty()) {
            MethodTracer.o(79840);
            return;
        }

        // The worker checks the bounds again under the lock, because the list may change between
        // dispatch and execution.
        TaskDispatcher.dispatcher.execute(new TriggerExecutor() {
            @Override
            public boolean execute() {
                MethodTracer.i(66553);
                exposeItems(frist, last);
                MethodTracer.o(66553);
                return false;
            }
        }, TaskDispatcher.pools.worker());
        MethodTracer.o(79840);
    }

    /**
     * Static, so it holds no reference to the outer view; it shares the card list only through the
     * reference passed to its constructor.
     */
    private static class PlayGameAdapter extends RecyclerView.Adapter {

        private List<PlayGameCard> playGameCards;
        private Context context;
        private ImageLoaderOptions imageOptions;

        public PlayGameAdapter(Context context, List<PlayGameCard> playGameCards) {
            this.context = context;
            this.playGameCards = playGameCards;
        }

        class PlayGameViewHolder extends RecyclerView.ViewHolder {

            public TextView onlinePeopleText;
            public TextView descText;
            public ShapeTvTextView gameTagText;
            public CircleImageView avatarView;
            public RelativeLayout cardContainer;

            public PlayGameViewHolder(View view) {
                super(view);
                onlinePeopleText = view.findViewById(R.id.tv_playgame_card_online_people);
                descText = view.findViewById(R.id.cv_playgame_card_desc);
                gameTagText = view.findViewById(R.id.cv_playgame_card_game);
                avatarView = view.findViewById(R.id.cv_playgame_card_avatar);
                cardContainer = view.findViewById(R.id.rl_card_bg_container);
            }

        }

        @Override
        public int getItemCount() {
            MethodTracer.i(102272);
            // A null list counts as zero items.
            int count = playGameCards == null ? 0 : playGameCards.size();
            MethodTracer.o(102272);
            return count;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MethodTracer.i(102273);
            // The cast holds because onCreateViewHolder only creates PlayGameViewHolder instances.
            bindCard((PlayGameViewHolder) holder, position);
            MethodTracer.o(102273);
        }

        @NonNull
        @Override
        public PlayGameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(102269);
            PlayGameViewHolder holder = new PlayGameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_header_play_game, parent, false));
            MethodTracer.o(102269);
            return holder;
        }

        public void bindCard(PlayGameViewHolder holder, int position) {
            MethodTracer.i(102270);
            PlayGameCard card = playGameCards.get(position);
            // For a null card nothing is set, so a recycled holder keeps the content and click
            // listener from its previous binding.
            if (card != null) {
                LZImageLoader.getInstance().displayImage(card.cover, holder.avatarView, getImageOptions());
                holder.gameTagText.setText(card.gameName == null ? "" : card.gameName);
                holder.descText.setText(card.name == null ? "" : card.name);
                // coverColor is used as a drawable resource id for the card background, and
                // gameCoverColor as a color for the tag.
                holder.cardContainer.setBackgroundResource(card.coverColor);
                holder.gameTagText.setNormalBackgroundColor(card.gameCoverColor);
                // Concatenating with an empty string turns the count into text, so setText is not
                // given an int, which it would treat as a resource id.
                holder.onlinePeopleText.setText("" + card.onlinePeople);
                holder.gameTagText.setEnableTouchEvent(false);
                // A new listener replaces the old one on each bind, capturing the card and
                // position as they were at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(98272);
                        long beginTime = SystemClock.elapsedRealtime();
                        ModuleServiceUtil.LiveModule.liveService.startLivestudioActivity(context, card.liveId);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("liveId", card.liveId);
                            jsonObject.put("gameType", card.gameName);
                            jsonObject.put("position", position);
                            com.wbtech.ums.e_2.a(context, "EVENT_LIVE_LIVEFEED_GAME_CLICK", jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime()-beginTime, 0);
                        MethodTracer.o(98272);
                    }
                });
            }
            MethodTracer.o(102270);
        }

        /**
         * Built lazily once per adapter and reused for every card; the placeholder and error
         * images are the same drawable.
         */
        private ImageLoaderOptions getImageOptions() {
            MethodTracer.i(102271);
            if (imageOptions == null) {
                imageOptions = new ImageLoaderOptions.Builder().centerCrop()
                        .setPlaceholderRes(com.dorvinia.cylavik.common.R.drawable.default_user_cover)
                        .setErrorRes(com.dorvinia.cylavik.common.R.drawable.default_user_cover)
                        .build();
            }
            MethodTracer.o(102271);
            return imageOptions;
        }

    }

}
