/*
 * Serves the first-charge and home-pendant service by passing each call to one of two places: a
 * first-charge view model, or the HomeFloatManager singleton. The view model is created lazily
 * with HomeFloatManager as its ViewModelStoreOwner, then cached, so every call through this object
 * reuses the first instance. Home-tab visibility is read from a share repository looked up on the
 * given activity. Each method wraps its work in a matching MethodTracer.i/o pair with the same
 * number.
 */
package com.zentezo.zalnera.live.service.roomFirstCharge.router

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeTabVisibleShareRepository
import com.zentezo.zalnera.live.service.roomFirstCharge.manager.HomeFloatManager
import com.zentezo.zalnera.live.service.roomFirstCharge.viewmodel.FirstChargeViewModell
import com.dorvinia.cylavik.common.base.mvvm.factory.ShareRepositoryFactory.Companion.getShareRepository
import com.dorvinia.cylavik.common.base.router.provider.live.IFirstChargeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IFirstChargeServiceImpl : IFirstChargeService {

    @get:JvmName("viewModelLazy")
    private val viewModel by lazy {
        MethodTracer.i(13010)
        ViewModelProvider(HomeFloatManager.getInstance()).get(FirstChargeViewModell::class.java)
            .apply {
                MethodTracer.o(13010)
            }
    }

    private fun getViewModel(): FirstChargeViewModell {
        MethodTracer.i(13012)
        // apply returns the view model unchanged and records the trace exit on every access.
        return viewModel.apply {
            MethodTracer.o(13012)
        }

    }

    override fun checkFirstChargeGift(scene: Int?, liveId: Long?, callback: (() -> Unit)?) {
        MethodTracer.i(13013)
        // The caller's callback is not passed on; the request gets an empty completion lambda
        // instead.
        getViewModel().requestCheckFirstChargeGiftBag(scene, liveId) { }
        MethodTracer.o(13013)
    }

    override fun checkFirstChargeGiftOrDialog(scene: Int?, liveId: Long?, callback: (() -> Unit)?) {
        MethodTracer.i(13014)
        // The completion is forwarded, and the safe call means a null callback does nothing.
        getViewModel().requestCheckFirstChargeGiftBag(scene, liveId) {
            callback?.invoke()
        }
        MethodTracer.o(13014)
    }

    override fun isFirstRecharge(): Boolean {
        MethodTracer.i(13015)
        // apply keeps the returned Boolean, so the trace exit is logged after the value is
        // computed.
        return getViewModel().isFirstRecharge().apply {
            MethodTracer.o(13015)
        }
    }

    override fun jumpFirstRechargePage(params: Map<String, Any>?) {
        MethodTracer.i(13016)
        getViewModel().jumpFirstRechargePage(params)
        MethodTracer.o(13016)
    }

    override fun getFirstChargeIcon(): String? {
        MethodTracer.i(13017)
        return getViewModel().getFirstChargeIcon().apply {
            MethodTracer.o(13017)
        }
    }

    override fun homePendantEntrance(activity: Activity) {
        MethodTracer.i(13018)
        HomeFloatManager.getInstance().requestPendants(activity)
        MethodTracer.o(13018)
    }

    override fun homePendantReset() {
        MethodTracer.i(13019)
        HomeFloatManager.getInstance().reset()
        MethodTracer.o(13019)
    }

    override fun showHomePendant(tabIndexId: String) {
        MethodTracer.i(13020)
        HomeFloatManager.getInstance().updateFloatByTag(tabIndexId)
        MethodTracer.o(13020)
    }

    override fun isHomeGameTabVisible(activity: Activity): Boolean {
        MethodTracer.i(13021)
        // Only a FragmentActivity can reach the share repository, so any other Activity gives
        // false.
        if (activity is FragmentActivity) {
            // Comparing with true turns a null state value into false.
            val visible = activity.getShareRepository(
                HomeTabVisibleShareRepository::class.java
            ).getShareStates().value == true
            MethodTracer.o(13021)
            return visible
        }
        MethodTracer.o(13021)
        return false
    }

    override fun postTeenagerMode(teenagerMode: Boolean) {
        MethodTracer.i(13022)
        HomeFloatManager.getInstance().setTeenagerMode(teenagerMode)
        MethodTracer.o(13022)
    }

    override fun isHomePendantShow(tabIndexId: String): Boolean {
        MethodTracer.i(13023)
        return HomeFloatManager.getInstance().hasPendantForTag(tabIndexId).apply {
            MethodTracer.o(13023)
        }
    }

    override fun observeImmersive(owner: FragmentActivity, observer: Observer<Boolean>) {
        MethodTracer.i(13024)
        owner.getShareRepository(
            HomeTabVisibleShareRepository::class.java
        ).getVisibleStates().observe(owner) {
            // Launching on Main posts the caller's observer to run later, so setImmersive below
            // runs first.
            owner.lifecycleScope.launch(Dispatchers.Main) {
                observer.onChanged(it)
            }
            // A null visibility value throws a NullPointerException here.
            HomeFloatManager.getInstance().setImmersive(it!!)
        }
        MethodTracer.o(13024)
    }
}
