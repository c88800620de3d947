/*
 * Binds a list of voice tags to chips, where an item with isEdit shows an EditText for a custom
 * tag and the others show a plain label. Selection lives in each item's isSelected flag.
 * selectItem and selectFirstEditItem clear every flag before setting one, then refresh rows so
 * convert redraws them. Typing is capped at five characters and copied into every editing item's
 * tag, and pressing Done selects the first editing item. One TextWatcher is cached on each
 * EditText under a view tag, so a recycled row reuses it instead of stacking new ones.
 */
package com.zentezo.zalnera.trend.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendVoiceTag
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.util.ArrayList

class TrendVoiceTagAdapter(list: ArrayList<TrendVoiceTag>) : BaseRecylerAdapter<TrendVoiceTag>(list), TextView.OnEditorActionListener {
    //上次自定义标签达到5个字上限的提示时间
    private var lastToastTime = 0L

    /**
     * View of the base adapter's items as TrendVoiceTag, so selection and edit flags are changed
     * in place on the shared items.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataList: List<TrendVoiceTag>
        get() = items as List<TrendVoiceTag>

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(parent!!.context).inflate(R.layout.view_trend_voice_tag_layout, parent, false)
    }

    /**
     * Shows either the editor or the label depending on isEdit, mirrors isSelected onto the chip,
     * and in both cases finishes by putting tag into the label.
     */
    override fun convert(holder: ViewHolder?, position: Int, item: Any?) {
        val data = item as TrendVoiceTag?
        data?.let {
            val llVoiceTagLayout = holder!!.findView(R.id.llVoiceTagLayout) as FrameLayout
            val editVoiceTagLayout = holder.findView(R.id.editVoiceTagLayout) as LinearLayout
            val editVoiceTag = holder.findView(R.id.editVoiceTag) as EditText
            val tvVoiceTag = holder.findTextView(R.id.tvVoiceTag)
            val icVoiceTagStateView = holder.findView(R.id.icVoiceTag) as IconFontTextView
            llVoiceTagLayout?.isSelected = it.isSelected
            if (it.isEdit) {
                editVoiceTagLayout.quickVisible(true)
                tvVoiceTag.quickVisible(false)
                editVoiceTag.run {
                    isSelected = it.isSelected
                    icVoiceTagStateView.isSelected = it.isSelected
                    setOnEditorActionListener(this@TrendVoiceTagAdapter)

                    //焦点监听
                    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            llVoiceTagLayout?.isSelected = hasFocus
                            editVoiceTag.isSelected = hasFocus
                            icVoiceTagStateView.isSelected = hasFocus
                            selectFirstEditItem()
                        }
                    }
                    //文本改变监听
                    val textWatcher =  if (getTag(R.id.editVoiceTag) == null) {
                        val watcher = object :TextWatcher{
                            override fun afterTextChanged(s: Editable?) {
                                // Example: typing a sixth character gives length 6, the text is
                                // cut to its first 5, and the setText below runs this callback
                                // again with length 5, which passes straight through to the copy
                                // loop.
                                if (it.isEdit && editVoiceTag.visibility == View.VISIBLE && s != null) {
                                    val maxLength = 5
                                    if (s.length > maxLength) {
                                        var curTime = System.currentTimeMillis()
                                        //解决多次输入超过五个字吐丝问题，间隔500ms
                                        if (curTime - lastToastTime >= 500) {
                                            ShowUtils.showToast(ApplicationContext.getAppContext(), "标签不超过5个字")
                                            lastToastTime = System.currentTimeMillis()
                                        }
                                        //超过限制长度剪切
                                        val cutMessage = s.toString().substring(0, maxLength)
                                        editVoiceTag?.setText(cutMessage)
                                        // Moves the cursor to the end, since the replaced text
                                        // would otherwise leave it elsewhere.
                                        editVoiceTag?.setSelection(editVoiceTag.text.length)
                                    }
                                    // Copies the editor text into every item flagged isEdit, not
                                    // only this row's item.
                                    for (item in dataList) {
                                        if (item.isEdit) {
                                            item.tag = editVoiceTag.text.toString()
                                        }
                                    }
                                }
                            }

                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                            }

                        }
                        setTag(R.id.editVoiceTag, watcher)
                        watcher
                    } else {
                        getTag(R.id.editVoiceTag) as TextWatcher
                    }
                    if (textWatcher != null) {
                        removeTextChangedListener(textWatcher)
                        addTextChangedListener(textWatcher)
                    }
                    hint = "输入标签…"
                    // Putting the stored tag into the editor runs the watcher attached just above.
                    setText(it.tag)
                }
            } else {
                //remove watcher
                if (editVoiceTag.getTag(R.id.editVoiceTag) != null && editVoiceTag.getTag(R.id.editVoiceTag) is TextWatcher) {
                    val watcher = editVoiceTag.getTag(R.id.editVoiceTag) as TextWatcher
                    editVoiceTag.removeTextChangedListener(watcher)
                }

                editVoiceTagLayout.quickVisible(false)
                tvVoiceTag.quickVisible(true)
                tvVoiceTag.isSelected = it.isSelected
                editVoiceTag.setText("")
            }
            // Both branches give focus to the chip container, and an unselected row also drops
            // focus from its EditText first.
            if (it.isSelected) {
                llVoiceTagLayout.requestFocus()
            } else {
                editVoiceTag.clearFocus()
                llVoiceTagLayout.requestFocus()
            }
            tvVoiceTag.setText(it.tag)
        }
    }

    /**
     * Selects exactly one item by index. An index outside 0 until size does nothing, and an item
     * already in edit mode is left alone unless isForceEdit is true. Example: with 3 items,
     * selectItem(1, false) on a non-editing item clears all three flags, sets item 1 and, with
     * isRefreshUI true, redraws every row.
     */
    fun selectItem(targetPosition: Int, isForceEdit: Boolean, isRefreshUI: Boolean = true) {
        if (targetPosition in 0 until dataList.size) {
            if (dataList[targetPosition].isEdit && !isForceEdit) {
                return
            }
            dataList.map {
                it.isSelected = false
            }
            dataList[targetPosition].isSelected = true
            if (isRefreshUI) notifyDataSetChanged()
        }
    }

    /**
     * On Done, force-selects the first editing item, bypassing the isEdit guard in selectItem.
     * Returning false leaves the action unconsumed.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val position = dataList.indexOfFirst {
                it.isEdit
            }
            if (position >= 0) {
                selectItem(position, true)
            }
        }
        return false
    }

    /**
     * Clears every selection, then selects item 0 only if it is editing. Otherwise nothing stays
     * selected and no row is refreshed. The refresh covers positions 1 to size-1 and skips row 0,
     * whose chip the focus listener has already styled. With one item the count is 0.
     */
    fun selectFirstEditItem() {
        dataList.map {
            it.isSelected = false
        }
        if (dataList.size > 0 && dataList[0].isEdit) {
            dataList[0].isSelected = true
            notifyItemRangeChanged(1, dataList.size - 1)
        }
    }
}
