/*
 * Contracts for submitting a fan medal name with an int request type. The model returns an RxJava
 * Observable of the edit response, and the view is handed that response with a position.
 */
package com.dorvinia.cylavik.livebusiness.mylive.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

public interface EditMyFanMedalNameComponent {
  public interface IPersenter extends IBasePresenter{
    public void requestEditMyFanMedalName(String medalName,int requestType);
  }

  public interface IModel extends IBaseModel{
    /**
     * Unlike the presenter method, this returns the Observable, so subscribing is left to the
     * caller.
     */
    public Observable<LZLiveBusinessPtlbuf.ResponseEditMyFanMedalName> requestEditMyFanMedalName(String medalName,int requestType);
  }

  public interface IView{
    void onUpdateData(int position, LZLiveBusinessPtlbuf.ResponseEditMyFanMedalName response);
  }
}
