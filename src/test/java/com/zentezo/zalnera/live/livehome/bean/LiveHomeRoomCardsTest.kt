/*
 * Checks two room card views for the live home, ZalneRaCardItem and LiveHomeCardItem, against
 * voice party cards built by partyCard. partyCard always passes style 7, seats onSeat guests and
 * leaves the special seat empty, so the on-mic count equals onSeat. Each test binds a card, reads
 * text and visibility, then attaches the card to a real activity window at one column's width.
 * Only after that do the OnScreen checks judge the named parts. Room opening is read from the
 * activity starts Robolectric recorded, which openedRooms drains.
 */
package com.zentezo.zalnera.live.livehome.bean

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zalnera.base.ext.dp
import com.dordalio.protocol.home.model.structLiveCard
import com.dordalio.protocol.home.model.structLiveMediaCard
import com.dordalio.protocol.user.model.SimpleUser
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.LiveHomeCardItem
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.OnScreen

/**
 * The live home's room cards show a live's title, heat, users on the mic and badge (on a window, as
 * it lays them out) and open its room through the live module's service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveHomeRoomCardsTest {

    /** The live rooms opened: the live module's service starts the live room with each one's id. */
    private val openedRooms: List<Long>
        get() = generateSequence { shadowOf(app).nextStartedActivity }
            .filter { it.component?.className == LiveStudioActivity::class.java.name }
            .map { it.getLongExtra(LiveStudioActivity.KEY_LIVE_ID, 0L) }.toList()

    /**
     * Read on each access, so it always returns the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initContext() {
        // Runs before each test, so ApplicationContext holds this test's application before any
        // card is built.
        ApplicationContext.init(app)
    }

    /**
     * Only the id and name are set; every other SimpleUser field is passed as null.
     */
    private fun user(id: Long, name: String) = SimpleUser(
        id, name, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )

    /** A voice party's card of the home feed (style 7 counts the users on the seats). */
    private fun partyCard(liveId: Long, title: String, heat: Int, onSeat: Int, badge: String?) = LiveMediaCard(
        structLiveMediaCard(
            type = 0,
            live = structLiveCard(
                liveId = liveId, liveCover = null, liveTitle = title, label = null, labelColor = null, heat = heat,
                pkOrNot = null, njUser = user(1L, "Host"), onSeatUser = (1..onSeat).map { user(10L + it, "Guest $it") },
                isOnSeat = null, icon = null, allStarMarkInfo = null, liveModeId = 1, singer = null, effectType = null,
                footnote = null, dynCoverUrl = null, playWayInfo = null, liveIntroduction = null, liveFeatureInfo = null,
                specialSeatUser = null, liveCornerMark = null, smallGameInfo = null, roomFrame = null, singers = null,
                roundSingPk = null
            ),
            badgeText = badge, reportData = null, adNew = null, recAnchor = null, officialActivityCards = null,
            userMark = null, livePreviewContainers = null
        ),
        7
    )

    @Test
    fun roomCardShowsTheLiveAndOpensItsRoom() {
        val item = ZalneRaCardItem(app)
        val clicked = mutableListOf<Int>()
        // The position set here, 2, is the one the click callback must report.
        item.setPosition(2)
        // partyCard with 3 seated guests and the badge NEW, so the on-mic count and the badge are
        // both shown.
        item.setData(partyCard(31L, "Late Chat", 520, 3, "NEW")) { position, _ -> clicked.add(position) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Late Chat", item.requireViewById<TextView>(R.id.tv_live_room_name).text.toString())
        // Heat 520 is shown as the plain number.
        assertEquals("520", item.requireViewById<TextView>(R.id.tv_live_hot).text.toString())
        val onMic = item.requireViewById<TextView>(R.id.tv_live_listenter_num)
        assertEquals(View.VISIBLE, onMic.visibility)
        assertEquals("3 on the mic", onMic.text.toString())
        assertEquals("NEW", item.requireViewById<TextView>(R.id.tv_live_room_badge).text.toString())
        // The OnScreen checks below run only after the card is attached to a window and laid out
        // there.
        onAWindow(item)
        OnScreen.showing("the badge") { item.requireViewById<View>(R.id.tv_live_room_badge) }
        OnScreen.showing("the users on the mic") { onMic }
        OnScreen.showing("the heat") { item.requireViewById<View>(R.id.tv_live_hot) }
        OnScreen.showing("the live's name") { item.requireViewById<View>(R.id.tv_live_room_name) }

        item.performClick()
        assertEquals(listOf(2), clicked)
        assertEquals(listOf(31L), openedRooms)
    }

    @Test
    fun liveHomeCardShowsTheLiveAndOpensItsRoom() {
        val item = LiveHomeCardItem(app)
        // Zero seated guests and a null badge cover the cases where parts are hidden, and a null
        // callback is passed.
        item.bind(partyCard(44L, "Sing Along", 9, 0, null), null)

        assertEquals("Sing Along", item.requireViewById<TextView>(R.id.tv_live_room_name).text.toString())
        // no one on the mic: the count is hidden, and so is the missing badge
        assertEquals(View.INVISIBLE, item.requireViewById<View>(R.id.tv_live_listenter_num).visibility)
        // A null badge gives INVISIBLE, not GONE, so the badge keeps its place in the layout.
        assertEquals(View.INVISIBLE, item.requireViewById<View>(R.id.tv_live_room_badge).visibility)
        onAWindow(item)
        // Only this card's checks include the cover image.
        OnScreen.showing("the cover") { item.requireViewById<View>(R.id.iv_live_room_pic_bg) }
        OnScreen.showing("the heat") { item.requireViewById<View>(R.id.tv_live_hot) }
        OnScreen.showing("the live's name") { item.requireViewById<View>(R.id.tv_live_room_name) }
        item.performClick()
        assertEquals(listOf(44L), openedRooms)
    }

    /** Puts the card on a screen's window, as wide as a column of the list's two. */
    private fun onAWindow(item: View) {
        // Each call sets up a new activity whose content is a FrameLayout holding the card at 160
        // dp wide and its own height.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        screen.setContentView(FrameLayout(screen).apply { addView(item, FrameLayout.LayoutParams(160.dp, FrameLayout.LayoutParams.WRAP_CONTENT)) })
    }

    @Test
    fun placeholderRoomCardOpensNoRoom() {
        val item = ZalneRaCardItem(app)
        // The hold flag is set on the card partyCard returns, before binding, so the click below
        // starts nothing.
        item.setData(partyCard(5L, "Held", 1, 1, null).apply { isHoldPosition = true }, null)
        item.performClick()
        // openedRooms drains every recorded activity start, so empty means no live room was
        // started.
        assertTrue(openedRooms.isEmpty())
    }
}
