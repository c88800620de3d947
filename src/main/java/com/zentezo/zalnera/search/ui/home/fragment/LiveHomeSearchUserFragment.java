/*
 * Shows user search results for a keyword in a paged list and sends analytics as results arrive.
 * The arguments set the keyword, the entry source and which of two adapters draws the rows. A
 * presenter built with this view fetches the data and calls back into showSearchListData,
 * showEmptyView, hidnEmptyView and onLastPage. A fetch goes through doSearch, which runs only
 * while firstLoad is set and the keyword is non-empty, so search, searchWithCallback, reset and
 * visibility changes can all ask for one without sending the same request twice. Load-more sets
 * loading until the next batch arrives, and a scroll listener reports each visible user's exposure
 * once per result set.
 */
package com.zentezo.zalnera.search.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils;
import com.zentezo.zalnera.search.mvvm.component.HomeSearchItemComponent;
import com.zentezo.zalnera.search.mvvm.viewmodel.HomeSearchItemPresenter;
import com.zentezo.zalnera.search.ui.home.adapter.LiveHomeSearchUserdapter;
import com.zentezo.zalnera.search.ui.home.adapter.LiveRomeSearchUserdapter;
import com.zalnera.base.model.beans.adv.MediaAdvItemModel;
import com.zalnera.base.widgets.RvExposureScrollListener;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 直播搜索 用户
 */
public class LiveHomeSearchUserFragment extends BaseFragment implements HomeSearchItemComponent.IView<PPUserPlus> {

  RefreshLoadRecyclerLayout refreshLayout;

  RecyclerView.Adapter adapter;

  /**
   * Set in onLastPage and read by the load listener so the layout stops asking for more pages.
   */
  private boolean lastPage;
  /**
   * Set true when a load-more starts and cleared in showSearchListData; the layout checks it so
   * that two requests do not run at once.
   */
  private boolean loading;
  private ViewStub emptyViewStub;
  private View emptyView;
  private HomeSearchItemPresenter presenter;
  private String keyword;
  private String source;
  private String fromSource; //记录当前搜索入口。

  /**
   * Receives the ad item that comes with a result batch; it is null when the search came through
   * search rather than searchWithCallback.
   */
  private Function1 adCallback;


  //用于标识是否第一次加载，防止冗余加载
  private boolean firstLoad = true;
  /**
   * Row data for the adapter, passed to it at construction; it is only filled and cleared in place
   * and never replaced.
   */
  private List<PPUserPlus> users = new ArrayList<>();

  //适配器类型，2 使用 LiveRomeSearchUserdapter
  private int adapterType = 1;

  /**
   * Per-row tags matched to users by index, appended from each batch's recommends; it can be
   * shorter than users, and then exposure reports an empty tag.
   */
  private List<String> tags= new ArrayList<>();

  /**
   * Ids of users already reported as exposed in the current result set; cleared on reset and on
   * every reload so a new search reports them again.
   */
  private List<Long> exposedUserIds = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.search_fragment_search_live_home;
  }

  @Override
  protected void onReadArguments(Bundle args) {
    MethodTracer.i(36069);
    super.onReadArguments(args);
    Bundle bundle = getArguments();
    if (bundle != null) {
      keyword = bundle.getString("keyword");
      source = bundle.getString("source");
      fromSource = bundle.getString("fromSource");
      if (bundle.containsKey("adapter_type")) {
        adapterType = bundle.getInt("adapter_type");
      }
    }
    Logz.d("init keyword :%s", keyword);
    presenter = new HomeSearchItemPresenter(this, 2);
    MethodTracer.o(36069);
  }

  @Override
  protected void setupContent() {

  }

  @Override
  protected void initView(View view) {
    MethodTracer.i(36080);
    refreshLayout = (RefreshLoadRecyclerLayout) view.findViewById(R.id.list_result_search_home);
    setupRecyclerView();
    MethodTracer.o(36080);
  }

  private void setupRecyclerView() {
    MethodTracer.i(36070);
    if (adapterType == 2) {
      adapter = new LiveRomeSearchUserdapter(getActivity(), users, tags);
      ((LiveRomeSearchUserdapter) adapter).setSource(fromSource);
    } else {
      adapter = new LiveHomeSearchUserdapter(getActivity(), users, tags);
      ((LiveHomeSearchUserdapter) adapter).setSourceTag(fromSource);
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    refreshLayout.getSwipeRecyclerView().setLayoutManager(layoutManager);
    refreshLayout.setAdapter(adapter);
    refreshLayout.setPageSize(20);
    refreshLayout.setCanLoadMore(true);
    refreshLayout.setCanRefresh(false);
    refreshLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
      @Override
      public boolean isLastPage() {
        return lastPage;
      }

      @Override
      public boolean isLoading() {
        return loading;
      }

      @Override
      public void onLoadMore() {
        MethodTracer.i(36066);
        // Set before the presenter call so the isLoading check above blocks a second load until
        // showSearchListData clears it.
        loading = true;
        presenter.toLoadMore();
        MethodTracer.o(36066);
      }

      @Override
      public void onRefresh(boolean b) {
      }

      @Override
      public void showResult() {
      }
    });
    refreshLayout.getSwipeRecyclerView().addOnScrollListener(new RvExposureScrollListener(layoutManager, 0.8f, 0, ((index, isFirstVisible) -> {
      MethodTracer.i(36067);
      // Only the first-visible report counts, and the bounds check skips any position that users
      // does not hold.
      if (isFirstVisible && index < users.size()) {
        SimpleUser user = users.get(index).user;
        // 每个用户只上报一次曝光
        if (!exposedUserIds.contains(user.userId)) {
          exposedUserIds.add(user.userId);

          String tag = "";
          if (tags.size() > index) {
            tag = tags.get(index);
          }
          // Example: the user at index 3, with tags of size 2, is reported with position "3" and
          // an empty tag.
          SearchCobubEventUtils.reportSearchResultExposure(1, "用户", "0", user.userId + "", index + "", tag);
        }
      }
      MethodTracer.o(36067);
      // The callback is a Kotlin function, so it returns null where Unit is expected.
      return null;
    })));
    MethodTracer.o(36070);
  }

  /**
   * 按关键词搜索用户
   */

  public void search(String keyword, String source) {
    MethodTracer.i(36076);
    searchWithCallback(keyword, source, null);
    MethodTracer.o(36076);
  }

  /**
   * Stores the ad callback and sets firstLoad so a new request goes out even if a search already
   * ran; a null callback, as search passes, means ads are dropped.
   */
  public void searchWithCallback(String keyword, String source, Function1 callback) {
    MethodTracer.i(36077);
    adCallback = callback;
    firstLoad = true;
    doSearch(keyword, source);
    MethodTracer.o(36077);
  }

  /**
   * Clears results, tags and exposure history and shows the list again without fetching; the next
   * doSearch with a non-empty keyword fetches again because firstLoad is set.
   */
  public void reset(String keyword) {
    MethodTracer.i(36075);
    this.keyword = keyword;
    firstLoad = true;
    tags.clear();
    exposedUserIds.clear();
    this.users.clear();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    hidnEmptyView();
    MethodTracer.o(36075);
  }

  private void doSearch(String keyword, String source) {
    MethodTracer.i(36078);
    // Example: search("abc", "0") with firstLoad true and a presenter sends toRefresh("abc") and
    // clears firstLoad, so a later visibility change does not fetch again; an empty keyword does
    // nothing and leaves firstLoad true.
    if (firstLoad && !TextUtils.isEmpty(keyword)) {
      // Only the query analytics report is throttled by the repeat-click gate under this key; the
      // fetch below is not.
      if (RepeatClickUtils.allowClick("btn_key_3")) {
        CobubEventUtils.reportSearchQuery(getActivity(), keyword, source, "用户", keyword);
      }
      this.keyword = keyword;
      if (presenter != null) {
        firstLoad = false;
        presenter.toRefresh(keyword);
      }
    }
    MethodTracer.o(36078);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    MethodTracer.i(36079);
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible retries any pending search with the stored keyword and source.
    if (isVisibleToUser) {
      doSearch(keyword, source);
    }
    MethodTracer.o(36079);
  }

  @Override
  public void onLastPage(boolean isLastPage) {
    MethodTracer.i(36074);
    lastPage = isLastPage;
    // Only true is passed on to the layout; false is kept in lastPage for the listener alone.
    if (lastPage) {
      refreshLayout.setIsLastPage(isLastPage);
    }
    MethodTracer.o(36074);
  }

  @Override
  public void showEmptyView() {
    MethodTracer.i(36071);
    // The stub is inflated once, on first use and only if the fragment has a view; later calls
    // reuse emptyView.
    if (emptyViewStub == null) {
      View view = getView();
      if (view != null) {
        emptyViewStub = view.findViewById(R.id.list_result_search_empty);
        emptyView = emptyViewStub.inflate();
      }
    }
    if (emptyView != null) {
      emptyView.setVisibility(View.VISIBLE);
    }
    if (refreshLayout != null) {
      refreshLayout.setVisibility(View.GONE);
    }
    resetList();
    MethodTracer.o(36071);
  }

  private void resetList() {

  }

  @Override
  public void hidnEmptyView() {
    MethodTracer.i(36072);
    if (emptyView != null) {
      emptyView.setVisibility(View.GONE);
    }
    if (refreshLayout != null) {
      refreshLayout.setVisibility(View.VISIBLE);
    }
    MethodTracer.o(36072);
  }

  @Override
  public void showSearchListData(boolean reload, List<PPUserPlus> data, List<String> recommends, MediaAdvItemModel adEnitty) {
    MethodTracer.i(36073);
    loading = false;
    // A reload replaces the results, so tags, users and exposure history start empty; an empty
    // first batch is reported as a zero-result exposure.
    if (reload) {
      tags.clear();
      exposedUserIds.clear();
      this.users.clear();
      resetList();
      if (EmptyUtils.isEmpty2(data)) {
        SearchCobubEventUtils.reportSearchResultExposure(0, "用户", "0", "0", "", "");
      }
    }
    if (adCallback != null && adEnitty != null) {
      adCallback.invoke(adEnitty);
    }
    // Tags and users are appended from the same batch, which keeps tag i paired with user i.
    tags.addAll(recommends);
    users.addAll(data);
    adapter.notifyDataSetChanged();
    if (reload) {
      // Scrolling down and back by five pixels leaves the position where it was but, when the list
      // can move, sends scroll events to the exposure listener for the rows now on screen.
      refreshLayout.getSwipeRecyclerView().scrollBy(0, 5);
      refreshLayout.getSwipeRecyclerView().scrollBy(0, -5);
    }
    MethodTracer.o(36073);
  }

}
