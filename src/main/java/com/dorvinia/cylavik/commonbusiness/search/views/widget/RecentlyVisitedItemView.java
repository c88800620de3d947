/*
 * Item view for one recently visited user. The constructor inflates the layout and binds its four
 * views with ButterKnife. setVisited fills them from a RecentlyVisited, loading the avatar and
 * marking whether the user is live.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.ILiveImageLoaderBuilderService;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.RecentlyVisited;

public class RecentlyVisitedItemView extends RelativeLayout {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_cover_bg)
    ImageView ivCoverBg;
    @BindView(R.id.tv_user_name)
    EmojiTextView tvUserName;
    @BindView(R.id.tv_living_tag)
    TextView tvLivingTag;

    /**
     * All three constructors end here, so every instance inflates and binds exactly once.
     */
    public RecentlyVisitedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RecentlyVisitedItemView(Context context) {
        this(context, null);
    }

    public RecentlyVisitedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        inflate(getContext(), R.layout.view_recently_visited_item, this);
        ButterKnife.bind(this);
    }

    public void setVisited(RecentlyVisited visited) {
        // Missing data returns early and leaves whatever an earlier call displayed.
        if (visited == null || visited.user == null) {
            return;
        }

        // The avatar is loaded center-cropped, clipped to a circle and placed into ivCover.
        ILiveImageLoaderBuilderService imageLoader = ModuleServiceUtil.HostService.liveImageLoader.with();
        imageLoader.load(visited.user.getImage());
        imageLoader.centerCrop();
        imageLoader.circle();
        imageLoader.into(ivCover);
        tvUserName.setEmojiText(visited.user.name);
        // A positive liveId marks the user as live. Using INVISIBLE rather than GONE keeps both
        // views' space, so the layout does not shift between live and non-live items.
        if (visited.liveId > 0) {
            ivCoverBg.setVisibility(VISIBLE);
            tvLivingTag.setVisibility(VISIBLE);
        } else {
            ivCoverBg.setVisibility(INVISIBLE);
            tvLivingTag.setVisibility(INVISIBLE);
        }
    }
}
