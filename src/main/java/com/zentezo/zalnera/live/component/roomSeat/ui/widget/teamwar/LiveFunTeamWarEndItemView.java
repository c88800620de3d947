/*
 * One cell of the team-war result grid, showing a circular avatar, the user's name and an MVP
 * marker. The constructors inflate the layout and look up the child views through init. The list
 * code calls setData, which forwards to bindUserInfo. An MVP user gets a 2dp border around the
 * avatar and a visible badge. Any other user gets no border, and the badge is removed from layout.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunTeamWarEndItemView extends LinearLayout implements ICustomLayout, IItemView<TeamWarResultUserInfo> {
    ImageView avatarView;
    TextView nameView;
    GradientBorderLayout avatarBorderLayout;
    ImageView mvpBadge;

    public LiveFunTeamWarEndItemView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LiveFunTeamWarEndItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveFunTeamWarEndItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void bindUserInfo(int position, TeamWarResultUserInfo userInfo) {
        MethodTracer.i(19202);
        // Null data binds nothing, so the cell keeps whatever user it showed last.
        if (userInfo != null) {
            // Loads the portrait cropped into a circle, with the default user cover as the
            // placeholder.
            LiveImageLoader.newBuilder()
                    .load(userInfo.portrait).circle().centerCrop().diskCache()
                    .placeholder(R.drawable.default_user_cover)
                    .into(avatarView);

            nameView.setText(userInfo.name);

            // Both branches set the border and the badge, so a reused cell never carries over an
            // earlier user's MVP look.
            if (userInfo.teamWarMvp) {
                avatarBorderLayout.setBorderWidth(ViewUtils.dpToPx(2.0F));
                mvpBadge.setVisibility(View.VISIBLE);
            } else {
                avatarBorderLayout.setBorderWidth(0);
                // GONE rather than INVISIBLE, so the badge takes no space for users who are not
                // MVP.
                mvpBadge.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(19202);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_item_team_war_end;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(19201);
        inflate(context, getLayoutId(), this);
        avatarView = findViewById(R.id.item_avatar);
        nameView = findViewById(R.id.item_name);
        avatarBorderLayout = findViewById(R.id.item_end_main_avatar_layout);
        mvpBadge = findViewById(R.id.item_mvp);

        // Makes the cell fill its parent and stack the avatar over the name, centred.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Starts with no border until a bind decides the MVP state.
        avatarBorderLayout.setBorderWidth(0);
        MethodTracer.o(19201);
    }

    @Override
    public void setData(int position, TeamWarResultUserInfo data) {
        MethodTracer.i(19203);
        bindUserInfo(position, data);
        MethodTracer.o(19203);
    }
}
