/*
 * Result panel shown when a team war ends. The caller first passes the outcome to setResultData,
 * which stores the result type, copies the user list and finishes any open
 * LikeMomentResultActivity. The caller then calls setupRecyclerView, which reads both stored
 * values. With users, it builds a grid of LiveFunTeamWarEndItemView cells, up to four per row, and
 * narrows the list to fit them. With no users, it shows a text naming the outcome instead. In both
 * cases resultType picks the artwork and button colours: 0 draw (red), 1 yellow, 2 blue. The
 * confirm button reports through the callback given to setCallBack.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LikeMomentResultActivity;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.LiveItemProvider;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class LiveFunTeamWarEndView extends RelativeLayout implements ICustomLayout {

    ImageView titleView;
    RecyclerView recyclerView;
    TextView nullTipView;
    ImageView bottomImageView;
    ShapeTvTextView sureButton;

    /**
     * Only ever receives onResponse(true), from the confirm button.
     */
    private BaseCallback callBack;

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

    private MultiTypeAdapter adapter;
    /**
     * Every row of spanSizeArr sums to 24: 24, 12+12, 9+6+9 and 6+6+6+6.
     */
    private final int spanCount = 24;
    /**
     * Only TeamWarResultUserInfo is registered with the adapter, so the list should hold only that
     * type.
     */
    private List users = new ArrayList<TeamWarResultUserInfo>();


    /**
     * Caps the number of cells per grid row and the column count used for the list width.
     */
    private final int maxUsers = 4;

    private void finishLikeMomentActivities() {
        MethodTracer.i(19215);
        try {
            // Every open LikeMomentResultActivity is finished. Any exception is logged rather than
            // thrown, so setResultData still returns normally.
            List<Activity> momentResultActivityList = ActivityTaskManager.getInstance().findActivities(LikeMomentResultActivity.class);
            if(momentResultActivityList != null) {
                for(Activity activity : momentResultActivityList) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(19215);
    }

    private void updateResultStyle() {
        MethodTracer.i(19213);
        // Values other than 0, 1 and 2 change nothing, so the previous artwork and colours stay.
        switch (resultType) {
            case 0:
                titleView.setBackgroundResource(R.drawable.war_victor_none);
                bottomImageView.setBackgroundResource(R.drawable.team_war_red);
                sureButton.applyNormalGradientState(getResources().getColor(R.color.color_ee5090)
                        , getResources().getColor(R.color.color_fe5353));
                break;
            case 1:
                titleView.setBackgroundResource(R.drawable.war_victor_yellow);
                bottomImageView.setBackgroundResource(R.drawable.team_war_yellow);
                sureButton.applyNormalGradientState(getResources().getColor(R.color.color_fceb51)
                        , getResources().getColor(R.color.color_fcb351));
                break;
            case 2:
                titleView.setBackgroundResource(R.drawable.war_victor_blue);
                bottomImageView.setBackgroundResource(R.drawable.team_war_blue);
                sureButton.applyNormalGradientState(getResources().getColor(R.color.color_03fbcb)
                        , getResources().getColor(R.color.color_03a1fb));
                break;
            default:
                break;
        }
        MethodTracer.o(19213);
    }

    private void updateResultText() {
        MethodTracer.i(19212);
        // The tip is shown only when there are no users. A resultType outside 0..2 shows it with
        // its previous text.
        nullTipView.setVisibility(VISIBLE);
        switch (resultType) {
            case 0:
                nullTipView.setText(R.string.live_team_end_draw);
                break;
            case 1:
                nullTipView.setText(R.string.live_team_yellow_win);
                break;
            case 2:
                nullTipView.setText(R.string.live_team_blue_win);
                break;
            default:
                break;
        }
        MethodTracer.o(19212);
    }

    public void setupRecyclerView() {
        MethodTracer.i(19211);
        // Each call with users builds a new adapter and layout manager and adds another one-shot
        // layout listener.
        if (users.size() > 0) {
            adapter = new MultiTypeAdapter(users);
            adapter.register(TeamWarResultUserInfo.class, new LiveItemProvider<TeamWarResultUserInfo, LiveFunTeamWarEndItemView>() {
                @Override
                protected View createItemView(LayoutInflater inflater, ViewGroup root) {
                    MethodTracer.i(19205);
                    LiveFunTeamWarEndItemView itemView = new LiveFunTeamWarEndItemView(LiveFunTeamWarEndView.this.getContext());
                    MethodTracer.o(19205);
                    return itemView;
                }

                @Override
                protected void onItemClick(View holder, int position, TeamWarResultUserInfo item) {
                    MethodTracer.i(19206);
                    super.onItemClick(holder, position, item);
                    MethodTracer.o(19206);
                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            // With no item animator, a data refresh redraws rows without change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(VISIBLE);

            // The row at index columns-1 gives each cell's span out of 24. With 3 users the spans
            // are 9, 6, 9, so the middle cell is narrower.
            final int[][] spanSizeArr = {
                    {24, 0, 0, 0},
                    {12, 12, 0, 0},
                    {9, 6, 9, 0},
                    {6, 6, 6, 6},
            };
            // Same as min(users.size(), maxUsers): 2 users give 2 columns, and 7 users give 4.
            int columns = users.size() < maxUsers ? users.size() : maxUsers;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // position % columns is always below columns, so the zero entries are never
                    // returned. With 4 columns, position 5 gives index 1 and span 6.
                    int index = position % columns;
                    return spanSizeArr[columns - 1][index];
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            // Waits for layout so this view's width is known. The listener removes itself, so the
            // resize runs once per registration.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MethodTracer.i(19209);
                    int width = getWidth();
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The recycler's layout params must be FrameLayout params, or this cast
                    // throws.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
                    // Width is a quarter of this view per column: 2 users on 1000px gives 500px. It
                    // is capped at 4 columns, so it never exceeds this view's width.
                    params.width = width * columns / 4;
                    recyclerView.setLayoutParams(params);
                    MethodTracer.o(19209);
                }
            });

            // The tip is hidden here because users are shown instead.
            nullTipView.setVisibility(GONE);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(GONE);
            // An adapter left over from an earlier call is told its data changed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            updateResultText();
        }
        // Runs in both branches, so the colours always follow the current resultType.
        updateResultStyle();
        MethodTracer.o(19211);
    }

    /**
     * Defaults to 0, so before any result is set the draw styling applies.
     */
    private int resultType = 0;

    public void setResultData(List result, int resultType) {
        MethodTracer.i(19214);
        this.resultType = resultType;
        // A null result keeps the previous users, but the new resultType still replaces the old
        // one.
        if (result != null) {
            this.users.clear();
            users.addAll(result);
        }
        // Runs even when result is null.
        finishLikeMomentActivities();
        MethodTracer.o(19214);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_team_war_end;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(19210);
        inflate(context, getLayoutId(), this);

        titleView = findViewById(R.id.team_war_title);
        recyclerView = findViewById(R.id.team_war_recyclerview);
        nullTipView = findViewById(R.id.team_war_null_tip);
        bottomImageView = findViewById(R.id.team_war_bottom_image);
        sureButton = findViewById(R.id.team_war_end_sure);

        findViewById(R.id.team_war_end_sure).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(19204);
                // With no callback set, the click does nothing.
                if (callBack != null) {
                    callBack.onResponse(true);
                }
                MethodTracer.o(19204);
            }
        });

        // The panel fills the parent's width at a fixed 245dp height and is centred vertically
        // within a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(245.0F));
        params.addRule(CENTER_VERTICAL, TRUE);
        setLayoutParams(params);
        MethodTracer.o(19210);
    }

    /**
     * Replaces any earlier callback. Passing null makes the confirm button do nothing.
     */
    public void setCallBack(BaseCallback<Boolean> callBack) {
        this.callBack = callBack;
    }
}
