/*
 * Plays a one-off animated effect in a transparent, undimmed dialog and closes itself when the
 * effect ends. newInstance stores the CommonEffectInfo as a parcelable argument, and initData
 * hands it to the effect view. initListener installs the end callback that dismisses the dialog.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.os.Bundle
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zalnera.base.utils.bindView
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

import kotlin.jvm.JvmStatic

class TrendTransitionFragment : BaseDialogFragment(){

    private val mWalrusView: CommonEffectWalrusView by bindView(R.id.mWalrusAnimView)

    companion object{
        @JvmStatic
        fun newInstance(effectInfo: CommonEffectInfo): BaseDialogFragment {
            MethodTracer.i(38509)
            return TrendTransitionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("effect", effectInfo)
                }
            }.apply {
                MethodTracer.o(38509)
            }
        }
    }

    /**
     * The base dialog theme (translucent, no title).
     */
    override fun getDefaultTheme(): Int {
        MethodTracer.i(38516)
        // Only reads the base theme; the override adds tracing around it and changes nothing.
        val dialogThemeRes = super.getDefaultTheme()
        MethodTracer.o(38516)
        return dialogThemeRes
    }

    override fun showBackground(): Boolean = false

    override fun getDimAmount(): Float = 0f

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getLayoutId(): Int = R.layout.trend_fragment_transition


    override fun initView(view: View) {
        MethodTracer.i(38513)
        MethodTracer.o(38513)
    }

    override fun initData() {
        MethodTracer.i(38515)
        // Without an "effect" argument nothing is played, and the check below dismisses the dialog
        // at once instead of leaving an empty overlay.
        arguments?.getParcelable<CommonEffectInfo>("effect")?.let {
            mWalrusView.showEffect(it)
        }
        if(arguments?.getParcelable<CommonEffectInfo>("effect") == null){
            dismissAllowingStateLoss()
        }
        MethodTracer.o(38515)
    }

    override fun initListener() {
        MethodTracer.i(38514)
        // The view invokes this block when its effect finishes. dismissAllowingStateLoss avoids a
        // state-loss exception if that happens after the host has saved its state.
        mWalrusView.mEndBlock = {
            MethodTracer.i(38511)
            MethodTracer.i(38510)
            dismissAllowingStateLoss()
            MethodTracer.o(38510)
            MethodTracer.o(38511)
        }
        MethodTracer.o(38514)
    }

}
