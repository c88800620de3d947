/*
 * Shows a vertical list of live-room modes loaded through a shared view model and tracks which one
 * is selected. setUsePage must run before the list has content: it picks the page variant,
 * requests the list, fills the adapter and reports each preselected mode to the listener from
 * setOnLiveModeSwitchListener, so that listener should be set first. The inner item provider binds
 * each row and writes the index of any selected row into selectedPosition, which the getters read.
 * Clicks either move the selection inside the list (page 1) or only report the tapped mode (page
 * 2).
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.zalnera.livebusiness.kotlin.startlive.bean.LiveModeBean
import com.zentezo.zalnera.livebusiness.kotlin.startlive.viewmodel.LiveModeRelatedViewModel
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.show
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.zentezo.zalnera.live.component.common.widget.FontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveModeListViewBinding
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 直播模式选择列表
 */
class LiveModeListView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Created in initView, which runs from init, so it exists before any public method can be
     * called.
     */
    private lateinit var mAdapter: LzMultipleItemAdapter<ItemBean>

    /**
     * Called during a load for each bean marked selected, and on a click on a row that is not the
     * current selection.
     */
    private var onModeSwitch: ((LiveModeBean) -> Unit)? = null

    /**
     * Sent with the list request: 0 on page 1, the player's current liveId on page 2.
     */
    private var liveId: Long = 0

    private lateinit var vb: LiveModeListViewBinding
    
    var mViewModel: LiveModeRelatedViewModel? = null

    // 1=创建房间使用、2=选择房间使用
    private var usePage = 1

    /**
     * Index into mAdapter.data of the selected row, or -1 for none; written by the load callback
     * and again by bindItem each time a selected row is bound, so it follows whatever row was last
     * bound as selected.
     */
    private var selectedPosition = -1

    init {
        initView()
    }

    fun initView() {
        // Passing this as the parent attaches the inflated layout directly to this LinearLayout.
        vb = LiveModeListViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL

        val providers = arrayOf<ItemProvider>(LiveModeItemProvider())
        mAdapter = LzMultipleItemAdapter(vb.mLiveModeRecyclerView, *providers)
        val layoutManager = LinearLayoutManager(context)
        vb.mLiveModeRecyclerView.layoutManager = layoutManager
        vb.mLiveModeRecyclerView.adapter = mAdapter
    }

    /**
     * 获取选中模式
     * @return [Int]
     * 返回 [LiveModeType]
     */
    fun getSelectLiveModel(): Int {
        // With no selection or a stale index past the list end, this falls back to the
        // Entertainment mode value; a non-bean item at the index does the same.
        return if (selectedPosition != -1 && selectedPosition < mAdapter.data.size) {
            val item = mAdapter.data[selectedPosition]
            (item as? LiveModeBean)?.liveModeId ?: LiveModeType.Entertainment.value
        } else {
            LiveModeType.Entertainment.value
        }
    }

    /**
     * 获取选中模式是否开启
     * @return [Boolean]
     */
    fun isSelectedModeOpen(): Boolean {
        // No selection or an out-of-range index counts as not open.
        if (selectedPosition == -1 || selectedPosition >= mAdapter.data.size) {
            return false
        }
        val item = mAdapter.data[selectedPosition]
        return (item as? LiveModeBean)?.isOpen ?: false
    }

    /**
     * 获取选中模式是否为唱歌模式
     * @return [Boolean]
     */
    fun isSelectedSingMode(): Boolean {
        return if (selectedPosition != -1 && selectedPosition < mAdapter.data.size) {
            val item = mAdapter.data[selectedPosition]
            (item as? LiveModeBean)?.isSingMode ?: false
        } else {
            false
        }
    }

    /**
     * 选中模式更新
     * @param liveMode 直播模式[LiveModeType]
     */
    fun updateSelectedMode(liveMode: Int) {
        // Marks every bean whose liveModeId equals liveMode and clears the rest, so an unknown
        // mode leaves nothing selected; selectedPosition is not changed here and only catches up
        // when the rebind below binds the selected row.
        mAdapter.data.forEach {
            if (it is LiveModeBean) {
                it.isSelected = it.liveModeId == liveMode
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 设置页面
     * @param activity FragmentActivity 用于获取ViewModel
     * @param usePage Int 页面标识，用于区分不同的页面使用场景
     */
    fun setUsePage(activity: FragmentActivity, usePage: Int) {
        // The view model is scoped to the activity, so other views in the same activity share the
        // same instance.
        mViewModel = ViewModelProvider(activity).get(LiveModeRelatedViewModel::class.java)
        this@LiveModeListView.usePage = usePage
        // Any other usePage value leaves the title text and the previous liveId unchanged.
        when (usePage) {
            1 -> {
                vb.title.text = "房间模式"
                vb.title.textSize = 12F
                liveId = 0
            }

            2 -> {
                vb.title.text = "选择模式"
                liveId = LivePlayerHelper.getInstance().liveId
            }
        }
        Logz.tag(LiveModeManager.getTag()).d("start request Live Mode List, liveId = $liveId")
        // The callback reuses the adapter and resets selectedPosition, so a value left from an
        // earlier load does not survive when the new list is applied.
        mViewModel?.requestLiveModeList(liveId) { liveModeList ->
            mAdapter.data.clear()
            selectedPosition = -1
            // For a list [A, B] with B marked selected on page 1, A is added, then B is added,
            // selectedPosition becomes 1 and onModeSwitch receives B.
            liveModeList.forEachIndexed { index, liveModeBean ->
                mAdapter.addData(liveModeBean)
                if (this@LiveModeListView.usePage == 2) {
                    // On page 2 the selection is recomputed from the manager's current mode after
                    // each add, overwriting the isSelected flags of the beans added so far, so the
                    // check below sees that recomputed value.
                    updateSelectedMode(LiveModeManager.getCurrentLiveMode().value)
                }
                if (liveModeBean.isSelected) {
                    // Only the first selected bean sets the index, but the listener below fires
                    // for every selected bean.
                    if (selectedPosition == -1) {
                        selectedPosition = index
                    }
                    onModeSwitch?.invoke(liveModeBean)
                }
            }
            // The title is hidden only for an empty list on page 1; page 2 keeps it visible even
            // when empty.
            if (liveModeList.isEmpty() && this@LiveModeListView.usePage == 1) {
                vb.title.hide()
            } else {
                vb.title.show()
            }
        }
    }

    fun setOnLiveModeSwitchListener(onModeSwitch: (LiveModeBean) -> Unit) {
        this.onModeSwitch = onModeSwitch
    }

    companion object {

    }

    /**
     * The one provider registered with the adapter; isMatch accepts any item, so every row uses
     * this layout and bindItem.
     */
    private inner class LiveModeItemProvider() : LzItemProvider() {
        override fun getViewType(): Int {
            return R.layout.live_mode_list_item_view
        }

        override fun getLayoutId(): Int {
            return R.layout.live_mode_list_item_view
        }

        override fun isMatch(item: Any, position: Int): Boolean {
            return true
        }

        override fun convert(
            context: Context,
            holder: DevViewHolder,
            item: ItemBean,
            position: Int
        ) {
            // Casts assume every adapter item is a LiveModeBean, which holds because the load
            // callback adds only beans.
            bindItem(
                context,
                holder as LzViewHolder<LiveModeBean>,
                item as LiveModeBean,
                position
            )
        }

        fun bindItem(
            context: Context,
            helper: LzViewHolder<LiveModeBean>,
            data: LiveModeBean,
            position: Int
        ) {
            helper.setImageUrl(R.id.live_mode_item_icon, data.icon ?: "")
            (helper.getView(R.id.live_mode_item_name) as TextView).setText(data.name) // 直播模式名称
            (helper.getView(R.id.live_mode_item_desc) as TextView).setText(data.desc) // 直播模式描述
            (helper.getView(R.id.live_mode_item_tips) as TextView).setText(data.tips) // 直播模式提示

            // 设置选中状态
            if (data.isSelected) {
                // Binding a selected row is how selectedPosition learns the selection after
                // updateSelectedMode and a rebind.
                this@LiveModeListView.selectedPosition = position
            }

            // 设置选中状态字符
            var tvSelectLabel = helper.getView(R.id.live_mode_item_select_label) as FontTextView
            val icoSelected = "\ue101"
            tvSelectLabel.text = icoSelected
            // The label text is the same for every row; only its visibility marks the selected
            // one.
            tvSelectLabel.setVisible(data.isSelected)

            // 设置背景颜色背景、渐变背景、默认背景
            if (data.bgColor.isNotNullOrEmpty() && data.bgColorGradient.isNotNullOrEmpty()) {
                ShapeUtils.of(0)
                    .cornerRadius(8f)
                    .gradientColors(data.bgColor, data.bgColorGradient)
                    .into(helper.getView(R.id.live_mode_item_bg))
                // The label color is parsed from the same string, so bgColor must be a format
                // Color.parseColor accepts.
                tvSelectLabel.setTextColor(Color.parseColor(data.bgColor))
            } else if (data.bgColor.isNotNullOrEmpty()) {
                ShapeUtils.of(0)
                    .cornerRadius(8f)
                    .solidColor(data.bgColor)
                    .into(helper.getView(R.id.live_mode_item_bg))
                tvSelectLabel.setTextColor(Color.parseColor(data.bgColor))
            } else {
                ShapeUtils.of(0)
                    .cornerRadius(8f)
                    .solidColor("#FFFFFF")
                    .into(helper.getView(R.id.live_mode_item_bg))
                tvSelectLabel.setTextColor(Color.parseColor("#FFFFFF"))
            }

            // 设置点击事件
            helper.setTag(R.id.live_mode_item_bg, position)
            // The position stored as the tag at bind time tells the listener which item was
            // tapped.
            helper.setOnClickListener(R.id.live_mode_item_bg) { view ->
                val tag = view.tag as Int
                // Tapping the already selected row does nothing and does not call the listener.
                if (tag == selectedPosition) {
                    return@setOnClickListener
                }
                val selectItem = adapter.data[tag] as LiveModeBean?
                if (usePage == 1) {
                    // Only page 1 moves the selection here; for example, tapping position 1
                    // selects that bean, the rebind sets selectedPosition to 1, and page 2 leaves
                    // the list as it is.
                    selectItem?.liveModeId?.let {
                        updateSelectedMode(it)
                    }
                }
                // Both pages report the tapped bean, so on page 2 the caller decides what happens
                // next.
                selectItem?.let { onModeSwitch?.invoke(it) }
            }
        }
    }
}
