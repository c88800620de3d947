/*
 * Reaches the mini-game module only through the router's service field, then opens the record
 * fragment that service hands out inside a bare FragmentActivity. The first test checks the
 * service's type, the user id the fragment was made for, and the two-page adapter. The second test
 * feeds one row to each record list and lays the list out by hand, so its rows exist before their
 * views are looked up, then switches the recent list to its empty hint.
 */
package com.zalnera.minigame

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import android.view.View
import android.widget.TextView
import com.zalnera.minigame.bean.MiniGameRecentRecordBean
import com.zalnera.minigame.bean.MiniGameTotalRecordBean
import com.zalnera.minigame.router.MiniGameModuleServiceImpl
import com.zalnera.minigame.ui.fragment.MiniGameRecordFragment
import com.zalnera.minigame.ui.widget.MiniGameRecordPageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The mini-game module as the start reaches it: MiniGameAppLike, registered by class name for
 * module "minigame", puts the real service behind the router (NavBarActivity calls its
 * updateSealToken); the service's record page opens on the user it was made for, with its two tabs.
 */
@RunWith(RobolectricTestRunner::class)
class MiniGameModuleTest {

    /**
     * commitNow attaches the fragment synchronously, and the looper idle then runs any work the
     * fragment posted while starting.
     */
    private fun openRecordPage(userId: Long): MiniGameRecordFragment {
        val fragment = ModuleServiceUtil.MiniGameService.miniGameModuleService.getMiniGameRecordFragment(userId) as MiniGameRecordFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // android.R.id.content is the activity's own content frame, so the bare host needs no
        // layout of its own.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun routerHandsOutTheModuleServiceAndItsRecordPage() {
        val module = ModuleServiceUtil.MiniGameService.miniGameModuleService
        assertTrue(module is MiniGameModuleServiceImpl)
        // before the game SDK is up, a token update asks for nothing
        module.updateSealToken()

        val fragment = openRecordPage(7L)

        assertEquals(7L, fragment.userId)
        val page = fragment.requireView() as MiniGameRecordPageView
        // The !! throws if the view pager has no adapter by the time the fragment is open.
        assertEquals(2, page.viewPager.adapter!!.itemCount)
    }

    /**
     * Idles pending posts, then measures the list exactly at 1080x1920 and lays it out so its
     * adapter binds rows; before that, findViewById finds no row views.
     */
    private fun layOut(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun recordListsShowTheirRowsThroughTheProvidersAndTheEmptyHint() {
        val page = openRecordPage(8L).requireView() as MiniGameRecordPageView
        val total = page.totalRecordListView
        // a game without wins (-1) shows its play count and MVP, not the win block
        total.setData(listOf(MiniGameTotalRecordBean(gameName = "Draw", playCount = 12, mvpValue = "3", mvpDesc = "MVP")))
        layOut(total)
        assertEquals("Draw", total.findViewById<TextView>(R.id.tvGameName).text.toString())
        assertEquals("12", total.findViewById<TextView>(R.id.tvTotalPlayCountValue).text.toString())
        assertEquals(View.GONE, total.findViewById<View>(R.id.llTotalWinCountContainer).visibility)
        assertEquals("MVP", total.findViewById<TextView>(R.id.tvMvpCountTitle).text.toString())

        val recent = page.recentRecordListView
        // The empty state is turned off before the data goes in, so the row checks below run with
        // the hint off.
        recent.setEmptyState(false, "")
        recent.setData(listOf(MiniGameRecentRecordBean(gameName = "Draw", startTime = "12-01 20:00", resultStatus = MiniGameRecentRecordBean.RESULT_WIN)))
        layOut(recent)
        assertEquals("12-01 20:00", recent.findViewById<TextView>(R.id.tvDate).text.toString())
        // The result icon is checked by the resource id its drawable was created from, read
        // through the drawable's shadow.
        assertEquals(R.drawable.minigame_ic_game_record_win, shadowOf(recent.findViewById<android.widget.ImageView>(R.id.ivResultFlag).drawable).createdFromResId)

        // The same list now switches to its empty state; the hint's text and visibility are read
        // straight away, without another layout.
        recent.setEmptyState(true, "none yet")
        assertEquals("none yet", recent.findViewById<TextView>(R.id.tv_empty).text.toString())
        assertEquals(View.VISIBLE, recent.findViewById<View>(R.id.tv_empty).visibility)
    }
}
