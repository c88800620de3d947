/*
 * Shows a plain text string in a popup that spans the screen width less 32dp, centered
 * horizontally, with its top level with an anchor view's top. showText sets the text and then
 * calls the base class's show, which uses the layout override below to size and place the popup.
 * Unlike the guide-message popups, it adds no styling and no timed hide, so it stays up until the
 * base class closes it.
 */
package com.dorvinia.cylavik.livebusiness.common.popup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase;
import com.dorvinia.cylavik.livebusiness.R;

public class LivePopupMedalDetail extends LivePopupBase {
    private TextView contentView;

    public LivePopupMedalDetail(Context context) {
        super(context);
    }

    public LivePopupMedalDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupMedalDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews(Context context) {
        MethodTracer.i(109362);
        inflate(context, R.layout.popup_live_medal_detail, this);
        super.setupViews(context);
        contentView = findViewById(R.id.live_popup_content_tv);
        MethodTracer.o(109362);
    }

    /**
     * Sets the text before show, so the popup appears with its content already in place.
     */
    public void showText(ViewGroup root, View showView, String content) {
        MethodTracer.i(109363);
        contentView.setText(content);
        show(root, showView);
        MethodTracer.o(109363);
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams(ViewGroup root, View showView) {
        MethodTracer.i(109364);
        FrameLayout.LayoutParams lp = super.createLayoutParams(root, showView);
        // The width is the screen width less 32dp converted to pixels, which leaves 16dp on each
        // side once the popup is centered horizontally in the root.
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32f);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        int[] rootLocation = new int[2];
        int[] showViewLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        showView.getLocationOnScreen(showViewLocation);
        // The top margin is the anchor's top measured from the root, so the popup lines up with
        // the anchor's top edge. For example, a root at y=100 and an anchor at y=400 give 300.
        lp.topMargin = showViewLocation[1] - rootLocation[1];
        MethodTracer.o(109364);
        return lp;
    }

    @Override
    public int computeRevealX(View view) {
        MethodTracer.i(109365);
        int computeRevealX = super.computeRevealX(view);
        MethodTracer.o(109365);
        return computeRevealX;
    }

    @Override
    public int computeRevealY(View view) {
        MethodTracer.i(109366);
        int computeRevealY = super.computeRevealY(view);
        MethodTracer.o(109366);
        return computeRevealY;
    }
}
