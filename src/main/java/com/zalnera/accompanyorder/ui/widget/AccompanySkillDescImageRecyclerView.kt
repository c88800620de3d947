/*
 * Horizontal strip of skill description images whose layout is configured from XML attributes. The
 * init block reads an item aspect ratio (default "1:1") and three spacing sizes (default 0). It
 * then installs a horizontal LinearLayoutManager and a LinearItemDecoration built from those
 * spacings. The adapter is created on the first setNewData call with the ratio read at
 * construction. Later calls reuse that adapter and pass the list, which may be null, on to it.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.ui.adapter.AccompanyOrderSkillDescAdapter
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration

class AccompanySkillDescImageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Only assigned in init and read when the adapter is first created, so the ratio cannot change
     * after construction.
     */
    private var itemDimensionRatio: String = "1:1"
    private var itemDecoration: Int = 0
    private var itemDecorationStart: Int = 0
    private var itemDecorationEnd: Int = 0
    private var adapter: AccompanyOrderSkillDescAdapter? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AccompanySkillDescImageRecyclerView)
        itemDimensionRatio =
            typedArray.getString(R.styleable.AccompanySkillDescImageRecyclerView_itemDimensionRatio)
                ?: "1:1"
        itemDecoration =
            typedArray.getDimensionPixelSize(R.styleable.AccompanySkillDescImageRecyclerView_itemDecoration, 0)
        itemDecorationStart =
            typedArray.getDimensionPixelSize(R.styleable.AccompanySkillDescImageRecyclerView_itemDecorationStart, 0)
        itemDecorationEnd =
            typedArray.getDimensionPixelSize(R.styleable.AccompanySkillDescImageRecyclerView_itemDecorationEnd, 0)
        // All attribute values are copied into fields before the TypedArray is released, and it
        // must not be read after this call.
        typedArray.recycle()

        layoutManager = LinearLayoutManager(context, android.widget.LinearLayout.HORIZONTAL, false)
        // Spacings are fixed here, and changing the fields later has no effect on this decoration.
        addItemDecoration(LinearItemDecoration(itemDecoration, itemDecorationStart, itemDecorationEnd))

    }

    private fun ensureAdapter() {
        MethodTracer.i(42157)
        // Returns early so repeated setNewData calls keep one adapter instance instead of
        // replacing it.
        if (adapter != null) {
            MethodTracer.o(42157)
            return
        }
        adapter = AccompanyOrderSkillDescAdapter(itemDimensionRatio)
        // Installs the same instance held in the field on the RecyclerView, so later updates
        // through the field reach the displayed list.
        setAdapter(adapter)
        MethodTracer.o(42157)
    }

    fun setNewData(skillDescImgs: List<String>?) {
        MethodTracer.i(42158)
        ensureAdapter()
        adapter?.setNewData(skillDescImgs)
        MethodTracer.o(42158)
    }

}
