/*
 * Holds the selected index. selectTab draws the chosen label at full alpha and the other at half,
 * and calls the listener only when notify is true. Taps on either part of a tab select it with
 * notification; the initial selection of tab 0 is silent.
 */
package com.zalnera.minigame.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalnera.base.ext.quickVisible
import com.zalnera.minigame.R
import com.zalnera.minigame.databinding.MinigameViewRecordTabBinding

/**
 * 战绩页的两个标签：0 总战绩，1 最近战绩；后缀图标标记被隐藏的战绩。
 */
class MiniGameRecordTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MinigameViewRecordTabBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts at -1 so that the selectTab(0) call in init passes the same-tab guard.
     */
    private var selectedTab = -1
    private var onTabChangedListener: ((Int) -> Unit)? = null

    init {
        binding.tvTotalRecord.setText(R.string.minigame_record_tab_total)
        binding.tvRecentRecord.setText(R.string.minigame_record_tab_recent)
        setTotalSuffixVisible(false)
        setRecentSuffixVisible(false)
        // Both the tab container and its label get the listener, so a tap anywhere on the tab
        // selects it.
        binding.llTotalRecordTab.setOnClickListener { selectTab(0, true) }
        binding.tvTotalRecord.setOnClickListener { selectTab(0, true) }
        binding.llRecentRecordTab.setOnClickListener { selectTab(1, true) }
        binding.tvRecentRecord.setOnClickListener { selectTab(1, true) }
        // notify is false, so constructing the view never reports a change.
        selectTab(0, false)
    }

    fun selectTab(tab: Int, notify: Boolean) {
        // Selecting the tab already selected neither redraws nor notifies.
        if (tab == selectedTab) return
        selectedTab = tab
        // Any int is accepted; a value other than 0 or 1 dims both labels.
        binding.tvTotalRecord.alpha = if (tab == 0) 1f else 0.5f
        binding.tvRecentRecord.alpha = if (tab == 1) 1f else 0.5f
        if (notify) onTabChangedListener?.invoke(tab)
    }

    fun setOnTabChangedListener(listener: ((Int) -> Unit)?) {
        onTabChangedListener = listener
    }

    fun setTotalSuffixVisible(visible: Boolean) {
        binding.tvTotalRecordSuffix.quickVisible(visible)
    }

    fun setRecentSuffixVisible(visible: Boolean) {
        binding.tvRecentRecordSuffix.quickVisible(visible)
    }
}
