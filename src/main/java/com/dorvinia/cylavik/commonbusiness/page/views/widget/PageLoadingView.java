/*
 * Inflates the page loading layout into itself and keeps references to its progress indicator, tip
 * text and reload area, which callers show or hide through two setters.
 */
package com.dorvinia.cylavik.commonbusiness.page.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.commonbusiness.R;

public class PageLoadingView extends RelativeLayout {
    private AVLoadingIndicatorView progressView;
    private TextView tipView;
    private View reloadView;
    private View reloadLayout;

    public PageLoadingView(Context context) {
        this(context, null);
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        MethodTracer.i(52022);
        inflate(getContext(), R.layout.view_page_loading, this);
        progressView = (AVLoadingIndicatorView) findViewById(R.id.progress);
        tipView = (TextView) findViewById(R.id.progress_tip);
        reloadView = findViewById(R.id.reload_view);
        reloadLayout = findViewById(R.id.reload_layout);
        // The reload area starts hidden, so a new view shows only the loading indicator and tip.
        reloadLayout.setVisibility(GONE);
        MethodTracer.o(52022);
    }

    public void setLoadingVisible(boolean visible) {
        MethodTracer.i(52023);
        // The indicator and its tip are always toggled together; GONE also removes them from
        // layout instead of leaving blank space.
        progressView.setVisibility(visible ? VISIBLE : GONE);
        tipView.setVisibility(visible ? VISIBLE : GONE);
        MethodTracer.o(52023);
    }

    public void setReloadVisible(boolean visible) {
        MethodTracer.i(52024);
        // This is independent of the loading state, so both areas, or neither, can be shown at
        // once.
        reloadLayout.setVisibility(visible ? VISIBLE : GONE);
        MethodTracer.o(52024);
    }
}
