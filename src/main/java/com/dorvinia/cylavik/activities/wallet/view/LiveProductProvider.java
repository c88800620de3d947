/*
 * Multi-type list provider that renders each RechargeProduct as a LiveProductView and forwards
 * taps to one registered listener. onCreateViewHolder builds the view in code. onBindViewHolder
 * casts the item and goes through bindItem, which records the position and calls bindData to fill
 * the view and attach the tap handler.
 */
package com.dorvinia.cylavik.activities.wallet.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;
import com.dorvinia.cylavik.util.recharge.RechargeProduct;

import me.drakeet.multitype.Item;

public class LiveProductProvider extends LayoutProvider {

    /**
     * Read at tap time, so a listener set after rows are bound still receives their taps.
     */
    private OnLiveProductClickListener clickListener;

    /**
     * Non-static so its tap handler can reach the provider's clickListener.
     */
    public class ViewHolder extends LayoutProvider.ViewHolder {
        LiveProductView productView;
        public ViewHolder(View itemView) {
            super(itemView);
            productView = (LiveProductView) itemView;
        }

        void bindData(@NonNull final RechargeProduct product) {
            MethodTracer.i(1171);
            if (itemView != null && product != null) {
                this.productView.setData(product);
            }

            // A new handler is attached on every bind, replacing the previous one, so a recycled
            // view always reports the product it currently shows.
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(982);
                    // The time spent inside the listener is measured and reported together with
                    // the tapped view.
                    long time = SystemClock.elapsedRealtime();
                    if (clickListener != null) {
                        clickListener.onLiveProductClick(product);
                    }
                    CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime()-time, 0);
                    MethodTracer.o(982);
                }
            });
            MethodTracer.o(1171);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Item item, int position) {
        MethodTracer.i(1225);
        // The cast assumes this provider is registered only for RechargeProduct items. Any other
        // item type throws ClassCastException.
        bindItem((ViewHolder) viewHolder, (RechargeProduct) item, position);
        MethodTracer.o(1225);
    }

    public void setClickListener(OnLiveProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(1223);
        // The inflater is not used, because LiveProductView inflates its own layout in its
        // constructor.
        LiveProductView view = new LiveProductView(parent.getContext());
        ViewHolder myGoldViewHolder = new ViewHolder(view);
        MethodTracer.o(1223);
        return myGoldViewHolder;
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull RechargeProduct item, int position) {
        MethodTracer.i(1224);
        if (holder != null) {
            holder.setPosition(position);
            holder.bindData(item);
        }
        MethodTracer.o(1224);
    }

    public interface OnLiveProductClickListener {
        void onLiveProductClick(RechargeProduct product);
    }
}
