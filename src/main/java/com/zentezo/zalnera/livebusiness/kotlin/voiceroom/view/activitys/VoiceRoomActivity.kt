/*
 * Full-screen host for a voice room, identified by a live id carried in the launch intent. The
 * start method packs the id under a private key. onCreate sets up a translucent dark window and a
 * bottom-to-top entry animation, inflates the layout, then calls loadFragment. loadFragment reads
 * the id and reuses or creates the room fragment. The id is passed to LiveRoomManager only after
 * loadFragment, because that is where mLiveId gets its value. Back presses go to the fragment, and
 * finish plays a top-to-bottom exit animation.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zentezo.component.tekiapm.cobra.c.a
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LiveRoomManager
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.fragments.VoiceRoomFragment
import com.dorvinia.cylavik.common.base.models.WindowStyleHelper
import com.dorvinia.cylavik.common.base.views.activitys.LZTradeActivity
import com.dorvinia.cylavik.livebusiness.R

class VoiceRoomActivity : LZTradeActivity() {

    var curVoiceRoomFragment: VoiceRoomFragment? = null
    var mLiveId: Long = 0L

    private fun loadFragment() {
        MethodTracer.i(85294)
        if (null == curVoiceRoomFragment) {
            // If the extra is missing, the id falls back to 0L.
            mLiveId = intent.getLongExtra(liveIdExtraKey, 0L)
            // The safe cast yields null when the container is empty or holds some other fragment
            // type, which leads to a new fragment being created below.
            curVoiceRoomFragment = supportFragmentManager.findFragmentById(R.id.fl_voice_room_container) as? VoiceRoomFragment
        }
        // Uses add rather than replace, and only when no fragment was restored into the container.
        if (null == curVoiceRoomFragment) {
            curVoiceRoomFragment = VoiceRoomFragment.newInstance(mLiveId)
            supportFragmentManager.beginTransaction().add(R.id.fl_voice_room_container, curVoiceRoomFragment!!).commit()
        }
        MethodTracer.o(85294)
    }

    private fun setWindowStyle() {
        MethodTracer.i(85292)
        WindowStyleHelper.setTranslucent(this)
        WindowStyleHelper.setDarkMode(this, true)
        MethodTracer.o(85292)
    }

    override fun finish() {
        MethodTracer.i(85293)
        super.finish();
        // Calling this right after super.finish replaces the default close animation with a slide
        // down.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom)
        MethodTracer.o(85293)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(85291)
        super.onCreate(savedInstanceState);
        setWindowStyle();
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        setContentView(R.layout.activity_voice, false)
        loadFragment()
        // mLiveId is filled in only inside loadFragment, so this call must stay after it.
        LiveRoomManager.getInstance().setLiveId(mLiveId)
        MethodTracer.o(85291)
    }

    companion object {

        private const val liveIdExtraKey = "liveId"

        fun start(context: Context, liveId: Long) {
            MethodTracer.i(89596);
            val intent = Intent(context, VoiceRoomActivity::class.java)
            intent.putExtra(liveIdExtraKey, liveId)
            // NEW_TASK lets callers start this screen from a context that is not an Activity, such
            // as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            MethodTracer.o(89596);
        }
    }

    /**
     * super is never called here, so nothing closes the screen unless the fragment is added and
     * its own onBackPressed does so.
     */
    override fun onBackPressed() {
        MethodTracer.i(85295);
        a.a()
        if(null != curVoiceRoomFragment){
            if(curVoiceRoomFragment!!.isAdded){
                curVoiceRoomFragment!!.onBackPressed()
            }
        }
        MethodTracer.o(85295);
    }



}
