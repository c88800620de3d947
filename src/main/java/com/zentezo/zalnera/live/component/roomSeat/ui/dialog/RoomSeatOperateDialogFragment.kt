/*
 * Shows a bottom sheet that lists text options and reports the index of the tapped one. show()
 * puts the strings in the arguments under "item_text_list" but sets the click callback directly on
 * the instance. onCreate reads the strings, and onCreateView inflates the layout, binds
 * RoomSeatOperateAdapter and wires the cancel button. Tapping an item calls the callback with its
 * index and then dismisses the sheet. Because the callback is not in the arguments, a recreated
 * sheet only dismisses on tap.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentezo.zalnera.live.component.roomSing.provider.RoomSeatOperateAdapter
import com.zentezo.zalnera.live.service.common.utils.showAllowingStateLoss
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.livebusiness.R

class RoomSeatOperateDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * 显示底部菜单对话框
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, itemList: Array<String>, itemClick: (Int) -> Unit) {
            val dialog = RoomSeatOperateDialogFragment()
            val bundle = Bundle()
            bundle.putStringArray("item_text_list", itemList)
            dialog.arguments = bundle
            dialog.setItemClickListener(itemClick)
            dialog.showAllowingStateLoss(fragmentManager, "RoomSeatOperateDialogFragment")
        }
    }

    private var recyclerView: RecyclerView? = null
    private var cancelButton: TextView? = null
    private var itemTexts: List<String>? = null
    private var adapter: RoomSeatOperateAdapter? = null
    /**
     * The callback is held only in memory and is cleared in onDestroy.
     */
    private var itemClickListener: ((Int) -> Unit)? = null

    private fun initView(rootView: View) {
        recyclerView = rootView.findViewById(R.id.rvSeatOperate)
        cancelButton = rootView.findViewById(R.id.rtvCancelBtn)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            val operateAdapter = RoomSeatOperateAdapter()
            // The callback gets the index from the adapter before the sheet dismisses itself.
            operateAdapter.setItemClickListener {
                itemClickListener?.invoke(it)
                dismissAllowingStateLoss()
            }
            // The field is set so that the itemTexts block below can fill the adapter.
            this@RoomSeatOperateDialogFragment.adapter = operateAdapter
            this.adapter = operateAdapter
        }
        // If there are no texts, the list stays empty and only cancel does anything.
        itemTexts?.let {
            adapter?.setItems(it)
        }
    }

    private fun initListener() {
        cancelButton?.click {
            dismissAllowingStateLoss()
        }
    }

    fun setItemClickListener(l: ((Int) -> Unit)) {
        itemClickListener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialogStyle
        )
        // onCreate runs before onCreateView, so itemTexts is ready when initView fills the
        // adapter.
        itemTexts = arguments?.getStringArray("item_text_list")?.toList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_fragment_room_seat_operate, container, false)
        initView(rootView)
        initListener()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback drops the reference to the caller's lambda once the fragment is
        // destroyed.
        itemClickListener = null

    }
}
