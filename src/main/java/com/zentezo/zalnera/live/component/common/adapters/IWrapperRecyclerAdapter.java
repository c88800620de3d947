/*
 * Lets an adapter show extra header, footer and empty-state views, each given either as a layout
 * id or as a View.
 */
package com.zentezo.zalnera.live.component.common.adapters;

import android.view.View;

public interface IWrapperRecyclerAdapter {
        void addHeaderView(int layoutId);

        void addFooterView(int layoutId);

        void addHeaderView(View view);

        void addFooterView(View view);

        void addEmptyView(View view);

        void addEmptyView(int layoutId);
    }
