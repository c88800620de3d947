/*
 * Shows a bottom-sheet dialog that lists relations which can be restored, in a three-column grid,
 * and lets the user restore one. show() puts the intimacy flag into the arguments, and initData
 * passes it to the view model's list request. initObserver then binds the returned title and list,
 * or shows the empty view. Tapping an item shows a progress dialog and asks the view model for a
 * restore tip; the tip observer hides the progress and shows a confirm dialog, an alert or a
 * toast, and confirming calls operateRelation. A successful result sets operateSucceeded and
 * dismisses the sheet, and onDestroyView passes that flag to the callback given to
 * setOnDismissCallback.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zentezo.zalnera.user.databinding.UserFragmentRelationRecoverListBinding
import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationCoupleProvider
import com.zentezo.zalnera.user.profile.adapter.UserProfileRelationListViewProvider
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserRelationViewModel
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.toHtmlString
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.component.ui.dialog.showCommonAlertDialog
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.zalnera.base.ext.getColor
import kotlin.math.roundToInt

/**
 * 解除关系列表弹窗-页面
 */
class UserRelationRecoverListFragment : BaseDialogFragment() {
    /**
     * Set in initView. Because it is lateinit, any access before that throws.
     */
    private lateinit var vb: UserFragmentRelationRecoverListBinding

    /**
     * Built on first access and scoped to this fragment through ViewModelProvider(this), so every
     * callback below reads and triggers the same list, tip and operate-result LiveData.
     */
    private val viewModelLazy = lazy {
        MethodTracer.i(32987)
        val viewModel: UserRelationViewModel =
            ViewModelProvider(this)[UserRelationViewModel::class.java]
        MethodTracer.o(32987)
        viewModel
    }

    /**
     * Reads the flag stored by show(). It is false when there are no arguments or no such key, and
     * it is read on first use, which is in initData.
     */
    private val intimacySwitchLazy = lazy {
        MethodTracer.i(32985)
        val booleanValue = arguments?.getBoolean(KEY_INTENT_INTIMACY_SWITCH, false)?: false
        MethodTracer.o(32985)
        booleanValue
    }
    private val mIntimacySwitch: Boolean by intimacySwitchLazy

    private val mViewModel: UserRelationViewModel by viewModelLazy
    /**
     * Created in initRecyclerView. While it is still null, the list observer's setNewData call is
     * skipped.
     */
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null

    private var onDismissCallback: ((Boolean) -> Unit)? = null

    /**
     * Becomes true only when the restore operation reports success. It stays false for every other
     * way the sheet is closed.
     */
    private var operateSucceeded = false

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_relation_recover_list
    }

    override fun getDefaultTheme(): Int {
        MethodTracer.i(32994)
        val style = super.getDefaultTheme()
        MethodTracer.o(32994)
        return style
    }

    /**
     * Sheet height is 60% of the screen height, rounded. For example, a 2400 px screen gives 1440
     * px.
     */
    override fun getHeight(): Int {
        MethodTracer.i(32995)
        val valueByScreenRatio = ViewUtils.getScreenHeight(context) * 0.6f
        MethodTracer.o(32995)

        return valueByScreenRatio.roundToInt()
    }

    fun setupStatusBar(): Boolean {
        return true
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView(view: View) {
        MethodTracer.i(32996)
        super.initView(view)

        vb = UserFragmentRelationRecoverListBinding.bind(view)

        // The header background gets rounded 16-unit corners (the shape builder rounds all four;
        // the sheet's body covers the lower ones) and a top-to-bottom gradient, so it blends into
        // the white body of the bottom sheet.
        ShapeUtils
            .of(0)
            .cornerRadius(16f)
            .gradientColors(
                String.format("#%06X", 0xFFFFFF and getColor(R.color.color_c1ecff)),
                String.format("#%06X", 0xFFFFFF and getColor(R.color.nb_white)),
            )
            .gradientOrientation("TOP_BOTTOM")
            .into(vb.topBgImage)
        MethodTracer.o(32996)
    }

    override fun initListener() {
        MethodTracer.i(32999)
        super.initListener()

        // Closes without a restore, so the dismiss callback receives false unless a restore has
        // already succeeded.
        vb.closeButton.click {
            dismissAllowingStateLoss()
        }
        vb.recoverDescView.click {
            MethodTracer.i(32967)
            // Uses the explanation from the latest list response. Before the list has loaded, or
            // when the response has no explanation, the tap does nothing.
            mViewModel.userUnbindRelationLiveDataLiveData.value?.relationExplain?.let {
                showCommonAlertDialog(
                    title = "恢复关系说明",
                    content = it,
                )
            }
            MethodTracer.o(32967)
        }
        MethodTracer.o(32999)
    }

    override fun initData() {
        MethodTracer.i(33000)
        // The intimacy flag from the arguments is passed to the list request, and the result
        // arrives through userUnbindRelationLiveDataLiveData.
        mViewModel.requestMyUnbundleRelationList(mIntimacySwitch)
        MethodTracer.o(33000)
    }

    override fun initViews(view: View) {
        MethodTracer.i(32997)
        initRecyclerView()
        // Reports the page display to the user-profile service each time the views are set up.
        UseBuriedPointServiceProvider.get().userProfileServiceImpl.showRestoreRelationPage()
        MethodTracer.o(32997)
    }

    private fun initRecyclerView() {
        MethodTracer.i(32998)
        vb.recoverList.apply {
            // Two item providers share one adapter, one for relation list items and one for couple
            // items. Each opens a profile on an avatar tap and starts the restore check on an item
            // tap.
            this@UserRelationRecoverListFragment.adapter = LzMultipleItemAdapter(
                vb.recoverList,
                *arrayOf<ItemProvider<*, *>>(
                    UserProfileRelationListViewProvider().apply {
                        setSourceType("RELATION_RECOVER_LIST")
                        // Opens the tapped user's profile home page. It does nothing once the
                        // fragment is detached and context is null.
                        avatarClickCallback = { userId ->
                            MethodTracer.i(32977)
                            this@UserRelationRecoverListFragment.context?.startActivity(
                                UserProfileUserPlusHomeActivity.intentFor(
                                    this@UserRelationRecoverListFragment.context,
                                    userId
                                )
                            )
                            MethodTracer.o(32977)
                        }
                        // The progress dialog stays up until the tip observer dismisses it. If the
                        // host is not a BaseActivity, no progress dialog is shown.
                        setItemClickListener { _, view, data, position->
                            (activity as? BaseActivity?)?.showProgressDialog("", false, null)
                            mViewModel.checkRecoverRelationTip(data.id)
                        }
                    },
                    UserProfileRelationCoupleProvider().apply {
                        setAvatarClickCallback { userId ->
                            MethodTracer.i(32979)
                            this@UserRelationRecoverListFragment.context?.startActivity(
                                UserProfileUserPlusHomeActivity.intentFor(
                                    this@UserRelationRecoverListFragment.context,
                                    userId
                                )
                            )
                            MethodTracer.o(32979)
                        }
                        setItemClickListener { _, view, data, position->
                            (activity as? BaseActivity?)?.showProgressDialog("", false, null)
                            // Couple items keep the relation id inside relationCardData, not at
                            // the top level of the item.
                            mViewModel.checkRecoverRelationTip(data.relationCardData.id)
                        }
                    },
                )
            )
            this.adapter = this@UserRelationRecoverListFragment.adapter

            // Three spans per row: the two single-cell view types take one span each, and every
            // other type fills the whole row.
            layoutManager = GridLayoutManager(this@UserRelationRecoverListFragment.context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        MethodTracer.i(32981)
                        // View types are compared with layout ids, so the adapter must use the
                        // layout id as an item's view type. Example: items [user_relation, another
                        // type, make_relation_entrance] get spans 1, 3, 1, so the middle item
                        // takes a row alone and the entrance starts the next row.
                        val spanSize = if (
                            adapter?.getItemViewType(position) ==  R.layout.user_profile_item_user_relation
                        ) {
                            1
                        } else if (
                            adapter?.getItemViewType(position) ==  R.layout.user_profile_make_relation_entrance
                        ) {
                            1
                        } else {
                            3
                        }
                        MethodTracer.o(32981)
                        return spanSize
                    }
                }
            }
            // Adds the decoration only once, so running this setup again on the same RecyclerView
            // does not stack the offsets.
            if (itemDecorationCount <= 0) {
                addItemDecoration(CoupleItemDecoration())
            }
        }
        MethodTracer.o(32998)
    }

    override fun initObserver() {
        MethodTracer.i(33001)

        mViewModel.userUnbindRelationLiveDataLiveData.observe(
            this,
            Observer {
                MethodTracer.i(32969)
                // A null or empty title leaves the text already in the layout unchanged.
                it?.title?.takeIf { it.isNotEmpty() }?.let {
                    vb.recoverTipText.text = it
                }

                // A non-empty list replaces the adapter data and hides the empty view. A null
                // response or an empty list shows the empty view and leaves the adapter's earlier
                // items as they were.
                it?.unbindRelationList?.takeIf { it.isNotEmpty() }?.let {
                    adapter?.setNewData(it)
                    vb.emptyView.setGone()
                } ?: let {
                    vb.emptyView.setVisible()
                }
                MethodTracer.o(32969)
            },
        )
        mViewModel.relationRecoverEnableTipsLiveData.observe(
            this,
            Observer {
                // Dismisses the progress dialog from the item tap first, whatever the tip says.
                MethodTracer.i(32973)
                (activity as? BaseActivity?)?.dismissProgressDialog()
                // A null tip is treated as a failure and only shows the try-later toast.
                if (it == null) {
                    ShowUtils.showToastIfNotEmpty(context, getString(R.string.try_later))
                } else if (it.operateStatus == 1) {
                    // With operateStatus 1 the dialog offers a confirm button that calls
                    // operateRelation with the tip's connectId and code 3, and the result comes
                    // back through operateRelationResultLiveData. Any other status only shows the
                    // tip text, with no action.
                    showCommonDialog(
                        title = getString(R.string.user_profile_relation_recover_confirm_dialog_title),
                        content = it.tipContent?.toHtmlString()?: "",
                        confirmTitle = getString(R.string.user_profile_relation_recover_confirm_title),
                        onConfirmClick = {
                            mViewModel.operateRelation(it.connectId, 3)
                        },
                    )
                } else {
                    showCommonAlertDialog(
                        title = getString(R.string.user_profile_relation_recover_confirm_dialog_title),
                        content = it.tipContent?.toHtmlString()?: "",
                    )
                }
                MethodTracer.o(32973)
            },
        )
        mViewModel.operateRelationResultLiveData.observe(
            this,
            Observer {
                MethodTracer.i(32975)
                // Only a true result closes the sheet, and a false result leaves it open.
                // operateSucceeded is set before dismissing so that onDestroyView reports it.
                if (it) {
                    operateSucceeded = true
                    dismissAllowingStateLoss()

                }
                MethodTracer.o(32975)
            },
        )
        MethodTracer.o(33001)
    }

    /**
     * Holds a single callback, and a later call replaces the earlier one.
     */
    fun setOnDismissCallback(l: (Boolean) -> Unit) {
        MethodTracer.i(33003)
        onDismissCallback = l
        MethodTracer.o(33003)
    }

    override fun onDestroyView() {
        MethodTracer.i(33002)
        super.onDestroyView()
        // Runs after the base teardown each time the view is destroyed and passes whether a
        // restore succeeded.
        onDismissCallback?.invoke(operateSucceeded)
        MethodTracer.o(33002)
    }
    companion object {
        private const val KEY_INTENT_INTIMACY_SWITCH = "key_intent_intimacy_switch"

        /**
         * Arguments are attached before show() so that mIntimacySwitch can read them. The fragment
         * is returned so the caller can still set the dismiss callback.
         */
        fun show(fragmentManager: FragmentManager, intimacySwitch: Boolean): UserRelationRecoverListFragment {
            MethodTracer.i(32964)
            val fragment = UserRelationRecoverListFragment()
            val argument = Bundle()
            argument.putBoolean(KEY_INTENT_INTIMACY_SWITCH, intimacySwitch)
            fragment.arguments = argument
            fragment.show(
                fragmentManager,
                "UserRelationRecoverListFragment",
            )
            MethodTracer.o(32964)
            return fragment
        }

        /**
         * Gives every grid item 12 dp of top spacing and no bottom spacing. Only one-span items
         * get horizontal insets; full-width items get none.
         */
        private class CoupleItemDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                MethodTracer.i(32982)
                // Offsets are applied only under a GridLayoutManager; with any other layout
                // manager items get no spacing.
                val layoutManager = parent.layoutManager
                if (layoutManager is GridLayoutManager) {
                    val position = parent.getChildAdapterPosition(view)
                    val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
                    outRect.top = getDp(12f)
                    outRect.bottom = 0

                    if (spanSize == 1) { // 单列项
                        val spanCount = layoutManager.spanCount
                        // Column inside a 3-wide row, taken from the grid's span lookup, so the
                        // count starts again after any full-width row. Example: with items
                        // [single, couple, single, single], the item at position 3 is the second
                        // cell of the row after the couple item and gets the middle padding.
                        val cpuPosition = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                        // Each column has 18 dp of horizontal inset in total (16+2, 9+9, 2+16), so
                        // the three cells stay equally wide. Neighbouring cells end up 11 dp apart
                        // (2+9 and 9+2), with 16 dp at both outer edges.
                        when (cpuPosition) {
                            0 -> { // 左列：左16 右2
                                outRect.left = getDp(16f)
                                outRect.right = getDp(2f)
                            }
                            1 -> { // 中列：两边均9
                                outRect.left = getDp(9f)
                                outRect.right = getDp(9f)
                            }
                            2 -> { // 右列：左2 右16
                                outRect.left = getDp(2f)
                                outRect.right = getDp(16f)
                            }
                        }
                    }
                }
                MethodTracer.o(32982)
            }
        }
    }
}
