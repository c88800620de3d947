/*
 * Shows a guard expiry message in a bubble below an anchor, with placeholder texts coloured
 * color_fe5353, and hides it after five seconds. showGuide builds the text, shows the popup and
 * starts the bubble's timer. When the bubble hides, its listener dismisses the popup, and onHidden
 * cancels any timer still pending.
 */
package com.dorvinia.cylavik.livebusiness.common.popup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.BubbleTextView;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.live.models.bean.LiveGuideMsg;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 守护到期
 */
public class LivePopupExpireGuard extends LivePopupBase {

    private BubbleTextView bubbleTextView;

    public LivePopupExpireGuard(Context context) {
        super(context);
    }

    public LivePopupExpireGuard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupExpireGuard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews(Context context) {
        inflate(context, R.layout.popup_live_expire_guard, this);
        super.setupViews(context);
        bubbleTextView = findViewById(R.id.live_popup_content_tv);
        // Ties the bubble's own hide to dismissing the whole popup.
        bubbleTextView.setOnHideListener(new BubbleTextView.OnHideListener() {
            @Override
            public void onHide() {
                dismiss();
            }
        });
    }

    @Override
    public int computeRevealY(View anchorView) {
        return super.computeRevealY(anchorView);
    }

    @Override
    public void onHidden() {
        super.onHidden();
        if (bubbleTextView != null) {
            // Cancels the pending timed hide, so a timer started by showGuide does not fire after
            // the popup is already hidden.
            bubbleTextView.cancelHide();
        }
    }

    /**
     * Returns null when the message or its format is empty, and the plain format when there are no
     * highlights. Otherwise it replaces each [$] in turn with the next highlight and colours that
     * highlight.
     */
    public SpannableStringBuilder buildHighlightText(LiveGuideMsg liveGuideMsg) {
        if (liveGuideMsg == null || StringUtils.isEmpty(liveGuideMsg.textFormat) || liveGuideMsg.highLightTexts == null || liveGuideMsg.highLightTexts.length == 0) {
            return liveGuideMsg == null || StringUtils.isEmpty(liveGuideMsg.textFormat) ? null : new SpannableStringBuilder(liveGuideMsg.textFormat);
        }
        List<Integer> indexList = new ArrayList<>();
        for (String t : liveGuideMsg.highLightTexts) {
            // The index is taken before replacing, which is where the highlight will start.
            // Earlier markers are already replaced, so the indices stay valid. Format A[$]B[$]
            // with xx and y gives AxxBy, with spans from 1 to 3 and from 4 to 5.
            int index = liveGuideMsg.textFormat.indexOf("[$]");
            if (index < 0) {
                break;
            }
            // Writes back into the message, so the caller's textFormat loses its markers.
            // quoteReplacement keeps any $ and backslash in the highlight literal.
            liveGuideMsg.textFormat = liveGuideMsg.textFormat.replaceFirst("\\[\\$\\]", Matcher.quoteReplacement(t));
            indexList.add(index);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(liveGuideMsg.textFormat);
        // Highlights beyond the markers found get no span.
        for (int i = 0; i < indexList.size() && i < liveGuideMsg.highLightTexts.length; i++) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(com.dorvinia.cylavik.common.R.color.color_fe5353));
            ssb.setSpan(colorSpan, indexList.get(i), indexList.get(i) + liveGuideMsg.highLightTexts[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public void showGuide(ViewGroup parent, View anchor, LiveGuideMsg liveGuideMsg) {
        final SpannableStringBuilder ssb = buildHighlightText(liveGuideMsg);
        if (ssb == null) {
            return;
        }
        bubbleTextView.setText(ssb);
        bubbleTextView.reset();
        show(parent, anchor);
        // The five-second hide is started only after show.
        bubbleTextView.hideDelayed(5000);
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams(ViewGroup parent, View anchor) {
        FrameLayout.LayoutParams params = super.createLayoutParams(parent, anchor);
        params.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32.0F);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        int[] parentLocation = new int[2];
        int[] anchorLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        anchor.getLocationOnScreen(anchorLocation);
        // Adding the anchor height places the popup just below the anchor; an anchor at offset 300
        // that is 80 tall gives 380.
        params.topMargin = anchorLocation[1] - parentLocation[1] + anchor.getHeight();
        return params;
    }

    @Override
    public int computeRevealX(View anchorView) {
        int[] view = new int[2];
        anchorView.getLocationOnScreen(view);
        return view[0] + anchorView.getWidth() / 2;
    }
}
