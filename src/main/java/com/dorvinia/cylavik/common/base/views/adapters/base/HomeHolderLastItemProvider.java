/*
 * Provides the multitype row shown at the end of a home list. Each holder wraps a new
 * HomeBottomItemView built with the parent's context. Binding casts the generic holder and item to
 * Holder and HomeEndItemModel before handing them to bindHolder.
 */
package com.dorvinia.cylavik.common.base.views.adapters.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel;
import com.dorvinia.cylavik.common.base.views.adapters.LZItemViewProvider;
import com.dorvinia.cylavik.common.base.views.widget.HomeBottomItemView;

import me.drakeet.multitype.Item;

public class HomeHolderLastItemProvider
        extends LZItemViewProvider<HomeEndItemModel, HomeHolderLastItemProvider.Holder> {

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
                       @NonNull ViewGroup parent) {
        MethodTracer.i(56163);
        Holder holder = new Holder(new HomeBottomItemView(parent.getContext()));
        MethodTracer.o(56163);
        return holder;
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                      @NonNull Item item, int position) {
        MethodTracer.i(56164);
        bindHolder((Holder) holder, (HomeEndItemModel) item, position);
        MethodTracer.o(56164);
    }

    /**
     * Does nothing here, so rows show the view's own initial state; overriding it is where model
     * data would be applied.
     */
    protected void bindHolder(@NonNull Holder holder,
                           @NonNull HomeEndItemModel item, int position) {
    }

    /**
     * An inner, not static, class, so each Holder keeps a reference to its provider.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
