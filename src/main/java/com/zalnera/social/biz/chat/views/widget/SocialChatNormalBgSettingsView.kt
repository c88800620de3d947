/*
 * A custom ConstraintLayout that shows chat background choices in a two-column grid and applies
 * one after the user confirms it in a dialog. On construction it inflates its layout, builds the
 * grid and adapter, takes the view model from the hosting FragmentActivity and hides itself. Each
 * emission of the view model's background list makes the view visible and replaces the adapter's
 * items. Tapping an item that is not in use opens a confirm dialog, and confirming asks the view
 * model to apply the background, then passes the callback's value to the adapter to mark the used
 * item.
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
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.social.biz.chat.models.bean.ChatBgSettingItem
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialChatBgSettingsViewModel
import com.zalnera.social.biz.chat.views.adapters.SocialChatNormalBgSettingsAdapter
import com.zalnera.social.biz.chat.views.fragments.ChatBgSetConfirmDialog
import com.zalnera.social.biz.chat.views.fragments.SocialChatBgSettingsRuleDialog
import com.zalnera.social.databinding.SocialViewChatNormalBgSettingsBinding
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil

class SocialChatNormalBgSettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: SocialViewChatNormalBgSettingsBinding

    /**
     * Stays null unless the context is a FragmentActivity, in which case the list observer and the
     * useBackground call are skipped.
     */
    private var viewModel: SocialChatBgSettingsViewModel? = null
    /**
     * Refers to the same instance the RecyclerView uses, assigned inside the apply block in
     * initRecyclerView.
     */
    private var adapter: SocialChatNormalBgSettingsAdapter? = null

    /**
     * Set when a confirm dialog is shown and cleared only by that dialog's dismiss listener, so
     * repeated taps cannot stack dialogs.
     */
    private var dialogShowing = false

    init {
        binding = SocialViewChatNormalBgSettingsBinding.inflate(LayoutInflater.from(context), this,
                true)
        // The grid is built first so the adapter field is already set when the observer is
        // registered, because adapter?.setItems would otherwise drop the list.
        initRecyclerView()
        initViewModel()
        initObservers()
    }

    private fun initViewModel() {
        MethodTracer.i(25835)
        // The safe cast gives a null view model for a null context or any context that is not a
        // FragmentActivity.
        if (context == null || context is FragmentActivity) {
            viewModel = (context as? FragmentActivity)?.getModels(
                    SocialChatBgSettingsViewModel::class.java)
        }
        // The view stays hidden until the first background list arrives.
        setGone()
        MethodTracer.o(25835)
    }

    private fun initObservers() {
        MethodTracer.i(25836)
        val holder = LifecycleOwnerRegistry.attach(this)
        // Every emission shows the view and replaces all the items in the grid.
        viewModel?.bgListLiveData?.observe(holder, {
            MethodTracer.i(25818)
            setVisible()
            adapter?.setItems(it)
            MethodTracer.o(25818)
        })

        binding.iftvNormalBgRule.click {
            MethodTracer.i(25820)
            val context = context
            if (context is FragmentActivity) {
                val fm = context.supportFragmentManager
                SocialChatBgSettingsRuleDialog.show(fm)
            }
            MethodTracer.o(25820)
        }

        MethodTracer.o(25836)
    }

    private fun initRecyclerView() {
        MethodTracer.i(25834)
        binding.normalBgList.run {
            // 关闭条目刷新动画
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Two columns, so items at even adapter positions sit in the left column and items at
            // odd positions in the right.
            layoutManager = GridLayoutManager(this.context, 2)
            adapter = SocialChatNormalBgSettingsAdapter()
                    .apply {
                        setOnItemClickListener {
                            onBgItemClick(it)
                        }

                        // Inside run, a bare adapter would mean the RecyclerView's property, so
                        // the qualified this is needed to store the instance in this view's field.
                        this@SocialChatNormalBgSettingsView.adapter = this
                    }
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    MethodTracer.i(25824)
                    val position = parent.getChildAdapterPosition(view)

                    // Each column gets 3.5dp on its inner side, giving a 7dp gap with flush outer
                    // edges, so position 3 gets left 3.5dp and right 0. A NO_POSITION of -1 gives
                    // -1 % 2 == -1 and takes the else branch.
                    if (position % 2 == 0) {
                        outRect.left = 0
                        outRect.right = 3.5f.getDp()
                    } else {
                        outRect.left = 3.5f.getDp()
                        outRect.right = 0
                    }

                    outRect.bottom = 12f.getDp()
                    MethodTracer.o(25824)
                }
            })
        }
        MethodTracer.o(25834)
    }

    private fun onBgItemClick(item: ChatBgSettingItem) {
        MethodTracer.i(25838)
        showConfirmDialog(item)
        MethodTracer.o(25838)
    }

    private fun showConfirmDialog(itemData: ChatBgSettingItem) {
        MethodTracer.i(25837)
        // Taps on the background already in use, or while a dialog is open, are ignored.
        if (!itemData.using && !dialogShowing) {
            dialogShowing = true
            if (context is FragmentActivity) {
                val activity = context as FragmentActivity
                // The name is passed only for a positive bgId, so an item with bgId 0 or below
                // gets null.
                val bgDialog = ChatBgSetConfirmDialog.newInstance(
                    if (itemData.bgId > 0) itemData.name else null,
                    scene = 1
                )
                bgDialog.setConfirmListener {
                    MethodTracer.i(25830)
                    viewModel?.useBackground(itemData.bgId, 0, 0) {
                        MethodTracer.i(25828)
                        adapter?.setUsingBg(it)
                        MethodTracer.o(25828)
                    }
                    MethodTracer.o(25830)
                }
                // Clears the guard flag and sets the status bar back to dark mode whenever the
                // dialog closes, whether or not it was confirmed.
                bgDialog.setOnDismissListener {
                    MethodTracer.i(25832)
                    dialogShowing = false
                    CommonStatusBarUtil.setStatusBarDarkMode(activity)
                    MethodTracer.o(25832)
                }
                bgDialog.show(activity.supportFragmentManager, "ChatBgSetConfirm")
            }
        }
        MethodTracer.o(25837)
    }

    companion object

}
