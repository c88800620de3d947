/*
 * Shows live modes from a view model as a vertical list, tracks which row is selected and reports
 * mode switches through a callback. Every constructor runs initView, which wires a RecyclerView to
 * an adapter with a single item provider. bind fetches the list for the page type and fills the
 * adapter, and its callback reports each selected mode. The provider binds rows, writes
 * selectedPosition and handles clicks. The callback must be registered with
 * setOnLiveModeSwitchListener before the list arrives, or the initial selection is not reported.
 */
package com.zentezo.zalnera.live.component.roomStartLive.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomStartLive.bean.LiveModeBean
import com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel.LiveModeRelatedViewModel
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zalnera.base.ext.matchHexColor
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.zentezo.zalnera.live.component.common.widget.FontTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveModeListViewBinding
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 直播模式选择列表
 */
class LiveModeListView : LinearLayout {

    // 直播间ID
    private var liveId : Long = 0

    // 记录当前选择的模式对应的position
    private var selectedPosition = -1

    /**
     * Assigned in initView, which each constructor calls, so it is ready before bind or any query
     * runs.
     */
    private lateinit var binding: LiveModeListViewBinding
    /**
     * bind handles only 1 and 2. Page 1 updates the selection locally on click and hides the title
     * for an empty list. Page 2 marks the default from LiveModeManager's current mode.
     */
    private var usePage: Int = 1//使用的页面，默认为房间模式

    /**
     * Null until bind runs, so no list request is made before then.
     */
    var mViewModel: LiveModeRelatedViewModel ?= null
    /**
     * Typed as ItemBean, so every query checks the item with an is LiveModeBean test before
     * reading it.
     */
    private lateinit var adapter: LzMultipleItemAdapter<ItemBean>

    // 模式切换回调
    private var onModeSwitch: ((LiveModeBean) -> Unit) ?= null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        MethodTracer.i(8856)
        // Inflates the layout with this view as its parent, so the title and list become this
        // view's children.
        binding = LiveModeListViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL

        // The provider's isInstance returns true, so this one provider renders every item.
        adapter = LzMultipleItemAdapter(binding.modeRecyclerView, LiveModeItemProvider())
        binding.modeRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.modeRecyclerView.adapter = adapter

        MethodTracer.o(8856)
    }

    // 获取选择的模式
    fun getSelectLiveModel(): Int {
        MethodTracer.i(8858)
        // No selection (-1) or a stale index falls back to Entertainment. For example, index 3
        // with a two-item list returns Entertainment.value.
        val result = if (selectedPosition != -1 && selectedPosition < adapter.data.size) {
            val bean = adapter.data[selectedPosition]
            if (bean is LiveModeBean) {
                bean.liveModeId
            } else {
                LiveModeType.Entertainment.value
            }
        } else {
            LiveModeType.Entertainment.value
        }
        MethodTracer.o(8858)
        return result
    }

    // 当前选中的模式是否为唱歌模式
    fun isSelectedSingMode() : Boolean {
        MethodTracer.i(8859)
        // Uses the same bounds guard as getSelectLiveModel, so no selection or a stale index reads
        // as false.
        val result = if (selectedPosition != -1 && selectedPosition < adapter.data.size) {
            val tmpBean = adapter.data[selectedPosition]
            if (tmpBean is LiveModeBean) {
                tmpBean.isSingMode()
            } else {
                false
            }
        } else {
            false
        }
        MethodTracer.o(8859)
        return result
    }

    // 当前选中的模式是否是开启状态
    fun isSelectedModeOpen(): Boolean {
        MethodTracer.i(8860)
        // Uses the same guard. An out-of-range index reports the mode as not open.
        val result = if (selectedPosition != -1 && selectedPosition < adapter.data.size) {
            val tmpBean = adapter.data[selectedPosition]
            if (tmpBean is LiveModeBean) {
                tmpBean.isOpen()
            } else {
                false
            }
        } else {
            false
        }
        MethodTracer.o(8860)
        return result
    }

    /**
     * 指定liveMode当前为选中态
     * @param liveMode 要指定为选中态的直播模式
     */
    fun updateSelection(liveMode: Int) {
        MethodTracer.i(8862)
        // Marks every bean whose id equals liveMode. With no match all rows end up unselected, and
        // duplicate ids all become selected. selectedPosition is not changed here.
        val list = adapter.data
        list.forEach {
            if (it is LiveModeBean) {
                it.isSelected = it.liveModeId == liveMode
            }
        }

        // A full rebind runs bindItem for visible rows, which moves selectedPosition and toggles
        // the check labels.
        adapter.notifyDataSetChanged()
        MethodTracer.o(8862)
    }

    // 绑定使用的Activity生命周期
    fun bind(activity: FragmentActivity, use: Int) {
        MethodTracer.i(8857)
        // 拿到对应的viewModel
        mViewModel = ViewModelProvider(activity).get(LiveModeRelatedViewModel::class.java)
        usePage = use
        if (use == 1) {
            // 房间模式
            binding.title.setText("房间模式")
            binding.title.textSize = 12f
            // Room mode requests the list with liveId 0. Page 2 uses the current room's id from
            // LivePlayerHelper.
            liveId = 0
        }
        else if (use == 2) {
            // 选择直播模式
            binding.title.setText("选择模式")
            liveId = LivePlayerHelper.getInstance().liveId
        }

        Logz.tag(LiveModeManager.getTag()).d("start request Live Mode List, liveId = $liveId")
        mViewModel?.requestPPGetLiveModelList(liveId) {
            MethodTracer.i(8854)
            // The callback replaces the whole list and resets selectedPosition, so a value from an
            // earlier result does not survive.
            adapter.data.clear()
            selectedPosition = -1
            it.forEachIndexed { index, liveModeBean ->
                adapter.addData(liveModeBean)
                // On page 2 this runs after each add and re-marks every bean added so far from the
                // current mode. The isSelected test below therefore reflects the current mode, not
                // the server's flag.
                if (2 == usePage) {
                    // 设置默认选中
                    updateSelection(LiveModeManager.getCurrentMode().value)
                }

                if (liveModeBean.isSelected) {
                    // Only the first selected index is kept. The callback below still fires for
                    // each selected bean, so duplicates report more than once.
                    if (selectedPosition == -1) {
                        selectedPosition = index
                    }

                    onModeSwitch?.invoke(liveModeBean)
                }
            }

            // The title is hidden only for an empty list on page 1. Page 2 always shows it.
            if (it.isEmpty() && usePage == 1) {
                binding.title.setGone()
            } else {
                binding.title.setVisible()
            }
            MethodTracer.o(8854)
        }
        MethodTracer.o(8857)
    }

    // 直播模式切换
    fun setOnLiveModeSwitchListener(onModeSwitch: (LiveModeBean) -> Unit) {
        MethodTracer.i(8861)
        // Replaces any earlier listener. Only the latest one receives initial and click-driven
        // switches.
        this.onModeSwitch = onModeSwitch
        MethodTracer.o(8861)
    }

    companion object {}

    private inner class LiveModeItemProvider : LzItemProvider<LiveModeBean>() {
        /**
         * Accepts any item. convert then relies on every item being a LiveModeBean.
         */
        override fun isInstance(item: Any, position: Int): Boolean {
            MethodTracer.i(8850)
            MethodTracer.o(8850)
            return true
        }

        override fun layout(): Int = R.layout.live_mode_list_item_view

        fun bindItem(
            context: Context,
            holder: LzViewHolder<*>,
            bean: LiveModeBean,
            position: Int
        ) {
            MethodTracer.i(8851)
            // A null icon is passed as an empty string.
            holder.setImageUrl(R.id.live_mode_item_icon, bean.icon ?: "")
            (holder.getView(R.id.live_mode_item_name) as TextView).text = bean.name
            (holder.getView(R.id.live_mode_item_desc) as TextView).text = bean.desc
            (holder.getView(R.id.live_mode_item_tips) as TextView).text = bean.tips
            val selected = bean.isSelected
            if (selected) {
                // selectedPosition is only written here and in bind's callback, and is cleared only
                // when a new list arrives, so after updateSelection it can point at a row no longer
                // selected until that row's new selection is bound.
                selectedPosition = position
            }

            val selectedLabel = holder.getView(R.id.live_mode_item_select_label) as FontTextView
            selectedLabel.text = "\ue101"
            // The check glyph is shown only for a selected row and hidden on others, because
            // recycled holders keep old state.
            selectedLabel.quickVisible(selected)

            //单行渐变样式
            if (bean.bgColor.matchHexColor() && bean.bgColorGradient.matchHexColor()) {
                // The gradient is used only when both colors pass the hex check. The label then
                // takes the start color, matching the single-color branch.
                ShapeUtils.of(0)
                    .cornerRadius(8f)
                    .gradientColors(bean.bgColor!!, bean.bgColorGradient!!)
                    .into(holder.getView(R.id.live_mode_item_bg))
                selectedLabel.setTextColor(Color.parseColor(bean.bgColor))
            } else if (bean.bgColor.matchHexColor()) {//单行背景色
                //单色
                ShapeUtils.of(0)
                    .cornerRadius(8f)
                    .solidColor(bean.bgColor!!)
                    .into(holder.getView(R.id.live_mode_item_bg))
                selectedLabel.setTextColor(Color.parseColor(bean.bgColor))
            } else {//没有拿到合适背景色
                // With no valid color, both the background and the check label fall back to white.
                ShapeUtils.of(0)
                    .cornerRadius(8f)
                    .solidColor("#FFFFFF")
                    .into(holder.getView(R.id.live_mode_item_bg))

                selectedLabel.setTextColor(Color.parseColor("#FFFFFF"))
            }

            // The position is stored in the tag and read at click time. A rebind rewrites it, so a
            // recycled view reports its current row.
            holder.getView<View>(R.id.live_mode_item_bg).tag = position
            holder.setOnClickListener(R.id.live_mode_item_bg) {
                MethodTracer.i(8852)
                CobraClickReport.startTrace(it)
                val position = it.tag as Int
                // A click on the row already recorded as selected only finishes the report.
                if (position == selectedPosition) {
                    CobraClickReport.reportSafely(0)
                    MethodTracer.o(8852)
                    return@setOnClickListener
                }

                // Reads from the provider's own adapter reference, with a nullable cast in case
                // the slot is empty.
                val bean = mAdapter.data[position] as LiveModeBean?
                if (usePage == 1 && bean != null) {
                    // 房间模式，更新选中状态
                    updateSelection(bean.liveModeId)
                }
                // Both pages report the click. On page 2 the selection is not updated locally, so
                // the row stays unmarked until updateSelection is called.
                bean?.let {
                    onModeSwitch?.invoke(it)
                }

                // The click report ends on both the early-return path and the normal path.
                CobraClickReport.reportSafely(0)
                MethodTracer.o(8852)
            }
            MethodTracer.o(8851)
        }

        override fun convert(
            context: Context,
            holder: DevViewHolder<*>,
            bean: ItemBean,
            position: Int
        ) {
            MethodTracer.i(8853)
            // These casts hold because bind adds only LiveModeBean items.
            bindItem(context, holder as LzViewHolder<*>, bean as LiveModeBean, position)
            MethodTracer.o(8853)
        }

        /**
         * The view type reuses the layout id, so it stays unique for this single provider.
         */
        override fun viewType(): Int = R.layout.live_mode_list_item_view
    }
}
