/*
 * Shows a gender filter picker with three mutually exclusive options (no limit, female, male),
 * seeded from the filter gender stored in GenderPrefs. Each option's click handler sets the
 * in-memory gender field and restyles all three buttons so the chosen one is highlighted. The
 * confirm button writes the field back to GenderPrefs and closes the screen. Only when the value
 * changed does it post two EventBus events and report the choice through PlayerTrackLogger.
 * Tapping outside the content area closes without saving, and custom animations are used for
 * opening and closing.
 */
package com.zentezo.zalnera.player.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.cobra.c
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.track.logger.PlayerTrackLogger
import com.zentezo.zalnera.player.events.FindPlayerUpdateGenderEvent
import com.dorvinia.cylavik.common.base.events.GenderFilterChangedEvent
import com.dorvinia.cylavik.common.base.models.StatusBarHelper
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import org.greenrobot.eventbus.EventBus

class ChoseSexActivity : NeedLoginOrRegisterActivity() {
    /**
     * Working selection, where -1 means no limit, 1 female and 0 male; only onSureClick persists
     * it.
     */
    private var gender: Int = -1
    private var userId: Long = 0

    /**
     * 获取性别 string
     */
    private fun getGenderStr(): String {
        // Maps the gender field to the label sent to PlayerTrackLogger; any value other than -1, 0
        // or 1 yields "unknow".
        return when (gender) {
            -1 -> "all"
            1 -> "female"
            0 -> "male"
            else -> "unknow"
        }
    }

    companion object {
        /**
         * 启动 ChoseSexActivity
         * @param context Context
         */
        @JvmStatic
        fun start(context: Context) {
            // No extras are passed because the screen reads its starting selection from
            // GenderPrefs.
            context.startActivity(Intent(context, ChoseSexActivity::class.java))
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so every close, whether from onRootClick, onSureClick or back,
        // uses the pop animation instead of the default transition.
        overridePendingTransition(
            R.anim.no_anim,
            R.anim.enter_dialog_pop
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Replaces the default opening transition with the push animation; finish sets the
        // matching pop animation.
        overridePendingTransition(
            R.anim.enter_dialog_push,
            R.anim.no_anim
        )
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setStatusBarLight(this, true)
        setContentView(R.layout.activity_play_chosesex, false)
        if (SessionManager.getInstance().isLoggedIn()) {
            userId = SessionManager.getInstance().getSessionUid()
        }
        findViewById<TextView>(R.id.tv_no_limite).setOnClickListener { view ->
            selectNoLimit(view)
        }
        findViewById<TextView>(R.id.tv_girl).setOnClickListener { view ->
            selectGirl(view)
        }
        findViewById<FrameLayout>(R.id.fl_sex_root).setOnClickListener { view ->
            onRootClick(view)
        }
        findViewById<LinearLayout>(R.id.content_container).setOnClickListener { view ->
            onContentClick(view)
        }
        findViewById<TextView>(R.id.tv_man).setOnClickListener { view ->
            selectMan(view)
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { view ->
            onSureClick(view)
        }

        gender = GenderPrefs.getFilterGender()
        // The listeners are attached first so that performClick runs the matching select method,
        // which both highlights the button and normalises the field. Any negative stored value
        // becomes -1. A value above 1 matches no branch, so no button is highlighted and the field
        // keeps the stored value.
        when {
            gender < 0 -> findViewById<TextView>(R.id.tv_no_limite).performClick()
            gender == 1 -> findViewById<TextView>(R.id.tv_girl).performClick()
            gender == 0 -> findViewById<TextView>(R.id.tv_man).performClick()
        }
    }

    // 拦截内容区域点击，避免触发根布局的关闭
    private fun onContentClick(view: View?) {}

    /**
     * 不限按钮点击
     * @param v View
     */
    private fun selectNoLimit(v: View?) {
        // Gives this option the blue background and text color and resets the other two to the
        // grey background and black text; selectGirl and selectMan follow the same pattern for
        // their own button.
        gender = -1
        findViewById<TextView>(R.id.tv_no_limite).background =
            ContextCompat.getDrawable(this, R.drawable.bg_3dbeff_inside_radius20)
        findViewById<TextView>(R.id.tv_girl).background =
            ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
        findViewById<TextView>(R.id.tv_man).background =
            ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
        findViewById<TextView>(R.id.tv_no_limite).setTextColor(
            ContextCompat.getColor(this, R.color.color_3dbeff)
        )
        findViewById<TextView>(R.id.tv_girl).setTextColor(ContextCompat.getColor(this, R.color.color_000000))
        findViewById<TextView>(R.id.tv_man).setTextColor(ContextCompat.getColor(this, R.color.color_000000))
    }

    /**
     * 只看女生按钮
     * @param v View?
     */
    private fun selectGirl(v: View?) {
        gender = 1
        findViewById<TextView>(R.id.tv_no_limite).background =
            ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
        findViewById<TextView>(R.id.tv_girl).background =
            ContextCompat.getDrawable(this, R.drawable.bg_3dbeff_inside_radius20)
        findViewById<TextView>(R.id.tv_man).background =
            ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
        findViewById<TextView>(R.id.tv_no_limite).setTextColor(ContextCompat.getColor(this, R.color.color_000000))
        findViewById<TextView>(R.id.tv_girl).setTextColor(ContextCompat.getColor(this, R.color.color_3dbeff))
        findViewById<TextView>(R.id.tv_man).setTextColor(ContextCompat.getColor(this, R.color.color_000000))
    }

    private fun onRootClick(view: View?) {
        // Closes without writing to GenderPrefs, so an unconfirmed selection is discarded.
        finish()
    }

    /**
     * 只看男生点击
     * @param v View?
     */
    private fun selectMan(v: View?) {
        gender = 0
        findViewById<TextView>(R.id.tv_no_limite).background =
            ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
        findViewById<TextView>(R.id.tv_girl).background =
            ContextCompat.getDrawable(this, R.drawable.bg_f2f6f7_radius20)
        findViewById<TextView>(R.id.tv_man).background =
            ContextCompat.getDrawable(this, R.drawable.bg_3dbeff_inside_radius20)
        findViewById<TextView>(R.id.tv_no_limite).setTextColor(ContextCompat.getColor(this, R.color.color_000000))
        findViewById<TextView>(R.id.tv_girl).setTextColor(ContextCompat.getColor(this, R.color.color_000000))
        findViewById<TextView>(R.id.tv_man).setTextColor(ContextCompat.getColor(this, R.color.color_3dbeff))
    }

    /**
     * 确认按钮点击
     * @param v View?
     */
    private fun onSureClick(v: View?) {
        // The stored value is read before it is overwritten so the change check below can compare.
        // For example, stored 0 with field 1 writes 1, posts both events and reports "female",
        // while confirming an unchanged value posts and reports nothing.
        val old = GenderPrefs.getFilterGender()
        GenderPrefs.setFilterGender(gender)
        // finish is called before the events are posted, so subscribers are notified while this
        // screen is already finishing.
        finish()
        if (old != gender) {
            EventBus.getDefault().post(FindPlayerUpdateGenderEvent())
            EventBus.getDefault().post(GenderFilterChangedEvent())
            PlayerTrackLogger.reportGenderChoice(getGenderStr())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A back press closes the screen through finish like a root tap and leaves GenderPrefs
        // untouched; this extra call runs after the default handling.
        c.a.a()
    }
}
