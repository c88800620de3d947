/*
 * Shows a dismissible dialog holding a single text passed in through its arguments. show() puts
 * the text in a Bundle under "desc" and displays the fragment with a fixed tag; initListener later
 * reads it lazily into tvChatTopDetail and makes any tap on the root view close the dialog.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.livebusiness.R

class LiveChatTopDetailFragment:BaseDialogFragment() {
    /**
     * Evaluated on the first read of desc, so arguments must already be set; it yields null when
     * the key is missing, leaving the text empty.
     */
    private val descLazy = lazy { arguments?.getString("desc") }
    private val desc by descLazy

    companion object {

        fun show(fragmentManager: FragmentManager, desc: String) {
            MethodTracer.i(3028)
            LiveChatTopDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("desc", desc)
                }
                show(fragmentManager, "LiveChatTopDetailFragment")
                MethodTracer.o(3028)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.live_fragment_chat_top_detail
    }

    override fun initView(view: View) {

    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getDimAmount(): Float {
        return 0.7f
    }

    override fun initData() {

    }

    override fun initListener() {
        MethodTracer.i(3036)
        view?.findViewById<AppCompatTextView>(R.id.tvChatTopDetail)?.text = desc
        view?.rootView?.click {
            MethodTracer.i(3031)
            // Allowing state loss keeps a dismiss after onSaveInstanceState from throwing.
            dismissAllowingStateLoss()
            MethodTracer.o(3031)
        }
        MethodTracer.o(3036)
    }

    override fun getDialogHeight(): Int {
        MethodTracer.i(3034)
        // Returns the base class default unchanged.
        val maxDialogHeight = getDefaultDialogHeight()
        MethodTracer.o(3034)
        return maxDialogHeight
    }
}
