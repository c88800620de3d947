/*
 * Shows a certification layer on the profile fragment when invoked as a no-argument function. The
 * layout is created once through the player module's certification service and cached on the
 * fragment. It is then filled with level artwork, the count, the user's registration days and a
 * skill flag, and added to the fragment's container.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import android.view.View
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.widgets.LayeredViewContainer
import com.dorvinia.cylavik.common.base.services.ModuleServices
import com.dorvinia.cylavik.common.base.models.bean.User

internal class CertificationLayoutAction(
    private val fragment: UserProfileHomeFragment,
    private val level: ZalneRaBusiness.structPPPlayerLevelInfo,
    private val count: Int,
    private val user: User
) : () -> Unit {
    override fun invoke() {
        showCertification()
    }

    private fun showCertification() {
        val container: LayeredViewContainer? = fragment.getCertificationContainer()
        // Without a container there is nowhere to attach the layer, so nothing is created or
        // shown.
        if (container == null) {
            return
        }

        // 认证布局按需懒加载
        if (fragment.getCertificationLayout() == null) {
            fragment.setCertificationLayout(ModuleServices.PlayerModule.certificationService.getCertificationFrameLayout(fragment.requireContext()))
        }
        val layout = fragment.getCertificationLayout()
        layout?.apply {
            show(
                container,
                level.bgImg,
                level.levelIcon,
                level.levelNamePic,
                count,
                user.registerDays,
                level.mask,
                fragment.hasServerIndexSkill()
            )
            container.addLayer(this as View, 2)
        }
    }
}
