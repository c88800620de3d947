/*
 * A fixed-height list row that shows one FunHostBean's rank, avatar, name, gender glyph, level
 * badges and a set-host or cancel-host action label. bindData, or setData through IItemView,
 * stores the position and the item. The click handlers later pass them to an OnItemActionListener,
 * and clicks that arrive before a listener is set are dropped. Each constructor routes to init,
 * which inflates the layout and binds the views before any data arrives.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.items;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunHostBean;

public class LiveFunHostItemView extends ConstraintLayout implements ICustomLayout, IItemView {

    @BindView(R.id.item_rank)
    TextView mRank;
    @BindView(R.id.item_avatar)
    ImageView mAvatar;
    @BindView(R.id.item_name)
    TextView mName;
    @BindView(R.id.item_gender)
    TextView mGender;
    @BindView(R.id.item_levels)
    LiveUserLevelLayout mLevels;
    @BindView(R.id.item_action)
    TextView mActionView;

    /**
     * Optional listener; while it is null, avatar and action clicks do nothing.
     */
    private OnItemActionListener listener;
    /**
     * The position and item from the latest bindData, kept so that click callbacks report what the
     * row shows now.
     */
    private int position;
    private FunHostBean item;

    public LiveFunHostItemView(Context context) {
        super(context);

        init(context, null, 0);
    }

    public LiveFunHostItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveFunHostItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        inflate(context, getLayoutId(), this);

        // The row height is fixed at 60dp, converted to pixels for the device density, and the
        // width fills the parent.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 60f)));
        // Binding must follow inflation, because the views it looks up exist only once the layout
        // is attached to this view.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_item_fun_host;
    }

    public void bindData(int position, FunHostBean item) {
        this.position = position;
        this.item = item;

        // item and item.user are dereferenced without checks, so both must be non-null.
        LiveUser user = item.user;

        // The rank is one-based: position 0 shows "1" and position 4 shows "5".
        mRank.setText(String.valueOf(position + 1));
        LiveImageLoader.newBuilder()
                .load(user.portrait)
                .placeholder(R.drawable.default_user_cover)
                .centerCrop()
                .circle()
                .crossFade()
                .into(mAvatar);
        mName.setText(user.name);
        // isMale selects both the glyph and the colour resource, and any non-male user gets the
        // female glyph and colour.
        mGender.setText(user.isMale() ? R.string.ic_male : R.string.ic_female);
        mGender.setTextColor(getResources().getColor(user.isMale() ? R.color.color_40c4db : R.color.color_fd6f8a));
        mLevels.setUserBadges(user);
        // The label follows the current isHost flag: a host row offers cancel, and any other row
        // offers set host.
        mActionView.setText(this.item.isHost ? R.string.live_item_fun_host_cancel_host : R.string.live_item_fun_host_set_host);
    }

    @OnClick(R.id.item_avatar)
    void onItemAvatarClick() {
        if (listener != null) {
            listener.onAvatarClick(position, item);
        }
    }

    @OnClick(R.id.item_action)
    void onActionClick(TextView view) {
        if (listener != null) {
            listener.onActionClick(position, item);
        }
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callback contract for row clicks; both methods receive the position and the bean from the
     * latest bindData.
     */
    public interface OnItemActionListener {

        void onAvatarClick(int position, FunHostBean item);
        void onActionClick(int position, FunHostBean item);

    }

    @Override
    public void setData(int pos, Object data) {
        // data must be a FunHostBean, or the cast throws ClassCastException.
        bindData(pos, (FunHostBean) data);
    }
}
