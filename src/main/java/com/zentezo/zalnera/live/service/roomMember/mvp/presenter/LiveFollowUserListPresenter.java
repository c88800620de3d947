/*
 * Loads the logged-in user's followed-user list one page at a time and pushes each page to the
 * view. The presenter builds the request through the model, runs it on the io scheduler and
 * handles the reply on the main thread. The server's paging cursor is kept in a field between
 * calls, so a refresh has to come before any follow-up page requests.
 */
package com.zentezo.zalnera.live.service.roomMember.mvp.presenter;

import com.zentezo.zalnera.live.service.roomMember.bean.LiveFollowUserListRsp;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveFollowUserListComponent;
import com.zentezo.zalnera.live.service.roomMember.mvp.model.LiveFollowUserListModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveFollowUserListPresenter extends BasePresenter implements LiveFollowUserListComponent.IPresenter {

    private LiveFollowUserListComponent.IView view;
    private LiveFollowUserListComponent.IModel model;
    // Paging cursor returned by the server; reset on refresh
    private String performanceId = "";

    public LiveFollowUserListPresenter(LiveFollowUserListComponent.IView view) {
        this.view = view;
        model = new LiveFollowUserListModel();
    }

    @Override
    public void requestMyFollowUserList(boolean isRefresh) {
        // A logged-out user gets onUnLogin and no request is sent.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            view.onUnLogin();
            return;
        }
        // Clearing the cursor makes a refresh ask for the first page again, not the page after the
        // last one loaded.
        if (isRefresh) {
            performanceId = "";
        }
        // The type is 1 for a refresh and 2 for a next page, and the current cursor is passed with
        // it.
        model.requestMyFollowUserList(isRefresh ? 1 : 2, performanceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseMyFollowUserList>(this) {
                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseMyFollowUserList responseMyFollowUserList) {
                        // A null response updates nothing and calls no view method.
                        if (responseMyFollowUserList != null) {
                            // The cursor only moves when the server sends one, so without it the
                            // next page request reuses the previous cursor.
                            if (responseMyFollowUserList.hasPerformanceId()) {
                                performanceId = responseMyFollowUserList.getPerformanceId();
                            }
                            if (responseMyFollowUserList.hasPrompt()) {
                                PromptUtil.getInstance().showPrompt(responseMyFollowUserList.getPrompt());
                            }
                            LiveFollowUserListRsp liveFollowUserListRsp = LiveFollowUserListRsp.parse(responseMyFollowUserList);
                            if (isRefresh) {
                                // A refresh that returns no users shows the empty state and skips
                                // onLastPage, whereas a next-page call with no users still passes
                                // the empty list to onUpdateListData with false.
                                if (liveFollowUserListRsp.userList == null || liveFollowUserListRsp.userList.isEmpty()) {
                                    view.onEmpty();
                                } else {
                                    view.onLastPage(liveFollowUserListRsp.isLastPage);
                                    view.onUpdateListData(true, liveFollowUserListRsp.userList);
                                }
                            } else {
                                view.onLastPage(liveFollowUserListRsp.isLastPage);
                                view.onUpdateListData(false, liveFollowUserListRsp.userList);
                            }
                        }
                    }
                });
    }
}
