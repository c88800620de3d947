/*
 * Demo screen that plays the copied vap.mp4 in an AnimView a set number of times. Once the base
 * class hands over the file path, doUI installs a listener and schedules the first play. Each
 * completed video bumps testCount and schedules another play until Global.count runs are reached,
 * then it shows a toast and finishes. When the video config arrives, the view is resized to screen
 * width, keeping the video's aspect ratio.
 */
package com.zentezo.walrus.vap.demo

import android.os.Bundle
import android.widget.Toast

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.vap.R
import com.zalnera.anim.compare.utils.Global
import com.zalnera.anim.compare.utils.UIUtil
import com.zalnera.anim.compare.vap.VapAnimListener
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView

import java.io.File

class VapAnimActivity : BaseAnimActivity() {
    /**
     * Counts completed plays across replays and is compared with Global.count in onVideoComplete.
     */
    var testCount =  0
    private lateinit var fileAnim: File
    override fun getFILE_NAME(): String {
        return "vap.mp4"
    }

    override fun onBackPressed() {
        MethodTracer.i(39128)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(39128)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(39121)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vap_anim)
        MethodTracer.o(39121)
    }
    override fun doUI(filePath: String) {
        MethodTracer.i(39122)
        findViewById<AnimView>(R.id.vapAnimView).setAnimListener(object : VapAnimListener() {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                MethodTracer.i(38910)
                // A failure with a null message shows no toast.
                errorMsg?.let {
                    Toast.makeText(this@VapAnimActivity, it, Toast.LENGTH_LONG).show()
                }
                MethodTracer.o(38910)
            }

            override fun onVideoComplete() {
                MethodTracer.i(38912)
                testCount++
                if (testCount >= Global.count) {
                    Toast.makeText(this@VapAnimActivity,"完成测试", Toast.LENGTH_LONG).show()
                    finish()
                    MethodTracer.o(38912)
                    return
                }
                playAnim()
                super.onVideoComplete()
                MethodTracer.o(38912)
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                MethodTracer.i(38911)
                // Resizing is posted through uiHandler so it runs on the main thread.
                uiHandler.post {
                    MethodTracer.i(38866)
                    val screenWidth = UIUtil.getScreenWidth(this@VapAnimActivity)
                    val vapLayoutParams =
                        findViewById<AnimView>(R.id.vapAnimView).layoutParams
                    vapLayoutParams.width = screenWidth
                    vapLayoutParams.height =
                        (screenWidth * config.height * 1f / config.width).toInt()
                    findViewById<AnimView>(R.id.vapAnimView).layoutParams = vapLayoutParams
                    MethodTracer.o(38866)
                }
                val ready = super.onVideoConfigReady(config)
                MethodTracer.o(38911)
                return ready
            }
        })
        // Stored so that each replay from playAnim reuses the same file.
        fileAnim = File(filePath)
        playAnim()
        MethodTracer.o(39122)
    }

    private fun playAnim() {
        MethodTracer.i(39123)
        // Each play starts after Global.delayMillis and is posted on the view itself.
        findViewById<AnimView>(R.id.vapAnimView)!!.postDelayed({
            MethodTracer.i(38973)
            findViewById<AnimView>(R.id.vapAnimView)
                .startPlay(fileAnim)
            MethodTracer.o(38973)
        }, Global.delayMillis)
        MethodTracer.o(39123)
    }
}
