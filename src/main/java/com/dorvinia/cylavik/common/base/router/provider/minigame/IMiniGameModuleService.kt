/*
 * Mini game module contract on IBaseService that handles pass actions, supplies a per-user record
 * Fragment or null, runs updateSealToken with no input, and reports play state.
 */
package com.dorvinia.cylavik.common.base.router.provider.minigame

import androidx.fragment.app.Fragment

import com.dorvinia.cylavik.common.base.router.provider.IBaseService

interface IMiniGameModuleService : IBaseService {
    fun handleGamePassAction(action: String?)
    fun getMiniGameRecordFragment(userId: Long): Fragment?

    fun updateSealToken()

    fun isMiniGamePlaying(): Boolean

}
