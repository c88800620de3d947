/*
 * Contracts for a fan medal ranking. The model returns an RxJava Observable of the rank response
 * for a given live id, and the view gets a title string and a list of FansMedalUser. The
 * presenter's request takes no arguments, so the presenter must supply the live id itself.
 */
package com.dorvinia.cylavik.livebusiness.mylive.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.zentezo.zalnera.live.service.common.contract.IViewLifeCyclePresenter;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedalUser;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.Observable;

import java.util.List;

public interface MyLiveFansMedalComponent {
  interface IModel extends IBaseModel{
    public Observable<LZLiveBusinessPtlbuf.ResponseFanMedalRank> requestFanMedalRank(long liveId);

  }

  interface IView{
    public void onUpdateTittle(String tittle);
    public void onUpdateData(List<FansMedalUser> data);
  }

  interface IPresenter extends IBasePresenter,IViewLifeCyclePresenter{
    public void requestFanMedalRank();
  }

}
