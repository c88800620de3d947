/*
 * Lets the user pick a gender filter for matching (no limit, female or male), stored per user in
 * GenderPrefs, and reports the confirmed choice. Each option's click listener writes its code (-1,
 * 1 or 0) under the key match_filter_sex_ followed by userId at once, and restyles all three
 * options so only the tapped one is highlighted. At the end of onCreate the stored code is
 * replayed through performClick to highlight the current choice. The confirm button reads the code
 * back, maps it to a label and reports it before closing. Taps outside the content close the
 * screen without reporting.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.cobra.track.BackPressTracker
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.business.live.common.report.LiveReportKeys
import com.dorvinia.cylavik.common.base.models.StatusBarHelper
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import kotlinx.android.synthetic.main.activity_chosesex.*
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class ChoseSexActivity : NeedLoginOrRegisterActivity() {
    /**
     * Stays 0 when no session is logged in, so every logged-out user reads and writes the same
     * preference key.
     */
    private var userId: Long = 0
    companion object {
        @JvmStatic
        fun start(context: Context) {
            MethodTracer.i(89936)
            val intent = Intent(context, ChoseSexActivity::class.java)
            context.startActivity(intent)
            MethodTracer.o(89936)
        }
    }
    override fun onCreate(bundle: Bundle?) {
        MethodTracer.i(80550)
        super.onCreate(bundle)
        overridePendingTransition(R.anim.enter_dialog_push, R.anim.no_anim)
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setDarkMode(this, true)
        setContentView(R.layout.activity_chosesex, false)
        if (SessionManager.getInstance().isLogin()) { // 判断是否登录,登录才更新用户信息
            userId = SessionManager.getInstance().getUserId()
        }
        // Each option saves immediately, so a choice tapped before closing through the outside
        // area or back is kept even without confirming.
        tv_no_limite.setOnClickListener {
            MethodTracer.i(80552)
            GenderPrefs.putInt("match_filter_sex_$userId", -1)
            // The tapped option gets the inside-blue background and color_3dbeff text, and the
            // other two get the grey background and black text; the two listeners below repeat
            // this pattern for their own option.
            tv_no_limite.background = ContextCompat.getDrawable(this, R.drawable.bg_3dbeff_inside_radius20)
            tv_girl.background = ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
            tv_man.background = ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
            tv_no_limite.setTextColor(ContextCompat.getColor(this, R.color.color_3dbeff))
            tv_girl.setTextColor(ContextCompat.getColor(this, R.color.color_000000))
            tv_man.setTextColor(ContextCompat.getColor(this, R.color.color_000000))
            MethodTracer.o(80552)
        }
        tv_girl.setOnClickListener {
            MethodTracer.i(80553)
            GenderPrefs.putInt("match_filter_sex_$userId", 1)
            tv_no_limite.background = ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
            tv_girl.background = ContextCompat.getDrawable(this, R.drawable.bg_3dbeff_inside_radius20)
            tv_man.background = ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
            tv_no_limite.setTextColor(ContextCompat.getColor(this, R.color.color_000000))
            tv_girl.setTextColor(ContextCompat.getColor(this, R.color.color_3dbeff))
            tv_man.setTextColor(ContextCompat.getColor(this, R.color.color_000000))
            MethodTracer.o(80553)
        }
        tv_man.setOnClickListener {
            MethodTracer.i(80555)
            GenderPrefs.putInt("match_filter_sex_$userId", 0)
            tv_no_limite.background = ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
            tv_girl.background = ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
            tv_man.background = ContextCompat.getDrawable(this, R.drawable.bg_3dbeff_inside_radius20)
            tv_no_limite.setTextColor(ContextCompat.getColor(this, R.color.color_000000))
            tv_girl.setTextColor(ContextCompat.getColor(this, R.color.color_000000))
            tv_man.setTextColor(ContextCompat.getColor(this, R.color.color_3dbeff))
            MethodTracer.o(80555)
        }
        tv_sure.setOnClickListener {
            MethodTracer.i(80556)
            // Maps the stored code to the reported label: 0 is male, 1 is female and -1 is all;
            // any other value reports an empty string.
            val result = when (GenderPrefs.getInt("match_filter_sex_$userId")) {
                0 -> {
                    "male"
                }
                1 -> {
                    "female"
                }
                -1 -> {
                    "all"
                }
                else -> {
                    ""
                }
            }
            // A failure while building or sending the report is printed and ignored, so the screen
            // still closes.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("gender", result)
                // Sends the JSON, for example {"gender":"female"}, under the key taken from
                // LiveReportKeys.
                com.wbtech.ums.e.a(ApplicationContext.getAppContext(), LiveReportKeys.getSexFilterConfirmKey(), jsonObject.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
            MethodTracer.o(80556)
        }
        fl_sex_root.setOnClickListener {
            MethodTracer.i(80554)
            finish()
            MethodTracer.o(80554)
        }
        // Swallow clicks on the content so they do not reach the root
        content_container.setOnClickListener({
        })
        // This must run after the listeners are attached, because performClick only triggers a
        // listener that is already set. Replaying the click also writes the same value back to
        // prefs. A stored value other than 0, 1 or -1 highlights no option and leaves the layout's
        // default look.
        val sex = GenderPrefs.getInt("match_filter_sex_$userId")
        when (sex) {
            0 -> {
                tv_man.performClick()
            }
            1 -> {
                tv_girl.performClick()
            }
            -1 -> {
                tv_no_limite.performClick()
            }
        }
        MethodTracer.o(80550)
    }

    override fun finish() {
        MethodTracer.i(80551)
        super.finish()
        // Set after super.finish so this exit animation replaces the default one, pairing with the
        // push animation set in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop)
        MethodTracer.o(80551)
    }


   override fun onBackPressed() {
        MethodTracer.i(80558)
        // The tracker call runs only after the default back handling has finished.
        super.onBackPressed()
       BackPressTracker.trackBackPressed()
       MethodTracer.o(80558)
    }


}
