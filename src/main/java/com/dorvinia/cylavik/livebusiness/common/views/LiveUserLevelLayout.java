/*
 * Shows a horizontal row of badge and level icons that are loaded from URLs into ImageViews.
 * setBadges, setLevelIcons and setSmallBadges each size one child per entry at a fixed height
 * (16dp, or 12dp for small badges), with a width scaled by the entry's aspect, and then load the
 * image through loadBadgeImage. New children come from ImageViewCacheUtil, and surplus children
 * are removed and returned to it. After filling, the layout is shown when it has children and
 * hidden when it has none. setUserBadges forwards a user's icons to setSmallBadges.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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

public class LiveUserLevelLayout extends LinearLayout{
    /**
     * Fixed badge heights in pixels, computed once when the class loads: 12dp for small badges and
     * 16dp for the others.
     */
    private static final int smallBadgeSize = ViewUtils.dpToPx(12.0f);
    private static final int badgeSize = ViewUtils.dpToPx(16.0f);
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
     * A null or empty URL hides the view instead of loading. Positive sizes are passed to the
     * loader as the target image size; otherwise only center-crop and a transparent placeholder
     * are set. Any exception is logged and not rethrown, so the remaining badges still load.
     */
    private void loadBadgeImage(ImageView badgeView, String iconUrl, int width, int height) {
        MethodTracer.i(112384);
        try {
            if (TextUtils.isNullOrEmpty(iconUrl)) {
                badgeView.setVisibility(GONE);
            } else {
                if (width > 0 && height > 0) {
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                            .centerCrop()
                            .setImageSize(width, height)
                            .setPlaceholderRes(R.color.transparent)
                            .build();
                    LZImageLoader.getInstance().displayImage(iconUrl, badgeView, options);
                } else {
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                            .centerCrop()
                            .setPlaceholderRes(R.color.transparent)
                            .build();
                    LZImageLoader.getInstance().displayImage(iconUrl, badgeView, options);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(112384);
    }

    public void setBadges(List<BadgeImage> iconUrlList) {
        MethodTracer.i(112383);
        // A null or empty list clears all children and leaves visibility unchanged.
        if (iconUrlList == null || iconUrlList.size() == 0) {
            removeAllViews();
        }else {
            // Because the children were just removed, pendingRemoveCnt is 0 here, so each badge
            // below is obtained from ImageViewCacheUtil.
            removeAllViews();
            int reuseCnt = 0;
            int pendingRemoveCnt = getChildCount();
            for (int i = 0; i < iconUrlList.size(); i++) {
                ImageView badge;
                if (reuseCnt < pendingRemoveCnt) {
                    badge = (ImageView) getChildAt(reuseCnt);
                    badge.setVisibility(VISIBLE);
                    reuseCnt++;
                } else {
                    badge = ImageViewCacheUtil.obtainView(getContext());
                    addView(badge);
                }
                // Clears any earlier bitmap and background so a cached view does not show an old
                // image while the new one loads.
                badge.setImageBitmap(null);
                badge.setBackgroundResource(0);

                // A non-positive or NaN aspect falls back to 1, and the negated comparison also
                // catches NaN. Width is 16dp divided by aspect, e.g. aspect 0.5 gives a badge 32dp
                // wide and 16dp high, and aspect 2 gives 8dp wide.
                float aspect = iconUrlList.get(i).badgeAspect;
                if (!(aspect > 0.0f)) {
                    aspect = 1.0f;
                }
                int tmpWidth = ViewUtils.dpToPx(16.0f / aspect);
                int tmpHeight = badgeSize;
                LinearLayout.LayoutParams lp = new LayoutParams(tmpWidth, tmpHeight);
                lp.gravity = Gravity.CENTER_VERTICAL;
                lp.rightMargin = ViewUtils.dpToPx(getContext(), 4.0f);
                badge.setLayoutParams(lp);

                loadBadgeImage(badge, iconUrlList.get(i).badgeUrl, tmpWidth, tmpHeight);
            }

            // Removes the leftover children past those reused, always at index reuseCnt because
            // each removal shifts the next child into that slot, and returns each one to the
            // cache.
            for (int j = reuseCnt; j < pendingRemoveCnt; ++j) {
                ImageView badge = (ImageView) getChildAt(reuseCnt);
                removeViewAt(reuseCnt);
                ImageViewCacheUtil.recycleView(badge);
            }

            if (getChildCount() > 0) {
                setVisibility(VISIBLE);
            } else {
                setGravity(GONE);
                setVisibility(GONE);
            }
        }
        MethodTracer.o(112383);
    }
    /**
     * Shows the common level URLs first at a square 16dp size, then the fans levels using their
     * mCover URL and mAspect. Unlike the other setters, it keeps existing children: the first ones
     * are reused in place, extra ones are added, and any surplus is removed afterward.
     */
    public void setLevelIcons(List<String> commonUrlList, List<UserLevel> fansLevelList) {
        MethodTracer.i(112380);
        int commonSize = 0;
        if (commonUrlList != null && !commonUrlList.isEmpty()) {
            commonSize = commonUrlList.size();
        }
        int fansSize = 0;
        if (fansLevelList != null && fansLevelList.size() > 0) {
            fansSize = fansLevelList.size();
        }
        int size = commonSize + fansSize;
        int reuseCnt = 0;
        int pendingRemoveCnt = getChildCount();
        int index;
        for (index = 0; index < size; ++index) {
            ImageView badge;
            if (reuseCnt < pendingRemoveCnt) {
                badge = (ImageView) getChildAt(reuseCnt);
                // A reused child may have been hidden earlier by an empty URL, so it is made
                // visible before loading.
                badge.setVisibility(VISIBLE);
                reuseCnt++;
            } else {
                badge = ImageViewCacheUtil.obtainView(getContext());
                addView(badge);
            }

            String imageUrl = null;
            float aspect = 1.0f;
            // Indexes below commonSize read commonUrlList, and the rest map to fansLevelList at
            // index - commonSize; e.g. 2 common and 3 fans entries give indexes 2 to 4, mapping to
            // fans 0 to 2.
            if (index < commonSize) {
                imageUrl = commonUrlList.get(index);
            } else {
                imageUrl = fansLevelList.get(index - commonSize).mCover;
                aspect = fansLevelList.get(index - commonSize).mAspect;
            }
            if (!(aspect > 0.0f)) {
                aspect = 1.0f;
            }

            int tmpWidth = ViewUtils.dpToPx(16.0f / aspect);
            int tmpHeight = badgeSize;
            LinearLayout.LayoutParams lp = new LayoutParams(tmpWidth, tmpHeight);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.rightMargin = ViewUtils.dpToPx(4.0f);
            badge.setLayoutParams(lp);

            loadBadgeImage(badge, imageUrl, tmpWidth, tmpHeight);
        }

        for (int j = reuseCnt; j < pendingRemoveCnt; ++j) {
            ImageView badge = (ImageView) getChildAt(reuseCnt);
            removeViewAt(reuseCnt);
            ImageViewCacheUtil.recycleView(badge);
        }

        if (getChildCount() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        MethodTracer.o(112380);
    }

    /**
     * Fills the same way as setBadges at a 12dp height, but a null or empty list also hides the
     * layout and returns early.
     */
    public void setSmallBadges(List<BadgeImage> iconUrlList) {
        MethodTracer.i(112382);
        if (iconUrlList == null || iconUrlList.size() == 0) {
            removeAllViews();
            setVisibility(GONE);
            MethodTracer.o(112382);
            return;
        }

        removeAllViews();
        int reuseCnt = 0;
        int pendingRemoveCnt = getChildCount();
        for (int i = 0; i < iconUrlList.size(); i++) {
            ImageView badge;
            if (reuseCnt < pendingRemoveCnt) {
                badge = (ImageView) getChildAt(reuseCnt);
                badge.setVisibility(VISIBLE);
                reuseCnt++;
            } else {
                badge = ImageViewCacheUtil.obtainView(getContext());
                addView(badge);
            }
            badge.setImageBitmap(null);
            badge.setBackgroundResource(0);

            float aspect = iconUrlList.get(i).badgeAspect;
            if (!(aspect > 0.0f)) {
                aspect = 1.0f;
            }
            // e.g. aspect 0.75 gives a badge 16dp wide and 12dp high.
            int tmpWidth = ViewUtils.dpToPx(12.0f / aspect);
            int tmpHeight = smallBadgeSize;
            LinearLayout.LayoutParams lp = new LayoutParams(tmpWidth, tmpHeight);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.rightMargin = ViewUtils.dpToPx(getContext(), 4.0f);
            badge.setLayoutParams(lp);

            loadBadgeImage(badge, iconUrlList.get(i).badgeUrl, tmpWidth, tmpHeight);
        }

        for (int j = reuseCnt; j < pendingRemoveCnt; ++j) {
            ImageView badge = (ImageView) getChildAt(reuseCnt);
            removeViewAt(reuseCnt);
            ImageViewCacheUtil.recycleView(badge);
        }

        if (getChildCount() > 0) {
            setVisibility(VISIBLE);
        } else {
            setGravity(GONE);
            setVisibility(GONE);
        }
        MethodTracer.o(112382);
    }
    /**
     * A null user leaves the current badges untouched; otherwise its icons go through
     * setSmallBadges, where a null or empty list clears and hides the row.
     */
    public void setUserBadges(LiveUser user) {
        MethodTracer.i(112381);
        if (user == null) {
            MethodTracer.o(112381);
            return;
        }
        setSmallBadges(user.icons);
        MethodTracer.o(112381);
    }
}
