/*
 * MVP contract for syncing live rooms. The model sends a list of live ids with a status code and
 * returns the protobuf response as an Observable, and the view declares no methods.
 */
package com.zentezo.zalnera.live.service.common.contract;

import com.dorvinia.cylavik.common.base.mvp.IBaseModel;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;

import io.reactivex.Observable;

import java.util.List;

public interface SyncLivesComponent {

    interface IView {
    }

    interface IPresenter extends IBasePresenter {
        void syncLives();
    }

    interface IModel extends IBaseModel {
        Observable<LZLivePtlbuf.ResponseSyncLives> syncLives(List<Long> liveIds, int status);
    }
}
