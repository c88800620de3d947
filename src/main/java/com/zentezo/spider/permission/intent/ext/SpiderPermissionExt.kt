/*
 * Two internal helpers: one turns an Int string resource id into text through the core component's
 * application, and one tells whether an activity is still usable.
 */
package com.zentezo.spider.permission.intent.ext

import android.app.Activity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.core.SpiderCoreComponent

internal val Int.string: String
    get() {
        MethodTracer.i(62417)
        return SpiderCoreComponent.get().application.getString(this)
            .apply { MethodTracer.o(62417) }
    }

internal fun Activity.isNext(): Boolean {
    MethodTracer.i(62418)
    return (!isFinishing && !isDestroyed)
        .apply { MethodTracer.o(62418) }
}
