/*
 * Shows a list of tags in a RecyclerView whose rows fill from the left and wrap onto new lines,
 * inside an inflated ConstraintLayout. Every constructor inflates the layout and then builds one
 * FlexboxLayoutManagerCustom, which both public entry points share. Callers either pass in a ready
 * adapter through setAdapterWithMaxLine, or pass raw data to bindTags. bindTags creates a
 * UserLabelTagAdapter on its first call and only swaps that adapter's data afterwards.
 */
package com.zalnera.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.bindView
import com.zalnera.common.adapter.UserLabelTagAdapter
import com.zalnera.common.layoutmanager.FlexboxLayoutManagerCustom
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.commonbusiness.R

@StabilityInferred(parameters = 0)
class UserPersonalTagShowView : ConstraintLayout {

  private val rvUserLabel: InterceptingRecyclerView by bindView(R.id.rvUserLabel)

  /**
   * Only bindTags assigns this field. An adapter given to setAdapterWithMaxLine leaves it null, so
   * a later bindTags builds a new UserLabelTagAdapter and replaces the external adapter.
   */
  private var adapter: UserLabelTagAdapter? = null
  private var layoutManager: FlexboxLayoutManagerCustom? = null

  private fun setupLayoutManager() {
    MethodTracer.i(48740)
    val context = context
    val manager = FlexboxLayoutManagerCustom(context)
    manager.flexDirection = FlexDirection.ROW
    manager.flexWrap = FlexWrap.WRAP
    manager.justifyContent = JustifyContent.FLEX_START
    layoutManager = manager
    rvUserLabel.layoutManager = layoutManager
    MethodTracer.o(48740)
  }

  constructor(context: Context) : super(context) {
    initView(context)
  }

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
    initView(context)
  }

  constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
    initView(context)
  }

  private fun initView(context: Context) {
    MethodTracer.i(48739)
    // Inflation must come first, because setupLayoutManager reads rvUserLabel, which bindView
    // looks up inside the inflated layout.
    inflate(context, R.layout.common_user_label_taginfo_view, this)
    setupLayoutManager()
    MethodTracer.o(48739)
  }

  fun setAdapterWithMaxLine(adapter: BaseQuickAdapter<*, *>, maxLine: Int) {
    MethodTracer.i(48745)
    // A maxLine of 0 or below leaves whatever limit was set earlier in place, so callers can pass
    // 0 to keep it.
    if (maxLine >= 1) {
      layoutManager?.setMaxLine(maxLine)
    }
    rvUserLabel.adapter = adapter
    MethodTracer.o(48745)
  }

  fun bindTags(data: MutableList<*>, maxLine: Int, layoutId: Int) {
    MethodTracer.i(48743)
    if (maxLine >= 1) {
      layoutManager?.setMaxLine(maxLine)
    }
    // layoutId is used only when the adapter is created; on later calls a different layoutId has
    // no effect, and only the data is replaced.
    if (adapter.isNull())  {
      adapter = UserLabelTagAdapter(layoutId, data)
      rvUserLabel.adapter = adapter
    } else {
      adapter?.setNewData(data)
    }
    MethodTracer.o(48743)
  }
}
