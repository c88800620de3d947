/*
 * One entry in a team-war result display: a circular avatar, a name, and an MVP badge with a
 * gradient border that is shown only for the MVP. init inflates and binds the views, fills the
 * parent, stacks the children vertically and centred, and starts with no border. bindData then
 * sets the avatar, the name and the MVP styling from a TeamWarResultUserInfo.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.items;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;

public class LiveFunTeamWarEndItemView extends LinearLayout implements ICustomLayout, IItemView{

    @BindView(R.id.item_avatar)
    ImageView mAvatar;
    @BindView(R.id.item_name)
    TextView mName;
    @BindView(R.id.item_end_main_avatar_layout)
    GradientBorderLayout mGradientBorderLayout;
    @BindView(R.id.item_mvp)
    ImageView mIVMVP;

    public LiveFunTeamWarEndItemView(Context context) {
        super(context);

        init(context, null, 0);
    }

    public LiveFunTeamWarEndItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveFunTeamWarEndItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        inflate(context, getLayoutId(), this);
        // Binding runs right after inflation, so mGradientBorderLayout is already available for
        // the border reset below.
        ButterKnife.bind(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The border starts at zero, so an unbound entry shows no ring.
        mGradientBorderLayout.setBorderWidth(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_item_team_war_end;
    }

    public void bindData(int position, TeamWarResultUserInfo data) {
        // On null data nothing changes, and the view keeps whatever it showed before.
        if (data != null) {
            LiveImageLoader.newBuilder()
                    .load(data.portrait)
                    .centerCrop()
                    .crossFade()
                    .circle()
                    .placeholder(R.drawable.default_user_cover)
                    .into(mAvatar);
            mName.setText(data.name);
            // Both branches set the border and the badge, so a reused view never carries MVP
            // styling over from an earlier user. The MVP gets a 2dp border converted to pixels and
            // a visible badge; anyone else gets a zero border and a GONE badge.
            if (data.teamWarMvp) {
                mGradientBorderLayout.setBorderWidth(DensityUtils.dpToPx(2.0F));
                mIVMVP.setVisibility(VISIBLE);
            } else {
                mGradientBorderLayout.setBorderWidth(0);
                mIVMVP.setVisibility(GONE);
            }
        }
    }

    /**
     * IItemView's generic entry point, which forwards to bindData.
     */
    @Override
    public void setData(int pos, Object data) {
        // Any data that is not a TeamWarResultUserInfo fails here with a ClassCastException.
        bindData(pos, (TeamWarResultUserInfo) data);
    }
}
