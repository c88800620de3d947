/*
 * Covers several shared widgets and helpers, each test standing alone. It drives RecordingButton
 * and a dialog button with touch sequences and shows fragments in a real AppCompatActivity,
 * flushing the main looper. It also measures TabAutoLayouts, builds EffectParams from effect info
 * and captures a live-room report through a fake tracking contract. Both app-wide contexts are
 * initialized before every test. The tracking contract is reset to null afterwards, so a fake set
 * in one test cannot reach the next.
 */
package com.zalnera.common.views

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.common.bean.effect.EffectParams
import com.zalnera.common.bean.effect.EffectType
import com.zalnera.common.cobub.JavaCobuber
import com.zalnera.common.manager.AvatarWidgetCacheManager
import com.zentezo.spider.buried.point.SpiderBuriedPointComponent
import com.zentezo.spider.buried.point.contract.SpiderBuriedPointIContract
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Commonbusiness: the shared views and helpers of com.zalnera.common that most pages
 * use (record button, the bottom option dialog, the common dialog, effect parameters, the avatar widget
 * cache, the live-room report).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonBusinessViewsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initAppContexts() {
        // What AppShell.onCreate does first: the app-wide contexts the widgets read.
        ApplicationContext.init(app)
        LZAuthApplicationContext.init(app)
    }

    @After
    fun clearTracker() {
        SpiderBuriedPointComponent.get().contract = null
    }

    /**
     * Sends one event straight to the view's onTouchEvent, bypassing dispatch and parents. x is
     * fixed at 100 and only y varies, so every drag is vertical, and the event is recycled after
     * use.
     */
    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 100f, y, 0)
        view.onTouchEvent(event)
        event.recycle()
    }

    @Test
    fun recordingButtonCancelsOnlyWhenDraggedPastTheCancelZone() {
        val button = RecordingButton(app)
        // The expected calls imply this rule: the press is cancelled when the upward drag minus
        // the 40 px trigger exceeds the 60 px bottleneck.
        button.cancelTrigger = 40
        button.cancelBottleNeck = 60
        val calls = mutableListOf<String>()
        button.addDragListener(object : RecordingButton.OnRecordingDragListener {
            override fun onStarted(view: View) { calls += "start" }
            override fun onReachBottle(view: View, reach: Boolean) { calls += "reach=$reach" }
            override fun onCancel(view: View) { calls += "cancel" }
            override fun onDone(view: View) { calls += "done" }
        })

        // 120 px up: 80 px past the trigger, beyond the 60 px bottleneck.
        touch(button, MotionEvent.ACTION_DOWN, 500f)
        // Moving from 500 to 380 is 120 px up, and 120 - 40 = 80 is beyond 60, so reach is
        // reported as true and the release cancels.
        touch(button, MotionEvent.ACTION_MOVE, 380f)
        touch(button, MotionEvent.ACTION_UP, 380f)
        assertEquals(listOf("start", "reach=true", "cancel"), calls)

        // 70 px up: only 30 px past the trigger, so the recording is kept.
        calls.clear()
        touch(button, MotionEvent.ACTION_DOWN, 500f)
        touch(button, MotionEvent.ACTION_MOVE, 430f)
        touch(button, MotionEvent.ACTION_UP, 430f)
        // The move still produces a reach=false callback, so onReachBottle is called even when the
        // drag stays short of the bottleneck.
        assertEquals(listOf("start", "reach=false", "done"), calls)
    }

    @Test
    fun bottomDialogListsOptionsAboveCancelAndReportsTheTappedOne() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show dialogs.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        val dialog = CommonBottomDialog.newInstance(listOf("Report", "Block"))
        dialog.setOnOptionSelected { picked += it }
        dialog.show(activity.supportFragmentManager, "bottom")
        // show() commits the fragment asynchronously, so the main looper is idled before
        // requireView is called.
        ShadowLooper.idleMainLooper()

        val container = dialog.requireView().findViewById<ViewGroup>(R.id.itemContainer)
        // Two options plus the cancel button make three children, with the options first in list
        // order and cancel last.
        assertEquals(3, container.childCount)
        assertEquals("Report", (container.getChildAt(0) as TextView).text.toString())
        assertEquals("Block", (container.getChildAt(1) as TextView).text.toString())
        assertEquals(R.id.btnCancel, container.getChildAt(2).id)

        // Picking an option only reports it; the page decides whether to close.
        container.getChildAt(1).performClick()
        assertEquals(listOf("Block"), picked)
        assertSame(dialog, activity.supportFragmentManager.findFragmentByTag("bottom"))

        container.getChildAt(2).performClick()
        // The dismissal is posted as well, so the looper is idled again before the tag lookup is
        // expected to fail.
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("bottom"))
    }

    @Test
    fun commonDialogRightButtonDismissesThenRunsItsCallback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed = 0
        // Only content, title and rightBlock are named, and the remaining parameters keep their
        // defaults.
        val dialog = CommonDialogV2.newInstance(
            content = "Leave the room?",
            title = "Tip",
            rightBlock = { confirmed++ }
        )
        dialog.show(activity.supportFragmentManager, "common")
        ShadowLooper.idleMainLooper()

        val view = dialog.requireView()
        assertEquals("Tip", view.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        assertEquals("Leave the room?", view.findViewById<TextView>(R.id.tv_dialog_content).text.toString())
        // The button takes its click from the touch itself (a tap within the touch slop).
        val right = view.findViewById<View>(R.id.btn_dialog_right)
        touch(right, MotionEvent.ACTION_DOWN, 5f)
        touch(right, MotionEvent.ACTION_UP, 5f)
        // Idling runs any posted click handling and the dismissal before the counter and the
        // fragment manager are checked.
        ShadowLooper.idleMainLooper()

        // A count of exactly 1 shows the callback ran once, and the null tag lookup shows the
        // dialog was dismissed.
        assertEquals(1, confirmed)
        assertNull(activity.supportFragmentManager.findFragmentByTag("common"))
    }

    /**
     * Builds a layout 400 px wide with unlimited height and the given number of 80 by 40 px
     * children. It then lays the layout out at its measured height, so the children's tops are
     * final.
     */
    private fun tabLayout(rows: Int, tabs: Int): TabAutoLayout {
        val layout = TabAutoLayout(app)
        layout.rows = rows
        repeat(tabs) { layout.addView(View(app), ViewGroup.LayoutParams(80, 40)) }
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout.layout(0, 0, 400, layout.measuredHeight)
        return layout
    }

    @Test
    fun tabAutoLayoutWithOneTabPerRowStacksTheTabs() {
        // Two 40 px tabs stacked give a height of 80, and the second tab starts at 40.
        val layout = tabLayout(rows = 1, tabs = 2)
        assertEquals(80, layout.measuredHeight)
        assertEquals(40, layout.getChildAt(1).top)
    }

    @Test
    fun tabAutoLayoutWithOneFullRowKeepsThatRowWhenCollapsed() {
        val layout = tabLayout(rows = 4, tabs = 4)
        // Four 80 px tabs take 320 of the 400 px, so they fill one row, and both the collapsed and
        // the measured height equal that row's 40.
        assertEquals(40, layout.collapsedHeight)
        assertEquals(40, layout.measuredHeight)
    }

    @Test
    fun effectParamsTakeTheirTypeFromTheUrlSuffix() {
        // The effect type follows the url's ending here: .pag gives PAG, .svga gives SVGA and .png
        // gives IMAGE.
        assertEquals(EffectType.PAG, EffectParams.from(CommonEffectInfo("https://cdn/frame.pag", 1))!!.effectType)
        assertEquals(EffectType.SVGA, EffectParams.from(CommonEffectInfo("https://cdn/frame.svga", 1))!!.effectType)
        assertEquals(EffectType.IMAGE, EffectParams.from(CommonEffectInfo("https://cdn/frame.png", 1))!!.effectType)
        // A web effect (type 2) is not played here, unless it has no url at all.
        assertNull(EffectParams.from(CommonEffectInfo("https://cdn/page.html", 2)))
        assertEquals(EffectType.IMAGE, EffectParams.from(CommonEffectInfo(null, 2))!!.effectType)
        // Null info yields null rather than throwing.
        assertNull(EffectParams.from(null))
    }

    @Test
    fun liveRoomEntryIsReportedAsAPageView() {
        val events = mutableListOf<Pair<String, JSONObject>>()
        // The fake contract records each tracked event name with its JSON body; clearTracker
        // removes it after the test.
        SpiderBuriedPointComponent.get().contract = object : SpiderBuriedPointIContract {
            override fun init() {}
            override fun appInstall() {}
            override fun login(userId: String) {}
            override fun logout() {}
            override fun track(eventName: String, jsonObject: JSONObject, isRealTimeReport: Boolean) {
                events += eventName to jsonObject
            }
        }
        // The ids 7 and 8 must appear in the body as the strings "7" and "8", and with these
        // arguments no exclusive_id key is written.
        JavaCobuber.reportLiveRoom(7L, 8L, "home", 0)
        // single() fails if the report tracked no event or more than one.
        assertEquals("ViewScreen", events.single().first)
        val body = events.single().second
        assertEquals("直播间", body.getString("\$title"))
        assertEquals("room", body.getString("page_type"))
        assertEquals("7", body.getString("page_business_id"))
        assertEquals("8", body.getString("toUserId"))
        assertFalse(body.has("exclusive_id"))
    }
}
