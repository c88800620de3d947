/*
 * Callback contract that receives a scene's result once it is handled.
 */
package com.dorvinia.cylavik.network.scene;

import com.dorvinia.cylavik.network.rxscene.model.SceneResult;

/**
 * 场景的responseHandle接口
 *
 */
public interface SceneResponseHandle {

    void responseHandle(SceneResult sceneResult);

}
