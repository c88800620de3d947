/*
 * Gives ISearchModuleService an implementation that does no search or navigation work: each method
 * ignores its arguments, and the two that must return something hand back a newly built, empty
 * Fragment or Intent rather than null. Every method wraps its body in a MethodTracer.i and
 * MethodTracer.o pair that share one number, distinct from the other methods here. Any returned
 * value is built between the two calls, so the pair encloses all the work.
 */
package com.dorvinia.cylavik.common.base.router.mock.search

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.search.ISearchModuleService

class ISearchModuleServiceMocker : IMocker(), ISearchModuleService {

    /**
     * The Fragment has no arguments and no layout of its own, so a caller that hosts it gets a
     * page whose view is null.
     */
    override fun fansPageFragment(): Fragment {
        MethodTracer.i(53607)
        val fragment = Fragment()
        MethodTracer.o(53607)
        return fragment
    }

    /**
     * All six arguments are ignored, so any uid or listType gives the same blank Intent with no
     * component, action or extras.
     */
    override fun getUserFanFollowListIntent(
        context: Context,
        uid: Long,
        listType: Int,
        showSearchEditor: Boolean,
        showRelation: Boolean,
        showRightBtn: Boolean
    ): Intent {
        MethodTracer.i(53606)
        val intent = Intent()
        MethodTracer.o(53606)
        return intent
    }

    override fun intentForLiveFollowUser(context: Context): Intent {
        MethodTracer.i(53610)
        val intent = Intent()
        MethodTracer.o(53610)
        return intent
    }


    /**
     * Does nothing between the paired tracer calls, so no activity is opened.
     */
    override fun startLiveFollowUser(context: Activity) {
        MethodTracer.i(53609)
        MethodTracer.o(53609)
    }

    override fun toHomeSearchActivity(activity: Activity) {
        MethodTracer.i(53612)
        MethodTracer.o(53612)
    }

    /**
     * Like the other navigation methods here, this one leaves the given activity untouched.
     */
    override fun toSearchFriendsActivity(context: FragmentActivity) {
        MethodTracer.i(53608)
        MethodTracer.o(53608)
    }

    override fun toSearchUserActivity(context: Context) {
        MethodTracer.i(53611)
        MethodTracer.o(53611)
    }

}
