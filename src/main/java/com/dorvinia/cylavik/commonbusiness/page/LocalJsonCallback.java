/*
 * Receives a PageModel parsed from local JSON on the main thread and installs it in the owning
 * PageFragment, releasing the model it replaces. The new model's views are added only when the
 * fragment shows its JSON view.
 */
package com.dorvinia.cylavik.commonbusiness.page;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.PageJsonUtils;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONObject;

class LocalJsonCallback implements PageFragment.OnJsonParsedCallback {
    final PageFragment fragment;

    LocalJsonCallback(PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJsonParsed(PageModel pageModel) {
        MethodTracer.i(51940);
        try {
            Logz.d("luoying PageFragment showLocalJsonView mPageId = %s, pageModel = %s", fragment.pageId, pageModel);
            if (pageModel == null) {
                //没有解析出pageModel时改用默认的json
                JSONObject defaultJson = PageJsonUtils.loadDefaultJson(fragment.pageId);
                // Passes this same callback again, so the model parsed from the default json comes
                // back through onJsonParsed.
                PageFragment.dispatchParseJson(fragment, defaultJson, this);//走第二次
            } else {
                // The old model is released before the field is overwritten. The new model stays
                // stored even when isShowJsonView is false and its views are not added.
                if (fragment.pageModel != null) {
                    fragment.pageModel.release();
                }
                fragment.pageModel = pageModel;
                if (PageFragment.isShowJsonView(fragment)) {
                    fragment.addPageModelViews();//显示json的view时才去添加这个pageModel
                }
            }
        } catch (Exception ex) {
            // Any failure, including one from the default json lookup or from adding views, is
            // logged and swallowed.
            Logz.e(ex);
        }
        MethodTracer.o(51940);
    }
}
