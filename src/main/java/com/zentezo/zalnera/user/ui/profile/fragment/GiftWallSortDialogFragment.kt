/*
 * A bottom-anchored dialog that offers two sort choices and a cancel option. The host passes two
 * callbacks through setItemClickListener. Tapping a sort row runs its callback if one is set, then
 * closes the dialog. Cancel only closes it.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.zalnera.user.R
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment

class GiftWallSortDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): GiftWallSortDialogFragment {
            return GiftWallSortDialogFragment()
        }
    }

    /**
     * These stay null until setItemClickListener runs, so an earlier tap on a sort row only
     * dismisses the dialog.
     */
    private var valueSortItemClick: (() -> Unit)? = null
    private var countSortItemClick: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_wall_sort_dialog
    }

    override fun initView(view: View) {

    }

    override fun initData() {
    }

    override fun initListener(view: View) {
        // The stored callback runs before dismiss(), so it fires while the dialog is still
        // showing.
        this.view?.findViewById<TextView>(R.id.tvValueSort)?.click {
            valueSortItemClick?.invoke()
            dismiss()
        }
        this.view?.findViewById<TextView>(R.id.tvCountSort)?.click {
            countSortItemClick?.invoke()
            dismiss()
        }
        this.view?.findViewById<TextView>(R.id.tvCancel)?.click {
            dismiss()
        }
    }

    fun setItemClickListener(
        valueSortItemClickListener: () -> Unit,
        countItemClickListener: () -> Unit
    ) {
        valueSortItemClick = valueSortItemClickListener
        countSortItemClick = countItemClickListener
    }

    override fun showBackground(): Boolean {
        return true
    }

    override fun dialogGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
