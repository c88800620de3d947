/*
 * Caches the child views of one row, looking each id up with findViewById the first time and
 * returning the stored view afterwards. obtain keeps the holder in the root view's tag, so
 * repeated calls for the same view reuse it. The typed finders only cast the cached result.
 */
package com.dorvinia.cylavik.common.base.views.adapters.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ViewHolder {
    private View rootView;
    private SparseArray views;

    private ViewHolder(View rootView) {
        this.rootView = rootView;
        views = new SparseArray();
        rootView.setTag(views);
    }
    /**
     * 获取ViewHolder
     */
    public static ViewHolder obtain(View rootView) {
        MethodTracer.i(56165);
        // Assumes any existing tag is a ViewHolder; a tag of another type makes this cast throw.
        ViewHolder holder = (ViewHolder)rootView.getTag();
        if (holder == null) {
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        }
        MethodTracer.o(56165);
        return holder;
    }

    public View findView(int id) {
        MethodTracer.i(56166);
        View view = (View) views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            // An id that is not found is stored as null, so the next call searches for it again.
            views.put(id, view);
        }
        MethodTracer.o(56166);
        return view;
    }

    public View getRootView() {
        return rootView;
    }

    public TextView findTextView(int id) {
        MethodTracer.i(56167);
        TextView view = (TextView) findView(id);
        MethodTracer.o(56167);
        return view;
    }

    public ImageView findImageView(int id) {
        MethodTracer.i(56169);
        ImageView view = (ImageView) findView(id);
        MethodTracer.o(56169);
        return view;
    }
}
