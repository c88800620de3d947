/*
 * Keeps a label list where the user can select either one label or up to maxSelectCount labels,
 * and tracks the selected labels' content strings in a separate list. Each label's isSelected flag
 * and the selecteds list are updated together: addDefaultSelected sets them at construction and in
 * setItems, onSwitchSelect changes them on a tap, and clearSelect empties both. convert only reads
 * the flag to style each row, so every change to the flags is followed by a notify call to redraw
 * the rows.
 */
package com.zentezo.zalnera.user.ui.profile.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.PersonaOrTimbreLabel
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.common.base.utils.PPResUtil

/**
 * The constructor's default maxSelectCount of 1 gives single-select mode; any value above 1 gives
 * multi-select mode with that cap.
 */
class PersonaTimbreAdapter(list: List<PersonaOrTimbreLabel>, private val maxSelectCount: Int = 1) : BaseRecylerAdapter<PersonaOrTimbreLabel>(list) {
    /**
     * Content strings of the selected labels, kept in the order they were selected; onSwitchSelect
     * reports its size to the caller.
     */
    private val selecteds = mutableListOf<String>() // 选择的列表
    private val multipleSelect = maxSelectCount > 1 //是否多选

    init {
        // toMutableList makes a new list, but it holds the same label objects, so any flags
        // cleared here also change the adapter's items.
        addDefaultSelected(list.toMutableList())
    }

    /**
     * 判断数据中是否存在默认选择
     */
    private fun addDefaultSelected(list: MutableList<PersonaOrTimbreLabel>?) {
        MethodTracer.i(91670)
        // 添加默认选择
        selecteds.clear()
        // A null list leaves the selection empty. Flagged labels are kept in order until the cap
        // is reached, and the flags after that are cleared: with a max of 2 and flags [true, true,
        // true], the first two stay selected and the third becomes false.
        list?.run {
            forEachIndexed { index, personaOrTimbreLabel ->
                if (selecteds.size >= getMaxSelectCount()) {
                    personaOrTimbreLabel.isSelected = false
                } else if (personaOrTimbreLabel.isSelected) {
                    selecteds.add(personaOrTimbreLabel.content)
                }
            }
        }
        MethodTracer.o(91670)
    }

    fun getMaxSelectCount(): Int {
        return maxSelectCount
    }

    /**
     * Returns the live selecteds list itself, so later taps and clearSelect change what the caller
     * holds.
     */
    fun getSelectedContent(): List<String> {
        return selecteds
    }

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(91667)
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.view_persona_timbre_item, parent, false)
        MethodTracer.o(91667)
        return view
    }

    override fun convert(holder: ViewHolder?, position: Int, item: Any?) {
        MethodTracer.i(91668)
        // A selected label shows its text in the primary color on the select background; any other
        // label uses black_90 on the normal background.
        val data = item as PersonaOrTimbreLabel?
        val tvContent: TextView? = holder?.findView(R.id.tv_content) as TextView?
       if (data?.isSelected?:true) {
           tvContent?.text = data?.content
           tvContent?.setTextColor(ContextCompat.getColor(tvContent.context, R.color.nb_primary))
           tvContent?.setBackgroundResource(R.drawable.bg_radius50_select)
       } else {
           tvContent?.text = data?.content
           tvContent?.setTextColor(ContextCompat.getColor(tvContent.context, R.color.nb_black_90))
           tvContent?.setBackgroundResource(R.drawable.bg_radius50_normal)
       }
        MethodTracer.o(91668)
    }

    fun clearSelect() {
        MethodTracer.i(91673)
        // Clears both the flags and the selected contents.
        (items as List<PersonaOrTimbreLabel>).forEach { it.isSelected = false }
        selecteds.clear()
        notifyDataSetChanged()
        MethodTracer.o(91673)
    }

    override fun setItems(list: MutableList<Any?>?) {
        MethodTracer.i(91669)
        // The flags are trimmed to the cap before the base adapter gets the list, so no row is
        // drawn selected beyond maxSelectCount.
        addDefaultSelected(list as MutableList<PersonaOrTimbreLabel>?)//添加默认选择
        super.setItems(list)
        MethodTracer.o(91669)
    }

    fun onSwitchSelect(position: Int, callBack: ((selectSize :Int) -> Unit)? = null) {
        MethodTracer.i(91671)
        val items = this.items as MutableList<PersonaOrTimbreLabel>
        // A position outside the list does nothing, and no callback is made.
        if (position in items.indices) {
            if (multipleSelect) {// 多选
                // 设置当前选择
                items[position].isSelected = !items[position].isSelected
                // 判断是选中还是取消
                if(items[position].isSelected){
                    // 判断是否超过最大选择数
                    if (selecteds.size >= maxSelectCount) {
                        // The label that would go over the cap is set back to unselected. For
                        // example, with a max of 3 and 3 already chosen, a fourth tap shows the
                        // toast and returns with no redraw and no callback.
                        items[position].isSelected = false
                        ToastUtils.showToast(AppContextHolder.getContext(), PPResUtil.getString4(R.string.user_change_user_tag_toast, maxSelectCount))
                        MethodTracer.o(91671)
                        return
                    }
                    selecteds.add(items[position].content)
                } else {
                    if (selecteds.contains(items[position].content)) {
                        // Removes the label by its content value, so if two labels share the same
                        // text, only the first matching entry is removed.
                        selecteds.remove(items[position].content)
                    }
                }
                notifyItemChanged(position)
            } else {// 单选
                // Tapping the selected label again clears the selection; tapping another label
                // replaces it.
                items[position].isSelected = !items[position].isSelected // 设置当前选择
                selecteds.clear()
                if (items[position].isSelected) {
                    selecteds.add(items[position].content)
                }
                items.forEachIndexed { index, personaOrTimbreLabel ->
                    if (index != position) {
                        personaOrTimbreLabel.isSelected = false
                    }
                }
                // The previously selected row could be anywhere in the list, so all rows are
                // redrawn, not only the tapped one.
                notifyDataSetChanged()
            }
            // Reports the selection count after the change, so it is 0 or 1 in single-select mode.
            callBack?.invoke(selecteds.size)
        }
        MethodTracer.o(91671)
    }
}
