/*
 * Default SceneCallback. A scene counts as successful only when it is non-null, its error type and
 * code pass LiveUtils.isSupportedVersion, and, for a BaseLiveScene, its response data is non-null.
 * A failure becomes a SceneFailError on the emitter. onBegin and onEnd do nothing, and onSuccess
 * is left to subclasses.
 */
package com.zentezo.zalnera.live.service.common.contract;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.dorvinia.cylavik.common.base.SceneFailError;
import com.dorvinia.cylavik.commonbusiness.base.models.network.sences.BaseLiveScene;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import io.reactivex.ObservableEmitter;

public abstract class SimpleSceneCallback<T extends ITNetSceneBase, ResponseData> implements SceneCallback<T, ResponseData> {

    @Override
    public boolean isSceneSuccess(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(19677);
        boolean isVersionSupported = scene != null && (LiveUtils.isSupportedVersion(errType, errCode));
        // A BaseLiveScene whose getResponseData2 is null fails even when the version check passes.
        if (scene instanceof BaseLiveScene) {
            boolean ret = ((BaseLiveScene) scene).getResponseData2() != null && isVersionSupported;
            MethodTracer.o(19677);
            return ret;
        }
        MethodTracer.o(19677);
        return isVersionSupported;
    }

    @Override
    public void onBegin(ObservableEmitter e, ITNetSceneBase request) {
    }

    @Override
    public void onEnd(ObservableEmitter e, int errType, int errCode, String errMsgString, ITNetSceneBase scene) {


    }

    @Override
    public void onFail(ObservableEmitter e, int errType, int errCode, String errMsgString, ITNetSceneBase scene) {
        MethodTracer.i(19676);
        // Any exception thrown while emitting the error is logged rather than passed back to the
        // caller.
        try {
            e.onError(new SceneFailError(errType, errCode, errMsgString, scene));
        } catch (Exception ex) {
            Logz.e(ex);
        }
        MethodTracer.o(19676);
    }
}
