/*
 * Forwards activity results, resume and destroy events from a UI-less fragment to an ICallback
 * given in newInstance. The callback is held only in a field, so a fragment rebuilt by the system
 * through its empty constructor has none, and the safe calls then drop every event.
 */
package com.zalnera.base.widgets.webview

import android.content.Intent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment

class LtWebViewFileChooserHideFragment : TekiFragment() {
    companion object {
        /**
         * Use this factory rather than the constructor, because only this path sets the callback.
         */
        fun newInstance(iCallback: ICallback): LtWebViewFileChooserHideFragment {
            MethodTracer.i(53435)
            val fileChooser = LtWebViewFileChooserHideFragment()
            fileChooser.callback = iCallback
            MethodTracer.o(53435)
            return fileChooser
        }
    }

    interface ICallback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onDestroy()
        fun onResume()
    }

    private var callback: ICallback? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(53436)
        super.onActivityResult(requestCode, resultCode, data)
        // Called after super, so the fragment's own handling runs before the callback sees the
        // result.
        callback?.onActivityResult(requestCode, resultCode, data)
        MethodTracer.o(53436)
    }

    override fun onDestroy() {
        MethodTracer.i(53439)
        // The callback is told before super.onDestroy, then cleared so the fragment no longer
        // references it.
        callback?.onDestroy()
        super.onDestroy()
        callback = null
        MethodTracer.o(53439)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        MethodTracer.i(53437)
        // Permission results are not passed to the callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MethodTracer.o(53437)
    }

    override fun onResume() {
        MethodTracer.i(53438)
        super.onResume()
        callback?.onResume()
        MethodTracer.o(53438)
    }

}
