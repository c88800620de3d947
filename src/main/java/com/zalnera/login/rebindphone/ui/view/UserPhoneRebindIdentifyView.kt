/*
 * Compound input view with a real-name field and an ID field that reports each field's trimmed
 * text to a callback the host sets. Its layout is inflated lazily and attached to this layout on
 * first access, which happens in init. Each edit flows from a TextWatcher through afterTextChanged
 * to the matching callback, and the ID field first passes every insertion through a
 * letters-and-digits filter.
 */
package com.zalnera.login.rebindphone.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.login.databinding.LoginUserPhoneRebindIdentifyViewBinding

@StabilityInferred(parameters = 0)
class UserPhoneRebindIdentifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both stay null until the setters run, so edits made before then are not reported, and
     * passing null stops reporting.
     */
    private var realNameTextChange: ((String) -> Unit) ? = null
    private var identifyIdTextChange: ((String) -> Unit) ? = null

    /**
     * Inflating with this as the parent attaches the inflated views as children of this layout.
     */
    private val mBindingLazy = lazy {
        MethodTracer.i(28659)
        val binding = LoginUserPhoneRebindIdentifyViewBinding.inflate(LayoutInflater.from(context), this)
        MethodTracer.o(28659)
        binding
    }

    private val mBinding:LoginUserPhoneRebindIdentifyViewBinding
        get() {
            MethodTracer.i(28663)
            val value = mBindingLazy.value
            MethodTracer.o(28663)
            return value
        }

    init {
        mBinding.editRealName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(28661)
                realNameTextChange?.run {
                    // A null Editable is reported as an empty string, and surrounding whitespace
                    // is trimmed, so "  ab " arrives as "ab".
                    this.invoke(s?.toString()?.trim()?:"")
                }
                MethodTracer.o(28661)
            }
        })

        mBinding.editIdentifyId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(28662)
                identifyIdTextChange?.run {
                    this.invoke(s?.toString()?.trim()?:"")
                }
                MethodTracer.o(28662)
            }
        })

        // 给证件输入框设置过滤器，只允许输入数字和字母
        mBinding.editIdentifyId.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                alphanumericFilter(source, start, end, dest, dstart, dend)
            }
        )
    }

    /**
     * 仅允许输入字母和数字的过滤器
     */
    private fun alphanumericFilter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Assigning the filters array replaces any filters already on the ID field, so this is its
        // only filter.
        MethodTracer.i(28665)
        val input = source.toString()
        // The whole source chunk must be ASCII letters or digits, so typing "7" passes while
        // pasting "AB-12" fails because of the hyphen. An empty source, as on deletion, matches
        // the star pattern and passes.
        val allowed = input.matches(Regex("[a-zA-Z0-9]*"))
        // Returning null keeps the inserted text unchanged, while an empty string drops the entire
        // insertion rather than only the bad characters.
        val result = if (allowed) null else ""
        MethodTracer.o(28665)
        return result
    }


    fun setIdentifyIdTexChange(identifyIdTexChange: ((String) -> Unit)?){
        identifyIdTextChange = identifyIdTexChange
    }

    fun setRealNameTextChange(realNameTexChange: ((String) -> Unit)?){
        realNameTextChange = realNameTexChange
    }

}
