/*
 * Renders one user cell of a horizontal user strip. The constructor inflates the child layout and
 * binds its name label, round avatar and wrapper views, and then setData or bindUser fills them
 * from a SimpleUser. bindUser stores the user as the view's tag and records the position, which a
 * scroller reads back through getPosition. Last, it adjusts the wrapper's horizontal margins from
 * the item's place in the list.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.base.IBaseItemView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * 搜索结果强化用户组Item子项
 */
public class SearchResultForceUserSetChild extends RelativeLayout implements IBaseItemView {
    /**
     * Index of the bound item within its strip. It is set only in bindUser, so it reads 0 until
     * the first bind.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    @BindView(R.id.user_tv_user_name)
    EmojiTextView userTvUserName;
    @BindView(R.id.user_iv_cover)
    RoundImageView userIvCover;
    @BindView(R.id.search_force_user_child_wrap)
    RelativeLayout searchForceUserChildWrap;


    public SearchResultForceUserSetChild(Context context) {
        this(context, null);
    }

    public SearchResultForceUserSetChild(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the annotated views
     * inside the freshly inflated layout and fails if any of them is missing.
     */
    public SearchResultForceUserSetChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_multiple_search_force_user_set_item_child, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(int totalNumber, int position, Object data, Object model) {
        // The cast assumes the adapter passes a SimpleUser; any other object type throws
        // ClassCastException here.
        bindUser(totalNumber, position, (SimpleUser) data, model);
    }

    public void bindUser(int totalNumber, int position, SimpleUser simpleUser, Object model) {
        // The tag holds the user, so code that has only the View, such as the exposure scan in the
        // strip, can recover the bound data.
        setTag(simpleUser);
        this.position = position;
        userTvUserName.setText(simpleUser.name);
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .centerCrop().setPlaceholderRes(R.drawable.default_user_cover)
                .setErrorRes(R.drawable.default_user_cover)
                .enableMemoryCache()
                .cacheOnDisk()
                .build();
        // The placeholder and error images are the same default cover, so a thumbnail that is
        // still loading and one that failed look alike.
        LZImageLoader.getInstance().displayImage(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(simpleUser.portrait.thumb.file), userIvCover, options);


        // Margins are recomputed on every bind because a recycled cell keeps the params from its
        // previous position.
        updateLayoutMargins(totalNumber, position);
    }

    /**
     * 更新item的左右边框，注意头和尾边距有差异
     *
     * @param count    item总数
     * @param position 当前item的位置
     */
    private void updateLayoutMargins(int count, int position) {
        // The cast needs the wrapper's params to be RelativeLayout params.
        LayoutParams layoutParams = (LayoutParams) searchForceUserChildWrap.getLayoutParams();
        // 头或则尾的特殊处理
        int leftMargin = 0;
        int rightMargin;
        // The first item gets 16dp left and 30dp right, the last item gets no left margin and 16dp
        // right, and any other item gets no left margin and 30dp right. A one-item list matches
        // the first branch, so it gets 16dp and 30dp.
        if (position == 0) {
            leftMargin = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(16f);
            rightMargin = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(30f);
        } else if (position == count - 1) {
            rightMargin = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(16f);
        } else {
            rightMargin = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(30f);
        }
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        // Setting the params again makes the layout pick up the new margins.
        searchForceUserChildWrap.setLayoutParams(layoutParams);
    }

}
