/*
 * Shows a sex-filter page with three choices: no limit (-1), female (1) and male (0). It
 * preselects the value stored in SexPreferences and highlights the chosen option. Each option's
 * click handler sets selectedSex and restyles all three TextViews. Confirming saves selectedSex
 * and closes the page, and only when the value changed does it post PlayerWSInitEvent and
 * SexChooseChangeEvent and track the chosen name. Tapping outside the content closes the page
 * without saving. onCreate and finish pair the push-in and pop-out animations.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.view.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.socialbusiness.kotlin.player.events.PlayerWSInitEvent
import com.dorvinia.cylavik.common.base.events.SexChooseChangeEvent
import com.dorvinia.cylavik.common.base.models.ActivityStyleUtil
import com.dorvinia.cylavik.common.base.models.prefs.SexPreferences
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.common.base.utils.ConversationTracker
import org.greenrobot.eventbus.EventBus

class ChoseSexActivity : NeedLoginOrRegisterActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ChoseSexActivity::class.java))
        }
    }

    /**
     * Keeps the session uid when a session exists, and stays 0 otherwise.
     */
    private var sessionId: Long = 0

    /**
     * Uses the same encoding that SexPreferences stores: -1 no limit, 1 female, 0 male.
     */
    private var selectedSex:Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation set here is paired with the exit animation applied in finish.
        overridePendingTransition(R.anim.enter_dialog_push, R.anim.no_anim)
        ActivityStyleUtil.applyStyle(this)
        ActivityStyleUtil.applyStyleMode(this, true)
        setContentView(R.layout.activity_play_chosesex, false)
        if (SessionManager.getSession().hasSession()) {
            sessionId = SessionManager.getSession().getSessionUid()
        }

        // Every option handler resets the other two options to the grey background and black text,
        // so only one option is highlighted after any click.
        this.findViewById<TextView>(R.id.tv_no_limite).setOnClickListener {
            selectedSex = -1

            findViewById<TextView>(R.id.tv_no_limite).background = ContextCompat.getDrawable(this@ChoseSexActivity, R.drawable.bg_3dbeff_inside_radius20)

            findViewById<TextView>(R.id.tv_girl).background = ContextCompat.getDrawable(this@ChoseSexActivity, R.drawable.bg_f2f6f7_radius20)

            findViewById<TextView>(R.id.tv_man).background = ContextCompat.getDrawable(this@ChoseSexActivity, R.drawable.bg_f2f6f7_radius20)

            findViewById<TextView>(R.id.tv_no_limite).setTextColor(ContextCompat.getColor(this@ChoseSexActivity, R.color.color_3dbeff))

            findViewById<TextView>(R.id.tv_girl).setTextColor(ContextCompat.getColor(this@ChoseSexActivity, R.color.color_000000))

            findViewById<TextView>(R.id.tv_man).setTextColor(ContextCompat.getColor(this@ChoseSexActivity, R.color.color_000000))
        }

        this.findViewById<TextView>(R.id.tv_girl).setOnClickListener {
            // 女
            selectedSex = 1
            findViewById<TextView>(R.id.tv_no_limite).background = ContextCompat.getDrawable(this@ChoseSexActivity, R.drawable.bg_f2f6f7_radius20)

            findViewById<TextView>(R.id.tv_girl).background = ContextCompat.getDrawable(this@ChoseSexActivity, R.drawable.bg_3dbeff_inside_radius20)

            findViewById<TextView>(R.id.tv_man).background = ContextCompat.getDrawable(this@ChoseSexActivity, R.drawable.bg_f2f6f7_radius20)

            findViewById<TextView>(R.id.tv_no_limite).setTextColor(ContextCompat.getColor(this@ChoseSexActivity, R.color.color_000000))

            findViewById<TextView>(R.id.tv_girl).setTextColor(ContextCompat.getColor(this@ChoseSexActivity, R.color.color_3dbeff))

            findViewById<TextView>(R.id.tv_man).setTextColor(ContextCompat.getColor(this@ChoseSexActivity, R.color.color_000000))
        }

        // Closing here skips the SexPreferences write, so a choice is kept only through tv_sure.
        this.findViewById<FrameLayout>(R.id.fl_sex_root).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.content_container).setOnClickListener(NoOpClickListener)

        this.findViewById<TextView>(R.id.tv_man).setOnClickListener {
            // 男
            selectedSex = 0
            findViewById<TextView>(R.id.tv_no_limite).background = ContextCompat.getDrawable(this@ChoseSexActivity, R.drawable.bg_f2f6f7_radius20)

            findViewById<TextView>(R.id.tv_girl).background = ContextCompat.getDrawable(this@ChoseSexActivity, R.drawable.bg_f2f6f7_radius20)

            findViewById<TextView>(R.id.tv_man).background = ContextCompat.getDrawable(this@ChoseSexActivity, R.drawable.bg_3dbeff_inside_radius20)

            findViewById<TextView>(R.id.tv_no_limite).setTextColor(ContextCompat.getColor(this@ChoseSexActivity, R.color.color_000000))

            findViewById<TextView>(R.id.tv_girl).setTextColor(ContextCompat.getColor(this@ChoseSexActivity, R.color.color_000000))

            findViewById<TextView>(R.id.tv_man).setTextColor(ContextCompat.getColor(this@ChoseSexActivity, R.color.color_3dbeff))
        }

        this.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // 确定
            val pSex = SexPreferences.getPlayerSex()
            // pSex is read before this write so that the old and new values can be compared. If 1
            // was stored and 0 is picked, the events are posted; picking 1 again only saves and
            // closes.
            SexPreferences.setPlayerSex(selectedSex)
            // finish() only asks for the activity to close, so the event posts and tracking below
            // still run in this handler.
            finish()
            if (pSex != selectedSex) {
                EventBus.getDefault().post(PlayerWSInitEvent())
                EventBus.getDefault().post(SexChooseChangeEvent())
                // getSexName reads selectedSex, which now holds the value that was just saved.
                ConversationTracker.trackPlayerSexFilter(getSexName())

            }

        }

        // The stored value is read after all listeners are set, so that performClick below reuses
        // the click handlers to style the initial option.
        selectedSex = SexPreferences.getPlayerSex()

        // Any negative value is treated as no limit, and the click handler then sets selectedSex
        // to -1, so a stored -3 becomes -1 and confirming counts as a change. A value such as 2
        // matches no branch, leaves nothing highlighted, and is saved as it is.
        if (selectedSex < 0) {
            // all
            this.findViewById<TextView>(R.id.tv_no_limite).performClick()
        } else if (selectedSex == 1) {
            // 女
            this.findViewById<TextView>(R.id.tv_girl).performClick()
        } else if (selectedSex == 0) {
            // 男
            this.findViewById<TextView>(R.id.tv_man).performClick()
        }
    }

    /**
     * Maps selectedSex to the label sent to ConversationTracker; any value other than -1, 1 or 0
     * gives "unknow".
     */
    private fun getSexName():String{
        return if (selectedSex==-1){
            "all"
        }else if (selectedSex==1){
            "female"
        }else if (selectedSex==0){
            "male"
        }else{
            "unknow"
        }
    }

    /**
     * Every close path, whether a root tap or confirm, goes through here and gets the pop-out exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop)
    }


    // Consumes clicks on the content so they don't reach fl_sex_root, which closes the page
    private object NoOpClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
        }
    }
}
