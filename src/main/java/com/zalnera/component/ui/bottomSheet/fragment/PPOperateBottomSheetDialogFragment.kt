/*
 * Shows a bottom sheet dialog listing operation items, plus a cancel button that dismisses it. The
 * static show method packs the items into the fragment arguments and sets the click callback
 * directly on the instance. onCreate reads the items back, and onCreateView builds the
 * RecyclerView with a PPOperateBottomSheetAdapter and hands it the list. A tap on an enabled item
 * runs the callback and then dismisses the sheet.
 */
package com.zalnera.component.ui.bottomSheet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.showAllowingStateLoss
import com.zalnera.component.ui.bottomSheet.adapter.PPOperateBottomSheetAdapter
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean
import com.zalnera.componentui.R

/**
 * 麦位列表操作弹框
 */
class PPOperateBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            itemList: List<PPOperateBottomSheetItemBean>,
            itemClick: (PPOperateBottomSheetItemBean) -> Unit
        ) {
            MethodTracer.i(52053)
            PPOperateBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    // The items travel in the arguments as Parcelables, so a recreated fragment
                    // gets them back. The callback set on the next line lives only in a field, so
                    // on a recreated instance it is null and taps just dismiss.
                    putParcelableArrayList("item_text_list", ArrayList(itemList))
                }
                setItemClickListener(itemClick)
            }.showAllowingStateLoss(fragmentManager, "PPOperateBottomSheetDialogFragment")
            MethodTracer.o(52053)
        }
    }

    private var recyclerView: RecyclerView? = null
    private var cancelButton: TextView? = null
    /**
     * Filled once in onCreate from the arguments, then copied into the adapter in initView.
     */
    private var items: MutableList<PPOperateBottomSheetItemBean> = mutableListOf()
    private var itemClickListener: ((PPOperateBottomSheetItemBean) -> Unit)? = null
    private var adapter: PPOperateBottomSheetAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(52058)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        val itemTextList = arguments?.let {
            BundleCompat.getParcelableArrayList(
                it, "item_text_list", PPOperateBottomSheetItemBean::class.java
            )
        }
        // Missing arguments or a missing key leave the list empty, so the sheet shows only the
        // cancel button.
        items.addAll(itemTextList.orEmpty())
        MethodTracer.o(52058)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MethodTracer.i(52059)
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_operate, container, false)
            .apply {
                // initView must run first: initListener uses cancelButton, which is looked up only
                // in initView. Without it the button would be null and the cancel handler silently
                // skipped.
                initView(this)
                initListener()
                MethodTracer.o(52059)
            }
    }

    private fun initListener() {
        MethodTracer.i(52062)
        cancelButton?.click {
            MethodTracer.i(52054)
            dismissAllowingStateLoss()
            MethodTracer.o(52054)
        }
        MethodTracer.o(52062)
    }

    private fun initView(rootView: View) {
        MethodTracer.i(52060)
        recyclerView = rootView.findViewById(R.id.rvOperate)
        cancelButton = rootView.findViewById(R.id.rtvCancelBtn)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Inside recyclerView.apply, a plain adapter refers to RecyclerView.adapter. The
            // labelled assignment below also stores the same instance in the fragment's field so
            // updateItems can reach it.
            adapter = PPOperateBottomSheetAdapter().apply {
                setItemClickListener { itemBean ->
                    MethodTracer.i(52056)
                    itemClickListener?.invoke(itemBean)
                    // Runs after the callback and dismisses the sheet even when no callback was
                    // set.
                    dismissAllowingStateLoss()
                    MethodTracer.o(52056)
                }
            }.also {
                this@PPOperateBottomSheetDialogFragment.adapter = it
            }
        }
        adapter?.updateItems(items)
        MethodTracer.o(52060)
    }


    fun setItemClickListener(l: (PPOperateBottomSheetItemBean) -> Unit) {
        MethodTracer.i(52061)
        itemClickListener = l
        MethodTracer.o(52061)
    }

    override fun onDestroy() {
        MethodTracer.i(52063)
        super.onDestroy()
        // Drops the caller's lambda so the destroyed fragment no longer holds whatever it
        // captured.
        itemClickListener = null
        MethodTracer.o(52063)
    }
}
