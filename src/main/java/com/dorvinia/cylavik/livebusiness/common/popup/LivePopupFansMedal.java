/*
 * Shows a guide message in a bubble popup that spans the screen width less 32dp and sits centered
 * just below an anchor view, with marked parts of the text colored. showGuideMsg builds the styled
 * text with buildSpannableText, puts it in the bubble, shows the popup and then schedules the
 * bubble to hide. The bubble's hide callback dismisses the popup, and onHidden cancels any hide
 * that is still scheduled. The layout and reveal overrides give the base class's show the popup's
 * size, position and reveal point.
 */
package com.dorvinia.cylavik.livebusiness.common.popup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.BubbleTextView;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.live.models.bean.LiveGuideMsg;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class LivePopupFansMedal extends LivePopupBase {
    private BubbleTextView contentView;

    public LivePopupFansMedal(Context context) {
        super(context);
    }

    public LivePopupFansMedal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupFansMedal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews(Context context) {
        MethodTracer.i(83641);
        inflate(context, R.layout.popup_live_fansmedal, this);
        super.setupViews(context);
        contentView = findViewById(R.id.live_popup_content_tv);
        // Links the bubble's hide to the popup, so the delayed hide from showGuideMsg, or any
        // other hide of the bubble, closes the whole popup.
        contentView.setOnHideListener(new BubbleTextView.OnHideListener() {
            @Override
            public void onHide() {
                MethodTracer.i(99024);
                dismiss();
                MethodTracer.o(99024);
            }
        });
        MethodTracer.o(83641);
    }

    /**
     * Returns null when there is no message or no format text, and the plain format when there are
     * no highlights. Otherwise each "[$]" is replaced in turn by the next highlight, which is then
     * colored. For example, "Send [$] to get [$]" with {"gift","medal"} becomes "Send gift to get
     * medal" with spans [5,9) and [17,22).
     */
    public SpannableStringBuilder buildSpannableText(LiveGuideMsg guideMsg) {
        MethodTracer.i(83642);
        if (guideMsg == null || StringUtils.isEmpty(guideMsg.textFormat)) {
            MethodTracer.o(83642);
            return null;
        }
        if (guideMsg.highLightTexts == null || guideMsg.highLightTexts.length == 0) {
            SpannableStringBuilder spannableText = new SpannableStringBuilder(guideMsg.textFormat);
            MethodTracer.o(83642);
            return spannableText;
        }
        List<Integer> searchText = new ArrayList<>();
        int indexOf;
        // Each pass fills the first remaining placeholder and records where it starts in the
        // string at that moment. Extra highlights are dropped once no placeholder is left, and
        // extra placeholders stay as a literal "[$]".
        for (String highLightText : guideMsg.highLightTexts) {
            indexOf = guideMsg.textFormat.indexOf("[$]");
            if (indexOf < 0) {
                break;
            } else {
                // quoteReplacement stops a "$" or "\" in a highlight from being read as a group
                // reference. The result overwrites guideMsg.textFormat, so a second call with the
                // same message finds no placeholders and returns uncolored text.
                guideMsg.textFormat = guideMsg.textFormat.replaceFirst("\\[\\$\\]", Matcher.quoteReplacement(highLightText));
                searchText.add(indexOf);
            }
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(guideMsg.textFormat);
        // Matches the i-th recorded offset with the i-th highlight's length, so each exclusive
        // span covers exactly the inserted text.
        for (int i = 0; i < searchText.size() && i < guideMsg.highLightTexts.length; i++) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.dorvinia.cylavik.common.R.color.color_fe5353)), searchText.get(i), searchText.get(i).intValue() + guideMsg.highLightTexts[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        MethodTracer.o(83642);
        return spannableString;
    }

    /**
     * Does nothing when no text can be built. The bubble is reset before show, and the hide is
     * scheduled only after the popup is up.
     */
    public void showGuideMsg(ViewGroup root, View showView, LiveGuideMsg guideMsg) {
        MethodTracer.i(83643);
        SpannableStringBuilder text = buildSpannableText(guideMsg);
        if (text == null) {
            MethodTracer.o(83643);
            return;
        }
        contentView.setText(text);
        contentView.reset();
        show(root, showView);
        contentView.hideDelayed(5000);
        MethodTracer.o(83643);
    }

    @Override
    public int computeRevealY(View view) {
        MethodTracer.i(83646);
        int computeRevealY = super.computeRevealY(view);
        MethodTracer.o(83646);
        return computeRevealY;
    }

    @Override
    public void onHidden() {
        MethodTracer.i(83647);
        super.onHidden();
        if (contentView != null) contentView.cancelHide();
        MethodTracer.o(83647);
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams(ViewGroup root, View showView) {
        MethodTracer.i(83644);
        FrameLayout.LayoutParams lp = super.createLayoutParams(root, showView);
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32f);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        int[] rootLocation = new int[2];
        int[] showViewLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        showView.getLocationOnScreen(showViewLocation);
        // The top margin is the anchor's top measured from the root, plus the anchor's height, so
        // the popup starts right under the anchor. For example, a root at y=100 and an anchor at
        // y=400 with height 60 give 360.
        lp.topMargin = showViewLocation[1] - rootLocation[1] + showView.getHeight();
        MethodTracer.o(83644);
        return lp;
    }

    @Override
    public int computeRevealX(View view) {
        MethodTracer.i(83645);
        int[] viewLocations = new int[2];
        view.getLocationOnScreen(viewLocations);
        // The reveal x is the anchor's horizontal center in screen coordinates. For example, left
        // 200 and width 80 give 240.
        int x = viewLocations[0] + view.getWidth() / 2;
        MethodTracer.o(83645);
        return x;
    }
}
