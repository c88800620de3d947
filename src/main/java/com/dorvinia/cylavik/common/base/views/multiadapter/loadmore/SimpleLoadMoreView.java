/*
 * Supplies the footer layout and its child view ids for each load state; loading and load-failed
 * both map to the same placeholder view, while load-end has its own view.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.loadmore;

import com.dorvinia.cylavik.common.R;

/**
 * The default implementation of LoadMoreView
 */
public final class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_default_load;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.view_placeholder;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.view_placeholder;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.view_end;
    }
}
