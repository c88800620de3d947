/*
 * Renders one personal-tag group as a wrapping list of choices and reports whether the user
 * changed its selection. renderPersonalTag must run first: it stores the tag data and default
 * options, builds a PersonaTimbreAdapter and attaches it to the flexbox-laid-out RecyclerView.
 * Item clicks toggle selection in the adapter and refresh the selected/max counter.
 * getSelectedTags then compares the adapter's selection with the stored defaults and returns new
 * tag info only when they differ.
 */
package com.zentezo.zalnera.user.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo
import com.zentezo.zalnera.user.ui.profile.adapter.PersonaTimbreAdapter
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.visible
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class UserPersonalTagView : ConstraintLayout {
    private val TAG = "UserPersonalTag"
    private var mAdapter: PersonaTimbreAdapter? = null
    private var flexBoxLayoutManager: FlexboxLayoutManager? = null
    /**
     * Set by renderPersonalTag; while it is still null, getSelectedTags returns null.
     */
    private var mTagData: UserPersonalTagInfo? = null
    /**
     * Copy of the preselected options, kept so that getSelectedTags can detect whether the
     * selection changed.
     */
    private var mDefaultOptions = mutableListOf<String>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context,
            attributeSet,
            -1)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context,
            attributeSet,
            defStyleAttr) {
        init()
    }

    /**
     * Inflates the layout into this view and gives the tag list a flexbox manager that places
     * items in rows, wraps to a new line when a row is full, and packs items toward the start.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.user_edit_personal_tag_view, this)
        val flexBoxLayoutManager = FlexboxLayoutManager(context)
        flexBoxLayoutManager.flexDirection = FlexDirection.ROW
        flexBoxLayoutManager.flexWrap = FlexWrap.WRAP
        flexBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
        this.flexBoxLayoutManager = flexBoxLayoutManager
        findViewById<RecyclerView>(R.id.rvPersonalTag).layoutManager = this.flexBoxLayoutManager
    }

    /**
     * Stores the data and defaults before anything else, so if getTagList yields null the method
     * returns early and leaves the title, counter and adapter from the previous render.
     */
    @SuppressLint("SetTextI18n")
    fun renderPersonalTag(showRedPoint: Boolean, tagData: UserPersonalTagInfo, defaultSelectData: List<String>) {
        mTagData = tagData
        mDefaultOptions.clear()
        mDefaultOptions.addAll(defaultSelectData)
        val labels = tagData.getTagList(defaultSelectData) ?: return
        findViewById<TextView>(R.id.tvTagTitle).text = tagData.tagName
        // A null maxCount counts as 1, so the subtitle shows single choice unless maxCount is
        // above 1.
        findViewById<TextView>(R.id.tvTagChoiceType).text = if ((tagData.maxCount
                        ?: 1) > 1) ResUtil.getString(R.string.user_personal_tag_choice_more) else ResUtil.getString(R.string.user_personal_tag_choice_one)
        var maxCount = tagData.maxCount ?: 1
        // a max count of 0 is treated as single choice
        if (maxCount == 0) maxCount = 1
        if (maxCount > 1) {
            findViewById<TextView>(R.id.tvTagSelectCount).visible()
        } else {
            findViewById<TextView>(R.id.tvTagSelectCount).gone()
        }

        if (showRedPoint) {
            findViewById<View>(R.id.tvTagRedPoint).visible()
        } else {
            findViewById<View>(R.id.tvTagRedPoint).gone()
        }

        // The adapter gets the normalized limit, so a maxCount of null or 0 becomes 1.
        val adapter = PersonaTimbreAdapter(labels, maxCount)

        // The initial counter uses the raw tagData.maxCount; for example, if the adapter starts
        // with two selected labels and maxCount is 3, it reads 2/3.
        if (findViewById<TextView>(R.id.tvTagSelectCount).isVisible()) {
            findViewById<TextView>(R.id.tvTagSelectCount).text = "${adapter.getSelectedContent().size}/${tagData.maxCount}"
        }
        adapter.setOnItemClickListener { parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long ->
            onTagItemClick(this, tagData, parent, view, position, id)
        }
        mAdapter = adapter
        findViewById<RecyclerView>(R.id.rvPersonalTag).adapter = mAdapter
    }

    private fun onTagItemClick(view: UserPersonalTagView, tagData: UserPersonalTagInfo, parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // The value passed to the callback becomes the counter's numerator, and the counter
        // updates only while it is visible, which is the multi-choice case.
        mAdapter?.onSwitchSelect(position) {
            if (findViewById<TextView>(R.id.tvTagSelectCount).isVisible()) {
                findViewById<TextView>(R.id.tvTagSelectCount).text = "$it/${tagData.maxCount}"
            }
        }
    }

    /**
     * Returns null when nothing changed. The first check takes differences in both directions, so
     * order is ignored; for example, defaults [A, B] and selection [B, A] yield null. The second
     * check compares the ';'-joined strings.
     */
    fun getSelectedTags(): UserPersonalTagInfo? {
        val tagData = mTagData ?: return null
        val tagSelects = mAdapter?.getSelectedContent() ?: mutableListOf<String>()
        val isOptionsEeq = tagSelects.minus(mDefaultOptions.toList()).isEmpty() && mDefaultOptions.minus(tagSelects.toList()).isEmpty()
        if (isOptionsEeq) return null
        // An empty list maps to an empty string, so clearing every option gives a selectContent of
        // ''.
        val defaultContent = mDefaultOptions.takeIf { it.isNotEmpty() }?.joinToString(";") ?: ""
        val selectContent = mAdapter?.getSelectedContent()?.takeIf { it.isNotEmpty() }?.joinToString(";") ?: ""
        PPLogUtil.logTagged(TAG,  "tagSelects=$selectContent")
        if (selectContent == defaultContent) return null

        // Keeps the original id, name and maxCount, and carries the new selection as one
        // ';'-separated string.
        return UserPersonalTagInfo(tagData.tagId, tagData.tagName ,selectContent, tagData.maxCount)
    }
}
