/*
 * Provides an activity-bound delegate whose lifecycle hooks do nothing. Only onCreate and onResume
 * are open for subclasses to override; the other hooks are final and empty, and onActivityResult
 * only writes a debug log line.
 */
package com.zalnera.base.delegates

import android.content.Intent

import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.lzlogan.Logz

open class BaseActivityDelegate(mActivity: BaseActivity) : BaseDelegate(mActivity){
    companion object {
        val TAG = "BaseActivityDelegate"


    }

    open fun onCreate() {

    }

    fun onStart() {

    }

    open fun onResume() {

    }

    fun onPause() {

    }

    fun onStop() {

    }

    fun onDestroy() {

    }

    fun onActivityResult(requestCode : Int?, resultCode : Int?, data : Intent?) {
        Logz.d("onActivityResult...")
    }
}
