/*
 * Displays one room-entry notice in the comment list: user badges, the notice text, and a
 * background that is either a nine-patch built from a VIP notice image or a default drawable.
 * setData fills the text and badges, and stores the user id on the text view for clicks and the
 * VIP image URL on the container as tags. The image loads asynchronously into a bitmap,
 * NineDrawableTool turns it into a nine-patch, and applyNinePatchBackground applies it only if the
 * container's tag still matches that URL, so a row reused for another notice does not get a stale
 * background. The text's right margin and color change together with the background.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterRoomNoticeImageLayout;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.dorvinia.cylavik.lzlogan.Logz;

public class CommentEnterNoticeView extends RelativeLayout {
    private EnterRoomNoticeImageLayout levelLayout;
    private EmojiTextView noticeTextView;
    private LinearLayout containerLayout;
    private OnEnterNoticeViewClickedListner clickedListener;
    /**
     * Last step of the VIP background chain; hands the built nine-patch to
     * applyNinePatchBackground.
     */
    private NineDrawableTool.SafeLoadNineImagetListener nineImageListener = new NineDrawableTool.SafeLoadNineImagetListener() {
        @Override
        public void onLoadSuccess(String url, NinePatchDrawable nine) {
            applyNinePatchBackground(url, nine);
        }
    };

    public CommentEnterNoticeView(Context context) {
        this(context, null);
    }

    public CommentEnterNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentEnterNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_comment_msg_enterview, this);
        initViews();
    }

    public void initViews() {
        levelLayout = (EnterRoomNoticeImageLayout) findViewById(R.id.ly_user_level);
        noticeTextView = (EmojiTextView) findViewById(R.id.etv_notic);
        containerLayout= (LinearLayout) findViewById(R.id.ll_contain);
        noticeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tag is the user id that setData stored on the text view; before any setData,
                // or with no listener set, clicks are ignored.
                if (clickedListener != null && v.getTag() != null) {
                    long uid = (long) v.getTag();
                    Logz.i("onEnterNoticeViewClickedListner onClick=%s",uid);
                    clickedListener.onUserClicked(uid);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setData(EnterLiveRoomNotice enterNoticeBean) {
        if (enterNoticeBean != null) {
            levelLayout.setBadges(enterNoticeBean.userIcons);
            // A count of 1 shows the content alone; a count above 1 puts the formatted count
            // string before the content; zero or a negative count shows only the content.
            if (enterNoticeBean.count > 0) {
                if (enterNoticeBean.count == 1) {
                    noticeTextView.setText(enterNoticeBean.content);
                } else {
                    String enterNotice = getResources().getString(R.string.live_enter_room_notice, enterNoticeBean.count);
                    noticeTextView.setText(enterNotice + enterNoticeBean.content);
                }
            } else {
                noticeTextView.setText("" + enterNoticeBean.content);
            }
            noticeTextView.setTag(enterNoticeBean.userId);
            if (enterNoticeBean.hasVipNotice()) {
                Logz.i("hasVipNotice");
                // When badges are present, the text is capped at 180dp wide.
                if (enterNoticeBean.userIcons != null && !enterNoticeBean.userIcons.isEmpty()) {
                    noticeTextView.setMaxWidth(DensityUtils.dpToPx(180));
                }
                // The URL tag marks which image this row currently expects; results for any other
                // URL fall back to the default background.
                containerLayout.setTag(enterNoticeBean.getVipNotice());
                LiveImageLoader.newBuilder().setUrl(enterNoticeBean.getVipNotice()).loadWithListener(new ImageLoadingListener() {
                    @Override
                    public void onException(String url, View container, Exception e) {
                        // A failed image load is only logged, so the background stays as it was
                        // before this setData.
                        Logz.e(e);
                    }

                    @Override
                    public void onResourceReady(String url, View container, Bitmap bitmap) {
                        applyBitmapBackground(url, bitmap);
                    }
                });

            } else {
                // Clearing the tag makes any still-pending VIP image result fall back to the
                // default.
                containerLayout.setTag(null);
                resetBackground();
            }

        }
    }
    private void applyBitmapBackground(String url, Bitmap bitmap) {
        // Builds the nine-patch from the bitmap, passing a 30dp value to NineDrawableTool; the
        // result comes back through nineImageListener.
        NineDrawableTool.loadEnterRoomNineDrawable(getContext(), url, bitmap, DensityUtils.dpToPx(30), nineImageListener);
    }
    private void applyNinePatchBackground(String url, NinePatchDrawable nine) {
        if (containerLayout == null) return;
        // The tag check uses ==, so the nine-patch is applied only when the returned url is the
        // same String object that was stored as the tag; a null drawable or any other url restores
        // the default look.
        if (nine != null && containerLayout.getTag() == url) {
            // VIP look: an 8dp right margin and white text on the nine-patch; resetBackground uses
            // 28dp and the color_ffffff_50 color on the default drawable.
            setEmojiTextViewMagin(DensityUtils.dpToPx(8));
            noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            containerLayout.setBackground(nine);
        } else {
            resetBackground();
        }
    }
    private void resetBackground() {
        setEmojiTextViewMagin(DensityUtils.dpToPx(28));
        noticeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff_50));
        containerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_enter_liveroom_notice_commit));
    }

    private void setEmojiTextViewMagin(int rightmargin) {
        // Guarded because the text view's params are cast to LinearLayout.LayoutParams; a failing
        // cast or null params is logged and leaves the margin unchanged.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noticeTextView.getLayoutParams();
            layoutParams.rightMargin = rightmargin;
            noticeTextView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    public void setOnEnterNoticeViewClickedListner(OnEnterNoticeViewClickedListner clickedListener) {
        this.clickedListener = clickedListener;
    }

    public interface OnEnterNoticeViewClickedListner {
        void onUserClicked(long uid);
    }
}
