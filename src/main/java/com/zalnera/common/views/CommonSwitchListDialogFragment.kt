/*
 * Shows a bottom dialog with a title and a scrolling list of rows, each with a title, a subtitle
 * and a switch. show packs the title, items and height into the arguments and sets the change
 * callback on the instance. bindView creates the binding, and initView then fills in the title and
 * builds the adapter. Each toggle goes to the callback with a reply function. The reply runs
 * through applyItemChecked, which stores the allowed value and resets the switch under the
 * updating flag, so the reset is not reported a second time.
 */
package com.zalnera.common.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Dimension
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.bean.CommonSwitchListDialogItem
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.databinding.CommonDialogSwitchListBinding
import com.dorvinia.cylavik.commonbusiness.databinding.CommonItemDialogSwitchRowBinding

@StabilityInferred(parameters = 0)
class CommonSwitchListDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Bundle keys under which show stores the title, the item list and the height in pixels.
         */
        private const val KEY_DIALOG_TITLE = "key_dialog_title"
        private const val KEY_ITEMS = "key_items"
        private const val KEY_DIALOG_HEIGHT_PX = "key_dialog_height_px"

        /**
         * 显示底部弹窗
         * @param fragmentManager FragmentManager
         * @param dialogHeight 弹窗高度（px）
         * @param dialogTitle 标题
         * @param items 数据列表
         * @param onSwitchChanged 开关回调（index=列表顺序，checked=新值，onResult=调用方返回是否允许切换：true允许/false拒绝并回滚到旧值）
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            fragmentManager: FragmentManager,
            @Dimension(unit = Dimension.PX) dialogHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            dialogTitle: String,
            items: List<CommonSwitchListDialogItem>,
            onSwitchChanged: ((index: Int, checked: Boolean, onResult: (Boolean) -> Unit) -> Unit)? = null,
        ) {
            // The callback is set on an instance field rather than in the arguments, so a
            // system-recreated instance starts without it.
            MethodTracer.i(48667)
            CommonSwitchListDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DIALOG_TITLE, dialogTitle)
                    putParcelableArrayList(KEY_ITEMS, ArrayList(items))
                    putInt(KEY_DIALOG_HEIGHT_PX, dialogHeight)
                }
                this.onSwitchChanged = onSwitchChanged
            }.show(fragmentManager, "CommonSwitchListDialogFragment")
            MethodTracer.o(48667)
        }
    }

    private var binding: CommonDialogSwitchListBinding? = null
    private var adapter: SwitchRowAdapter? = null

    /**
     * Each lazy value reads the arguments once, on first use. A missing title becomes an empty
     * string, and missing items become an empty list.
     */
    private val dialogTitle by lazy {
        arguments?.getString(KEY_DIALOG_TITLE).orEmpty()
    }

    private val initialItems by lazy {
        arguments?.getParcelableArrayList<CommonSwitchListDialogItem>(KEY_ITEMS) ?: arrayListOf()
    }

    /**
     * Falls back to WRAP_CONTENT when no height was stored. getHeight hands this value to the base
     * class.
     */
    private val dialogHeightPx by lazy {
        arguments?.getInt(KEY_DIALOG_HEIGHT_PX, ViewGroup.LayoutParams.WRAP_CONTENT)
            ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Takes the row index, the requested value and a reply function. When the reply is called, it
     * decides which value the row keeps.
     */
    private var onSwitchChanged: ((Int, Boolean, (Boolean) -> Unit) -> Unit)? = null

    /**
     * 程序化刷新 UI 时置为 true，避免 CompoundButton 回调导致递归调用业务回调
     */
    private var updating = false

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return dialogHeightPx
    }

    override fun getLayoutId(): Int {
        return R.layout.common_dialog_switch_list
    }

    /**
     * Clears the binding, the adapter and the callback along with the view, so a reply that
     * arrives later finds no adapter and applyItemChecked ignores it.
     */
    override fun onDestroyView() {
        MethodTracer.i(48698)
        super.onDestroyView()
        binding = null
        adapter = null
        updating = false
        onSwitchChanged = null
        MethodTracer.o(48698)
    }

    override fun initData() {
        // no-op
    }

    override fun initListener() {
        // no-op
    }

    override fun initView(view: View) {
        MethodTracer.i(48696)
        // bindView must set the binding before this runs; otherwise the dialog is left without a
        // title or a list.
        val b = binding ?: run {
            MethodTracer.o(48696)
            return
        }

        b.titleView.text = dialogTitle

        b.recyclerView.layoutManager = LinearLayoutManager(b.recyclerView.context)

        // 初始化 Adapter：点击切换开关时走这里
        val data = initialItems.toMutableList()
        // The adapter works on a mutable copy, and a toggle on its own never changes that copy;
        // only the reply writes the value back. For example, when a switch goes from off to on,
        // newChecked is true. A reply of false calls applyItemChecked(index, false), which turns
        // the switch off again, while a reply of true stores true in the list.
        adapter = SwitchRowAdapter(data) { index, newChecked ->
            if (updating) return@SwitchRowAdapter

            // 点完就回调给业务方（由业务方决定是否允许切换）
            onSwitchChanged?.invoke(index, newChecked) { allow ->
                // allow=false 时回滚到旧值
                applyItemChecked(index, if (allow) newChecked else !newChecked)
            }
        }

        b.recyclerView.adapter = adapter

        MethodTracer.o(48696)
    }

    override fun bindView(view: View) {
        MethodTracer.i(48695)
        super.bindView(view)
        binding = CommonDialogSwitchListBinding.bind(view)
        MethodTracer.o(48695)
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * 更新指定 index 的开关状态（程序化刷新，不触发业务回调）
     */
    private fun applyItemChecked(index: Int, checked: Boolean) {
        MethodTracer.i(48697)
        val a = adapter ?: run {
            MethodTracer.o(48697);return
        }
        if (index !in 0 until a.itemCount) {
            MethodTracer.o(48697)
            return
        }
        // The flag stays set while the switch view changes. The listener fired by setChecked
        // therefore reaches the adapter lambda and returns there, without calling the business
        // callback again.
        updating = true
        a.updateItemChecked(index, checked)
        val b = binding
        // Only a row that is on screen has a holder. For an off-screen row this is null, and its
        // next bind reads the updated list instead.
        val vh = b?.recyclerView?.findViewHolderForAdapterPosition(index) as? SwitchRowAdapter.SwitchRowVH
        vh?.setChecked(checked)
        updating = false
        MethodTracer.o(48697)
    }

    /**
     * Adapter：负责把 item list 渲染为可滚动列表，并处理点击切换
     */
    private class SwitchRowAdapter(
        private val items: MutableList<CommonSwitchListDialogItem>,
        private val onCheckedChange: (index: Int, newChecked: Boolean) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            MethodTracer.i(48678)
            val binding = CommonItemDialogSwitchRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SwitchRowVH(binding).also {
                MethodTracer.o(48678)
            }
        }

        override fun getItemCount(): Int {
            MethodTracer.i(48677)
            return items.size.also { MethodTracer.o(48677) }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The divider is hidden only on the last row: with three items, rows 0 and 1 show it
            // and row 2 does not. The position is captured at bind time and passed back with each
            // toggle.
            MethodTracer.i(48681)
            (holder as SwitchRowVH).bind(
                item = items[position],
                showDivider = position < items.lastIndex,
            ) { newChecked ->
                onCheckedChange(position, newChecked)
            }
            MethodTracer.o(48681)
        }

        fun updateItemChecked(index: Int, checked: Boolean) {
            MethodTracer.i(48676)
            if (index !in items.indices) {
                MethodTracer.o(48676)
                return
            }
            // Replaces the element with a copy that holds the new value and sends no notification,
            // so the caller has to update the visible switch itself.
            items[index] = items[index].copy(checked = checked)
            MethodTracer.o(48676)
        }

        class SwitchRowVH(private val rowBinding: CommonItemDialogSwitchRowBinding) :
            RecyclerView.ViewHolder(rowBinding.root) {

            fun bind(
                item: CommonSwitchListDialogItem,
                showDivider: Boolean,
                onCheckedChange: (Boolean) -> Unit,
            ) {
                MethodTracer.i(48672)
                rowBinding.tvSwitchRowTitle.text = item.title
                rowBinding.tvSwitchRowSubtitle.text = item.subtitle
                rowBinding.vSwitchRowDivider.visibility = if (showDivider) View.VISIBLE else View.GONE

                // 避免复用导致回调串台：先清掉 listener，再 set checked，再重新绑定 listener
                rowBinding.switchRow.setOnCheckedChangeListener(null)
                // Setting isChecked while the old listener is still attached would report the
                // change for the position the holder was bound to before.
                rowBinding.switchRow.isChecked = item.checked

                rowBinding.switchRow.setOnCheckedChangeListener { _, isChecked ->
                    onCheckedChange(isChecked)
                }
                MethodTracer.o(48672)
            }

            fun setChecked(checked: Boolean) {
                MethodTracer.i(48671)
                // 只负责 UI 回滚/刷新，触发的回调由外部 updating 标记拦截
                rowBinding.switchRow.isChecked = checked
                MethodTracer.o(48671)
            }
        }
    }
}
