/*
 * Generated ButterKnife binder that assigns txtKeywordChild from the inflated layout and clears it
 * again on unbind.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultKeywordsSetChild_ViewBinding implements Unbinder {
    private SearchResultKeywordsSetChild target;

    @UiThread
    public SearchResultKeywordsSetChild_ViewBinding(SearchResultKeywordsSetChild target, View source) {
        this.target = target;

        // Throws if the layout has no txt_keyword_child view or if that view is not an
        // EmojiTextView.
        target.txtKeywordChild = Utils.findRequiredViewAsType(source, R.id.txt_keyword_child, "field 'txtKeywordChild'", EmojiTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultKeywordsSetChild target = this.target;
        // The target is cleared first, so a second unbind call throws instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtKeywordChild = null;
    }
}
