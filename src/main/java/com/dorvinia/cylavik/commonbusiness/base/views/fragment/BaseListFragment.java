/*
 * Abstract base for a fragment that shows one vertical list with pull-to-refresh and load-more,
 * and an empty-state view that can take the list's place. initView asks the subclass for an
 * adapter and finds the refresh layout and empty view in fragment_base_list. It then connects the
 * layout's callbacks to the subclass hooks refresh, loadMore, isListLoading and isListLastPage.
 * The refresh and load-more flags are kept in fields, so setters called before initView still take
 * effect when the layout is set up. The notify helpers and the empty-view helpers do nothing until
 * initView has assigned the adapter or empty view.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.commonbusiness.R;

public abstract class BaseListFragment extends BaseFragment {
    protected PPEmptyView emptyView;
    /**
     * Null until initView runs. The setters and setEmptyVisible rely on it afterwards.
     */
    RefreshLoadRecyclerLayout refreshLayout;
    RecyclerView.Adapter adapter;

    /**
     * Handed to the layout once, in initView. No setter is shown, so the layout's page size stays
     * 20.
     */
    private int pageSize = 20;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;

    /**
     * 是否可以加载更多
     */
    protected void setCanLoadMore(boolean canLoadMore) {
        MethodTracer.i(51715);
        this.canLoadMore = canLoadMore;
        // Before initView the layout does not exist yet. The stored field is what initView applies
        // later, so the setting is not lost.
        if (refreshLayout != null) {
            refreshLayout.setCanLoadMore(canLoadMore);
        }
        MethodTracer.o(51715);
    }

    /**
     * 是否可以刷新
     */
    protected void setCanRefresh(boolean canRefresh) {
        MethodTracer.i(51716);
        this.canRefresh = canRefresh;
        if (refreshLayout != null) {
            refreshLayout.setCanRefresh(canRefresh);
        }
        MethodTracer.o(51716);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View root) {
        MethodTracer.i(51711);
        // The adapter must exist before it can be handed to the layout, so it is created first.
        adapter = createAdapter();
        emptyView = root.findViewById(R.id.empty_layout);
        refreshLayout = (RefreshLoadRecyclerLayout) root.findViewById(R.id.list_base_view);
        // Gives the list a vertical LinearLayoutManager. The subclass adapter only has to supply
        // the items.
        refreshLayout.getSwipeRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setAdapter(adapter);
        refreshLayout.setPageSize(pageSize);
        // Applies flags that may have been set before the view existed.
        refreshLayout.setCanLoadMore(canLoadMore);
        refreshLayout.setCanRefresh(canRefresh);
        refreshLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public void showResult() {
            }

            @Override
            public boolean isLoading() {
                MethodTracer.i(51707);
                // Each callback goes through the fragment's own method, so a subclass overrides
                // the fragment rather than the listener.
                boolean loading = isListLoading();
                MethodTracer.o(51707);
                return loading;
            }

            @Override
            public boolean isLastPage() {
                MethodTracer.i(51708);
                boolean lastPage = isListLastPage();
                MethodTracer.o(51708);
                return lastPage;
            }

            @Override
            public void onLoadMore() {
                MethodTracer.i(51709);
                loadMore();
                MethodTracer.o(51709);
            }

            @Override
            public void onRefresh(boolean isInitLoad) {
                MethodTracer.i(51710);
                // isInitLoad comes from the layout and is passed unchanged, so subclasses can tell
                // the first load from a user refresh.
                refresh(isInitLoad);
                MethodTracer.o(51710);
            }
        });
        MethodTracer.o(51711);
    }

    /**
     * The default reports true. A subclass that pages must override this with its real loading
     * state.
     */
    protected boolean isListLoading() {
        return true;
    }

    /**
     * The default false means the layout is never told the list has ended unless a subclass
     * overrides this.
     */
    protected boolean isListLastPage() {
        return false;
    }

    public abstract void loadMore();

    public abstract RecyclerView.Adapter createAdapter();

    public abstract void refresh(boolean isInitLoad);

    public void notifyDataChanged() {
        MethodTracer.i(51712);
        if (adapter == null) {
            MethodTracer.o(51712);
            return;
        }
        adapter.notifyDataSetChanged();
        MethodTracer.o(51712);
    }

    public void notifyItemRemoved(int position) {
        MethodTracer.i(51713);
        if (adapter == null) {
            MethodTracer.o(51713);
            return;
        }
        adapter.notifyItemRemoved(position);
        MethodTracer.o(51713);
    }

    protected void setEmptyHint(String title, String content, boolean showRetryBtn) {
        MethodTracer.i(51718);
        // Returns without change when there is no empty view or when content is null. Only content
        // is passed to the empty view here.
        if (emptyView == null || content == null) {
            MethodTracer.o(51718);
            return;
        }
        emptyView.setHintText(content);
        MethodTracer.o(51718);
    }

    public void setEmptyVisible(boolean visible) {
        MethodTracer.i(51719);
        if (emptyView == null) {
            MethodTracer.o(51719);
            return;
        }
        // Shows exactly one of the two views. For example, visible=true makes the empty view
        // VISIBLE and the list GONE, and false does the reverse.
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        MethodTracer.o(51719);
    }

    @Override
    protected void setupContent() {

    }
}
