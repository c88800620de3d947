/*
 * Decides which PK menu entries apply, turns them into labelled rows, and shows those labels in a
 * ListView inside a PopupWindow anchored to a view. getPkMenuTypes asks LivePKHelper for the entry
 * types. buildPkDialogBeans combines those types with the caller's mic state into PkDialogBean
 * rows, extractShowTexts takes their labels, and showPopup renders the strings. The label list
 * keeps the bean order, so a clicked position is also the index of the matching bean. The most
 * recent window is kept in popupWindow, where dismissPopup and the row click handler find it.
 */
package com.zentezo.zalnera.live.component.roomPk.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.PkDialogBean
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R

/**
 * PK 右侧弹出窗口帮助类
 * 提供 PK 相关的弹窗展示功能
 */
object LivePkRightPopHelper {

    /**
     * PK 右侧弹窗实例
     */
    var popupWindow: PopupWindow? = null
        /**
         * Only showPopup assigns this field, and each call replaces the reference with a new
         * window.
         */
        private set

    /**
     * 获取 PK 右侧可用菜单列表
     * @return 菜单类型列表
     */
    private fun getPkMenuTypes(): MutableList<Int> {
        val menuTypes = mutableListOf<Int>()
        // 开关麦
        if (LivePKHelper.canInvitePk() ||
            LivePKHelper.canStartPk() ||
            LivePKHelper.canAcceptPk()) {
            // The mic entry needs one of the three PK permissions and a round that is in progress.
            // A round count of 0 or a finished round hides it. For example, canStartPk true with
            // round count 2 and an unfinished round adds type 1.
            if (!LivePKHelper.isRoundFinished() && LivePKHelper.getRoundCount() != 0) {
                menuTypes.add(1)
            }
        }
        // 互动入口
        if (!LivePKHelper.canInvitePk()) {
            // Type 2 depends only on invite permission, so the result is empty, [1], [2] or [1,
            // 2], always in that order.
            menuTypes.add(2)
        }
        return menuTypes
    }

    /**
     * 关闭当前显示的 PK 相关弹窗
     */
    fun dismissPopup() {
        popupWindow?.dismiss()
    }

    /**
     * 构建 PK 弹窗数据
     * @param state 麦位状态：1-已上麦，2-未上麦
     * @return 弹窗数据列表
     */
    fun buildPkDialogBeans(state: Int): List<PkDialogBean> {
        val dialogBeans = mutableListOf<PkDialogBean>()
        val menuTypes = getPkMenuTypes()

        // Beans follow the order of getPkMenuTypes, so a mic entry, when present, always comes
        // before the interaction entry.
        for (menuType in menuTypes) {
            when (menuType) {
                1 -> {
                    // Any state other than 1 or 2 adds nothing for type 1. The bean list can then
                    // be shorter than the type list, and the interaction entry moves to index 0.
                    when (state) {
                        1 -> {
                            // 已上麦，显示"下麦"
                            dialogBeans.add(
                                PkDialogBean(
                                    1,
                                    PPResUtil.getString4(R.string.live_pk_off_micro_line),
                                    state
                                )
                            )
                        }

                        2 -> {
                            // 未上麦，显示"上麦"
                            dialogBeans.add(
                                PkDialogBean(
                                    1,
                                    PPResUtil.getString4(R.string.live_pk_on_micro_line),
                                    state
                                )
                            )
                        }

                        else -> { /* 不显示 */
                        }
                    }
                }
                // The interaction entry is added whatever the state is, but state is still copied
                // into its bean.
                2 -> {
                    dialogBeans.add(
                        PkDialogBean(
                            2,
                            PPResUtil.getString4(R.string.live_pk_entry_to_live),
                            state
                        )
                    )
                }
            }
        }
        return dialogBeans
    }

    /**
     * 从弹窗数据列表中提取显示文本
     * @param dialogBeans 弹窗数据列表
     * @return 显示文本列表
     */
    fun extractShowTexts(dialogBeans: List<PkDialogBean>): MutableList<String> {
        // The mapping is one to one and keeps order, so label index i belongs to dialogBeans[i].
        return dialogBeans.map { it.showText }.toMutableList()
    }

    /**
     * 显示 PK 相关的弹窗
     * @param context 上下文
     * @param items 数据列表
     * @param anchorView 锚点视图
     * @param itemClickListener 菜单项点击监听器
     */
    fun showPopup(
        context: Context,
        items: List<String>,
        anchorView: View,
        itemClickListener: AdapterView.OnItemClickListener
    ) {
        // The new window is stored before the rows exist, because each row's click handler
        // dismisses whatever popupWindow holds at click time.
        popupWindow = PopupWindow()
        // The listView label lets the row click handler reach the ListView from inside the
        // TextView's apply block.
        val listView = ListView(context).apply listView@{
            dividerHeight = 0
            setBackgroundResource(R.drawable.popup_window_selector)
            // Resource id 0 is passed because getView builds every TextView in code and never
            // inflates a layout.
            adapter = object : ArrayAdapter<String>(context, 0, items) {
                // These pixel sizes are computed once per adapter from dp values.
                private val horizontalPadding = ViewUtils.dpToPx(10f)
                private val verticalPadding = ViewUtils.dpToPx(6f)
                private val minItemWidth = ViewUtils.dpToPx(98f)
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val textView =
                        convertView ?: TextView(parent.context).apply {
                            textSize = 14f
                            layoutParams = AbsListView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            setPadding(
                                horizontalPadding,
                                verticalPadding,
                                horizontalPadding,
                                verticalPadding
                            )
                            setTextColor(Color.BLACK)
                            minimumWidth = minItemWidth
                            setBackgroundResource(R.drawable.lizhi_list_item_selector)
                            // The click listener is set on the row itself and looks up the
                            // row's current position when it is clicked.
                            setOnClickListener { viewClicked ->
                                CobraClickReport.startTrace(viewClicked);
                                val clickedPosition = this@listView.getPositionForView(viewClicked)
                                // Dismissal comes before the callback, so the popup is already
                                // closing when itemClickListener runs.
                                popupWindow?.dismiss()
                                // ArrayAdapter.getItemId returns the position itself, so the id
                                // argument equals clickedPosition.
                                itemClickListener.onItemClick(
                                    this@listView,
                                    viewClicked,
                                    clickedPosition,
                                    getItemId(clickedPosition)
                                )
                                CobraClickReport.reportSafely(0);
                            }
                        }

                    (textView as TextView).text = getItem(position)
                    return textView
                }
            }
        }
        // With an unspecified width, ListView sizes itself by measuring its first row. The popup
        // width below therefore follows that row, which is at least the 98dp minimum.
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        listView.isVerticalScrollBarEnabled = false
        popupWindow?.apply {
            contentView = listView
            width = listView.measuredWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            // The transparent window background leaves the ListView's selector background as the
            // visible frame, lifted by a 4dp elevation.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = ViewUtils.dpToPx(4f).toFloat()
        }
        // The y offset is minus half the anchor height, so a 40px anchor gives -20. The popup's
        // top then sits at the anchor's vertical middle instead of below it.
        PopupWindowCompat.showAsDropDown(
            popupWindow!!,
            anchorView,
            0,
            -(1f / 2f * anchorView.height).toInt(),
            Gravity.BOTTOM
        )
    }
}
