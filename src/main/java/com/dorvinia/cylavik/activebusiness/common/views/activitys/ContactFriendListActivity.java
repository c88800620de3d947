/*
 * Shows the user's address-book friends in a list and asks a presenter for them each time the
 * screen resumes. onCreate binds the views, sets up the recycler inside the refresh/load layout,
 * and wires the header back button and the layout's load listener. onResume then calls
 * requestFriendList, which keeps loading set until the presenter answers through the IView
 * callbacks. showFriendList passes two lists to the adapter, showEmptyView swaps the list for the
 * empty-state image and text, and the progress callbacks toggle the footer loading view. The
 * lifecycle overrides wrap the platform calls in NBS tracing hooks.
 */
package com.dorvinia.cylavik.activebusiness.common.views.activitys;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.contracts.ContactFriendContracts;
import com.dorvinia.cylavik.activebusiness.common.models.contact.ContactFriend;
import com.dorvinia.cylavik.activebusiness.common.presenters.ContactFriendPresenter;
import com.dorvinia.cylavik.activebusiness.common.views.adapters.ContactFriendAdapter;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.List;

@NBSInstrumented
public class ContactFriendListActivity extends BaseActivity implements ContactFriendContracts.IView {

    public NBSTraceUnit _nbs_trace;

    private ContactFriendAdapter adapter;

    /**
     * Built during field initialisation with this activity as its view, so it exists before
     * onCreate runs; its results come back through showFriendList, showEmptyView and the progress
     * callbacks.
     */
    private ContactFriendContracts.IPresenter presenter = new ContactFriendPresenter(this);
    private SwipeRecyclerView recyclerView;
    /**
     * Reported to the load listener through isLastPage; no method in this class assigns it, so the
     * layout sees the list as the last page.
     */
    private boolean lastPage = true;

    @BindView(R.id.header)
    Header mHeader;
    @BindView(R.id.friend_list_refresh_recycler_layout)
    RefreshLoadRecyclerLayout mSwipeRefreshLoadRecyclerLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.list_footer_layout)
    FrameLayout loadingView;

    /**
     * True from requestFriendList until showFriendList runs; the load listener reports it through
     * isLoading.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens the NBS trace for this activity before any setup; activityCreateEndIns at the end
        // of onCreate closes the create phase.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.no_anim);
        setContentView(R.layout.activity_contact_friend_list, false);
        // Binding must follow setContentView so the @BindView ids exist in the inflated layout,
        // and initRecyclerView must follow binding because it reads
        // mSwipeRefreshLoadRecyclerLayout.
        ButterKnife.bind(this);
        initRecyclerView();
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The request is made on every resume, not only the first, so returning to this screen
        // fetches the friends again.
        requestFriendList();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Takes the SwipeRecyclerView owned by the refresh/load layout, gives it a vertical
     * LinearLayoutManager, and sets the adapter through the layout. Pull-to-refresh is switched
     * off, so the load listener is the layout's only remaining hook.
     */
    private void initRecyclerView() {
        recyclerView = mSwipeRefreshLoadRecyclerLayout.getSwipeRecyclerView();
        adapter = new ContactFriendAdapter(ContactFriendListActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ContactFriendListActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not resize the view itself, so it can skip
        // full relayouts of its parent.
        recyclerView.setHasFixedSize(true);
        mSwipeRefreshLoadRecyclerLayout.setCanRefresh(false);
        mSwipeRefreshLoadRecyclerLayout.setAdapter(adapter);
        mSwipeRefreshLoadRecyclerLayout.setToggleLoadCount(2);
    }

    /**
     * Sets loading after handing the request to the presenter, so isLoading reports true until
     * showFriendList clears it.
     */
    private void requestFriendList() {
        presenter.requestAddressBookFriendList();
        loading = true;
    }

    /**
     * Shows or hides the footer loading view; the null check covers a call made before ButterKnife
     * has bound the views.
     */
    void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The back arrow finishes the activity. The refresh/load listener only reports the loading and
     * lastPage flags, and its onRefresh, showResult and onLoadMore callbacks just log, so no
     * paging request starts from here.
     */
    private void bindListeners() {
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mSwipeRefreshLoadRecyclerLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override public boolean isLastPage() {
                return lastPage;
            }

            @Override public void onRefresh(boolean auto) {
                Logger.debug("onRefresh auto=%s", auto);
            }

            @Override public void showResult() {
                Logger.debug("showResult");
            }

            @Override
            public void onLoadMore() {
                Logger.debug("onLoadMore");
            }
        });
    }

    @Override
    public void showFriendList(List<ContactFriend> myLiveFriendDatas, List<ContactFriend> waitFriendDatas) {
        if (adapter != null) {
            adapter.setLiveFriendList(myLiveFriendDatas);
            adapter.setWaitFriendList(waitFriendDatas);
            adapter.notifyDataSetChanged();
        }

        // Hides the empty state and makes the list layout visible again if showEmptyView had
        // hidden it.
        if (ivEmpty.getVisibility() == View.VISIBLE) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            mSwipeRefreshLoadRecyclerLayout.setVisibility(View.VISIBLE);
        }
        // Ends the loading period that requestFriendList began.
        loading = false;
    }

    /**
     * Hides the list layout; showFriendList restores it when later data arrives.
     */
    @Override
    public void showEmptyView() {
        ivEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.VISIBLE);
        // The check only skips a redundant setVisibility call when the list is already gone.
        if (mSwipeRefreshLoadRecyclerLayout.getVisibility() == View.VISIBLE) {
            mSwipeRefreshLoadRecyclerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog() {
        setLoadingVisible(true);
    }

    @Override
    public void dismissProgressDialog() {
        setLoadingVisible(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS hooks, then returns the base class result so the
        // default key handling, including back, is kept.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told of the start before super.onStart, and onStop reports the stop
        // the same way before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
