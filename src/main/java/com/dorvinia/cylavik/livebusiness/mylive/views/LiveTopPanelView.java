/*
 * Acts as the view side of the top panel component: it puts child views into one container and
 * removes them singly, all at once, or by a Filter. Views meant to go below the panel are not
 * added here but passed to an optional AddViewResolver. That resolver must be set first, or such
 * views are dropped.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views;

import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.base.models.bean.social.Filter;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;

import java.util.ArrayList;
import java.util.List;

public class LiveTopPanelView implements LiveTopPanelComponent.IView {
    private ViewGroup container;

    public interface AddViewResolver {
        void onAddViewBellow(View view);
    }

    private AddViewResolver addViewResolver;

    public LiveTopPanelView(ViewGroup container) {
        this.container = container;
    }


    @Override
    public void addView(View view) {
        // Skips a view that is already a child, so a repeated call adds no duplicate.
        if (container.indexOfChild(view) < 0) {
            container.addView(view);
        }
    }

    @Override
    public void addViewBellow(View view) {
        // With no resolver set, the view is ignored without any error.
        if (addViewResolver != null) {
            addViewResolver.onAddViewBellow(view);
        }
    }

    @Override
    public void removeAllView() {
        container.removeAllViews();
    }


    @Override
    public void removeView(Filter<View> filter) {
        // collect first, then remove, so child indices stay valid while iterating
        List<View> list = new ArrayList<>();
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            if (filter.isValid(view)) {
                list.add(view);
            }
        }
        for (View view : list) {
            container.removeView(view);
        }
    }

    @Override
    public void setAddViewResolver(AddViewResolver resolver) {
        this.addViewResolver = resolver;
    }

    @Override
    public void removeView(View view) {
        // A null view is ignored rather than passed to the container.
        if (view != null) {
            container.removeView(view);
        }
    }
}
