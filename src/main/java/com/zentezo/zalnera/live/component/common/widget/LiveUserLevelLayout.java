/*
 * Shows a horizontal row of badge images loaded by URL, each with a fixed height and a width
 * derived from its aspect value. setBadgeList and setIcons (the latter also reached through
 * setLiveUser) rebuild the children from pooled views, while setUserLevels reuses the current
 * children in place and returns any surplus to ImageViewCacheUtil. On every measure pass, children
 * hidden earlier for lack of room are made visible again. Then the visible children are laid end
 * to end, and the first one that does not fit, plus every one after it, is hidden and tagged so
 * the next pass can restore it.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.models.bean.UserLevel;
import com.dorvinia.cylavik.common.base.utils.ImageViewCacheUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

public class LiveUserLevelLayout extends LinearLayout {

    /**
     * Pixel heights for the 12dp small icons and the 16dp regular badges; each image's width is
     * computed from one of these.
     */
    private static final int SMALL_BADGE_HEIGHT = ViewUtils.dpToPx(12f);
    private static final int BADGE_HEIGHT = ViewUtils.dpToPx(16f);

    public LiveUserLevelLayout(Context context) {
        this(context, null);
    }

    public LiveUserLevelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserLevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Null or empty URLs make the view GONE instead of loading. With both sizes positive the
     * loader is asked for that exact size, otherwise the image loads unsized. Exceptions are
     * logged and swallowed, so one bad badge cannot abort the caller's loop.
     */
    private void loadBadgeImage(ImageView imageView, String url, int width, int height) {
        MethodTracer.i(17669);
        try {
            if (!TextUtils.isEmptyOrNull(url)) {
                if (width > 0 && height > 0) {
                    ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder()
                            .enableMemoryCache()
                            .setPreload()
                            .enableMemoryCache()
                            .setImageSize(width, height)
                            .setFallbackRes(R.color.transparent)
                            .setRounded().build();
                    LZImageLoader.getInstance().displayImage(url, imageView, imageLoaderOptions);
                } else {
                    ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder()
                            .enableMemoryCache()
                            .setPreload()
                            .enableMemoryCache()
                            .setFallbackRes(R.color.transparent)
                            .setRounded().build();
                    LZImageLoader.getInstance().displayImage(url, imageView, imageLoaderOptions);
                }
            } else {
                imageView.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(17669);
    }

    /**
     * 测量期间计算展示宽度，超过限制则隐藏。
     * @param widthMeasureSpec 宽度布局规则
     */
    private void hideOverflowChildren(int widthMeasureSpec) {
        MethodTracer.i(17667);
        // An UNSPECIFIED parent imposes no limit, so nothing is hidden and all children stay
        // visible.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED || widthSize <= 0) {
            MethodTracer.o(17667);
            return;
        }

        int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        if (availableWidth <= 0) {
            MethodTracer.o(17667);
            return;
        }

        int usedWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children already GONE (for example, after an empty URL) take no room and are not
            // counted.
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // Uses the layout-param width rather than a measured width, so it relies on the fixed
            // pixel widths the setters assign.
            int childTotalWidth = layoutParams.width + layoutParams.leftMargin + layoutParams.rightMargin;
            // Example: with 100px available and children taking 40px each including margin, the
            // sums are 40 and 80, and the third child would reach 120, so it and every later child
            // are hidden.
            if (usedWidth > 0 && usedWidth + childTotalWidth > availableWidth) {
                hideChildrenFrom(i);
                break;
            }
            // A first child wider than the whole row is hidden too, which can leave the row empty.
            if (usedWidth == 0 && childTotalWidth > availableWidth) {
                hideChildrenFrom(i);
                break;
            }
            usedWidth += childTotalWidth;
        }
        MethodTracer.o(17667);
    }

    /**
     * Only children still visible are tagged, so children that were GONE for other reasons stay
     * hidden when restoreHiddenChildren runs.
     */
    private void hideChildrenFrom(int startIndex) {
        MethodTracer.i(17668);
        for (int i = startIndex; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.setVisibility(GONE);
            child.setTag("live_user_level_overflow_hidden");
        }
        MethodTracer.o(17668);
    }

    private void restoreHiddenChildren() {
        MethodTracer.i(17666);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Matches only the overflow tag, so children hidden for an empty URL are not brought
            // back here.
            if ("live_user_level_overflow_hidden".equals(child.getTag())) {
                child.setVisibility(VISIBLE);
                child.setTag(null);
            }
        }
        MethodTracer.o(17666);
    }

    /**
     * 设置直播勋章列表
     * @param badgeList 直播信息里的直播勋章列表
     */
    public void setBadgeList(List<BadgeImage> badgeList) {
        MethodTracer.i(17663);
        // A null or empty list clears the row but leaves this layout's visibility unchanged,
        // unlike setIcons, which also hides it.
        if (badgeList == null || badgeList.size() == 0) {
            removeAllViews();
            MethodTracer.o(17663);
            return;
        }
        removeAllViews();
        for (int i = 0; i < badgeList.size(); i++) {
            ImageView iconImgView = ImageViewCacheUtil.obtainView(getContext());
            // Pooled views may still hold a previous image, so the bitmap and background are
            // cleared before reuse.
            iconImgView.setImageBitmap(null);
            iconImgView.setBackgroundResource(0);
            float aspect = badgeList.get(i).badgeAspect;
            // The negated test also sends NaN, zero and negative aspects to the square default.
            if (!(aspect > 0)) {
                aspect = 1.0f;
            }
            // Width is 16/aspect dp against a 16dp height: an aspect of 0.5 gives 32dp wide, and
            // 2.0 gives 8dp wide.
            int badgeWidth = ViewUtils.dpToPx(16f / aspect);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(badgeWidth, BADGE_HEIGHT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.rightMargin = ViewUtils.dpToPx(getContext(), 4.f);
            iconImgView.setLayoutParams(params);
            loadBadgeImage(iconImgView, badgeList.get(i).badgeUrl, badgeWidth, BADGE_HEIGHT);
            addView(iconImgView);
        }
        if (getChildCount() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setGravity(View.GONE);
            setVisibility(View.GONE);
        }
        // Triggers a new measure pass so the overflow check runs against the new children.
        requestLayout();
        MethodTracer.o(17663);
    }

    /**
     * 设置用户勋章等级列表及用户基础等级
     * @param badgeUrls 勋章图片地址
     * @param levelInfos 用户基础等级
     */
    public void setUserLevels(List<String> badgeUrls, List<UserLevel> levelInfos) {
        MethodTracer.i(17660);
        // Badge URLs fill the first slots and the level covers fill the rest, so the slot count is
        // their sum.
        int totalCount = 0;
        int badgeCount = 0;
        if (badgeUrls != null && !badgeUrls.isEmpty()) {
            badgeCount = badgeUrls.size();
            totalCount += badgeCount;
        }
        if (levelInfos != null && levelInfos.size()> 0) {
            totalCount += levelInfos.size();
        }
        int childCount = getChildCount();
        int childIndex = 0;
        for (int i = 0; i < totalCount; i++) {
            ImageView imageView = null;
            // Existing children are reused in order and made visible again in case an earlier call
            // or an empty URL hid them. Only slots beyond the current child count get new pooled
            // views.
            if (childIndex < childCount) {
                imageView = (ImageView) getChildAt(childIndex);
                imageView.setVisibility(VISIBLE);
                childIndex ++;
            } else {
                imageView = ImageViewCacheUtil.obtainView(getContext());
                addView(imageView);
            }
            String url = null;
            float aspect = 1.0f;
            // With 2 badge URLs and 3 levels, slots 0 and 1 take badgeUrls, and slots 2 to 4 take
            // levelInfos 0 to 2. Badge slots read their aspect from levelInfos at the same index,
            // so levelInfos needs at least badgeCount entries whenever badgeUrls is non-empty.
            if (i < badgeCount) {
                url = badgeUrls.get(i);
                aspect = levelInfos.get(i).mAspect;
            } else {
                url = levelInfos.get(i - badgeCount).mCover;
                aspect = levelInfos.get(i - badgeCount).mAspect;
            }
            if (!(aspect > 0)) {
                aspect = 1f;
            }
            int width = ViewUtils.dpToPx(16f / aspect);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, BADGE_HEIGHT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.rightMargin = ViewUtils.dpToPx(4f);
            imageView.setLayoutParams(params);
            loadBadgeImage(imageView, url, width, BADGE_HEIGHT);
        }
        // Removing at the same index each time works because every removal shifts the next surplus
        // child into that slot. With 5 children and 3 slots used, index 3 is removed twice, and
        // each removed view goes back to the cache.
        for (int i = childIndex; i < childCount; i++) {
            ImageView view = (ImageView) getChildAt(childIndex);
            removeViewAt(childIndex);
            ImageViewCacheUtil.recycleView(view);
        }
        if (getChildCount() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        requestLayout();
        MethodTracer.o(17660);
    }

    /**
     * 设置小勋章列表
     * @param badgeList 小勋章列表
     */
    public void setIcons(List<BadgeImage> badgeList) {
        // Same rebuild as setBadgeList but at the 12dp small height, and an empty list also hides
        // the whole layout.
        MethodTracer.i(17662);
        if (badgeList == null || badgeList.size() == 0) {
            removeAllViews();
            setVisibility(View.GONE);
            MethodTracer.o(17662);
            return;
        }
        removeAllViews();
        for (int i = 0; i < badgeList.size(); i++) {
            ImageView iconImgView = ImageViewCacheUtil.obtainView(getContext());
            iconImgView.setImageBitmap(null);
            iconImgView.setBackgroundResource(0);
            float aspect = badgeList.get(i).badgeAspect;
            if (!(aspect > 0)) {
                aspect = 1.0f;
            }
            // Example: an aspect of 0.5 gives a 24dp by 12dp icon.
            int badgeWidth = ViewUtils.dpToPx(12f/aspect);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(badgeWidth, SMALL_BADGE_HEIGHT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.rightMargin = ViewUtils.dpToPx(getContext(), 4.f);
            iconImgView.setLayoutParams(params);
            loadBadgeImage(iconImgView, badgeList.get(i).badgeUrl, badgeWidth, SMALL_BADGE_HEIGHT);
            addView(iconImgView);
        }
        setVisibility(View.VISIBLE);
        requestLayout();
        MethodTracer.o(17662);
    }

    /**
     * 设置直播内用户数据信息
     * @param user 用户基础信息
     */
    public void setLiveUser(LiveUser user) {
        MethodTracer.i(17661);
        // A null user leaves the current icons untouched.
        if (user == null) {
            MethodTracer.o(17661);
            return;
        }
        setIcons(user.icons);
        MethodTracer.o(17661);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(17664);
        // Restoring first makes each pass start from the full set, so a child hidden at a narrow
        // width comes back once the row widens. Hiding happens before super so only the children
        // that fit are measured.
        restoreHiddenChildren();
        hideOverflowChildren(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MethodTracer.o(17664);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodTracer.i(17665);
        super.onSizeChanged(w, h, oldw, oldh);
        // A width change reruns layout so the overflow check sees the new width.
        if (w != oldw) {
            requestLayout();
        }
        MethodTracer.o(17665);
    }

}
