/*
 * Default SceneCallback for network scenes. onBegin and onEnd do nothing, and subclasses supply
 * the remaining methods. A scene counts as successful only if it is non-null and
 * LiveUtils.isSupportedVersion accepts errType and errCode. A BaseLiveScene must also have a
 * non-null getResponseData2. On failure, onFail pushes a SceneFailError carrying the error type,
 * code, message and scene into the emitter, so subscribers receive it as an error.
 */
package com.dorvinia.cylavik.livebusiness.common;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.SceneFailError;
import com.dorvinia.cylavik.commonbusiness.base.models.network.sences.BaseLiveScene;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.common.contract.SceneCallback;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;

import io.reactivex.ObservableEmitter;

/**
 * 简单IO回调抽象，减少不必要的代码编写
 */
public abstract class SimpleSceneCallback<Scene extends ITNetSceneBase, ResponseData> implements
    SceneCallback<Scene, ResponseData> {

  @Override
  public void onBegin(ObservableEmitter<ResponseData> emitter, Scene scene) {
  }

  @Override
  public boolean isSceneSuccess(int errType, int errCode, String errMsg, Scene scene) {
    MethodTracer.i(111693);
    boolean issuccess = scene != null && LiveUtils.isSupportedVersion(errType, errCode);
    // Example: a BaseLiveScene whose error codes pass the version check but whose getResponseData2
    // is null still reports failure.
    if (scene instanceof BaseLiveScene) {
      BaseLiveScene baseLiveScene = ((BaseLiveScene) scene);
      if (baseLiveScene.getResponseData2() == null) {
        issuccess = false;
      }
    }
    MethodTracer.o(111693);
    return issuccess;
  }

  @Override
  public void onEnd(ObservableEmitter<ResponseData> emitter, int errType, int errCode,
      String errMsg,
      Scene scene) {
  }

  @Override
  public void onFail(ObservableEmitter<ResponseData> emitter, int errType, int errCode,
      String errMsg,
      Scene scene) {
    MethodTracer.i(111692);
    // Any exception thrown while signalling the error is logged, so onFail itself never throws.
    try {
      emitter.onError(new SceneFailError(errType, errCode, errMsg, scene));
    } catch (Exception e) {
      Logz.e(e);
    }
    MethodTracer.o(111692);
  }
}
