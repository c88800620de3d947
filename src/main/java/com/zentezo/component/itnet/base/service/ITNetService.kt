/*
 * A bound service whose binder is a BinderFactory. Other processes ask it for a binder by integer
 * type and get whatever registerBinder last stored for that type in the shared binderMap.
 */
package com.zentezo.component.itnet.base.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.zentezo.component.itnet.base.getTag
import com.zentezo.component.itnet.base.utils.LogUtils
import unnamed.IBinderFactory

/**
 * 通过 BinderFactory 向其他进程提供已注册的 binder
 *
 */
class ITNetService : Service() {
    companion object {
        internal val TAG = getTag()+ ":ITNetService"
    }

    override fun onBind(intent: Intent?): IBinder {
        return BinderFactory()
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.debug(TAG, "onCreate")
    }

    class BinderFactory : IBinderFactory.Stub() {
        override fun generateBinder(binderType: Int): IBinder? {
            // Returns null when no binder of that type has been registered in this process.
            return binderMap[binderType]
        }
    }
}
