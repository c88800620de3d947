/*
 * Defines view, model and presenter contracts for reading a locally stored bulletin and sending an
 * edited one for a live id. The model returns the local bulletin directly and delivers the edit
 * response through a SimpleObserver. The view receives the bulletin text plus a success or failure
 * callback.
 */
package com.dorvinia.cylavik.livebusiness.mylive.component;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.zentezo.zalnera.live.service.common.contract.IViewLifeCyclePresenter;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public interface EditBulletinComponent {
  interface IView{
    void onBulletinStringResponse(String bulletinString);
    void onEditSuccess();
    void onEditFail();
  }

  interface IModel extends IBaseModel{
    String getLocalBulletin();
    void requestEditBulletin(String bulletinString,long liveId, SimpleObserver<LZLiveBusinessPtlbuf.ResponseEditBulletin> observer);

  }

  interface IPresenter extends IBasePresenter,IViewLifeCyclePresenter{
    void getLocalBulletin();
    /**
     * The presenter takes liveId first while the model's request takes the text first, so a
     * delegating implementation must reorder the arguments.
     */
    void requestEditBulletin(long liveId, String bulletinText);
  }
}
