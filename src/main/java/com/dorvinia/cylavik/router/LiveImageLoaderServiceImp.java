/*
 * Hands out a new LiveImageLoader builder on every with() call, typed as
 * ILiveImageLoaderBuilderService. Because no builder is shared between callers, each caller
 * configures and builds its own image load.
 */
package com.dorvinia.cylavik.router;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.provider.host.ILiveImageLoaderBuilderService;
import com.dorvinia.cylavik.common.base.router.provider.host.ILiveImageLoaderService;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;

public class LiveImageLoaderServiceImp implements ILiveImageLoaderService {
    @Override
    public ILiveImageLoaderBuilderService with() {
        MethodTracer.i(2163);
        LiveImageLoader.Builder newBuilder = LiveImageLoader.newBuilder();
        MethodTracer.o(2163);
        return newBuilder;
    }
}
