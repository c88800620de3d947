/*
 * Acts as a no-argument callback that, when invoked, opens the gift wall rule description dialog
 * from the activity hosting the given header view.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.profile.ui.dialog.UserProfileRuleDescriptionDialog

internal class GiftWallRuleDialogOpener(
    private val view: UserProfileHeaderView,
    private val giftWallEntrance: ZalneRaBusiness.structPPGiftWallEntrance?
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(33219)
        showRuleDialog()
        MethodTracer.o(33219)
    }

    /**
     * Does nothing when the view's context is not a FragmentActivity, because a fragment manager
     * is needed to show the dialog.
     */
    private fun showRuleDialog() {
        MethodTracer.i(33218)
        (view.context as? FragmentActivity)?.let {
            // A missing entrance or missing rule content falls back to an empty string, so the
            // dialog is still shown.
            UserProfileRuleDescriptionDialog.newInstance(giftWallEntrance?.ruleContent ?: "")
                .show(it.supportFragmentManager, "ruleDescriptionDialog")
        }
        MethodTracer.o(33218)
    }
}
