/*
 * Declares the top panel's contract in the base MVP form. The view side adds child views on top or
 * below, removes them singly, by filter or all at once, and takes a resolver through
 * setAddViewResolver. The model and presenter add nothing to their base interfaces.
 */
package com.dorvinia.cylavik.livebusiness.mylive.component;

import android.view.View;

import com.dorvinia.cylavik.common.base.models.bean.social.Filter;
import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.livebusiness.mylive.views.LiveTopPanelView;

/**
 * 顶部面板
 */
public interface LiveTopPanelComponent {
    interface IView {
        void setAddViewResolver(LiveTopPanelView.AddViewResolver addViewResolver);

        void addView(View view);

        void addViewBellow(View view);

        void removeAllView();

        void removeView(Filter<View> filter);

        void removeView(View view);
    }

    interface IModel extends IBaseModel {

    }

    interface IPresenter extends IBasePresenter {

    }
}
