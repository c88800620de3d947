/*
 * Carries a parsed PageModel to its callback. PageFragment posts it to the main handler after a
 * background parse, and run only passes the model on, between tracer entry and exit markers.
 */
package com.dorvinia.cylavik.commonbusiness.page;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;

class JsonParsedTask implements Runnable {
    final PageFragment fragment;
    final PageFragment.OnJsonParsedCallback callback;
    final PageModel model;

    JsonParsedTask(PageFragment fragment, PageFragment.OnJsonParsedCallback callback, PageModel model) {
        this.fragment = fragment;
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void run() {
        MethodTracer.i(51939);
        callback.onJsonParsed(model);
        MethodTracer.o(51939);
    }
}
