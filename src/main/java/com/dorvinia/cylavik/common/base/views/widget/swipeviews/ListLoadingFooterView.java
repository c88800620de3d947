/*
 * A vertical, centred list footer that inflates its children from a layout and switches between a
 * loading indicator and a tappable hint. Callers drive it through resetToLoading or showLoading,
 * through setTextVisibility for the loading label, and through the overridden setVisibility. Taps
 * on the hint go to whichever ListFooterListener is set at that moment.
 */
package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;

public class ListLoadingFooterView extends LinearLayout {

    private FrameLayout footerLayout;

    private AVLoadingIndicatorView loadingView;

    private TextView loadingText;

    private LinearLayout loadingLayout;

    private TextView hintNormal;

    private View bottomView;

    private ListFooterListener listener;

    public ListLoadingFooterView(Context context) {
        this(context, null);
    }

    public ListLoadingFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this attaches the layout's children directly to the footer. It must come
        // before initViews, because the lookups there find nothing until those children exist.
        inflate(context, R.layout.view_list_footer_loading, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews() {
        MethodTracer.i(57630);
        footerLayout = (FrameLayout) findViewById(R.id.list_footer_layout);
        loadingText = (TextView) findViewById(R.id.list_footer_loading_text);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.list_footer_loading_view);
        loadingLayout = (LinearLayout) findViewById(R.id.list_footer_loading_layout);
        hintNormal = (TextView) findViewById(R.id.list_footer_hint_normal);
        bottomView = findViewById(R.id.list_footer_bottom_view);
        // The listener field is read when the tap happens, not when this handler is built, so
        // setListFooterListener may be called after construction. With no listener set, a tap does
        // nothing beyond the click report.
        hintNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(57629);
                CobraClickReport.startTrace(v);
                if (listener != null) {
                    listener.onLoadMoreClicked();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(57629);
            }
        });
        MethodTracer.o(57630);
    }

    public void showLoading() {
        MethodTracer.i(57632);
        resetToLoading();
        MethodTracer.o(57632);
    }

    /**
     * Shows the container, the loading row and its indicator, and hides the hint. The loading
     * label keeps whatever visibility setTextVisibility last gave it.
     */
    public void resetToLoading() {
        MethodTracer.i(57633);
        footerLayout.setVisibility(View.VISIBLE);
        hintNormal.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        MethodTracer.o(57633);
    }

    public void setListFooterListener(ListFooterListener listFooterListener) {
        this.listener = listFooterListener;
    }

    public void setTextVisibility(int visibility) {
        MethodTracer.i(57634);
        loadingText.setVisibility(visibility);
        MethodTracer.o(57634);
    }

    /**
     * Applies the value only to the inner container and the indicator and does not call super. The
     * footer view itself keeps its own visibility, and the hint is left untouched.
     */
    @Override
    public void setVisibility(int visibility) {
        MethodTracer.i(57631);
        footerLayout.setVisibility(visibility);
        loadingView.setVisibility(visibility);
        MethodTracer.o(57631);
    }

    public interface ListFooterListener {
        void onLoadMoreClicked();
    }
}
