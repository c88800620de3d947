/*
 * A 64 dp row in a call list that shows rank, avatar, name, gender symbol, level badges and an
 * optional accept button for an EntModeCall. setData casts the generic list item and hands it to
 * bindCallItem, which stores the position and item so that the two click handlers can pass them
 * on. Taps reach the handlers through the binding class. Each tap goes to its optional listener
 * and is then reported to LiveFunStatistics with the current live id, whether or not a listener is
 * set.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveFunStatistics;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.zentezo.zalnera.live.service.roomToolbar.bean.EntModeCall;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;

public class LiveFunCallItemView extends ConstraintLayout implements ICustomLayout, IItemView {

    @BindView(R.id.call_item_rank) TextView mRank;
    @BindView(R.id.call_item_avatar) ImageView mAvatar;
    @BindView(R.id.call_item_name) TextView mName;
    @BindView(R.id.call_item_gender) ShapeTextView mGender;
    @BindView(R.id.call_item_levels) LiveUserLevelLayout mLevels;
    @BindView(R.id.call_item_action) ShapeTvTextView mConnectView;

    private int position;
    private EntModeCall callItem;
    private OnConnectChangedClickListener connectChangedListener;
    private OnLiveFunCallItemListener itemListener;

    public LiveFunCallItemView(Context context) {
        this(context, null);
    }

    public LiveFunCallItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFunCallItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, getLayoutId(), this);
        // Fixed height of 64 dp, converted to px for the current density.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 64f)));
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_call_list_item;
    }

    @Override
    public void setData(int position, @NonNull Object data) {
        // An item that isn't an EntModeCall throws ClassCastException here.
        bindCallItem(position, (EntModeCall) data);
    }

    public void bindCallItem(int position, @NonNull final EntModeCall callItem) {
        this.position = position;
        this.callItem = callItem;
        // The rank is 1-based: position 0 shows "1".
        mRank.setText(String.valueOf(position + 1));
        // A null user loads an empty path, and the placeholder covers the avatar.
        LiveImageLoader.newBuilder().load(callItem.user != null ? callItem.user.portrait : "")
                .placeholder(R.drawable.default_user_cover)
                .dontAnimate().centerCrop().circle()
                .into(mAvatar);
        mName.setText(callItem.user != null ? callItem.user.name : "");
        // A null user gets the empty string. The background check below is then false, so the
        // badge takes the female color.
        mGender.setText(callItem.user != null ? (callItem.user.isMale() ? R.string.ic_male : R.string.ic_female) : R.string.empty);
        mGender.setNormalBackgroundColor(
                callItem.user != null && callItem.user.isMale() ? R.color.color_3dbeff : R.color.color_ff528b);
        // The user is passed on even when it is null.
        mLevels.setUserBadges(callItem.user);
        if (callItem.isShowConnect) {
            mConnectView.setVisibility(View.VISIBLE);
            if (callItem.status == 3) {
            }
            // When the button is shown its text is always the accept string, whatever the status.
            mConnectView.setText(R.string.live_entmode_accept);
        } else {
            mConnectView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.call_item_action)
    void onConnectChangedClick(TextView view) {
        if (connectChangedListener != null) {
            // Passes the position and item from the last bind. Before any bind they are 0 and
            // null.
            connectChangedListener.onConnectChangedClick(position, callItem, view);
        }

        // The report is sent after the listener, even when no listener is set.
        LiveFunStatistics.reportCallListConnectClick(LivePlayerHelper.getInstance().getLiveId());
    }

    @OnClick(R.id.call_item_avatar)
    void onItemAvatarClick(View view) {
        if (itemListener != null) {
            itemListener.onItemAvatarClick(position, callItem, view);
        }

        LiveFunStatistics.reportCallListAvatarClick(LivePlayerHelper.getInstance().getLiveId());
    }

    /**
     * Only one listener is kept. Setting a new one replaces the old one, and null clears it.
     */
    public void setOnConnectChangedClickListener(OnConnectChangedClickListener listener) {
        connectChangedListener = listener;
    }

    /**
     * Also single: a later call replaces the earlier avatar listener.
     */
    public void setItemListener(OnLiveFunCallItemListener listener) {
        itemListener = listener;
    }

    public interface OnConnectChangedClickListener {
        void onConnectChangedClick(int position, EntModeCall call, TextView view);
    }

    public interface OnLiveFunCallItemListener {
        void onItemAvatarClick(int position, EntModeCall call, View view);
    }
}
