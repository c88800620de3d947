/*
 * Binds the two live card views to LiveMediaCard objects built from two different input formats,
 * then reads back text, visibility and started activities. serverCard builds the older protobuf
 * card by writing raw wire fields and parsing them. feedCard builds the home feed model through
 * its constructor: guests get ids 11, 12 and so on, onSeat 0 seats no one because 1..0 is empty,
 * and specialSeat adds user 99. Clicks are checked two ways: the item's callback receives the
 * position set before setData, and openedRooms drains the activities Robolectric recorded as
 * started, keeping only live room starts.
 */
package com.zentezo.zalnera.live.livehome.bean

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dordalio.protocol.home.model.structLiveCard
import com.dordalio.protocol.home.model.structLiveMediaCard
import com.dordalio.protocol.user.model.SimpleUser
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.models.bean.ProgramTag
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCardItem
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.zentezo.zalnera.live.component.roomInfo.bean.LiveMediaCardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream

/**
 * The live cards show a live's title, listeners and state and open its room through the live
 * module's service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveCardItemsTest {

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
        // Runs before each test, ahead of any card view being built inside it.
        ApplicationContext.init(app)
    }

    /** The server's card of a live on air, as the old live lists receive it. */
    private fun serverCard(liveId: Long, name: String, state: Int, listeners: Int, badge: String): LZModelsPtlbuf.liveMediaCard {
        // The live is encoded by hand as protobuf fields 1, 2, 4 and 5, taking the parameters in
        // order.
        val live = ByteArrayOutputStream().also {
            val out = CodedOutputStream.newInstance(it)
            out.writeInt64(1, liveId)
            out.writeString(2, name)
            out.writeInt32(4, state)
            out.writeInt32(5, listeners)
            out.flush()
        }.toByteArray()
        // The encoded live is nested as bytes in field 4 of the card, with the badge in field 3,
        // so that parseFrom yields a liveMediaCard whose live holds the values above.
        val card = ByteArrayOutputStream().also {
            val out = CodedOutputStream.newInstance(it)
            out.writeString(3, badge)
            out.writeBytes(4, ByteString.copyFrom(live))
            out.writeInt32(6, 0)
            out.flush()
        }.toByteArray()
        return LZModelsPtlbuf.liveMediaCard.parseFrom(ByteString.copyFrom(card))
    }

    /**
     * Only the id and name are set; every other SimpleUser field is passed as null.
     */
    private fun user(id: Long, name: String) = SimpleUser(
        id, name, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )

    /** A live card of the home feed, as the live home receives it. */
    private fun feedCard(liveId: Long, title: String, heat: Int, onSeat: Int, specialSeat: Boolean) = structLiveMediaCard(
        type = 0,
        live = structLiveCard(
            liveId = liveId, liveCover = null, liveTitle = title, label = null, labelColor = null, heat = heat,
            pkOrNot = null, njUser = user(1L, "Host"), onSeatUser = (1..onSeat).map { user(10L + it, "Guest $it") },
            isOnSeat = null, icon = null, allStarMarkInfo = null, liveModeId = 1, singer = null, effectType = null,
            footnote = null, dynCoverUrl = null, playWayInfo = null, liveIntroduction = null, liveFeatureInfo = null,
            specialSeatUser = if (specialSeat) user(99L, "Special") else null, liveCornerMark = null,
            smallGameInfo = null, roomFrame = null, singers = null, roundSingPk = null
        ),
        badgeText = null, reportData = null, adNew = null, recAnchor = null, officialActivityCards = null,
        userMark = null, livePreviewContainers = null
    )

    @Test
    fun liveCardShowsTheServersLiveAndOpensItsRoom() {
        val item = LiveMediaCardItem(app)
        val clicked = mutableListOf<Int>()
        // The position is set before setData so the click callback can report it; the test expects
        // 3 back.
        item.setPosition(3)
        item.setData(LiveMediaCard(serverCard(42L, "Night Talk", 1, 12345, "HOT"))) { position, _ -> clicked.add(position) }
        // Idles the main looper so that any work setData posted there has run before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Night Talk", item.requireViewById<TextView>(R.id.live_media_card_name).text.toString())
        // on air: the listener count the status line was last rendered with
        assertEquals(12345, item.requireViewById<TextView>(R.id.live_media_card_status).tag)
        val badge = item.requireViewById<TextView>(R.id.live_media_card_badge_text)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("HOT", badge.text.toString())

        // A single click both calls the callback with position 3 and starts the live room for id
        // 42.
        item.performClick()
        assertEquals(listOf(3), clicked)
        assertEquals(listOf(42L), openedRooms)
    }

    @Test
    fun homeFeedCardShowsItsTitleAndOpensItsRoom() {
        val item = LiveCardItem(app)
        // The callback is null here, so only the started room is checked after the click.
        item.setData(LiveMediaCard(feedCard(7L, "Morning Songs", 88, 2, false), 1), null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Morning Songs", item.requireViewById<TextView>(R.id.live_media_card_name).text.toString())
        item.performClick()
        assertEquals(listOf(7L), openedRooms)
    }

    @Test
    fun liveCardShowsItsListenersAndTag() {
        val item = LiveMediaCardItem(app)
        // The empty badge keeps this test on the status line and the tag only.
        val card = LiveMediaCard(serverCard(42L, "Night Talk", 1, 12345, ""))
        // Tags are set on the parsed card's live after construction, and the tag view shows this
        // single tag's name.
        card.live.tags = listOf(ProgramTag().apply { name = "Music" })
        item.setData(card, null)

        // No looper idle is done here, so the status text is already set when setData returns.
        assertEquals("12345 listening", item.requireViewById<TextView>(R.id.live_media_card_status).text.toString())
        val tag = item.requireViewById<TextView>(R.id.live_media_card_ad_tag)
        assertEquals(View.VISIBLE, tag.visibility)
        assertEquals("Music", tag.text.toString())
    }

    @Test
    fun homeFeedCardShowsItsHostAndTag() {
        val item = LiveCardItem(app)
        val card = LiveMediaCard(feedCard(7L, "Morning Songs", 88, 2, false), 1)
        card.live.tags = listOf(ProgramTag().apply { name = "Music" })
        item.setData(card, null)

        assertEquals("Host", item.requireViewById<TextView>(R.id.live_media_card_jockey_name).text.toString())
        val tag = item.requireViewById<TextView>(R.id.live_media_card_ad_tag)
        assertEquals(View.VISIBLE, tag.visibility)
        assertEquals("Music", tag.text.toString())
    }

    @Test
    fun placeholderCardOpensNoRoom() {
        val item = LiveMediaCardItem(app)
        // isHoldPosition is set before binding, so the item hides its state wrapper and starts no
        // room on click.
        val card = LiveMediaCard(serverCard(5L, "Held", 1, 1, "")).apply { isHoldPosition = true }
        item.setData(card, null)
        item.performClick()
        assertEquals(View.GONE, item.requireViewById<View>(R.id.state_wrapper).visibility)
        assertTrue(openedRooms.isEmpty())
    }

    @Test
    fun partyCardsCountTheSpecialSeatAsAnOccupant() {
        // style 7 is a voice party: the seated users plus the special seat's user
        assertEquals(4, LiveMediaCard(feedCard(8L, "Party", 10, 3, true), 7).live.seatNum)
        // Worked numbers: three seated guests with the special seat count 3 + 1 = 4, and without
        // it the count is 3.
        assertEquals(3, LiveMediaCard(feedCard(8L, "Party", 10, 3, false), 7).live.seatNum)
        // other styles do not count seats
        assertEquals(0, LiveMediaCard(feedCard(8L, "Party", 10, 3, true), 1).live.seatNum)
    }
}
