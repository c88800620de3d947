package com.dorvinia.cylavik.livebusiness.livetalk.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.listeners.live.CallInfo
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.livetalk.CallFactory
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.zalnera.base.utils.LoginUserInfoUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.OnScreen
import java.io.File
import standin.MainLooperWait.idleUntil

/**
 * The call to a host, opened from its intent behind the app's login (nothing in the build starts
 * it): it shows the host the device has stored, dials at once and shows the connecting text;
 * hanging up ends the call and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveTalkActivityTest {

    @Test
    fun showsTheStoredHostDialsAndHangingUpClosesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        // its own database with the users table, whatever an earlier test left the shared one pointing at
        val users = UserStorage.UserStorageBuildTable()
        SqliteDB.getInstance().openDatabase(File(app.filesDir, "live-talk.db").path, "live-talk.db", 1,
            hashMapOf<String, BuildTable>(users.name to users))
        LoginUserInfoUtil.setUserId(1234L)
        UserStorage.getInstance().saveUser(User().apply { id = 77L; name = "Ann" })
        val intent = LiveTalkActivity.intentFor(app, 77L, "ex-9")
        val page = Robolectric.buildActivity(LiveTalkActivity::class.java, intent).setup().get()

        assertEquals("Ann", OnScreen.showing("the host's name") { page.findViewById<TextView>(R.id.jockey_name) }.text.toString())
        assertEquals(CallInfo.CALL_STATE_CALLING, CallFactory.getCallInfo(app).whatNow())
        val info = page.findViewById<TextView>(R.id.info_text)
        idleUntil { info.text.toString().takeIf { it.startsWith(app.getString(R.string.live_talk_tips_connecting)) } }
        val hangup = OnScreen.showing("the hang-up button") { page.findViewById<View>(R.id.hangup_button_layout) }
        val word = (hangup as ViewGroup).getChildAt(1) as TextView
        assertEquals(app.getString(R.string.live_talk_hangup), OnScreen.showing("the hang-up button's word") { word }.text.toString())

        hangup.performClick()
        assertEquals(CallInfo.CALL_STATE_NOTHING, CallFactory.getCallInfo(app).whatNow())
        assertTrue(page.isFinishing)
    }

    @After
    fun reset() {
        CallFactory.getCallOperator(RuntimeEnvironment.getApplication()).operatorHangup()
        LoginUserInfoUtil.setUserId(0L)
    }
}
