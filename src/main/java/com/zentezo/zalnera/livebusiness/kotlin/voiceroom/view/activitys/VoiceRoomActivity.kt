package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zentezo.component.tekiapm.cobra.c.a
import com.zentezo.component.tekiapm.tracer.block.c
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LiveRoomManager
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.fragments.VoiceRoomFragment
import com.dorvinia.cylavik.common.base.models.WindowStyleHelper
import com.dorvinia.cylavik.common.base.views.activitys.LZTradeActivity
import com.dorvinia.cylavik.livebusiness.R

class VoiceRoomActivity : LZTradeActivity() {

    var curVoiceRoomFragment: VoiceRoomFragment? = null
    var mLiveId: Long = 0L

    private fun loadFragment() {
        c.d(85294)
        if (null == curVoiceRoomFragment) {
            // The live id is read only while no fragment is held, and falls back to 0 when the
            // extra is missing.
            mLiveId = intent.getLongExtra(liveIdExtraKey, 0L)
            curVoiceRoomFragment = VoiceRoomFragment.newInstance(mLiveId)
        }
        // Uses add rather than replace, and runs on every onCreate with no tag check.
        supportFragmentManager.beginTransaction().add(R.id.fl_voice_room_container, curVoiceRoomFragment!!).commit()
        c.e(85294)
    }

    private fun setWindowStyle() {
        c.d(85292)
        WindowStyleHelper.setTranslucent(this)
        WindowStyleHelper.setDarkMode(this, true)
        c.e(85292)
    }

    override fun finish() {
        c.d(85293)
        super.finish();
        // The exit animation is set after finish so the room slides top-to-bottom, the reverse of
        // the entry animation in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom)
        c.e(85293)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        c.d(85291)
        super.onCreate(savedInstanceState);
        setWindowStyle();
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        setContentView(R.layout.activity_voice, false)
        loadFragment()
        // Must follow loadFragment, because mLiveId is only set there; calling it earlier would
        // always pass 0.
        LiveRoomManager.getInstance().setLiveId(mLiveId)
        c.e(85291)
    }

    companion object {

        private const val liveIdExtraKey = "liveId"

        fun start(context: Context, liveId: Long) {
            c.d(89596);
            val intent = Intent(context, VoiceRoomActivity::class.java)
            intent.putExtra(liveIdExtraKey, liveId)
            // NEW_TASK lets start be called with a non-activity context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            c.e(89596);
        }
    }

    /**
     * Back is passed to the fragment only when it is attached. super.onBackPressed is never
     * called, so the fragment decides whether the activity closes.
     */
    override fun onBackPressed() {
        c.d(85295);
        a.a()
        if(null != curVoiceRoomFragment){
            if(curVoiceRoomFragment!!.isAdded){
                curVoiceRoomFragment!!.onBackPressed()
            }
        }
        c.e(85295);
    }



}
