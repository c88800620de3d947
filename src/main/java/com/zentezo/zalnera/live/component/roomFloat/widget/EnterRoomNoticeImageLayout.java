/*
 * Shows a horizontal row of badge images, each 12dp tall with a width taken from the badge's
 * aspect value. setBadges reuses the existing child ImageViews in order, gets extra ones from
 * ImageViewCacheUtil, and returns surplus children to that cache. loadBadgeImage then loads each
 * URL, choosing between sized and prebuilt loader options. The row hides itself whenever it ends
 * up with no children.
 */
package com.zentezo.zalnera.live.component.roomFloat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.utils.ImageViewCacheUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

public class EnterRoomNoticeImageLayout extends LinearLayout {

    /**
     * 勋章icon高度
     */
    private final static int BADGE_HEIGHT = ViewUtils.dpToPx(12);
    private final static int DEFAULT_ICON_SIZE = ViewUtils.dpToPx(16);

    /**
     * Prebuilt options, used when the target size is not positive.
     */
    private ImageLoaderOptions displayOptions;
    /**
     * The builder is kept unbuilt so that each sized load can set its own image size on it before
     * calling build.
     */
    private ImageLoaderOptions.Builder optionsBuilder;

    public EnterRoomNoticeImageLayout(Context context) {
        this(context, null);
    }

    public EnterRoomNoticeImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterRoomNoticeImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        displayOptions = new ImageLoaderOptions.Builder()
                .enableMemoryCache()
                .setPreload()
                .enableMemoryCache()
                .setFallbackRes(R.color.transparent).setRounded().build();

        optionsBuilder = new ImageLoaderOptions.Builder()
                .enableMemoryCache()
                .setPreload()
                .enableMemoryCache()
                .setFallbackRes(R.color.transparent).setRounded();
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty or null URL hides that image view instead of loading it. Any exception from the
     * loader is logged and swallowed, so one bad badge does not abort the loop in setBadges.
     */
    private void loadBadgeImage(ImageView imageView, String url, int width, int height) {
        MethodTracer.i(17997);
        try {
            if (!TextUtils.isEmptyOrNull(url)) {
                if (width > 0 && height > 0) {
                    LZImageLoader.getInstance().displayImage(url, imageView, optionsBuilder
                            .setImageSize(width, height).build());
                } else {
                    LZImageLoader.getInstance().displayImage(url, imageView, displayOptions);
                }

            } else {
                imageView.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(17997);
    }


    /**
     * A null or empty list gives listSize 0, so no view is reused, every existing child is removed
     * and recycled, and the layout goes GONE.
     */
    public void setBadges(List<BadgeImage> badgeList) {
        MethodTracer.i(17996);
        int listSize = badgeList != null && !badgeList.isEmpty() ? badgeList.size() : 0;
        int childCount = getChildCount();
        int reuseCount = 0;
        for (int i = 0; i < listSize; i++) {
            ImageView badgeImageView = null;
            // 勋章
            if (reuseCount < childCount) {
                // Children are reused from index 0 upward, and reuseCount marks how many were
                // reused; any previously hidden child is made visible again.
                badgeImageView = (ImageView) getChildAt(reuseCount);
                badgeImageView.setVisibility(View.VISIBLE);
                reuseCount++;
            } else {
                // New views are appended at indexes at or beyond the old childCount, so the
                // removal loop below, which stops at reuseCount, never touches them.
                badgeImageView = ImageViewCacheUtil.obtainView(getContext());
                addView(badgeImageView);
            }
            String badgeIcon = badgeList.get(i).badgeUrl;
            // 勋章宽高比
            float ratio = badgeList.get(i).badgeAspect > 0 ? badgeList.get(i).badgeAspect : 1;
            // Width is height divided by aspect, rounded up. For example, with BADGE_HEIGHT at
            // 36px and aspect 0.5, the width is ceil(36 / 0.5) = 72px; an aspect of 0 or less
            // falls back to 1, giving a square badge.
            int newWidth = (int) Math.ceil((double) BADGE_HEIGHT * 1.0 / ratio);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(newWidth, BADGE_HEIGHT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = ViewUtils.dpToPx(4);
            badgeImageView.setLayoutParams(layoutParams);

            loadBadgeImage(badgeImageView, badgeIcon, newWidth, BADGE_HEIGHT);
        }

        // 从后往前移除多余的子View，避免下标错位
        for (int i = childCount - 1; i >= reuseCount; i--) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (imageView != null) {
                removeViewAt(i);
                ImageViewCacheUtil.recycleView(imageView);
            }
        }
        // Visibility follows the final child count, so a non-empty list shows the row and an empty
        // one collapses it.
        if (getChildCount() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        MethodTracer.o(17996);
    }

}
