/*
 * Fetches live sync states by passing the live ids and page count straight to a repository and
 * returning its Observable unchanged, wrapped in method tracing.
 */
package com.dorvinia.cylavik.livebusiness.live.models.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository.LiveSyncLiveRepository;
import com.dorvinia.cylavik.common.base.mvp.BaseModel;
import com.zentezo.zalnera.live.service.common.contract.SyncLivesComponent;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;

import io.reactivex.Observable;

import java.util.List;

public class SyncLivesModel extends BaseModel implements SyncLivesComponent.IModel {

    /**
     * Each model instance creates one repository at construction, and every syncLives call goes
     * through it.
     */
    private final LiveSyncLiveRepository repository = new LiveSyncLiveRepository();

    @Override
    public Observable<LZLivePtlbuf.ResponseSyncLives> syncLives(List<Long> liveIds, int pageCount) {
        MethodTracer.i(114009);
        Observable<LZLivePtlbuf.ResponseSyncLives> obs = repository.syncLives(liveIds, pageCount);
        MethodTracer.o(114009);
        return obs;
    }
}
