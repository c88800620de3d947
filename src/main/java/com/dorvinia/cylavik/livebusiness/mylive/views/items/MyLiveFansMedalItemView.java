/*
 * Shows one row of a fans medal ranking: a rank number colored by position, a round avatar, a
 * name, an experience score and an optional medal image scaled to a fixed height. Construction
 * inflates the row layout into the view itself, binds its children and fixes the row at full width
 * and 60dp height. A list then feeds each entry through setData, which passes the FansMedalUser to
 * bindItem.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.items;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedalUser;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class MyLiveFansMedalItemView extends ConstraintLayout implements ICustomLayout, IItemView {

    /**
     * Computed once, in pixels, when the class loads and shared by every row.
     */
    private static final int ITEM_HEIGHT = DensityUtils.dpToPx(60.0f);
    private static final int MEDAL_HEIGHT = DensityUtils.dpToPx(20.0f);

    @BindView(R.id.my_fans_medal_item_avatar)
    ImageView     mAvatar;
    @BindView(R.id.my_fans_medal_item_name)
    EmojiTextView mName;
    @BindView(R.id.my_fans_medal_item_score)
    TextView      mScore;
    @BindView(R.id.my_fans_medal_item_medal)
    ImageView     mMedal;
    @BindView(R.id.my_fans_medal_item_rank)
    TextView      mRank;

    @Override
    public void setData(int position, Object data) {
        // Data must be a FansMedalUser or null, because any other type throws ClassCastException
        // from this cast.
        bindItem(position, (FansMedalUser) data);
    }

    public MyLiveFansMedalItemView(Context context) {
        this(context, null);
    }

    public MyLiveFansMedalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLiveFansMedalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two shorter constructors reach this one with null attributes and style 0, so every
        // construction path inflates and binds.
        init(context, attrs, defStyleAttr);
    }


    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View.inflate(context, getLayoutId(), this);
        // Binding must follow the inflate, because the annotated views are looked up among the
        // children just added.
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ITEM_HEIGHT;
        setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mylive_item_fans_medal;
    }

    public void bindItem(int position, FansMedalUser fansMedalUser) {
        // A null entry changes nothing, so the row keeps whatever it showed before.
        if (fansMedalUser == null) {
            return;
        }

        // Ranks of 3 and below, including zero and negatives, get the highlight color; for example
        // rank 2 is drawn in color_fe5353 and rank 4 in color_4d000000.
        if (fansMedalUser.rank <= 3) {
            mRank.setTextColor(getResources().getColor(R.color.color_fe5353));
        } else {
            mRank.setTextColor(getResources().getColor(R.color.color_4d000000));
        }
        mRank.setText(String.valueOf(fansMedalUser.rank));

        // A null portrait is loaded as an empty string, with default_user_cover as the
        // placeholder.
        LiveImageLoader.newBuilder().load(fansMedalUser.portrait != null ? fansMedalUser.portrait : "")
                .circle().centerCrop().diskCache()
                .placeholder(R.drawable.default_user_cover)
                .into(mAvatar);
        mName.setEmojiText(StringUtils.isNullOrEmpty(fansMedalUser.name) ? "" : fansMedalUser.name);
        // The experience value is joined directly to the localized suffix with no separator.
        mScore.setText(fansMedalUser.exp + getResources().getString(R.string.live_my_fans_medal_exp));

        // The badge is skipped when it is missing or its aspect is zero or negative, so the
        // division below never divides by zero. The medal view is hidden in that case.
        if (fansMedalUser.badge != null && fansMedalUser.badge.badgeAspect > 0) {
            mMedal.setVisibility(View.VISIBLE);
            // The aspect is divided into the height, so it acts as height over width. For example,
            // an aspect of 0.5 makes the medal twice as wide as MEDAL_HEIGHT and 2.0 makes it half
            // as wide; the cast drops any fraction.
            int width = (int) (MEDAL_HEIGHT / fansMedalUser.badge.badgeAspect);
            ViewGroup.LayoutParams params = mMedal.getLayoutParams();
            params.width = width;
            params.height = MEDAL_HEIGHT;
            // Reassigning the params applies the new size on the next layout pass.
            mMedal.setLayoutParams(params);

            LiveImageLoader.newBuilder().load(fansMedalUser.badge.badgeUrl)
                    .centerCrop().diskCache()
                    .placeholder(R.color.transparent)
                    .into(mMedal);
        } else {
            // GONE rather than INVISIBLE, so a row without a medal reserves no space for it.
            mMedal.setVisibility(View.GONE);
        }
    }
}
