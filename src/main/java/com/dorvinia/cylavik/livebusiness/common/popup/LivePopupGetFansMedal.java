/*
 * Shows a guide message in a bubble popup that spans the screen width less 32dp, centered, and
 * placed above an anchor view, with highlighted parts of the text colored. showGuideMsg builds the
 * styled text with buildSpannableText, sets it on the bubble, shows the popup and schedules a
 * delayed hide. The bubble's hide callback dismisses the popup. onHidden then cancels any hide
 * still scheduled and notifies the optional PopupDissmissListner, so callers learn when the popup
 * has gone, however it was closed.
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

public class LivePopupGetFansMedal extends LivePopupBase {
    /**
     * Optional callback run from onHidden. It may be null, and it can be replaced at any time
     * through the setter.
     */
    private PopupDissmissListner popupDissmissListner;
    private BubbleTextView contentView;

    public LivePopupGetFansMedal(Context context) {
        super(context);
    }

    public LivePopupGetFansMedal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupGetFansMedal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews(Context context) {
        MethodTracer.i(106180);
        inflate(context, R.layout.popup_live_get_fansmedal, this);
        super.setupViews(context);
        contentView = findViewById(R.id.live_popup_content_tv);
        // Sends the bubble's hide, including the delayed one from showGuideMsg, into dismiss, so
        // the whole popup closes with it.
        contentView.setOnHideListener(new BubbleTextView.OnHideListener() {
            @Override
            public void onHide() {
                MethodTracer.i(71211);
                dismiss();
                MethodTracer.o(71211);
            }
        });
        MethodTracer.o(106180);
    }

    /**
     * Returns null for a missing message or empty format, and the plain format when there are no
     * highlights. Otherwise each "[$]" is replaced in order by the next highlight, which is
     * colored. For example, "Send [$] to get [$]" with {"gift","medal"} becomes "Send gift to get
     * medal" with spans [5,9) and [17,22).
     */
    public SpannableStringBuilder buildSpannableText(LiveGuideMsg guideMsg) {
        MethodTracer.i(106181);
        if (guideMsg == null || StringUtils.isEmpty(guideMsg.textFormat)) {
            MethodTracer.o(106181);
            return null;
        }
        if (guideMsg.highLightTexts == null || guideMsg.highLightTexts.length == 0) {
            SpannableStringBuilder spannableText = new SpannableStringBuilder(guideMsg.textFormat);
            MethodTracer.o(106181);
            return spannableText;
        }
        List<Integer> searchText = new ArrayList<>();
        int indexOf;
        // Each pass fills the first remaining placeholder and records its start in the string as
        // it stands at that pass. Extra highlights are dropped at the first pass that finds no
        // placeholder, and extra placeholders remain as a literal "[$]".
        for (String highLightText : guideMsg.highLightTexts) {
            indexOf = guideMsg.textFormat.indexOf("[$]");
            if (indexOf < 0) {
                break;
            } else {
                // Splices the highlight in by substring, where 3 is the length of "[$]", so the
                // highlight is inserted literally. Writing the result back into
                // guideMsg.textFormat changes the message, so reusing the same object gives
                // uncolored text.
                guideMsg.textFormat = guideMsg.textFormat.substring(0, indexOf) + highLightText + guideMsg.textFormat.substring(indexOf + 3);
                searchText.add(indexOf);
            }
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(guideMsg.textFormat);
        // The i-th offset and the i-th highlight's length mark exactly the inserted text for its
        // exclusive span.
        for (int i = 0; i < searchText.size() && i < guideMsg.highLightTexts.length; i++) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.dorvinia.cylavik.common.R.color.color_fe5353)), searchText.get(i), searchText.get(i).intValue() + guideMsg.highLightTexts[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        MethodTracer.o(106181);
        return spannableString;
    }

    /**
     * Returns without showing anything when no text can be built. Otherwise the bubble is reset
     * before show, and its hide is scheduled only after the popup is displayed.
     */
    public void showGuideMsg(ViewGroup root, View showView, LiveGuideMsg guideMsg) {
        MethodTracer.i(106182);
        SpannableStringBuilder text = buildSpannableText(guideMsg);
        if (text == null) {
            MethodTracer.o(106182);
            return;
        }
        contentView.setText(text);
        contentView.reset();
        show(root, showView);
        contentView.hideDelayed(5000);
        MethodTracer.o(106182);
    }

    @Override
    public int computeRevealY(View view) {
        MethodTracer.i(106185);
        int computeRevealY = super.computeRevealY(view);
        MethodTracer.o(106185);
        return computeRevealY;
    }

    @Override
    public void onHidden() {
        MethodTracer.i(106186);
        super.onHidden();
        // Cancels a hide still scheduled from the last showGuideMsg, then notifies the listener
        // once the base has finished hiding.
        if (contentView != null) contentView.cancelHide();
        if (popupDissmissListner != null) {
            popupDissmissListner.onPopupDissmiss();
        }
        MethodTracer.o(106186);
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams(ViewGroup root, View showView) {
        MethodTracer.i(106183);
        FrameLayout.LayoutParams lp = super.createLayoutParams(root, showView);
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32f);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        int[] rootLocation = new int[2];
        int[] showViewLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        showView.getLocationOnScreen(showViewLocation);
        // The top margin is the anchor's top measured from the root, minus the anchor's height, so
        // the popup's top sits one anchor height above the anchor. For example, a root at y=100
        // and an anchor at y=400 with height 60 give 240.
        lp.topMargin = showViewLocation[1] - rootLocation[1] - showView.getHeight();
        MethodTracer.o(106183);
        return lp;
    }

    @Override
    public int computeRevealX(View view) {
        MethodTracer.i(106184);
        int computeRevealX = super.computeRevealX(view);
        MethodTracer.o(106184);
        return computeRevealX;
    }

    public PopupDissmissListner getPopupDissmissListner() {
        return popupDissmissListner;
    }

    public void setPopupDissmissListner(PopupDissmissListner popupDissmissListner) {
        this.popupDissmissListner = popupDissmissListner;
    }

    public interface PopupDissmissListner {
        void onPopupDissmiss();
    }
}
