/*
 * Draws one row of a like-moment result: a left user, an optional right (selected) user, and a
 * status text or relation icon between them. init inflates the layout, sets a full-width 64 dp
 * height and binds the eight child views, after which setData can be called again and again with
 * new items. setData fills the left side and hands the right side to setRightUserInfo. It then
 * uses userLikeMomentState to pick which parts are visible, through setRightUserVisible.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentItem;

public class MyFunLikeMomentItemView extends ConstraintLayout implements ICustomLayout {

    @BindView(R.id.fun_like_moment_item_left_avatar)
    ImageView mLeftAvatar;
    @BindView(R.id.fun_like_moment_item_left_name)
    EmojiTextView mLeftName;
    @BindView(R.id.fun_like_moment_item_left_rank)
    ShapeTvTextView mLeftRank;
    @BindView(R.id.fun_like_moment_item_right_avatar)
    ImageView mRightAvatar;
    @BindView(R.id.fun_like_moment_item_right_name)
    EmojiTextView mRightName;
    @BindView(R.id.fun_like_moment_item_right_rank)
    ShapeTvTextView mRightRank;
    @BindView(R.id.fun_like_moment_item_relation)
    IconFontTextView mRelation;
    @BindView(R.id.fun_like_moment_item_status)
    TextView mStatus;

    public MyFunLikeMomentItemView(Context context) {
        this(context, null);
    }

    public MyFunLikeMomentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFunLikeMomentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View.inflate(context, getLayoutId(), this);
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 64.0F));
        this.setLayoutParams(params);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fun_like_moment_item;
    }

    public void setData(@NonNull LiveFunLikeMomentItem bean) {
        // Despite the annotation, a null bean, or one without user or result, is skipped entirely,
        // and the row keeps showing whatever it showed before.
        if (bean == null || bean.user == null || bean.likeMomentResult == null) {
            return;
        }
        // Loads the left portrait as a circular, center-cropped image, with the default cover as
        // placeholder.
        LiveImageLoader.newBuilder().load(bean.user != null ? bean.user.portrait : "")
                .placeholder(R.drawable.default_user_cover)
                .circle()
                .centerCrop()
                .into(mLeftAvatar);
        mLeftName.setText(bean.user.name);
        // Seats are zero-based in the data, so seat 0 is shown as 1 followed by the mic-number
        // suffix.
        mLeftRank.setText((bean.likeMomentResult.seat + 1) + getContext().getString(R.string.live_fun_mic_num));

        // The right side is filled for every state, including those that hide it below.
        setRightUserInfo(bean);
        // Color and alpha are reset before the switch because the give-up case changes both.
        // Without the reset, a reused row would keep the dimmed look.
        mStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3dbeff));
        mRelation.setAlpha(1.0f);
        switch(bean.likeMomentResult.userLikeMomentState) {
            // States 0 and 1 look the same: only the selecting text shows, with no relation icon
            // and no right user.
            case 0:
                mStatus.setVisibility(VISIBLE);
                mStatus.setText(R.string.live_likemoment_selecting);
                mRelation.setVisibility(GONE);
                setRightUserVisible(GONE);
                break;
            case 1:
                mStatus.setVisibility(VISIBLE);
                mStatus.setText(R.string.live_likemoment_selecting);
                mRelation.setVisibility(GONE);
                setRightUserVisible(GONE);
                break;
            case 2://结束
                mStatus.setVisibility(GONE);
                mRelation.setVisibility(VISIBLE);
                setRightUserVisible(VISIBLE);
                // selectResult 0 shows the one-way choice icon, and any other value shows the
                // mutual icon.
                if (bean.likeMomentResult.selectResult == 0) {
                    mRelation.setText(R.string.ic_entmode_a_choose_b);
                } else {
                    mRelation.setText(R.string.ic_entmode_a_and_b);
                }
                break;
            case 3://放弃
                // Giving up shows recolored status text and a faded one-way icon, but hides the
                // right user.
                mStatus.setVisibility(VISIBLE);
                mStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4c000000));
                mStatus.setText(R.string.live_likemoment_give_up);
                mRelation.setVisibility(VISIBLE);
                mRelation.setText(R.string.ic_entmode_a_choose_b);
                mRelation.setAlpha(0.29803923f);
                setRightUserVisible(GONE);
                break;
            default:
                // Unknown states hide the status, the relation and the right user, so only the
                // left user remains.
                mStatus.setVisibility(GONE);
                mRelation.setVisibility(GONE);
                setRightUserVisible(GONE);
                break;
        }
    }

    /**
     * Gives the right user's avatar, name and rank one visibility, so they always appear or
     * disappear together.
     */
    private void setRightUserVisible(int visibility) {
        mRightAvatar.setVisibility(visibility);
        mRightName.setVisibility(visibility);
        mRightRank.setVisibility(visibility);
    }

    private void setRightUserInfo(@NonNull LiveFunLikeMomentItem bean) {
        // Without a selected user the right views are not updated and keep their earlier content.
        // They are hidden only where the state branch hides them.
        if (bean == null || bean.selectedUser == null) {
            return;
        }
        LiveImageLoader.newBuilder().load(bean.selectedUser != null ? bean.selectedUser.portrait : "")
                .placeholder(R.drawable.default_user_cover)
                .circle()
                .centerCrop()
                .into(mRightAvatar);
        mRightName.setText(bean.selectedUser.name);
        // selectedSeat is zero-based like seat, so selectedSeat 2 is shown as 3 followed by the
        // suffix.
        mRightRank.setText((bean.likeMomentResult.selectedSeat + 1) + getContext().getString(R.string.live_fun_mic_num));
    }
}
