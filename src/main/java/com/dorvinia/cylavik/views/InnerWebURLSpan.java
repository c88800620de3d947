/*
 * Link span whose click opens its URL inside the app's WebViewActivity with this span's title,
 * instead of the default URLSpan browser behaviour, with the click wrapped in instrumentation
 * enter and exit calls.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.text.style.URLSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.page.json.WebViewActivity;

/**
 * 内部网页URLSpan，与外部browser隔离
 */
@NBSInstrumented
public class InnerWebURLSpan extends URLSpan {


    /**
     * Passed to WebViewActivity as the page title when the span is clicked.
     */
    private String title;

    protected InnerWebURLSpan() {
        super((String) null);
    }

    @Override
    public void onClick(View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        String url = getURL();
        Context context = widget.getContext();
        context.startActivity(WebViewActivity.intentFor(context, url, title));
        NBSActionInstrumentation.onClickEventExit();
    }
}
