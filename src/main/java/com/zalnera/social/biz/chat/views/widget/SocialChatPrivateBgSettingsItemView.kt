/*
 * Renders one private-chat user card with the user's avatar, name and a three-column grid of
 * background choices. Tapping a background opens a confirm dialog, and confirming asks the
 * activity-scoped view model to apply or clear that background, then marks the result in the
 * adapter. The init block builds the grid and its adapter, resolves the view model and wires the
 * avatar click. bindInfo must run before any click, because it supplies the userId and userName
 * that those handlers read.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.social.biz.chat.models.bean.ChatBgSettingItem
import com.zalnera.social.biz.chat.models.bean.SocialPrivateBgSettingInfo
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialChatBgSettingsViewModel
import com.zalnera.social.biz.chat.views.adapters.SocialChatPrivateBgSettingItemAdapter
import com.zalnera.social.biz.chat.views.fragments.ChatBgSetConfirmDialog
import com.zalnera.social.databinding.SocialViewChatPrivateChatBgSettingsItemBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

class SocialChatPrivateBgSettingsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Stays 0 until bindInfo runs; both the avatar click and useBackground read it.
     */
    private var userId = 0L

    private var userName = ""

    /**
     * Blocks a second dialog when taps come quickly. It is set after show and cleared only by the
     * dismiss listener.
     */
    private var dialogShowing = false

    /**
     * Inflates into this layout on first access, which happens in initRecyclerView during init.
     */
    private val bindingLazy = lazy {
        SocialViewChatPrivateChatBgSettingsItemBinding.inflate(LayoutInflater.from(context), this)
    }

    private val binding: SocialViewChatPrivateChatBgSettingsItemBinding
        get() {
            MethodTracer.i(25852)
            val value = bindingLazy.value
            MethodTracer.o(25852)
            return value
        }

    private var viewModel: com.zalnera.social.biz.chat.mvvm.viewmodel.SocialChatBgSettingsViewModel? = null

    private var adapter: com.zalnera.social.biz.chat.views.adapters.SocialChatPrivateBgSettingItemAdapter? = null

    init {
        initRecyclerView()
        initViewModel()
        initAvatarClick()
    }

    private fun initViewModel() {
        MethodTracer.i(25853)
        // Resolves only when the context itself is a FragmentActivity. A wrapped context leaves
        // viewModel null, and then confirming a background does nothing.
        viewModel = if (context == null || context is FragmentActivity) {
            (context as? FragmentActivity)?.getModels(com.zalnera.social.biz.chat.mvvm.viewmodel.SocialChatBgSettingsViewModel::class.java)
        } else {
            null
        }
        MethodTracer.o(25853)
    }

    private fun initAvatarClick() {
        MethodTracer.i(25855)
        binding.ivAvatar.click {
            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(
                binding.ivAvatar.context, userId
            )
        }
        MethodTracer.o(25855)
    }

    private fun initRecyclerView() {
        MethodTracer.i(25854)
        binding.rvBgList.run {
            // The item decoration below also assumes three columns per row.
            layoutManager = GridLayoutManager(context, 3)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            isNestedScrollingEnabled = false
            adapter =
                com.zalnera.social.biz.chat.views.adapters.SocialChatPrivateBgSettingItemAdapter().apply {
                    this@SocialChatPrivateBgSettingsItemView.adapter =
                        this
                    // Forwards the RecyclerView's context, which showConfirmDialog needs as a
                    // FragmentActivity to show the dialog.
                    setOnItemClickListener { itemData ->
                        showConfirmDialog(context, itemData)
                    }
                }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    val spaceHorizontal = 8f.dp
                    val spaceVertical = 16f.dp
                    // The 8dp gap is shared so each column loses the same width. If 8f.dp were 24,
                    // column 0 gets left 0 and right 16, column 1 gets 8 and 8, and column 2 gets
                    // 16 and 0. The grid then has no outer side padding.
                    val indexInRow = parent.getChildAdapterPosition(view) % 3
                    outRect.left = indexInRow * spaceHorizontal / 3
                    outRect.right = spaceHorizontal - (indexInRow + 1) * spaceHorizontal / 3
                    outRect.bottom = spaceVertical
                }
            })
        }
        MethodTracer.o(25854)
    }

    private fun showConfirmDialog(
        context: Context,
        itemData: ChatBgSettingItem,
    ) {
        MethodTracer.i(25857)
        if (dialogShowing) {
            MethodTracer.o(25857)
            return
        }
        if (context is FragmentActivity) {
            // A non-positive bgId sends a null name to the dialog.
            val backgroundName = if (itemData.bgId > 0L) itemData.name else null
            // Tapping the background already in use offers to stop using it instead of applying
            // it.
            val use = !itemData.using
            val dialog =
                ChatBgSetConfirmDialog.newInstance(backgroundName, userName, use, 1)
            // Checked applies bgId and unchecked sends -1. The id the view model reports back is
            // what the adapter marks as selected.
            dialog.setConfirmListener { checked ->
                viewModel?.useBackground(
                    if (checked) itemData.bgId else -1L,
                    1,
                    userId
                ) {
                    adapter?.selectBg(it)
                }
            }
            // Reopening is allowed again here, and the status bar dark mode the dialog may have
            // changed is restored.
            dialog.setOnDismissListener {
                dialogShowing = false
                CommonStatusBarUtil.setStatusBarDarkMode(context)
            }
            dialog.show(context.supportFragmentManager, "ChatBgSetConfirmDialog")
            dialogShowing = true
        }
        MethodTracer.o(25857)
    }

    /**
     * Refreshes all per-user state. A null user falls back to id 0 and an empty name. Because
     * gender == 0 is false for a null user, a null user gets the same resource set as any non-zero
     * gender.
     */
    fun bindInfo(itemData: SocialPrivateBgSettingInfo) {
        MethodTracer.i(25856)
        val genderZero = itemData.user?.gender == 0
        // userId
        userId = itemData.user?.userId ?: 0L

        // userName
        userName = itemData.user?.name ?: ""

        // card shape
        ShapeUtils.of(0)
            .gradient(
                if (genderZero) com.zalnera.social.R.color.color_DFF4FF else com.zalnera.social.R.color.color_FFDFEB,
                if (genderZero) com.zalnera.social.R.color.color_DFF4FF_20 else com.zalnera.social.R.color.color_FBF0F3_20
            )
            .cornerRadius(16f)
            .stroke(1, if (genderZero) com.zalnera.social.R.color.color_19BAFF_15 else com.zalnera.social.R.color.color_ff80a6_15)
            .into(binding.container)

        // userAvatar
        GlideUtils.loadWithDefault(
            binding.ivAvatar.context,
            itemData.user?.avator ?: "",
            binding.ivAvatar
        )

        // userName
        binding.tvUserName.text = itemData.user?.name ?: ""
        binding.tvUserName.setTextColor(
            com.zalnera.base.ext.getColor(
                if (genderZero) com.zalnera.social.R.color.nb_primary
                else com.zalnera.social.R.color.nb_pink_pink
            )
        )

        // bottom rv
        adapter?.setItems(itemData.bgList ?: arrayListOf())
        MethodTracer.o(25856)
    }


    companion object {

    }
}
