/*
 * Shows a bottom-anchored dialog that lists task awards two per row and closes from its close
 * button or on an outside tap. The companion show() puts the target user id and award list into
 * the fragment arguments, and the lazy properties read them back on first use. The base dialog's
 * hooks are expected to run bindView before initData and initListener, since both read the
 * lateinit binding. initData sizes one award item view per award, binds each with the target user
 * id, then records a popup tracking event.
 */
package com.zalnera.social.biz.chat.views.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.social.R
import com.zalnera.social.biz.chat.views.widget.ChatInteractiveTaskAwardItemView
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider
import com.zalnera.social.databinding.SocialFragmentChatInteractiveAwardBinding
import com.zalnera.social.models.bean.ChatInteractTaskAwardBean
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * 文件描述:奖励对话框
 */
class ChatInteractiveAwardFragment : BaseDialogFragment() {
    private lateinit var binding: SocialFragmentChatInteractiveAwardBinding

    /**
     * Read from the arguments once, on first access; it is null when the arguments or the key are
     * absent, and then initData adds no items.
     */
    private val awardList: List<ChatInteractTaskAwardBean>? by lazy {
        arguments?.getParcelableArrayList<ChatInteractTaskAwardBean>(
            KEY_AWARD_BEAN
        )
    }

    /**
     * Falls back to 0 when the arguments are null or have no value under the key.
     */
    private val targetUserId: Long by lazy {
        arguments?.getLong(KEY_TARGET_ID) ?: 0
    }

    override fun getLayoutId(): Int {
        return R.layout.social_fragment_chat_interactive_award
    }

    override fun getDialogWidth(): Int {
        return super.getDialogWidth()
    }

    override fun getDialogGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initView(view: View) {
    }

    override fun bindView(view: View) {
        super.bindView(view)
        binding = SocialFragmentChatInteractiveAwardBinding.bind(view)

    }

    /**
     * Lets a tap outside the dialog dismiss it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun initData() {
        // This reads binding, so bindView must already have run; otherwise the lateinit property
        // throws.
        val mContext = binding.flowAwardList.context
        val screenWidth = ViewUtils.getScreenWidth(mContext)
        val layoutParams = binding.flowAwardList.layoutParams as ConstraintLayout.LayoutParams
        val itemSpacing = binding.flowAwardList.itemSpacing
        // two items per row
        val margin = (screenWidth - itemSpacing - layoutParams.marginStart - layoutParams.marginEnd) / 2
        // margin is used as each item's width, for example (1080 - 20 - 30 - 30) / 2 = 500 px on a
        // 1080 px screen.
        awardList?.forEach {
            binding.flowAwardList.addView(
                ChatInteractiveTaskAwardItemView(mContext).also { itemView ->
                    val params = ViewGroup.LayoutParams(
                        margin,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    itemView.layoutParams = params
                    itemView.bindAward(targetUserId, it)
                }
            )
        }

        // The tracking event fires even when no award items were added.
        SocialBuriedPointServiceProvider.get().getChatBuriedPoint().trackTaskCompletePopup()
    }

    override fun initListener() {
        // The state-loss variant does not throw if the host state has already been saved.
        binding.btnClose.click {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val KEY_AWARD_BEAN = "key_award_bean"
        const val KEY_TARGET_ID = "key_target_userId"
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            targetUserId: Long,
            data: List<ChatInteractTaskAwardBean>?
        ): ChatInteractiveAwardFragment {
            val fragment = ChatInteractiveAwardFragment()
            val arg = Bundle()
            // A null list is stored as null, which leaves awardList null when it is read.
            arg.putParcelableArrayList(KEY_AWARD_BEAN, data as ArrayList<out Parcelable>?)
            arg.putLong(KEY_TARGET_ID, targetUserId)
            fragment.arguments = arg
            fragment.show(fragmentManager, "chatInteractiveAwardFragment")
            return fragment
        }
    }
}
