/*
 * Shows a titled, horizontally scrolling strip of users for one search result and reports which
 * users have been seen. The constructor inflates the container, fixes the strip at 86dp tall and
 * wires a multi-type adapter over a shared LinkedList, registering a binder that builds
 * SearchResultForceUserSetChild cells and forwards their clicks. bind is called for each result:
 * it tags this view with the SearchResultForceUser, restores the strip's saved scroll spot from
 * that object, refills the list and refreshes the adapter. Scroll-state changes write the first
 * attached cell's position and offset back into the same tagged object, and exposure checks report
 * each visible user id once.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultForceUser;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.base.BaseSearchItemBinder;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.HorizontalRecyclerViewSupportSpring;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import me.drakeet.multitype.Item;

/**
 * 横向列表实现的用户组控件
 *
 */

public class SearchResultForceUserSetItemView extends FrameLayout {

    public int getPosition() {
        return position;
    }

    @BindView(R.id.general_set_recycler_view)
    HorizontalRecyclerViewSupportSpring generalSetRecyclerViewContainer;

    @BindView(R.id.set_general_title)
    TextView setGeneralTitle;

    /**
     * Index of this strip in the outer result list, passed to click callbacks.
     */
    private int position;

    private MultiTypeAdapter adapter; // 适配器
    /**
     * This is the same list instance the adapter reads; bind clears and refills it in place rather
     * than replacing it.
     */
    private List<Item> items; // 数据源
    private RecyclerView recyclerView; // 嵌套的横向列表的recycler
    private String searchRequestId;// 每次搜索的id,从第一页获取，上报曝光数据使用
    private String searchId; // 本次所搜
    private MultipleSearchAdapter.OnSearchItemClickListener itemClickListener; // item点击回调
    /**
     * Ids already reported by this view. Nothing shown clears the set, so a recycled view skips
     * users it already reported for an earlier result.
     */
    private TreeSet<Long> reportedUserIds = new TreeSet<>(); // 已上报的用户id集合

    public SearchResultForceUserSetItemView(Context context) {
        this(context, null, 0);
    }

    public SearchResultForceUserSetItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultForceUserSetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_multiple_search_force_general_set_item_container, this);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = generalSetRecyclerViewContainer.getLayoutParams();
        // The height is set in code to 86dp, overriding whatever the layout declares.
        layoutParams.height = DensityUtils.dpToPx(86);
        generalSetRecyclerViewContainer.setLayoutParams(layoutParams);
        // The inner RecyclerView comes from the wrapper widget, and setupRecyclerView uses it, so
        // this line must come before that call.
        recyclerView = generalSetRecyclerViewContainer.getRecyclerViewWarp();
        setupRecyclerView();
    }

    // recycler设置
    private void setupRecyclerView() {
        items = new LinkedList<>();
        adapter = new MultiTypeAdapter(items);

        // Every SimpleUser in items is rendered through this binder as a
        // SearchResultForceUserSetChild.
        adapter.register(SimpleUser.class, new BaseSearchItemBinder() {

            @Override
            protected View createItemView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return createChildView(inflater, parent);
            }

            protected SearchResultForceUserSetChild createChildView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return new SearchResultForceUserSetChild(parent.getContext());
            }

            @Override
            protected int getItemCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            protected void bindItemView(View view, int position, Item item) {
                bindChildView((SearchResultForceUserSetChild) view, position, (SimpleUser) item);
            }

            protected void bindChildView(SearchResultForceUserSetChild view, int position, SimpleUser item) {
                // The base bind runs first. Then a new click listener replaces any listener left
                // on a recycled cell.
                super.bindItemView(view, position, item);
                // The captured value is the position at bind time. A click reports it together
                // with this strip's tag and this strip's own position, read when the click
                // happens.
                final int childPosition = position;
                final SimpleUser user = item;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onSetItemClick(SearchResultForceUserSetItemView.this.getTag(), SearchResultForceUserSetItemView.this.position, user, childPosition);
                        }
                    }
                });
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Fixed size tells the list that its own bounds do not change with the adapter contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        // On each scroll-state change the first attached cell's place is saved, and the exposure
        // hook reports the visible users.
        recyclerView.setOnScrollListener(new RecyclerScrollListener() {
            @Override
            protected void onScrollStateUpdate(RecyclerView recyclerView, int newState) {
                getPositionAndOffset();
            }

            @Override
            protected void checkExposure() {
                reportExposedUsers();
            }
        });
    }

    /**
     * Walks only the currently attached children and skips any that DensityUtils does not count as
     * visible and any that are not user cells. Each user id is reported at most once per view
     * through reportedUserIds. The report's last argument is the entry of the tagged result's
     * reportDataSet at the cell's position, or an empty string when the result or that set is
     * null.
     */
    public void reportExposedUsers() {
        if (recyclerView == null) {
            return;
        }
        SearchResultForceUser forceUser = (SearchResultForceUser) getTag();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            if (!DensityUtils.isViewVisible(childAt)) {
                continue;
            }
            if (childAt instanceof SearchResultForceUserSetChild) {
                SimpleUser simpleUser = (SimpleUser) childAt.getTag();
                int position = ((SearchResultForceUserSetChild) childAt).getPosition();
                if (simpleUser != null && !reportedUserIds.contains(simpleUser.userId)) {
                    // The id is recorded before reporting, so a report that throws is logged and
                    // not retried.
                    reportedUserIds.add(simpleUser.userId);
                    try {
                        CobubReporter.reportExposure(childAt.getContext(), simpleUser.userId,
                                0, "multiple", "userId", searchRequestId,
                                searchId, 0,
                                forceUser == null || forceUser.reportDataSet == null ? "" : forceUser.reportDataSet.get(position));
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            }
        }
    }


    /**
     * A null forceUser changes nothing. The tag is set before restoreScrollPosition because that
     * method reads the saved position and offset from the tag.
     */
    public void bind(SearchResultForceUser forceUser, String searchRequestId, String searchId, int position, MultipleSearchAdapter.OnSearchItemClickListener itemClickListener) {
        if (forceUser == null) {
            return;
        }
        setTag(forceUser);
        restoreScrollPosition();
        this.searchRequestId = searchRequestId;
        this.searchId = searchId;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setGeneralTitle.setText(forceUser.title);
        if (this.items != null) {
            items.clear();
        }
        // The whole list is replaced and the adapter is told of a full change; items are not
        // compared one by one.
        items.addAll(forceUser.users);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /*
     * 恢复滚动位置
     */
    private void restoreScrollPosition() {
        // scrollToPositionWithOffset places the saved item at the saved pixel offset from the
        // start edge. For example, lastPosition 3 and lastOffset -40 shows item 3 with 40px of it
        // past the left edge.
        if (recyclerView != null) {
            Logger.d("scrollToPosition call ");
            SearchResultForceUser forceUser = (SearchResultForceUser) getTag();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (forceUser != null && layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(forceUser.lastPosition, forceUser.lastOffset);
                Logger.d("scrollToPosition call forceUser.lastPosition = %s , forceUser.lastOffset = %s", forceUser.lastPosition, forceUser.lastOffset);
            }
        }
    }

    /**
     * 获取滚动位置
     */
    private void getPositionAndOffset() {
        // Child 0 of the layout manager is the leftmost attached cell. Its left edge in pixels and
        // its adapter position are stored in the tagged result, so a later bind of the same object
        // can restore them.
        if (recyclerView != null) {
            Logger.d("getPositionAndOffset call ");
            SearchResultForceUser forceUser = (SearchResultForceUser) getTag();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (forceUser != null && layoutManager != null) {
                //获取可视的第一个view
                View topView = layoutManager.getChildAt(0);
                if (topView != null) {
                    //获取该view左侧的偏移量
                    forceUser.lastOffset = topView.getLeft();
                    //得到该View的数组位置
                    forceUser.lastPosition = layoutManager.getPosition(topView);
                    Logger.d("getPositionAndOffset call forceUser.lastPosition = %s , forceUser.lastOffset = %s", forceUser.lastPosition, forceUser.lastOffset);
                }
            }
        }
    }

}
