/*
 * Bottom-sheet dialog that previews PPSimpleLoadingView in one of two colour schemes. Callers
 * create it through newInstance, which stores the type in the arguments under "loading_type".
 * parseArguments reads that value back and initView picks the colours from it, so parseArguments
 * has to run before initView for the type to take effect. The spinner starts rotating in initView,
 * and the dismiss override stops it before the fragment's own dismissal.
 */
package com.dorvinia.cylavik.activities.debug

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.findView
import com.zalnera.base.ext.getColor
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.component.ui.loading.widget.PPSimpleLoadingView
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout

class PPSimpleLoadingTestFragment : BaseDialogFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_pp_simple_loading_test

    /**
     * Sheet height 500dp, converted to pixels.
     */
    override fun getHeight(): Int {
            MethodTracer.i(115)
            val height = 500.dp
            MethodTracer.o(115)
            return height
        }

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Both view fields stay null until initView looks them up, which is why every use goes through
     * a null-safe call.
     */
    private var loadingView: PPSimpleLoadingView? = null
    private var backgroundLayout: RoundConstraintLayout? = null
    /**
     * Defaults to 1 (light style) until parseArguments reads the arguments.
     */
    private var loadingType = 1

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    companion object {
        /**
         * The type travels in the arguments Bundle rather than a constructor parameter, so a
         * fragment that the system re-creates still gets it.
         */
        fun newInstance(loadingType: Int): PPSimpleLoadingTestFragment {
            MethodTracer.i(117)
            val fragment = PPSimpleLoadingTestFragment()
            val bundle = Bundle()
            bundle.putInt("loading_type", loadingType)
            fragment.arguments = bundle
            MethodTracer.o(117)
            return fragment
        }
    }


    override fun parseArguments() {
        MethodTracer.i(114)
        // Falls back to 1 both when the key is missing and when there are no arguments at all. For
        // example, a bare PPSimpleLoadingTestFragment() shows the light style.
        loadingType = arguments?.getInt("loading_type", 1) ?: 1
        MethodTracer.o(114)
    }

    override fun initView(view: View) {
        MethodTracer.i(113)
        backgroundLayout = findView<RoundConstraintLayout>(R.id.rclBg)
        loadingView = findView<PPSimpleLoadingView>(R.id.simpleLoaingView)
        // Type 1 uses the light style, every other type the dark one
        when (loadingType) {
            1 -> {
                backgroundLayout?.setBackgroundColor(R.color.nb_white.getColor())
                loadingView?.setTextColor(R.color.nb_black_30.getColor())
            }
            else -> {
                backgroundLayout?.setBackgroundColor(R.color.nb_gray_bg3.getColor())
                loadingView?.setTextColor(R.color.nb_white.getColor())
            }
        }
        loadingView?.startRotation()
        MethodTracer.o(113)
    }

    override fun initListener() {
    }

    override fun dismiss() {
        MethodTracer.i(116)
        // Halts the rotation started in initView before the parent's dismissal runs.
        loadingView?.stopRotation()
        super.dismiss()
        MethodTracer.o(116)
    }

}
