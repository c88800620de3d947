/*
 * Shows a guardian intro popup whose text comes from the intimacy rank intro cached for a live. It
 * is sized and placed like the announcement popup, at the top of its anchor. showGuardianIntro
 * needs setupViews to have found the content view first.
 */
package com.dorvinia.cylavik.livebusiness.common.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.emoji.expression.utils.ExpressionHelper;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.IntimacyRankIntro;
import com.dorvinia.cylavik.livebusiness.common.utils.IntimacyRankUtils;

/**
 * 守护相关的提示弹窗
 */
public class LivePopupDuardian extends LivePopupBase {
    /**
     * Written only by showGuardianIntro, where it selects the intro.
     */
    private long liveId = 0;
    private TextView detailTextView;

    public LivePopupDuardian(Context context) {
        super(context);
    }

    public LivePopupDuardian(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupDuardian(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews(Context context) {
        inflate(context, R.layout.popup_live_guardian, this);
        super.setupViews(context);
        detailTextView = findViewById(R.id.live_popup_content_tv);
    }

    @Override
    public int computeRevealY(View anchorView) {
        return super.computeRevealY(anchorView);
    }

    public void showGuardianIntro(long liveId, ViewGroup parent, View anchor) {
        this.liveId = liveId;
        // A live without an intro gets empty text, so text from an earlier intro is not left in
        // place.
        IntimacyRankIntro intro = IntimacyRankUtils.getInstance().getIntro(this.liveId);
        String detail = "";
        if (intro != null) {
            detail = intro.detail;
        }
        detailTextView.setText(ExpressionHelper.getExpressionString(detail).toString());
        show(parent, anchor);
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams(ViewGroup parent, View anchor) {
        FrameLayout.LayoutParams params = super.createLayoutParams(parent, anchor);
        // The width is the screen width less 32dp, centred. The top margin is the anchor's offset
        // within the parent, so the popup's top lines up with the anchor's top edge; a parent at y
        // 50 and an anchor at y 250 give 200.
        params.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32.0F);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        int[] parentLocation = new int[2];
        int[] anchorLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        anchor.getLocationOnScreen(anchorLocation);
        params.topMargin = anchorLocation[1] - parentLocation[1];
        return params;
    }

    @Override
    public int computeRevealX(View anchorView) {
        return super.computeRevealX(anchorView);
    }
}
