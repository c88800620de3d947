/*
 * Test screen that plays a VAP animation from an mp4 in assets when the play button is tapped.
 * initView inflates the layout and wires the click, which is wrapped in CobraClickReport trace
 * calls around playAnim. playAnim looks up the WalrusAnimView and asks it to play. The lazy
 * WalrusDynamicEntity and the red 32f WalrusTextStyle are created but never handed to the view
 * here.
 */
package com.dorvinia.cylavik.views

import android.graphics.Color
import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.widget.WalrusAnimView
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class TestVapPagEffectActivity : BaseActivity() {

    private val walrusDynamicEntity by lazy {
        MethodTracer.i(493)
        val entity = WalrusDynamicEntity()
        MethodTracer.o(493)
        entity
    }

    override fun initData() {
    }

    override fun initView() {
        MethodTracer.i(490);
        // The layout must contain the play and vapPagTest ids, or the findViewById calls below
        // return nothing to use.
        setContentView(R.layout.app_testvappag_activity)
        findViewById<TextView>(R.id.play).setOnClickListener {
            MethodTracer.i(492)
            // startTrace and reportSafely bracket the click work, so playAnim runs inside the
            // reported trace.
            CobraClickReport.startTrace(it)
            playAnim()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(492)
        }
        MethodTracer.o(490);
    }

    fun playAnim() {
        MethodTracer.i(491);
        findViewById<WalrusAnimView>(R.id.vapPagTest).apply {
            val textStyle = WalrusTextStyle()
            textStyle.setColor(Color.RED)
            textStyle.setSize(32f)

            // Inside apply, this two-argument call resolves to WalrusAnimView's playAnim, not to
            // the activity's no-argument playAnim, so it does not recurse.
            playAnim(
                WalrusAnimType.TYPE_VAP,
                WalrusAnimParams(resource = "assets://svga/video.mp4")
            )
        }

        MethodTracer.o(491);
    }

}
