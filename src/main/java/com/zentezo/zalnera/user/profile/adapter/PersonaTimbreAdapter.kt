/*
 * Shows persona or timbre labels as chips and tracks which ones are selected. Single-select mode
 * applies when maxSelectCount is 1 or less, and multi-select mode otherwise. Each label's
 * isSelected flag drives the styling in bindLabel, while selectedContents mirrors the content
 * strings of the selected labels. The constructor trims preset selections to the limit, and
 * toggleSelection then keeps the flags and selectedContents in step, refreshes rows and reports
 * the selected count to a callback.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.bean.PersonaOrTimbreLabel
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

@StabilityInferred(parameters = 0)
class PersonaTimbreAdapter(list: List<PersonaOrTimbreLabel>, private val maxSelectCount: Int = 1) : BaseRecylerAdapter<PersonaOrTimbreLabel>(list) {

    /**
     * Content strings of the selected labels, in the order they were selected. In multi-select
     * mode it stays at or below maxSelectCount.
     */
    private var selectedContents = mutableListOf<String>()
    private var isMultiSelect = false

    /**
     * The copy holds the same label objects, so restoreSelection clears flags on the labels the
     * adapter actually shows.
     */
    init {
        isMultiSelect = maxSelectCount > 1
        val allList = mutableListOf<PersonaOrTimbreLabel>()
        allList.addAll(list)
        restoreSelection(allList)
    }


    override fun createItemView(parent: ViewGroup?, viewType: Int): View? {
        MethodTracer.i(31330)
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.view_persona_timbre_item, parent, false)
        MethodTracer.o(31330)
        return view
    }

    /**
     * Returns the adapter's own list rather than a copy, so it reflects later toggles.
     */
    fun getSelectedContents(): List<String> {
        return selectedContents
    }

    fun bindLabel(holder: ViewHolder?, position: Int, t: PersonaOrTimbreLabel?) {
        MethodTracer.i(31331)
        val tv = holder?.findTextView(R.id.tv_content)
        // A null label gets the selected styling and empty text.
        if (t == null || t.isSelected) {
            tv?.text = t?.content
            tv?.setTextColor(ContextCompat.getColor(tv.context, R.color.nb_primary))
            tv?.setBackgroundResource(R.drawable.bg_radius50_select)
        } else {
            tv?.text = t.content
            tv?.setTextColor(ContextCompat.getColor(tv.context, R.color.nb_black_90))
            tv?.setBackgroundResource(R.drawable.bg_radius50_normal)
        }
        MethodTracer.o(31331)
    }


    override fun convert(
        holder: ViewHolder?,
        position: Int,
        item: Any?
    ) {
        MethodTracer.i(31337)
        bindLabel(holder, position, item as PersonaOrTimbreLabel?)
        MethodTracer.o(31337)
    }

    private fun restoreSelection(list: List<PersonaOrTimbreLabel>?) {
        MethodTracer.i(31333)
        selectedContents.clear()
        list?.forEach {
            // Once the limit is reached, every later label is forced to unselected. For example,
            // with maxSelectCount 2 and A, B and C preselected, A and B are kept and C is cleared.
            // A limit of 0 or less clears them all.
            if (selectedContents.size >= maxSelectCount) {
                it.isSelected = false
            } else {
                if (it.isSelected) {
                    selectedContents.add(it.content)
                }
            }
        }
        MethodTracer.o(31333)
    }

    fun toggleSelection(position: Int, callBack: ((Int) -> Unit)?) {
        MethodTracer.i(31334)
        // BaseRecylerAdapter keeps its items as a raw List: read them as the labels this adapter was made with.
        @Suppress("UNCHECKED_CAST") val items = this.items as MutableList<PersonaOrTimbreLabel>
        // An out-of-range position does nothing and does not invoke the callback.
        if (position in 0 until items.size) {
            if (isMultiSelect) {
                items[position].isSelected = !items[position].isSelected
                if (items[position].isSelected) {
                    // Selecting past the limit undoes the flip, shows a toast naming the limit and
                    // returns without refreshing the row or calling the callback. With a limit of
                    // 3 and three chips already on, a tap on a fourth chip is undone.
                    if (selectedContents.size >= maxSelectCount) {
                        items[position].isSelected = false
                        ShowUtils.showToast(
                            ApplicationContext.getAppContext(),
                            PPResUtil.getString4(
                                R.string.user_profile_change_user_tag_toast,
                                maxSelectCount
                            )
                        )
                        MethodTracer.o(31334)
                        return
                    } else {
                        selectedContents.add(items[position].content)
                    }
                } else {
                    // Deselecting removes the first matching content string.
                    if (selectedContents.contains(items[position].content)) {
                        selectedContents.remove(items[position].content)
                    }
                }
                // Only the tapped row changes in multi-select mode, so only that row is refreshed.
                notifyItemChanged(position)
            } else {
                items[position].isSelected = !items[position].isSelected
                selectedContents.clear()
                if (items[position].isSelected) {
                    selectedContents.add(items[position].content)
                }
                // Every other label is cleared because the previously selected one can be at any
                // position, which is why the whole list is refreshed below.
                for (i in 0 until items.size) {
                    if (i == position) {
                        continue
                    }
                    items[i].isSelected = false
                }
                notifyDataSetChanged()
            }
            // The callback receives the new selection count, which is 0 or 1 in single-select
            // mode.
            if (callBack != null) {
                callBack.invoke(selectedContents.size)
            }
        }
        MethodTracer.o(31334)
    }
}
