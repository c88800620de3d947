/*
 * Offers a bottom sheet with sort-by-value, sort-by-count and cancel options for the gift wall.
 * The caller registers two callbacks through setClickListeners; each sort option runs its
 * callback, if set, and then dismisses, while cancel or an outside touch only dismisses.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileFragmentGiftWallSortDialogBinding
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment

class UserProfileGiftWallSortDialogFragment : BaseDialogFragment() {

    private lateinit var vb: UserProfileFragmentGiftWallSortDialogBinding

    override fun getLayoutId(): Int {
        return R.layout.user_profile_fragment_gift_wall_sort_dialog
    }

    /**
     * Held only in fields, not arguments, so after the fragment is recreated from saved state both
     * are null and the sort options just dismiss.
     */
    private var valueSortItemClickListener: (() -> Unit)? = null
    private var countItemClickListener: (() -> Unit)? = null

    fun setClickListeners(
        valueSortItemClickListener: () -> Unit, countItemClickListener: () -> Unit
    ) {
        this.valueSortItemClickListener = valueSortItemClickListener
        this.countItemClickListener = countItemClickListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before the super call so anything the base class runs from there finds vb set;
        // reading the lateinit var earlier throws UninitializedPropertyAccessException.
        vb = UserProfileFragmentGiftWallSortDialogBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }
    
    override fun initData() {

    }

    override fun initListener() {
        vb.tvValueSort.click {
            // The callback runs before dismiss, while the dialog is still showing.
            valueSortItemClickListener?.invoke()
            dismiss()
        }
        vb.tvCountSort.click {
            countItemClickListener?.invoke()
            dismiss()
        }
        vb.tvCancel.click { dismiss() }
    }

    override fun initView(view: View) {
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    companion object {

        /**
         * 创建一个新的实例。
         *
         * @return 新的实例
         */
        fun newInstance(): UserProfileGiftWallSortDialogFragment {
            val fragment = UserProfileGiftWallSortDialogFragment()
            return fragment
        }
    }
}
