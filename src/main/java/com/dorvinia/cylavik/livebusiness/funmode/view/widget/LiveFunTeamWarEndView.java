/*
 * Shows the result panel at the end of a team war. When there are result items it shows them in a
 * grid of up to four columns. When there are none it shows a text tip naming the outcome. Either
 * way it themes the title, bottom image and confirm button by the winner code. Callers store data
 * with setTeamData, which also finishes open LikeMomentResultActivity screens, and then call
 * refreshTeams, which reads the items and winner stored last. A tap on the confirm button sends
 * true to the callback set through setCallBack.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.SeatViewBinder;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.LiveFunTeamWarEndItem;
import com.dorvinia.cylavik.livebusiness.funmode.view.activity.LikeMomentResultActivity;
import com.dorvinia.cylavik.livebusiness.funmode.view.items.LiveFunTeamWarEndItemView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.MultiTypeAdapter;

public class LiveFunTeamWarEndView extends RelativeLayout implements ICustomLayout {

    /**
     * Only onSureClick reads this. While it is null, taps on the confirm button do nothing.
     */
    private @Nullable
    BaseCallback<Boolean> callback;

    @BindView(R.id.team_war_title)
    ImageView mImageWarView;

    @BindView(R.id.team_war_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.team_war_null_tip)
    TextView mteamWarNullTip;

    @BindView(R.id.team_war_end_sure)
    ShapeTvTextView mEndSure;

    @BindView(R.id.team_war_bottom_image)
    ImageView mBottomView;

    /**
     * The grid splits each row into 24 spans so that one to four columns divide it evenly through
     * the lookup table in refreshTeams.
     */
    private final int spanCount = 24;
    /**
     * Caps the column count and serves as the divisor when the list width is scaled to the column
     * count.
     */
    private final int maxVisibleItems = 4;

    /**
     * The same list instance is cleared and refilled by setTeamData, and the adapter built in
     * refreshTeams wraps it directly.
     */
    private List<Item> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    /**
     * showNullTip and applyWinTheme handle 1 as yellow and 2 as blue. Any other value leaves the
     * tip text and theme as they were.
     */
    private int winner = 0; //0表示平局

    /**
     * Every constructor routes to init, so inflation and binding happen however the view is
     * created.
     */
    public LiveFunTeamWarEndView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public LiveFunTeamWarEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveFunTeamWarEndView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.view_live_team_war_end;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        // The view gives itself full width, a height of 245dp and vertical centring before a
        // parent adds it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(245f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the whole list on each call. With items it creates a new adapter and grid manager.
     * With an empty list it hides the list, notifies any earlier adapter and shows the outcome
     * tip. The win theme is applied in both cases.
     */
    public void refreshTeams() {
        if (items.size() > 0) {
            adapter = new MultiTypeAdapter(items);
            // Item views are built in code from this view's context rather than inflated. Binding
            // is handed to SeatViewBinder's own onBindView.
            adapter.register(LiveFunTeamWarEndItem.class, new SeatViewBinder() {
                @Override
                protected void onBindView(View view, int position, Item item) {
                   bindItemView((LiveFunTeamWarEndItemView)view, position, (LiveFunTeamWarEndItem) item);
                }

                @NonNull
                @Override
                protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                    return createItemView(inflater, parent);
                }

                protected LiveFunTeamWarEndItemView createItemView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                    return new LiveFunTeamWarEndItemView(LiveFunTeamWarEndView.this.getContext());
                }

                protected void bindItemView(LiveFunTeamWarEndItemView itemView, int position, LiveFunTeamWarEndItem model) {
                    super.onBindView(itemView, position, model);
                }
            });
            mRecyclerView.setNestedScrollingEnabled(false);
            // With no item animator, refreshes redraw without change animations.
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setVisibility(VISIBLE);
            // The column count is the item count, capped at four. For example, 2 items give 2
            // columns and 7 items give 4. It is at least 1 here because this branch needs a
            // non-empty list.
            int columns = maxVisibleItems;
            if (items.size() < columns) {
                columns = items.size();
            }
            final int finalColumns = columns;

            GridLayoutManager manager =  new GridLayoutManager(getContext(), spanCount);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Each row of the table is for one column count and sums to 24. With 3
                    // columns, positions 0, 1 and 2 get 9, 6 and 9 spans, so the middle item is
                    // narrower. Position 3 wraps through the modulo back to 9.
                    int[][] spanSizeLookup = {{24, 0,0,0},{12, 12,0,0},{9, 6, 9,0},{6,6,6,6}};
                    return spanSizeLookup[finalColumns - 1][position % finalColumns];
                }
            });
            mRecyclerView.setLayoutManager(manager);
            // The view's width is known only after layout. The listener removes itself on its
            // first call, so the list width is set once per refresh.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                     int width = LiveFunTeamWarEndView.this.getWidth();
                    LiveFunTeamWarEndView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The cast requires the RecyclerView's parent in the layout to be a
                    // FrameLayout. Any other parent type throws ClassCastException here.
                    FrameLayout.LayoutParams  lp = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
                    // Width scales with the column count against 4 slots. With a 1000px view and 2
                    // items the list is 500px wide.
                    lp.width = width * finalColumns / maxVisibleItems;
                    mRecyclerView.setLayoutParams(lp);
                }
            });
            // The tip is hidden because the list shows the result.
            mteamWarNullTip.setVisibility(GONE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(GONE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            showNullTip();
        }
        applyWinTheme();
    }

    /**
     * Used only when there are no items, so the outcome is still named in text.
     */
    private void showNullTip() {
        mteamWarNullTip.setVisibility(VISIBLE);
        switch (winner) {
            case 0:{
                mteamWarNullTip.setText(R.string.live_team_end_draw);
                break;
            }
            case 1: {
                mteamWarNullTip.setText(R.string.live_team_yellow_win);
                break;
            }
            case 2: {
                mteamWarNullTip.setText(R.string.live_team_blue_win);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Switches the title image, the bottom background and the two-colour gradient of the confirm
     * button together for one winner code.
     */
    private void applyWinTheme() {
        switch (winner) {
            case 0:{
                //平局主题
                mImageWarView.setBackgroundResource(R.drawable.war_victor_none);
                //红色成员背景、执行结束按钮
                mBottomView.setBackgroundResource(R.drawable.team_war_red);
                mEndSure.setGradientColors(getResources().getColor(R.color.color_ee5090), getResources().getColor(R.color.color_fe5353));
                break;
            }
            case 1: {
                //黄色主题
                mImageWarView.setBackgroundResource(R.drawable.war_victor_yellow);
                //黄色成员背景、执行结束按钮
                mBottomView.setBackgroundResource(R.drawable.team_war_yellow);
                mEndSure.setGradientColors(getResources().getColor(R.color.color_fceb51), getResources().getColor(R.color.color_fcb351));
                break;
            }
            case 2: {
                //蓝色主题
                mImageWarView.setBackgroundResource(R.drawable.war_victor_blue);
                //蓝色成员背景、执行结束按钮
                mBottomView.setBackgroundResource(R.drawable.team_war_blue);
                mEndSure.setGradientColors(getResources().getColor(R.color.color_03fbcb), getResources().getColor(R.color.color_03a1fb));
                break;
            }
            default:
                break;
        }
    }


    /**
     * Winner is always updated. A null list keeps the previous items instead of clearing them.
     * Nothing is redrawn here, so refreshTeams must follow.
     */
    public void  setTeamData(List<LiveFunTeamWarEndItem> datas, int winner) {
        this.winner = winner;
        if (datas != null) {
            this.items.clear();
            this.items.addAll(datas);
        }
        finishLikeActivities();
    }

    /**
     * Bound to the confirm button by the view binding class.
     */
    @OnClick(R.id.team_war_end_sure)
    public void onSureClick() {
        if (this.callback != null) {
            this.callback.onResponse(true);
        }
    }

    public void setCallBack(BaseCallback<Boolean> callBack) {
        this.callback = callBack;
    }


    /**
     * Finishes every LikeMomentResultActivity that ActivityStackManager tracks. Any exception is
     * logged and swallowed, so storing team data never fails because of it.
     */
    private void finishLikeActivities() {
        try {
            List<Activity> activities =  ActivityStackManager.getInstance().getActivities(LikeMomentResultActivity.class);
            if (activities != null) {
                for (Activity a : activities) {
                    a.finish();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
