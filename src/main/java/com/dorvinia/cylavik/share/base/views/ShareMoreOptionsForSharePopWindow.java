/*
 * Turns ThirdPlatform entries into MoreOption tiles for the share popup, adds a copy-link tile
 * when asked, and hands the ordered list to the base popup before applying the title. Clicks come
 * back through onMoreOptionItemClick, which dismisses first and then calls the platform or
 * copy-link listener. Showing and dismissing also place and remove the dimming mask. When the host
 * activity's simple name is SharePopWindowActivity, the content goes straight into its content
 * frame, and dismissing finishes that activity.
 */
package com.dorvinia.cylavik.share.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.share.base.R;
import com.dorvinia.cylavik.share.base.utils.DensityUtils;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;

import java.util.ArrayList;
import java.util.List;

public class ShareMoreOptionsForSharePopWindow extends ShareMoreOptionsPopWindow
        implements ShareMoreOptionsPopWindow.OnMoreOptionItemClickListener {

    private OnPlatformClickListener platformClickListener;
    private OnCopyUrlItemClickListener copyUrlClickListener;
    private boolean hasSpecialPlatform; // 是否包含id为30或31的平台
    private boolean showCopyUrl;

    public ShareMoreOptionsForSharePopWindow(Activity activity, ThirdPlatform[] platforms,
            boolean showCopyUrl, boolean showTitle, OnPlatformClickListener platformClickListener,
            OnCopyUrlItemClickListener copyUrlClickListener, String title, String content) {
        // Null options make the base constructor skip initPopup; setOptions runs it once the list
        // is built.
        super(activity, null, null, showTitle);
        this.platformClickListener = platformClickListener;
        this.copyUrlClickListener = copyUrlClickListener;
        this.showCopyUrl = showCopyUrl;

        // The base wraps this listener so that a click sets optionClicked before
        // onMoreOptionItemClick runs.
        setOptionClickListener(this);
        layoutPlatforms(platforms);
        // Must follow layoutPlatforms, because by then onBeforeShow has fixed the height at 328dp
        // and setTitle may shrink it. Called earlier, a hidden title could not shrink the
        // wrap-content height.
        setTitle(title);
    }

    /**
     * 按行排列平台
     *
     * @param platforms 平台
     */
    private void layoutPlatforms(ThirdPlatform[] platforms) {
        // Slots are the platforms plus one for copy link, four per row, rounded up. For example, 6
        // platforms give 7 slots: 7 / 4 = 1, plus 1 for the remainder 3, so there are rows of 4
        // and 3.
        int rowCount = (platforms.length + 1) / 4;
        if ((platforms.length + 1) % 4 > 0) {
            rowCount += 1;
        }

        int index = 0;
        List<MoreOption> options = new ArrayList<>();
        for (int i = 0; i < rowCount; ++i) {
            // The row array only bounds the inner loop. The slot i * 4 + j equal to
            // platforms.length is the copy-link slot; it comes last, after every platform has been
            // checked for ids 30 and 31.
            MoreOption[] option = new MoreOption[platforms.length + 1 > (i + 1) * 4 ? 4
                    : platforms.length + 1 - i * 4];
            for (int j = 0; j < option.length; ++j) {
                if (platforms.length > i * 4 + j) {
                    MoreOption moreOption = createPlatformOption(platforms[i * 4 + j]);
                    if (moreOption != null) {
                        if (moreOption.id == 30
                                || moreOption.id == 31) {
                            hasSpecialPlatform = true;
                        }

                        // Tiles with id 0 or 29 are appended and counted in index, and the others
                        // go just before that block, so pinned tiles end up last. With A pinned,
                        // then B and C, the list goes [A], then [B, A], then [B, C, A].
                        if (isPinnedPlatform(platforms[i * 4 + j])) {
                            options.add(options.size(), moreOption);
                            ++index;
                        } else {
                            options.add(options.size() - index, moreOption);
                        }
                    }
                } else {
                    // 复制链接
                    if (showCopyUrl) {
                        // 若包含id为30或31的平台，则插入在platforms.length - 1的位置，否则就插在最后
                        if (hasSpecialPlatform) {
                            // With six platforms the copy-link tile is inserted at index 5, ahead
                            // of the last tile already in the list.
                            options.add(platforms.length - 1, createCopyUrlOption());
                        } else {
                            options.add(createCopyUrlOption());
                        }
                    }
                }
            }

        }
        setOptions(options);
    }

    /**
     * 是否是固定平台
     */
    private boolean isPinnedPlatform(ThirdPlatform platform) {
        int platformId = platform.getId();
        return platformId == 0 || platformId
                == 29;
    }

    /**
     * 创建平台分享项
     */
    private MoreOption createPlatformOption(ThirdPlatform platform) {
        Resources res = appContext.getResources();
        // getIdentifier returns 0 when no id named btn_ plus the lower-cased platform name exists,
        // which leaves the tile with view id 0.
        int viewId = res.getIdentifier("btn_" + platform.getName().toLowerCase(), "id",
                appContext.getPackageName());
        MoreOption option = new MoreOption(platform.getId(), viewId,
                res.getString(platform.iconfontResId()), platform.getShowText(),
                res.getColor(platform.icColorResId()), platform.drawableResId());
        return option;
    }

    /**
     * 创建复制链接项
     */
    private MoreOption createCopyUrlOption() {
        // This constructor leaves id at -1, which keeps the tile away from the platform listener;
        // the tile is matched by view id R.id.btn_url instead.
        MoreOption option = new MoreOption(R.id.btn_url, appContext
                .getResources().getString(R.string.ic_dialog_copy_url), appContext
                .getResources().getString(R.string.copy_url), appContext
                .getResources().getColor(R.color.color_80000000), R.drawable
                .shape_80000000_stroke_circle);
        return option;
    }

    @Override
    public void onMoreOptionItemClick(Context context, MoreOption option) {
        // Dismissing first removes the mask, and may finish the host activity, before either
        // listener runs.
        dismiss();
        // Each click is forwarded only to the listener that was given for it.
        if (copyUrlClickListener != null && option.viewId == R.id.btn_url) {
            copyUrlClickListener.onCopyUrlItemClick();
        }
        // The copy-link option keeps id -1, so only platform options reach
        // platformClickListener.
        if (platformClickListener != null && option.id != -1) {
            platformClickListener.onPlatformClick(option.id);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            FrameLayout contentView = (FrameLayout) activityRef.get().findViewById(android.R
                    .id.content);
            // Added before the base call, whose parent check then sees the mask attached and does
            // not add it again.
            contentView.addView(maskView);
            // 在SharePopWindowActivity中，直接把弹窗内容添加到页面上展示
            if (activityRef.get().getClass().getSimpleName().equals("SharePopWindowActivity")) {
                // No PopupWindow is shown on this path: x and y are ignored, the gravity becomes
                // layout gravity, and optionClicked is not reset.
                contentView.addView(getContentView(), new android.widget.FrameLayout.LayoutParams
                        (getPopupWidth(), getPopupHeight(), gravity));
            } else {
                super.showAtLocation(parent, gravity, x, y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeforeShow() {
        super.onBeforeShow();
        // Runs on every setOptions call with a non-empty list, restoring the fixed 328dp height
        // before setOptions and setTitle subtract from it.
        setPopupHeight(DensityUtils.dp2px(appContext, 328));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            FrameLayout contentView = (FrameLayout) activityRef.get().findViewById(android.R
                    .id.content);
            // Needed on the direct-add path, where no PopupWindow was shown, so the base dismiss
            // listener does not fire to remove the mask.
            contentView.removeView(maskView);
            // 在SharePopWindowActivity中关闭后，销毁该activity
            if (activityRef.get().getClass().getSimpleName().equals("SharePopWindowActivity")) {
                activityRef.get().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnPlatformClickListener {
        void onPlatformClick(int platformId);
    }

    public interface OnCopyUrlItemClickListener {
        void onCopyUrlItemClick();
    }
}
