/*
 * Shows a centered dialog with a description text, a close button and a go-see button, configured
 * only through the companion show method, which packs the content and action strings into the
 * arguments Bundle. Those strings are read lazily on first use. The view binding is created in
 * bindViews and nulled in onDestroyView, so every view access goes through a safe call. initView
 * paints the background and reports an exposure event. initData fills the text. The go-see button
 * reports a click event, opens the action when one exists and then dismisses.
 */
package com.zentezo.zalnera.user.profile.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zentezo.zalnera.user.databinding.UserProfileDialogVipRelationRecoverGuideBinding
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

/**
 * 关系特权恢复引导弹窗
 *
 * 点击「去查看」跳转到传入的 action。
 */
class UserProfileVipRelationRecoverGuideDialog : BaseDialogFragment() {

    /**
     * Evaluated once on first access, from the Bundle that show puts in arguments; it yields null
     * if arguments or the key is missing.
     */
    private val contentLazy: kotlin.Lazy<String?> = lazy {
        arguments?.getString("key_content")
    }

    private val goSeeActionLazy: kotlin.Lazy<String?> = lazy {
        arguments?.getString("key_go_see_action")
    }

    private val mContent: String?
        get() = contentLazy.value

    private val mGoSeeAction: String?
        get() = goSeeActionLazy.value

    /**
     * Nullable so the view can be released in onDestroyView; calls made while it is null do
     * nothing.
     */
    private var binding: UserProfileDialogVipRelationRecoverGuideBinding? = null

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun getLayoutId(): Int {
        return R.layout.user_profile_dialog_vip_relation_recover_guide
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDefaultTheme(): Int {
        return super.getDefaultTheme()
    }

    override fun bindViews(view: View) {
        binding = UserProfileDialogVipRelationRecoverGuideBinding.bind(view)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun initView(view: View) {
        binding?.let {
            // Top-to-bottom gradient from the first color to white, with 16f rounded corners,
            // drawn onto containerLayout.
            ShapeUtils.of(0)
                .gradientColors("#FBEFC3", "#ffffff", "#ffffff")
                .gradientOrientation("TOP_BOTTOM")
                .cornerRadius(16f)
                .into(it.containerLayout)
        }
        // Reported every time initView runs, independent of whether binding is set.
        UseBuriedPointServiceProvider.get().userProfileServiceImpl.showRestorePrivilegeDialog()
    }

    override fun initListeners() {
        binding?.closeButton?.click {
            dismiss()
        }
        binding?.goSeeButton?.click {
            // Logged before the null checks, so the click counts even when no jump happens.
            UseBuriedPointServiceProvider.get().userProfileServiceImpl.clickRestorePrivilegeGo()
            val action = mGoSeeAction
            val ctx = context
            // A missing context or action skips the jump, but the dialog still dismisses below.
            if (ctx != null && action != null) {
                ActionJumpUtils.openActionWithParams(ctx, action, null)
            }
            dismiss()
        }
    }

    override fun initData() {
        // Null or whitespace-only content, e.g. "  ", falls back to the default description string
        // resource.
        binding?.descriptionText?.text = if (!mContent.isNullOrBlank()) {
            mContent
        } else {
            com.zalnera.base.ext.getString(R.string.user_profile_relation_recover_privilege_description)
        }
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            content: String?,
            goSeeAction: String?
        ) {
            // Avoids committing a fragment transaction on a destroyed manager.
            if (fragmentManager.isDestroyed) {
                return
            }
            val dialog = UserProfileVipRelationRecoverGuideDialog()
            // Null arguments are stored as null and read back as null by the lazy properties.
            dialog.arguments = Bundle().apply {
                putString("key_content", content)
                putString("key_go_see_action", goSeeAction)
            }
            dialog.show(fragmentManager, "UserProfileVipRelationRecoverGuideDialog")
        }
    }
}
