/*
 * Carries the scene type used for joining, defaulting to auto, and renders it as a JoinConfig
 * string for logs.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.BaseSceneType;

public class LiveInteractiveJoinConfig {
    public BaseSceneType sceneType = BaseSceneType.auto;
    @Override
    public String toString() {
        MethodTracer.i(88358);
        // The trailing comma and space stay in the output.
        String cfgString = "JoinConfig=scene: " + sceneType.getName() + ", ";
        MethodTracer.o(88358);
        return cfgString;
    }
}
