/*
 * Keeps a weak reference to either an activity or a fragment, set by whichever constructor is
 * used, so these fields do not keep the host alive. getActivity prefers the fragment's activity
 * and falls back to the stored activity. It returns null once the host has been collected, or when
 * a fragment-built delegate's fragment has no activity. startActivity launches through the
 * fragment if it is still present, otherwise through the activity. It does nothing when neither
 * remains.
 */
package com.zalnera.base.delegates

import android.content.Intent

import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment

import java.lang.ref.WeakReference

open class BaseDelegate {
    private var activityRef : WeakReference<BaseActivity>? = null
    private var fragmentRef : WeakReference<BaseFragment>? = null

    fun getActivity() : BaseActivity? {
        return  when {
            fragmentRef?.get() != null && fragmentRef?.get()?.getBaseActivity() != null -> {
                fragmentRef?.get()?.getBaseActivity()
            }
            activityRef?.get() != null -> {
                activityRef?.get()
            }
            else -> {
                null
            }
        }
    }

    constructor(mActivity: BaseActivity) {
        this.activityRef = WeakReference(mActivity)
    }

    constructor(mFragment: BaseFragment) {
        this.fragmentRef = WeakReference(mFragment)
    }

    fun startActivity(intent: Intent) {
        if (fragmentRef?.get() != null) {
            fragmentRef?.get()?.startActivity(intent)
        }else if (activityRef?.get() != null) {
            activityRef?.get()?.startActivity(intent)
        }
    }


}
