/*
 * Offers one static call that clears the recycled views held by the shared image view cache
 * utility.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ImageViewCacheUtil;

public class LiveStaticResourceUtils {


    public static void clearImageCache() {
        MethodTracer.i(20252);
        ImageViewCacheUtil.clearRecycledViews();
        MethodTracer.o(20252);
    }
}
