/*
 * Each test hands an action's json to ActionEngine with a single FragmentActivity as host, then
 * reads the intent the host started from its shadow. open also asks the package manager to resolve
 * that intent, so a route to a screen the manifest lacks fails with the json as its message. For
 * the animation route the test goes further: it starts LiveWebAnimActivity from the captured
 * intent and compares its web view's width with the window's.
 */
package com.dorvinia.cylavik.page.json.model.element

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.page.json.WebViewActivity
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.login.activitys.LoginAndRegisterActivity
import com.zentezo.zalnera.live.component.roomGift.ui.activity.LiveWebAnimActivity
import com.zentezo.zalnera.user.other.ui.activity.UserOtherFeedBackActivity
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import com.zentezo.zalnera.user.setting.privacy.ui.activity.UserPrivacyPermissionSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LaidOutWebView
import standin.OnScreen

/**
 * The page engine's action routes, as a page or menu hands an action's json to
 * ActionEngine.action: each type opens its screen (one the manifest declares) through the module
 * service the route names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionEngineRoutesTest {

    /**
     * JUnit makes a new instance for each test method, so ApplicationContext.init and a fresh host
     * run before every test, ahead of any action.
     */
    private val host = RuntimeEnvironment.getApplication().let {
        ApplicationContext.init(it)
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun open(json: String): Intent {
        ActionEngine.getInstance().action(json, host, "")
        val started = shadowOf(host).nextStartedActivity
        // resolveActivity returns null when no declared activity matches the intent, so this fails
        // for an undeclared screen and reports the json that led there.
        assertNotNull(json, RuntimeEnvironment.getApplication().packageManager.resolveActivity(started, 0))
        return started
    }

    @Test
    @Config(shadows = [LaidOutWebView::class])
    fun webActionsOpenTheirPages() {
        // A type 7 action with a url opens WebViewActivity and passes the url through as the URL
        // extra.
        val web = open("""{"type":7,"id":3,"url":"https://example.com/page"}""")
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.com/page", web.getStringExtra(WebViewActivity.URL))
        // a live web animation (type 21) opens the animation screen: its web view over the whole window
        val anim = open("""{"type":21,"extraData":{"id":5,"url":"https://example.com/anim"}}""")
        assertEquals(LiveWebAnimActivity::class.java.name, anim.component!!.className)
        val screen = Robolectric.buildActivity(LiveWebAnimActivity::class.java, anim).setup().get()
        val webView = OnScreen.showing("the animation's web view") { screen.findViewById<LiveAnimWebView>(R.id.live_web_anim) }
        // The web view must be as wide as the decor view, so a layout that narrows it fails here.
        assertEquals(screen.window.decorView.width, webView.width)
    }

    @Test
    fun userActionsOpenTheUserModulesScreens() {
        // Only the class is checked for type 29, not whether id 42 travels with the intent.
        val home = open("""{"type":29,"id":42}""")
        assertEquals(UserProfileUserPlusHomeActivity::class.java.name, home.component!!.className)
        assertEquals(UserOtherFeedBackActivity::class.java.name,
            open("""{"type":41,"extraData":{"cid":2,"content":"hi"}}""").component!!.className)
        // Type 2691 opens the privacy permission screen with no extra data at all.
        assertEquals(UserPrivacyPermissionSetActivity::class.java.name, open("""{"type":2691}""").component!!.className)
    }

    @Test
    fun aLoggedOutUsersLoginActionOpensTheLoginScreen() {
        // The test sets up nothing beyond the plain Application and the host, and type 42 is
        // expected to land on the login screen.
        assertEquals(LoginAndRegisterActivity::class.java.name, open("""{"type":42}""").component!!.className)
    }
}
