/*
 * Holds one RecyclerView row for AbsBaseRVAdapter together with its context, its parent and the
 * position it was last bound to. inflate2 builds the row from a layout resource, while create
 * wraps a view the caller already built, such as the shared loading footer. Both pass through the
 * same constructor.
 */
package com.dorvinia.cylavik.common.base.views.adapters.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class BaseRViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private ViewGroup parent;
    private View rootView;
    private int position;
    private SparseArray views;

    public BaseRViewHolder(Context context, View rootView, ViewGroup parent) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        this.parent = parent;
        views = new SparseArray();
    }

    public static BaseRViewHolder inflate2(Context context, ViewGroup parent, int layoutRes) {
        MethodTracer.i(56149);
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView adds
        // the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        BaseRViewHolder holder = new BaseRViewHolder(context, itemView, parent);
        MethodTracer.o(56149);
        return holder;
    }

    public static BaseRViewHolder create(Context context, ViewGroup parent, View itemView) {
        MethodTracer.i(56150);
        BaseRViewHolder holder = new BaseRViewHolder(context, itemView, parent);
        MethodTracer.o(56150);
        return holder;
    }

    /**
     * Set by AbsBaseRVAdapter.bindViewHolder on every bind, including the footer row.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
