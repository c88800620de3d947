/*
 * Shows a full-width popup with a title, a subtitle, a three-column grid of text options and a
 * confirm button. The current choice is held as text in selectedText, starting from selItemText.
 * Tapping an option replaces it and rebinds the grid so that only matching options are
 * highlighted. Confirm passes selectedText to onConfirm if one is set, then dismisses, and every
 * dismissal runs detachContentView. initSizes must run before the grid lays out, since both the
 * decoration and the adapter read its sizes.
 */
package com.zalnera.common.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil

class CommonSingleChoicePopWindow(
    private val context: Context,
    title: String,
    subtitle: String,
    items: List<String>,
    selItemText: String
) : PopupWindow(context) {

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var confirmView: TextView

    private var onConfirm:((selected:String)-> Unit)? = null
    private var attachedView: View? = null
    /**
     * Matched by string equality, so duplicate option texts highlight together. A start value that
     * matches no option highlights nothing, yet confirm still returns it until a tap changes it.
     */
    private var selectedText:String = selItemText
    private var spacing:Int = 0
    private var itemWidth:Int = 0

    private var gap:Int = 0

    init {

        setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent))) //加上背景颜色才能响应外层点击事件

        val layout = LayoutInflater.from(context).inflate(R.layout.common_popwindow_single_choice_layout, null)
        setContentView(layout)

        // Together with the background set above, these let a touch outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true

        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.MATCH_PARENT

        titleView = layout.findViewById(R.id.common_pop_sc_title)
        subtitleView = layout.findViewById(R.id.common_pop_sc_subtitle)
        recyclerView = layout.findViewById(R.id.common_pop_sc_rv)
        confirmView = layout.findViewById(R.id.common_pop_sc_confirm)

        recyclerView.layoutManager = GridLayoutManager(context, 3)

        titleView.text = title
        subtitleView.text = subtitle
        val adapter = ChoiceAdapter(items)
        // Sizes are set before the decoration and adapter are attached, so no item is bound or
        // offset with zero values.
        initSizes()

        recyclerView.addItemDecoration(SpacingDecoration())
        recyclerView.adapter = adapter

        // Runs on every dismissal, including the one that confirm triggers.
        setOnDismissListener {
            MethodTracer.i(48895)
            detachContentView()
            MethodTracer.o(48895)
        }

        confirmView.setOnClickListener { view ->
            MethodTracer.i(48896)
            CobraClickReport.startTrace(view)
            onConfirm?.invoke(selectedText)
            dismiss()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(48896)
        }
    }



    private fun initSizes() {
        MethodTracer.i(48894)
        spacing = 11.dp
        // Example at 3x density on a 1080px screen: spacing is 33px and the two 16dp margins total
        // 96px, so itemWidth is (1080 - 66 - 96) / 3 = 306px and gap is 66 / 3 = 22px.
        itemWidth = (ScreenUtil.getScreenWidth(context) - spacing * 2 - 16.dp * 2) / 3
        gap = (spacing * 2) / 3
        MethodTracer.o(48894)
    }

    private fun detachContentView() {
        MethodTracer.i(48893)
        // Removes attachedView from its parent and clears the field, so a second call does
        // nothing.
        if (attachedView != null) {
            (attachedView!!.parent as ViewGroup).removeView(attachedView)
            attachedView = null
        }
        MethodTracer.o(48893)
    }


    /**
     * Shifts each item right by an amount that grows with its column: spacing - gap for the middle
     * column and twice that for the last. It adds no top, right or bottom offset.
     */
    private inner class SpacingDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            MethodTracer.i(48889)
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            // Offsets follow the column of each adapter position. At 3x density the left offsets
            // are 0, 11 and 22px for columns one to three.
            when (pos % 3) {
                0 -> { // 第一个
                    outRect.set(0, 0, 0, 0)
                }
                1 -> { //中间
                    outRect.set(spacing - gap, 0, 0, 0)
                }
                2 -> { //最后一个
                    outRect.set(spacing * 2 - gap * 2, 0, 0, 0)
                }
            }
            MethodTracer.o(48889)
        }
    }



    /**
     * Binds option strings to rows. The item layout's root must be a TextView, because the bind
     * step casts itemView to one.
     */
    private inner class ChoiceAdapter(private val mData:List<String>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            MethodTracer.i(48884)
            val size = mData.size
            MethodTracer.o(48884)
            return size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            MethodTracer.i(48883)
            val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.common_sc_item_layout, parent, false))
            MethodTracer.o(48883)
            return holder
        }

        /**
         * Delegates to the BaseViewHolder overload below; the cast holds because
         * onCreateViewHolder only creates BaseViewHolder instances.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            MethodTracer.i(48888)
            onBindViewHolder(holder as BaseViewHolder, position)
            MethodTracer.o(48888)
        }

        fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            MethodTracer.i(48885)
            val itemView = holder.itemView as TextView
            val text = mData[position]
            // Each item takes the fixed itemWidth computed in initSizes rather than the full width
            // of its column.
            itemView.layoutParams.width = itemWidth
            itemView.text = text
            if(text == selectedText) {
                itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_3dbeff_inside_radius20)
                itemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_3dbeff))
            } else {
                itemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_50))
                itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_f2f6f7_radius20)
            }
            // The click handler reads the choice back from this tag, so a recycled view always
            // reports the text from its latest bind.
            itemView.tag = text
            itemView.setOnClickListener { view ->
                MethodTracer.i(48886)
                CobraClickReport.startTrace(view)
                selectedText = view.tag as String
                // Rebinding every row moves the highlight from the old choice to the new one;
                // onConfirm is not called until confirm is tapped.
                notifyDataSetChanged()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(48886)
            }
            MethodTracer.o(48885)
        }

    }
}
