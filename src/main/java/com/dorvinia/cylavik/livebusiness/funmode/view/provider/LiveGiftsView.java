/*
 * Shows one group of gift products as a selectable RecyclerView list and reports taps to a
 * listener along with the group index. Data arrives through setData or updateProducts, which empty
 * and refill the products list that the MultiTypeAdapter reads; the list object itself is only
 * assigned in init. A tap on a row goes through the binder's onItemClick to setSelectedProduct.
 * That method clears the isSelected flag on the previous choice, sets it on the new one, refreshes
 * only those rows and then notifies OnProductClickListener. init must run before any data call,
 * since it creates the list, the adapter and the view bindings.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.provider;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.SeatViewBinder;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunGiftItemView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Live 礼物列表
 */
public class LiveGiftsView extends FrameLayout implements ICustomLayout, IItemView {
    private MultiTypeAdapter adapter;
    private List<LiveGiftProduct> products;
    @BindView(R.id.live_list_view)
    RecyclerView mRecyclerView;

    /**
     * Group index from the latest updateProducts call, passed back unchanged in onProductSelected.
     */
    private int groupIndex;
    /**
     * Last product passed to setSelectedProduct. It survives updateProducts, so a later selection
     * clears its flag only if an equal item is in the new list.
     */
    private LiveGiftProduct selectedProduct;
    private OnProductClickListener productClickListener;

    @Override
    public void setData(int i, Object o) {
        // Unchecked cast: a value that is not a List throws ClassCastException here.
        List<LiveGiftProduct> products = (List<LiveGiftProduct>) o;
        updateProducts(i, products);
    }

    public interface OnProductClickListener {
        void onProductSelected(int groupIndex, int index, LiveGiftProduct product);
    }


    public LiveGiftsView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public LiveGiftsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveGiftsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attributeSet, int defStyle) {
        // Inflating and binding come first so that mRecyclerView is set before the adapter and
        // decoration are attached below.
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        LayoutParams params = generateDefaultLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);

        products = new ArrayList<>();
        adapter = new MultiTypeAdapter(products);
        adapter.register(LiveGiftProduct.class, new SeatViewBinder<FunGiftItemView, LiveGiftProduct>() {
            @Override
            protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
                return createItemView(inflater, root);
            }

            protected FunGiftItemView createItemView(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
                return new FunGiftItemView(root.getContext());
            }

            protected void onItemClick(FunGiftItemView giftItemView, int index, LiveGiftProduct product) {
                super.onItemClick(giftItemView, index, product);
                // Marks the tapped view at once; setSelectedProduct then updates the model flags
                // and refreshes the old and new rows.
                giftItemView.setSelected(true);
                setSelectedProduct(product);
                if (productClickListener != null) {
                    // groupIndex is read at tap time, so it reflects the most recent
                    // updateProducts call.
                    productClickListener.onProductSelected(groupIndex, index, product);
                }
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        // With no item animator, notifyItemChanged redraws a row without the default change
        // animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Converted once when the decoration is built. Each item gets 8dp on both sides, so
            // neighbours sit 16dp apart, plus 16dp above.
            private final int horizontalSpacing = DensityUtils.dpToPx(8.0F);
            private final int topSpacing = DensityUtils.dpToPx(16.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
                outRect.top = topSpacing;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fun_gift_list;
    }

    public void updateProducts(int groupIndex, List<LiveGiftProduct> products) {
        this.groupIndex = groupIndex;
        // Clears and refills the list in place because the adapter holds this same instance. A
        // null products argument makes addAll throw after the list has already been cleared.
        this.products.clear();
        this.products.addAll(products);
        adapter.notifyDataSetChanged();
    }

    public void setProductClickListener(OnProductClickListener listener){
        this.productClickListener = listener;
    }

    public void setSelectedProduct(LiveGiftProduct product){
        // Both lookups use equals. With nothing selected yet, indexOf(null) gives -1 and the
        // clearing step is skipped.
        int remove = products.indexOf(selectedProduct);
        int add = products.indexOf(product);
        if (remove != -1) {
            selectedProduct.isSelected = false;
            adapter.notifyItemChanged(remove);
        }
        // Example: choosing row 3 after row 1 sets row 1 false and row 3 true, then refreshes both
        // rows. Choosing the same row again sets its flag false then true and refreshes it twice.
        // A product not in the list still becomes selectedProduct, but its flag is left as it was.
        if (add != -1) {
            product.isSelected = true;
            adapter.notifyItemChanged(add);
        }
        selectedProduct = product;
    }

}
