/*
 * Contracts for querying fan-notification state and for sending a notification for a live id. The
 * model reports both results through SimpleObserver callbacks. The view turns a state response
 * into either a send dialog or a countdown dialog.
 */
package com.dorvinia.cylavik.livebusiness.mylive.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.zentezo.zalnera.live.service.common.contract.IViewLifeCyclePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public interface FansNotifyComponent {
  interface IView{
    void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState response);
    /**
     * isPreNotify separates the two countdown cases, and the same state response is passed along
     * in both.
     */
    void showCountDownDialog(boolean isPreNotify,LZLiveBusinessPtlbuf.ResponseFansNotifyState response);
  }

  interface IModel extends IBaseModel{
    void requestFansNotifyState(SimpleObserver<LZLiveBusinessPtlbuf.ResponseFansNotifyState> observer);
    void requestSendFansNotify(long liveId,SimpleObserver<LZLiveBusinessPtlbuf.ResponseSendFansNotify> observer);
  }

  interface IPresenter extends IBasePresenter,IViewLifeCyclePresenter{
    void requestFansNotifyState();
    void requestSendFansNotify(long liveId);
  }
}
