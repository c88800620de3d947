/*
 * Shows a forwarding trend's own text above a card for the trend it forwards. setData stores the
 * trend, its origin and the feed position, then bindContent fills the text with an inline image
 * span that opens the image viewer and hands the origin to the card. After layout the text is cut
 * to three lines with an expand toggle when it runs longer, except on the trend detail page. Taps
 * on the card are routed by the origin's state and type to music detail, a trend page or the trend
 * info activity.
 */
package com.zentezo.zalnera.trend.ui.view;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.bean.TrendInfo;
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil;
import com.zentezo.zalnera.trend.dialog.DraggedImageViewerDialog;
import com.zentezo.zalnera.trend.manager.TrendPageHelper;
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity;
import com.zentezo.zalnera.trend.utils.TrendContentTextUtil;
import com.zentezo.zalnera.trend.utils.TrendUtil;
import com.zalnera.base.ext.AnyExtKt;
import com.zalnera.base.model.beans.MusicBean;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 转发卡片容器, 从TrendInfo中拿到原始动态信息, 然后喂给TrendCommonForwardCardView
 */
public class SocialTrendCardForwardView extends RelativeLayout {

    // 全部内容，文字多时会被打成...tag
    AppCompatTextView contentTextView;
    // 点击展开、折叠全部文字
    TextView expandTextView;
    // 转发的动态卡片
    TrendCommonForwardCardView forwardCardView;
    /**
     * Set together by setData and read by bindContent and the click handlers; they keep their old
     * values when setData hides the view.
     */
    private TrendInfo trendInfo; // 动态自己的信息内容
    private TrendInfo originTrendInfo; // 动态原始的动态Bean
    /**
     * Feed position, passed to TrendPageHelper.setPageCode and used to look up page titles for
     * reporting.
     */
    private int position;

    public SocialTrendCardForwardView(Context context) {
        this(context, null);
    }

    public SocialTrendCardForwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 初始化转发卡片的视图组件
     */
    private void initViews() {
        MethodTracer.i(39979);
        this.inflateLayout();
        contentTextView = findViewById(R.id.trend_card_forward_content);
        expandTextView = findViewById(R.id.tv_expand);
        forwardCardView = findViewById(R.id.commonForwardCardView);
        MethodTracer.o(39979);
    }

    private void inflateLayout() {
        MethodTracer.i(39980);
        inflate(getContext(), R.layout.social_view_trend_card_forward, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        MethodTracer.o(39980);
    }

    // 检查内容的行数是否超过3行
    private void checkExpandable() {
        MethodTracer.i(39988);
        int lineCount = contentTextView.getLineCount();
        // getLineCount needs a finished layout, which is why this runs from a posted callback; the
        // text is at full height then, so more than three lines collapses it and shows the toggle.
        updateExpandVisibility(lineCount > 3);
        MethodTracer.o(39988);
    }

    /**
     * One listener serves every bind; it reads originTrendInfo at click time, so it acts on
     * whichever origin was bound last.
     */
    private final OnLizhiClickListener clickListener = new OnLizhiClickListener(300L) {
        @Override
        public void onNoDoubleClick(View v) {
            MethodTracer.i(39976);
            if (originTrendInfo == null) {
                MethodTracer.o(39976);
                return;
            }
            // Only an origin whose state is 2 reacts to taps; any other state, like a null origin,
            // does nothing.
            if (originTrendInfo.getState() != 2) {
                MethodTracer.o(39976);
                return;
            }
            // Type 10 goes to music detail and returns here, doing nothing when there is no music
            // bean.
            if (originTrendInfo.getType() == 10) {
                MusicBean musicBean = originTrendInfo.getMusicBean();
                if (musicBean != null) {
                    String pageTitle = TrendBuriedReportUtil.getFeedPageTitle(position);
                    AppCompatImageView imageView = null;
                    if (forwardCardView != null) {
                        imageView = forwardCardView.getMusicCover();
                    }

                    // 设置浮标的数据来源
                    String floatFrom = TrendBuriedReportUtil.getFeedPageTitleShort(position);
                    ModuleServiceUtil.MusicService.musicModuleService.setMusicPlayFloatFromSource(floatFrom);

                    // 设置歌曲的Tag 【动态id + 关联的动态id】
                    musicBean.setPlayFlag(String.valueOf(originTrendInfo.getTrendId()) + musicBean.getRelatedTrendId());
                    TrendPageHelper.getInstance()
                            .setPageCode(position).showMusicDetail(originTrendInfo, 0L, pageTitle, imageView);

                }
                MethodTracer.o(39976);
                return;
            }
            // Types 4 and 5 open through TrendPageHelper with the feed position as page code;
            // every other type starts TrendInfoActivity with the origin's id.
            if (originTrendInfo.getType() == 5 || originTrendInfo.getType() == 4) {
                TrendPageHelper.getInstance()
                        .setPageCode(position)
                        .openTrend(originTrendInfo, 0, 0);
            } else {
                TrendInfoActivity.start(getContext(),
                        originTrendInfo.getTrendId(),
                        0,
                        false,
                        null);
            }
            MethodTracer.o(39976);
        }
    };

    /**
     * 查看动态的大图
     */
    private void showImageViewer(TrendInfo trendInfo) {
        MethodTracer.i(39984);
        // A trend with no image list opens no viewer.
        if (trendInfo == null || trendInfo.getTrendImages() == null) {
            MethodTracer.o(39984);
            return;
        }
        DraggedImageViewerDialog draggedImageViewerDialog = new DraggedImageViewerDialog();
        // Tapping say-hi inside the viewer runs onSayHiClick for this trend.
        draggedImageViewerDialog.setCallback((Function1<Object, Unit>) view -> onSayHiClick(trendInfo, (View) view));
        // Missing author, avatar, name or content fall back to empty strings and user id 0; the
        // self flag is true only when the author's id equals the logged-in user's id.
        draggedImageViewerDialog.show(
                trendInfo.getTrendImages(),
                0,
                trendInfo.getAuthor() != null && trendInfo.getAuthor().getImage() != null ? trendInfo.getAuthor().getImage() : "",
                trendInfo.getAuthor() != null && trendInfo.getAuthor().name != null ? trendInfo.getAuthor().name : "",
                trendInfo.getContent() != null ? trendInfo.getContent().toString() : "",
                0,
                trendInfo.getAuthor() != null ? trendInfo.getAuthor().userId : 0,
                trendInfo.getAuthor() != null && trendInfo.getAuthor().userId == LoginUserInfoUtil.getUserId(),
                null,
                120,
                120
        );
        MethodTracer.o(39984);
    }

    // 展开或折叠全部文字
    private void toggleExpand(MovementMethod textViewMovementMethod) {
        MethodTracer.i(39982);
        // Max lines equal to 3 marks the collapsed state: expanding lifts the limit and restores
        // the movement method captured in bindContent, collapsing clears it again.
        if (contentTextView.getMaxLines() == 3) {
            contentTextView.setMaxLines(Integer.MAX_VALUE);
            expandTextView.setText(R.string.str_collapse);
            contentTextView.setMovementMethod(textViewMovementMethod);
        } else {
            contentTextView.setMaxLines(3);
            expandTextView.setText(R.string.str_expand);
            contentTextView.setMovementMethod(null);
        }
        MethodTracer.o(39982);
    }

    private void updateExpandVisibility(boolean show) {
        MethodTracer.i(39981);
        // addRule replaces the card's previous BELOW rule, so the card sits under the toggle when
        // it is shown and directly under the text otherwise.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) forwardCardView.getLayoutParams();
        if (show) {
            expandTextView.setVisibility(View.VISIBLE);
            lp.addRule(RelativeLayout.BELOW, expandTextView.getId());
            contentTextView.setMaxLines(3);
        } else {
            expandTextView.setVisibility(View.GONE);
            lp.addRule(RelativeLayout.BELOW, contentTextView.getId());
            contentTextView.setMaxLines(Integer.MAX_VALUE);
        }
        MethodTracer.o(39981);
    }

    /**
     * 给出转发动态卡片需要的信息，对于无转发动态信息的情况，则隐藏
     */
    public void setData(TrendInfo trendInfo, int position) {
        MethodTracer.i(39978);
        // Nothing forwarded means nothing to show, so the whole view is hidden.
        if (trendInfo == null || trendInfo.getOriginTrendInfo() == null) {
            setVisibility(GONE);
        } else {
            this.trendInfo = trendInfo;
            this.originTrendInfo = trendInfo.getOriginTrendInfo();
            this.position = position;
            bindContent();
            setVisibility(VISIBLE);
        }
        MethodTracer.o(39978);
    }

    // 大图页点击打招呼
    private Unit onSayHiClick(TrendInfo trendInfo, View v) {
        MethodTracer.i(39986);
        if (trendInfo.getAuthor() != null) {
            AnyExtKt.quickCobub("EVENT_MOMENT_FEED_SAYHI_CLICK", null, 0);
            ModuleServiceUtil.SocialService.socialModuleService.startFromTrend(getContext(), trendInfo.getAuthor().userId);
        }
        MethodTracer.o(39986);
        // The viewer callback is a Kotlin function returning Unit; this Java method returns null
        // for it.
        return null;
    }

    private void bindContent() {
        MethodTracer.i(39983);
        if (trendInfo == null || originTrendInfo == null) {
            MethodTracer.o(39983);
            return;
        }

        // Reset to full height and the expand label first, so a reused view is measured on its
        // whole text before checkExpandable decides whether to collapse it.
        contentTextView.setVisibility(VISIBLE);
        contentTextView.setMaxLines(Integer.MAX_VALUE);
        expandTextView.setText(R.string.str_expand);
        contentTextView.setText(
                TrendContentTextUtil.appendViewImageSpan(
                        trendInfo.getContent(),
                        contentTextView,
                        !trendInfo.isMediasEmpty(),
                        new OnLizhiClickListener(300L) {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                MethodTracer.i(39977);
                                showImageViewer(trendInfo);
                                MethodTracer.o(39977);
                            }
                        })
        );

        // 布局完成后根据行数决定是否显示展开按钮
        if (!TrendUtil.isTrendDetailPage(this)) {
            // On the detail page no check is posted, so the text keeps the unlimited line count
            // set above.
            contentTextView.post(this::checkExpandable);
        }
        // Captured once per bind so toggleExpand can put the same movement method back when
        // expanding after clearing it on collapse.
        MovementMethod textViewMovementMethod = contentTextView.getMovementMethod();
        expandTextView.setOnClickListener(view -> onExpandClick(textViewMovementMethod, view));

        if (forwardCardView != null) {
            // The card shows the origin trend, the same object the tap listener reads.
            forwardCardView.bindTrendInfo(originTrendInfo);
            forwardCardView.setOnClickListener(clickListener);
        }
        MethodTracer.o(39983);
    }

    private void onExpandClick(MovementMethod textViewMovementMethod, View view) {
        MethodTracer.i(39987);
        CobraClickReport.startTrace(view);
        toggleExpand(textViewMovementMethod);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(39987);
    }

    /**
     * 用于刷新卡片的状态
     */
    public void refreshCard() {
        MethodTracer.i(39985);
        if (forwardCardView != null) {
            // Only the card refreshes; the text and toggle stay as bound.
            forwardCardView.refresh();
        }
        MethodTracer.o(39985);
    }
}
