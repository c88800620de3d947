/*
 * Hides the delete guide image by setting it gone through the fragment's binding.
 */
package com.zalnera.accompanyorder.ui.fragment

import com.zalnera.base.ext.setGone

internal class DeleteGuideHider(
    private val fragment: CustomAccompanyFragment
) {
    fun hide() {
        val binding = fragment.getBinding()
        binding.deleteGuideImage.setGone()
    }
}
