/*
 * Shows a full-width dialog pinned to the bottom of the screen, with one grid cell per share item,
 * and hands the tapped item to a listener the caller supplies. The constructor builds the item
 * list first, then sizes the window, inflates the layout and binds the GridView adapter to that
 * list. Callers open it with show(listener), which refuses to open when the list is empty.
 * destroy() clears the list and dismisses the dialog. Each method wraps its body in paired
 * MethodTracer.i/o calls, and every early return also calls o before it leaves.
 */
package com.zentezo.component.share.lzsharesdk.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.GridView

import androidx.lifecycle.LifecycleObserver

import com.zentezo.component.share.lzsharebase.interfaces.IPlatform
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.lzsharesdk.R
import com.zentezo.component.share.lzsharesdk.ui.adapter.MyGridViewAdapter
import com.zentezo.component.share.lzsharesdk.ui.interfaces.OnShareItemClickListener
import com.zentezo.component.share.lzsharesdk.ui.item.LzShareItem
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 分享弹窗
 * @param context
 * @param themeResId 样式
 */
class LzSharePopWindow constructor(
    context: Activity,
    private val haveCopyItem: Boolean,
    platformList: List<IPlatform>?,
    themeResId: Int = R.style.lz_share_BottomDialogTheme,
) : Dialog(context, themeResId) {

    companion object {
        private const val TAG = "LzShareDialog"
    }

    /**
     * Filled once in initData and sorted by LzShareItem.index. This same list is handed to the
     * grid adapter, and destroy() clears it.
     */
    private val shareItems: MutableList<LzShareItem> = ArrayList()
    private var _root: ViewGroup? = null
    /**
     * Set only by show(listener); while it is null, a tap just dismisses the dialog.
     */
    private var onShareItemClickListener: OnShareItemClickListener? = null
    private var lifecycleObserver: LifecycleObserver? = null

    /**
     * initData runs first so shareItems is filled before the adapter is bound to it. The layout is
     * inflated with the application context and set as content only when it is non-null; a null
     * root leaves the grid unbound.
     */
    init {
        initData(platformList = platformList)
        // 初始化窗口
        configWindow(context)

        //创建弹窗View
        _root = LayoutInflater.from(context.applicationContext)
            .inflate(R.layout.lz_share_layout_pop, null) as ViewGroup?
        _root?.let { setContentView(it) }
        // 配置GridView的适配器，绑定需要分享的平台
        setGridViewAdapter(context, shareItems)
    }

    /**
     * 配置弹窗窗口的宽度与位置
     */
    private fun configWindow(context: Context?) {
        MethodTracer.i(66215)
        // A null context leaves the window with its theme defaults.
        if (context == null) {
            MethodTracer.o(66215)
            return
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth = windowManager.defaultDisplay.width
        val window = window
        if (window == null) {
            MethodTracer.o(66215)
            return
        }
        // Removing the decor padding and setting the width to the display's pixel width makes the
        // dialog span the whole screen. BOTTOM gravity then pins it to the lower edge.
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = screenWidth
        //计算行数
        val nbLine =
            if (shareItems.size % 4 == 0) shareItems.size / 4 else shareItems.size / 4 + 1
        window.attributes = layoutParams
        window.setGravity(Gravity.BOTTOM)
        MethodTracer.o(66215)
    }

    private fun dipToPx(context: Context, dip: Float): Int {
        MethodTracer.i(66218)
        val scale = context.resources.displayMetrics.density
        val roundUp = roundUp(dip * scale)
        MethodTracer.o(66218)
        return roundUp
    }

    private fun initData(
        platformList: List<IPlatform>?,
    ) {
        MethodTracer.i(66216)

        // A null list yields no platform items, but a copy item can still be added below.
        platformList?.forEach {

            // Platform type 9 is never shown as a grid item.
            if (it.getPlatformType() != 9) {
                shareItems.add(LzShareItem(it.getPlatformType()))
            }

        }

        // The extra item uses platform type 10 and is added whatever platformList holds, so a type
        // 10 already in the list would appear twice.
        if (haveCopyItem) {
            shareItems.add(LzShareItem(10))
        }
        // sortBy is stable and ascending on index. For example, types [3, 0, 4] have indices 4, 2
        // and 1, so they end up ordered 4, 0, 3. Types with no mapped index get 0 and come first.
        if (shareItems.size > 1) {
            shareItems.sortBy {
                it.index
            }
        }
        MethodTracer.o(66216)
    }

    /**
     * Rounds half up by adding 0.5 and truncating: 27.5 gives 28 and 27.4 gives 27. Truncation
     * goes toward zero, so small negatives become 0.
     */
    private fun roundUp(f: Float): Int {
        return (f + 0.5f).toInt()
    }

    // 配置GridView的适配器，绑定需要分享的平台
    private fun setGridViewAdapter(
        context: Activity,
        shareItems: List<LzShareItem>,
    ) {
        MethodTracer.i(66217)
        // If the layout has no share_gridview, no adapter or click handling is set up.
        val shareGv = _root?.findViewById<GridView>(R.id.share_gridview)
        shareGv?.let {
            shareGv.setBackgroundColor(Color.TRANSPARENT)
            shareGv.stretchMode = GridView.STRETCH_COLUMN_WIDTH
            shareGv.cacheColorHint = Color.TRANSPARENT
            // The transparent background, cache hint and selector stop the grid from drawing its
            // own background or press highlight over the cells.
            shareGv.selector = ColorDrawable(Color.TRANSPARENT)

            shareGv.adapter = MyGridViewAdapter(context, shareItems)
            shareGv.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    MethodTracer.i(66071)

                    // The dialog is dismissed before the listener runs, so the listener always
                    // sees it closed.
                    dismiss()
                    // 通过回调接口将分享平台分享出去，回调接口由SDK外部的代码赋值
                    if (onShareItemClickListener != null) {
                        // Passes the Activity and the adapter's item id as an Int, not the clicked
                        // position.
                        onShareItemClickListener?.OnShareItemClick(context, id.toInt())
                    }
                    MethodTracer.o(66071)
                }
            }
        }
        MethodTracer.o(66217)
    }

    // 销毁弹窗显示
    fun destroy() {
        MethodTracer.i(66219)

        try {
            // Clearing the items makes any later show(listener) return false.
            shareItems.clear()
            if (isShowing)
                dismiss()
        } catch (e: Exception) {
            ShareLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(66219)
    }

    fun show(onShareItemClickListener: OnShareItemClickListener?): Boolean {
        MethodTracer.i(66220)
        // An empty list returns false without opening the dialog, so callers must check the
        // result.
        if (shareItems.isEmpty()) {
            ShareLogzUtil.logE(TAG, "shareItemList == null")
            MethodTracer.o(66220)
            return false
        }
        if (shareItems.size <= 0) {
            ShareLogzUtil.logE(TAG, "shareItemList.size <= 0")
            MethodTracer.o(66220)
            return false
        }
        // The listener is stored before Dialog.show() runs, so it is already set when the first
        // tap can arrive.
        this.onShareItemClickListener = onShareItemClickListener
        show()
        MethodTracer.o(66220)
        return true
    }
}
