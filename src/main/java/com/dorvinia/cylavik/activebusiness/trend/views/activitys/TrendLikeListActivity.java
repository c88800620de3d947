/*
 * Shows a paged list of the users who liked one trend, first from the locally cached trend and
 * then page by page from the network. onCreate reads the trend id and like count from the intent,
 * builds the list and header, subscribes to results for command 5127, and asks for the first page.
 * Scrolling near the end of the list asks for more pages. loadMoreLikeUsers and end share three
 * fields: isLoading stops overlapping requests, isLastPage stops paging, and lastTimeStamp is the
 * cursor sent with each request and updated from each successful response. The subscription made
 * in onCreate is removed in onDestroy.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.ConversationManager;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.TrendLikeUsersScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.TrendLikeUsersResponse;
import com.dorvinia.cylavik.activebusiness.trend.views.adapters.TrendLikeUserAdapter;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.ListLoadingFooterView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TrendLikeListActivity extends BaseActivity implements ITNetSceneEnd {

  /**
   * Number of users asked for per page; sent with every like-users request.
   */
  public static final int PAGE_SIZE = 20;

  public static final String KEY_TREND_ID = "trend_id";

  public static final String KEY_TREND_LIKE_COUNT = "trend_like_count";

  public NBSTraceUnit _nbs_trace;

  /**
   * Defaults to 0 when the extra is absent, and loadMoreLikeUsers sends no request for an id that
   * is not positive, so only cached users can show.
   */
  private long trendId;

  private Header header;

  private SwipeLoadListView listView;

  private TrendLikeUserAdapter adapter;


  /**
   * When a cached trend exists, initViews replaces this with the cache item's own list, so the
   * later clear and addAll change that same list object.
   */
  private List<SimpleUser> likeUsers = new ArrayList<>();

  /**
   * True from sending a request until end handles its result, so repeated scroll callbacks cannot
   * start a second request meanwhile.
   */
  private boolean isLoading;
  /**
   * Taken from each successful response; once true, no further pages are requested.
   */
  private boolean isLastPage;
  private TextView emptyView;
  private ListLoadingFooterView footerView;

  /**
   * The latest request, so end can ignore results from other scenes with the same command id.
   */
  private TrendLikeUsersScene likeUsersScene;

  /**
   * Paging cursor; 0 means no page has arrived yet, which also makes end drop the cached users
   * before adding the first page.
   */
  private long lastTimeStamp;

  /**
   * Used only to format the header title.
   */
  private int likeCount;

  /**
   * Builds the launch intent with the two extras that onCreate reads back.
   */
  public static Intent intentFor(Context context, long trendId, int likeCount) {
    IntentBuilder builder = new IntentBuilder(context, TrendLikeListActivity.class);
    builder.put(KEY_TREND_ID, trendId);
    builder.put(KEY_TREND_LIKE_COUNT, likeCount);
    return builder.build();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trend_like_user_list, false);
    trendId = getIntent().getLongExtra(KEY_TREND_ID, 0);
    likeCount = getIntent().getIntExtra(KEY_TREND_LIKE_COUNT, 0);
    // initViews must run before loadMoreLikeUsers, which sets footerView's visibility; the
    // listener is registered before the first request is sent.
    initViews();
    registerListener();
    loadMoreLikeUsers();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  private void initViews() {
    header = (Header) findViewById(R.id.header);
    listView = (SwipeLoadListView) findViewById(R.id.trend_like_user_list);
    // Turns off the list widget's own load-more; the scroll listener below drives paging instead.
    listView.setCanLoadMore(false);
    emptyView = (TextView) findViewById(R.id.trend_like_user_list_empty);
    footerView = new ListLoadingFooterView(this);
    // Hidden until a request is in flight.
    footerView.setVisibility(View.GONE);
    listView.addFooterView(footerView);
    adapter = new TrendLikeUserAdapter(this, 1);
    // Cached users show at once; because lastTimeStamp is still 0, the first network page with
    // users clears them before appending.
    TrendCacheItem cacheItem = AppComponents.getStorageProvider().getTrendStorage().getTrend(trendId);
    if (cacheItem != null) {
      this.likeUsers = cacheItem.likeUsers;
      adapter.setUsers(likeUsers);
    }
    listView.setAdapter(adapter);
    header.setTitle(String.format(getString(R.string.trend_like_user_title), StringUtils.formatCount(likeCount)));
    header.setLeftButtonOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        finish();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      // Runs repeatedly while scrolling, and the guards in loadMoreLikeUsers drop the extra calls.
      // With 20 items, firstVisibleItem 5 and 13 visible, 5 + 13 + 2 = 20, which is at least 20,
      // so a request is made.
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem,
          int visibleItemCount, int totalItemCount) {
        // Request the next page once the list is scrolled within two items of its end
        if (totalItemCount <= firstVisibleItem + visibleItemCount + 2) {
          loadMoreLikeUsers();
        }
      }
    });
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        UmsAgent.onEvent(TrendLikeListActivity.this, "EVENT_MOMENT_LAUD_LIST_USER_CLICK");
        SimpleUser simpleUser = (SimpleUser) adapter.getItem(position);
        // A profile opens only when the adapter returns a user for the tapped position.
        if (simpleUser != null) {
          startActivity(UserProfileUserPlusHomeActivity.intentFor(TrendLikeListActivity.this, simpleUser.userId));
        }
        NBSActionInstrumentation.onItemClickExit();
      }
    });
  }

  private void registerListener() {
    // While registered, results for command 5127 arrive in end.
    CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5127, this);
  }

  private void unregisterListener() {
    CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5127, this);
  }


  private void loadMoreLikeUsers() {
    // Requests only for a valid trend, with none in flight and the last page not yet reached.
    if (trendId > 0 && !isLoading && !isLastPage) {
      isLoading = true;
      footerView.setVisibility(View.VISIBLE);
      // The returned scene is kept so end can match its result to this request.
      likeUsersScene = ConversationManager.getInstance().requestTrendLikeUsers(trendId, PAGE_SIZE, lastTimeStamp);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops end from being called after the activity is destroyed.
    unregisterListener();
  }

  @Override
  public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
    Logger.debug("end errType=%s,errCode=%s,errMsg=%s,scene=%s", errType, errCode, errMsg, scene);
    switch (scene.getCmdId()) {
      case 5127:
        // A 5127 result for any scene other than the latest request is ignored.
        if (scene == likeUsersScene) {

          // The transport result is accepted only when errType is 0 or 4 and errCode is below 246.
          // Any other result resets the loading state and goes to defaultEnd, which is told
          // whether the list is still empty.
          if (!(((errType == 0) || (errType == 4))
              && (errCode < 246))) {
            isLoading = false;
            footerView.setVisibility(android.view.View.GONE);
            defaultEnd(errType, adapter.getCount() == 0, errCode, errMsg, scene);
            return;
          }

          LZCommonBusinessPtlbuf.ResponseTrendLikeUsers response = ((TrendLikeUsersResponse) likeUsersScene.reqResp.getResponse()).pbResp;
          if (response == null || !response.hasRcode()) {
            // A missing body or rcode clears isLoading and hides the footer so paging can retry.
            isLoading = false;
            footerView.setVisibility(android.view.View.GONE);
            return;
          }

          switch (response.getRcode()) {
            case 0:
              Logger.info("user count =%s",response.getUsersCount());
              // Any value other than 1 keeps paging enabled.
              if (response.getIsLastPage() == 1) {
                isLastPage = true;
              } else {
                isLastPage = false;
              }
              isLoading = false;
              footerView.setVisibility(android.view.View.GONE);
              if (response.getUsersCount() > 0) {
                List<LZModelsPtlbuf.simpleUser> usersList = response.getUsersList();
                List<SimpleUser> simpleUsers = new ArrayList<>();
                for (int i = 0; i < usersList.size(); i++) {
                  simpleUsers.add(new SimpleUser(usersList.get(i)));
                }
                // Only while no cursor has been set is the list cleared, which replaces cached
                // users; later pages append.
                if (lastTimeStamp == 0) {
                  likeUsers.clear();
                }
                // If the response has no timestamp, the cursor keeps its previous value.
                if (response.hasTimeStamp()) {
                  lastTimeStamp = response.getTimeStamp();
                }
                likeUsers.addAll(simpleUsers);
                // The whole accumulated list is handed to the adapter each time.
                adapter.setUsers(likeUsers);
              } else {
                // A successful page with no users sets the empty view; the list keeps any users it
                // already had.
                listView.setEmptyView(emptyView);
              }
              break;
            default:
              // Any non-zero rcode clears isLoading and hides the footer so paging can retry.
              isLoading = false;
              footerView.setVisibility(android.view.View.GONE);
              return;
          }

        }
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only forwards the key event after reporting it to the monitoring agent.
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    // This and the lifecycle overrides below wrap the superclass call in the monitoring agent's
    // begin and end hooks.
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    // The agent is told the activity stopped before the superclass handles onStop.
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
