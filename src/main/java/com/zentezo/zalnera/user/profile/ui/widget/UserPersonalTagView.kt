/*
 * Shows one personal-tag group as a wrapping grid of selectable chips and reports what the user
 * changed. renderPersonalTag stores the group and its starting selection, builds an adapter over
 * the tag list, and keeps the count label in step with clicks. getSelectedTags later compares the
 * adapter's current selection with that stored starting list. The layout manager is set once
 * during construction, so render can be called again to swap in a new adapter, and getSelectedTags
 * returns null until render has run.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileEditPersonalTagViewBinding
import com.zentezo.zalnera.user.profile.adapter.PersonaTimbreAdapter
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil

@StabilityInferred(parameters = 0)
class UserPersonalTagView : ConstraintLayout {
    private val logTag = "UserPersonalTag"

    private lateinit var vb: UserProfileEditPersonalTagViewBinding

    /**
     * Copy of the selection passed to render; it is the baseline that getSelectedTags diffs
     * against.
     */
    private val selectedTags = mutableListOf<String>()

    /**
     * recyclerView 横向布局管理（多行）
     */
    private var layoutManager: FlexboxLayoutManager? = null

    private var adapter: PersonaTimbreAdapter? = null

    /**
     * Group last passed to render; its id, name and maxCount are copied into the result of
     * getSelectedTags.
     */
    private var selectedTagInfo: UserPersonalTagInfo? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    /**
     * The shorter constructors delegate here, so inflation and layout setup run exactly once per
     * instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        MethodTracer.i(33130)
        // attachToParent is true, so the inflated layout becomes a child of this view.
        vb = UserProfileEditPersonalTagViewBinding.inflate(LayoutInflater.from(context), this, true)
        layoutManager = FlexboxLayoutManager(context)
        layoutManager?.let {
            it.flexDirection = FlexDirection.ROW//设置主轴排列方式
            it.flexWrap = FlexWrap.WRAP//设置是否换行
            it.justifyContent = JustifyContent.FLEX_START//设置项目对齐方式
        }
        vb.rvPersonalTag.layoutManager = layoutManager
        MethodTracer.o(33130)
    }


    fun renderPersonalTag(showRedPoint: Boolean, tagData: UserPersonalTagInfo, defaultSelectData: List<String>) {
        MethodTracer.i(33131)
        selectedTagInfo = tagData
        selectedTags.clear()
        selectedTags.addAll(defaultSelectData)
        // When getTagList returns null, the title, labels and adapter keep their previous state
        // even though the stored group and baseline were already replaced above.
        tagData.getTagList(defaultSelectData)?.let {
            vb.tvTagTitle.text = tagData.tagName
            // A null maxCount counts as 1, and so does 0 because 0 > 1 fails, so both show the
            // single-choice text.
            val maxCount = tagData.maxCount ?: 1
            vb.tvTagChoiceType.text = if (maxCount > 1) PPResUtil.getString4(R.string.user_profile_personal_tag_choice_more) else PPResUtil.getString4(R.string.user_profile_personal_tag_choice_one)
            // num treats null and 0 as 1. For example, maxCount 3 gives num 3 and a visible
            // counter, while maxCount 0 gives num 1 and hides the counter.
            val num = if (tagData.maxCount == 0) 1 else (tagData.maxCount ?: 1)
            if (num > 1) {
                vb.tvTagSelectCount.setVisible()
            } else {
                vb.tvTagSelectCount.setGone()
            }
            if (showRedPoint) {
                vb.tvTagRedPoint.setVisible()
            } else {
                vb.tvTagRedPoint.setGone()
            }
            adapter = PersonaTimbreAdapter(it, num)
            if (vb.tvTagSelectCount.isVisible()) {
                // Initial counter text, such as "2/3" when the adapter starts with two selected
                // contents.
                vb.tvTagSelectCount.text = "${adapter?.getSelectedContents()?.size}/${tagData.maxCount}"
            }
            // Each click toggles the item, and the adapter reports the new count back so the
            // counter can be refreshed while it is visible.
            adapter?.setOnItemClickListener { parent, view, position, id ->
                adapter?.toggleSelection(position) { selectedCount ->
                    if (vb.tvTagSelectCount.isVisible()) {
                        vb.tvTagSelectCount.text = "$selectedCount/${tagData.maxCount}"
                    }
                }
            }
            vb.rvPersonalTag.adapter = adapter
        }
        MethodTracer.o(33131)
    }

    fun getSelectedTags(): UserPersonalTagInfo? {
        MethodTracer.i(33132)
        selectedTagInfo?.let {
            val selectTags = adapter?.getSelectedContents() ?: mutableListOf()
            // Differences are checked both ways, so the lists match as sets, ignoring order and
            // duplicates. For example, [a, b] against [b, a] yields null.
            val isSameTagSelected = selectTags.subtract(selectedTags.toSet()).isEmpty() && selectedTags.subtract(selectTags.toSet()).isEmpty()
            if (isSameTagSelected) {
                MethodTracer.o(33132)
                return null
            } else {
                // Both selections are joined with ";" in their own order, and an empty list
                // becomes "".
                val originSelects = selectedTags.takeIf { it.isNotEmpty() }?.joinToString(";") ?: ""
                val tagSelects = adapter?.getSelectedContents()?.takeIf { it.isNotEmpty() }?.joinToString(";") ?: ""
                PPLogUtil.logTagged(logTag, "tagSelects=$tagSelects")
                if (tagSelects == originSelects) {
                    MethodTracer.o(33132)
                    return null
                }
                // The result keeps the group's id, name and maxCount but carries the new joined
                // selection, which is "" when everything was deselected.
                val result = UserPersonalTagInfo(it.tagId, it.tagName, tagSelects, it.maxCount)
                MethodTracer.o(33132)
                return result
            }
        }
        MethodTracer.o(33132)
        return null
    }
}
