/*
 * Search box made of an inflated layout with an edit field and a clear button. Tapping the button
 * empties the field, and the two getters hand both views to callers so they can attach their own
 * listeners.
 */
package com.zalnera.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.commonbusiness.databinding.CommonViewSearchEditTextBinding

class CommonSearchEditTextView: ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    /**
     * Every shorter constructor chains here, so init runs once per instance. Because binding is a
     * property initializer, Kotlin runs it before this body, so the views exist by the time init
     * wires the click.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private val binding = CommonViewSearchEditTextBinding.inflate(LayoutInflater.from(context), this)

    private fun init() {
        binding.btnClear.click {
            MethodTracer.i(48879)
            binding.etSearch.setText("")
            MethodTracer.o(48879)
        }
    }

    fun getEditText(): AppCompatEditText {
        MethodTracer.i(48881)
        val editText = binding.etSearch
        MethodTracer.o(48881)
        return editText
    }

    fun getDeleteBtn(): PPIconFontTextView {
        MethodTracer.i(48882)
        val deleteBtn = binding.btnClear
        MethodTracer.o(48882)
        return deleteBtn
    }
}
