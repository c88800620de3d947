/*
 * Tests for the shared beans and widgets, run under Robolectric with a plain Application. Each
 * bean test builds a protocol message, turns it into bytes and parses it back before handing it to
 * the bean's copyFrom, so the bean sees what would arrive on the wire. The popup tests drive the
 * reveal by firing the pre-draw listeners by hand and idling the main looper. The upload test
 * opens its database before it touches the upload storage, then polls for files that are removed
 * on another thread.
 */
package com.dorvinia.cylavik.common

import android.app.Application
import android.content.Context
import android.os.Parcel
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard
import com.dorvinia.cylavik.common.base.models.bean.social.UserBadgesForVoiceChatRoom
import com.dorvinia.cylavik.common.base.models.bean.social.VoiceChatRoomGift
import com.dorvinia.cylavik.common.base.models.bean.social.VoiceChatSeat
import com.dorvinia.cylavik.common.base.models.bean.social.msg.QunActivity
import com.dorvinia.cylavik.common.base.models.bean.social.msg.QunSystemMessage
import com.dorvinia.cylavik.common.base.models.bean.social.msg.SocialEntrance
import com.dorvinia.cylavik.common.base.models.bean.voice.InsertLiveCard
import com.dorvinia.cylavik.common.base.views.widget.LivePopupBase
import com.dorvinia.cylavik.common.base.views.widget.TabLayoutItem
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomDynamicData
import com.dorvinia.cylavik.common.magicindicator.model.PositionData
import com.dorvinia.cylavik.common.magicindicator.view.CirclePagerIndicator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import devlight.io.library.ntb.NavigationTabBar
import android.widget.GridView
import androidx.viewpager.widget.ViewPager
import com.dorvinia.cylavik.common.base.models.bean.HumanVoiceUpload
import com.dorvinia.cylavik.common.base.views.widget.MoreOptionRalativeLayout
import com.dorvinia.cylavik.common.base.views.widget.MoreOptionsPopWindow
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.dorvinia.cylavik.share.base.views.ShareMoreOptionsPopWindow
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager
import java.io.File
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.google.protobuf.ByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Common: the protocol beans, the reveal popup and the other views and uploads of the part. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtocolBeansAndPopupViewsTest {

    /**
     * Read from Robolectric on each use rather than stored, so it always gives the application of
     * the test that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so bean, view and upload code that reaches ApplicationContext finds
     * this test's application.
     */
    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
    }

    @Test
    fun groupSystemMessageReadsItsJsonAndTheEnvelopeTime() {
        // The body gives type 2, which the test expects to match TYPE_INVITE_QUN. It gives radioId
        // as the string "77", which must come out as 77L, so the conversion accepts the id in
        // string form.
        val json = """{"type":2,"content":"join us","radioId":"77",""" +
            """"fromUser":{"userId":5,"name":"ann"},"qun":{"id":9,"title":"club","members":3}}"""
        // The id and time come from the envelope fields (msgId 41, time 1234), not from the JSON
        // body.
        val pb = LZModelsPtlbuf.msg.newBuilder().setMsgId(41).setTime(1234)
            .setRawData(ByteString.copyFromUtf8(json)).build()
        // copyFrom returns null for a bad body, as the end of this test shows, hence the non-null
        // assertion here.
        val message = QunSystemMessage.copyFrom(LZModelsPtlbuf.msg.parseFrom(pb.toByteArray()))!!
        assertEquals(41L, message.id)
        assertEquals(QunSystemMessage.TYPE_INVITE_QUN, message.type)
        assertEquals(1234, message.time)
        // A freshly converted message starts in the unread state.
        assertEquals(QunSystemMessage.READ_STATE_UNREAD, message.readState)
        assertEquals(77L, message.radioId)
        assertEquals("ann", message.fromUser.name)
        assertEquals(9L, message.qun.id)
        assertEquals("club", message.qun.title)
        assertEquals(3, message.qun.members)
        // a body that is no JSON object gives no message
        val broken = LZModelsPtlbuf.msg.newBuilder().setRawData(ByteString.copyFromUtf8("[1]")).build()
        assertNull(QunSystemMessage.copyFrom(broken))
    }

    @Test
    fun voiceChatRoomSeatGiftAndBadgesComeFromTheGameProtocol() {
        // Only FLAG_MIC_DISABLE is set, so isMicDisable is true while isSeatDisable stays false,
        // which shows the two flags are read apart.
        val seat = LZGamePtlbuf.voiceChatSeat.newBuilder().setSeat(2).setStatus(VoiceChatSeat.FLAG_MIC_DISABLE)
            .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(12)).build()
        val s = VoiceChatSeat.copyFrom(LZGamePtlbuf.voiceChatSeat.parseFrom(seat.toByteArray()))
        assertEquals(2, s.seat)
        assertEquals(12L, s.user.userId)
        assertTrue(s.isMicDisable)
        assertFalse(s.isSeatDisable)

        // The message sets no flag, yet the bean's flag comes out as GIFT_TYPE_SMALL.
        val gift = LZGamePtlbuf.voiceChatRoomGift.newBuilder().setId(4).setGoldCoins(10)
            .setGift(LZGamePtlbuf.gameEmotion.newBuilder().setId(7)).build()
        val g = VoiceChatRoomGift.copyFrom(LZGamePtlbuf.voiceChatRoomGift.parseFrom(gift.toByteArray()))
        assertEquals(10, g.goldCoins)
        assertEquals(7L, g.gift.id)
        assertEquals(VoiceChatRoomGift.GIFT_TYPE_SMALL, g.flag)

        // flag 0b10001: shown in the screen messages and the online list, nowhere else
        val badge = UserBadgesForVoiceChatRoom.copyFrom(LZGamePtlbuf.userBadgesForVoiceChatRoom.parseFrom(
            LZGamePtlbuf.userBadgesForVoiceChatRoom.newBuilder().setFlag(0b10001).setBadgeUrl("b").build().toByteArray()))
        assertTrue(badge.isShowInScreenMessage)
        assertTrue(badge.isShowInOnLineList)
        assertFalse(badge.isShowInProfile)
        // A badge built with no flag bits at all, so no display filter should keep it.
        val none = UserBadgesForVoiceChatRoom()
        // Filtering on LEFT_MOVE_INDEX_SHOW_IN_ON_LINE_LIST keeps the badge with bit 0b10000 set
        // and drops the empty one, so the result is a one-element list.
        val kept = UserBadgesForVoiceChatRoom.filterUserBadgesForVoiceChatRoom(listOf(badge, none),
            UserBadgesForVoiceChatRoom.createUserBadgesForVoiceChatRoomFilter(
                UserBadgesForVoiceChatRoom.LEFT_MOVE_INDEX_SHOW_IN_ON_LINE_LIST))
        assertEquals(listOf(badge), kept)
    }

    @Test
    fun livePopupRevealsOnShowAndLeavesItsParentOnDismiss() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The popup is built on an AppCompat light theme wrapped around the activity.
        val themed: Context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)
        var hidden = 0
        // The subclass adds a child with id live_popup_shadow_layout before calling
        // super.setupViews, because the test later reaches that child's tree observer. onHidden
        // counts how often the popup reports itself hidden.
        val popup = object : LivePopupBase(themed) {
            override fun setupViews(context: Context) {
                addView(View(context).apply { id = R.id.live_popup_shadow_layout }, FrameLayout.LayoutParams(100, 100))
                super.setupViews(context)
            }

            override fun onHidden() {
                hidden++
            }
        }
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        // Before show there is nothing to dismiss, so dismiss returns false.
        assertFalse(popup.dismiss())
        popup.show(parent, parent)
        // Right after show the popup is attached but still INVISIBLE; it turns visible only when
        // the next pre-draw arrives.
        assertEquals(View.INVISIBLE, popup.visibility)
        // Fires the pre-draw listeners directly; this is what makes the popup visible and showing.
        popup.findViewById<View>(R.id.live_popup_shadow_layout)!!.viewTreeObserver.dispatchOnPreDraw()
        assertTrue(popup.isShowing)
        assertEquals(View.VISIBLE, popup.visibility)
        // While showing, dismiss returns true and starts the hide.
        assertTrue(popup.dismiss())
        // Runs every main-looper task due within the next second. After that the popup is no
        // longer showing, has left its parent, and onHidden has run exactly once.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(popup.isShowing)
        assertNull(popup.parent)
        assertEquals(1, hidden)
    }

    @Test
    fun livePopupDismissedBeforeItsRevealLeavesItsParent() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val themed: Context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)
        var hidden = 0
        val popup = object : LivePopupBase(themed) {
            override fun setupViews(context: Context) {
                addView(View(context).apply { id = R.id.live_popup_shadow_layout }, FrameLayout.LayoutParams(100, 100))
                super.setupViews(context)
            }

            override fun onHidden() {
                hidden++
            }
        }
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        popup.show(parent, parent)
        // The observer is fetched while the popup is still attached. A detached view hands out a
        // different observer, so the one holding the popup's pre-draw listener must be caught
        // before dismiss.
        val observer = popup.findViewById<View>(R.id.live_popup_shadow_layout)!!.viewTreeObserver
        // Dismissed before its reveal, the popup leaves the parent at once, with no looper idling
        // needed.
        assertTrue(popup.dismiss())
        assertNull(popup.parent)
        // A pre-draw arriving after the early dismiss must not bring the popup back to showing,
        // and onHidden still counts one.
        observer.dispatchOnPreDraw()
        assertFalse(popup.isShowing)
        assertEquals(1, hidden)
    }

    @Test
    fun tabLayoutBuildsItsBarAndReportsTheSelectedTab() {
        val themed: Context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val layout = TabLayoutItem(themed)
        val parent = FrameLayout(themed)
        parent.addView(layout)
        val heard = mutableListOf<String>()
        val tabs = listOf(TabLayoutItem.TabItem("voice"), TabLayoutItem.TabItem("live"))
        // Giving index 1 reports that tab at once, first as start and then as end, before any
        // touch.
        layout.setTabs(tabs, 1, object : TabLayoutItem.OnTabLayoutItemChangeListener {
            override fun onStartTabSelected(tabItem: TabLayoutItem.TabItem, index: Int) {
                heard.add("start ${tabItem.label} $index")
            }

            override fun onEndTabSelected(tabItem: TabLayoutItem.TabItem, index: Int) {
                heard.add("end ${tabItem.label} $index")
            }
        })
        assertEquals(listOf("start live 1", "end live 1"), heard)
        // The bar's models carry the tab labels as titles, in the given order.
        val bar = layout.findViewById<NavigationTabBar>(R.id.navigation_tab_bar)!!
        assertEquals(listOf("voice", "live"), bar.models.map { it.title })
        // a tap on the left half picks the first tab
        bar.layout(0, 0, 200, 40)
        val now = SystemClock.uptimeMillis()
        // Down and up share one time and point, so the bar treats them as a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30f, 20f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30f, 20f, 0))
        assertEquals("end voice 0", heard.last())
        // one tab only: the layout folds to nothing
        layout.setTabs(listOf(TabLayoutItem.TabItem("solo")), 0, null)
        // With a null listener accepted, both layout params come out as 0.
        assertEquals(0, layout.layoutParams.width)
        assertEquals(0, layout.layoutParams.height)
    }

    @Test
    fun circleIndicatorWrapsTheTitleContentWhileScrolling() {
        // In MODE_WRAP_CONTENT the indicator spans a title's content box rather than the whole
        // title.
        val indicator = CirclePagerIndicator(app, CirclePagerIndicator.STYLE_FILL)
        indicator.mode = CirclePagerIndicator.MODE_WRAP_CONTENT
        // Each title is insetting its content by 10 on the left and right and spans 10..30
        // vertically inside a 0..40 box. For example, title(0, 100) has content 10..90.
        fun title(left: Int, right: Int) = PositionData().apply {
            this.left = left; this.right = right; top = 0; bottom = 40
            contentLeft = left + 10; contentRight = right - 10; contentTop = 10; contentBottom = 30
        }
        indicator.onPositionDataProvide(listOf(title(0, 100), title(100, 200)))
        // Page 0 at offset 0.5 sits halfway to page 1. The left edge runs from 10 to 110, giving
        // 60, and the right edge from 90 to 190, giving 140.
        indicator.onPageScrolled(0, 0.5f, 0)
        val drawn = mutableListOf<RectF>()
        // The canvas records each round rect it is asked to draw. It copies the rect so later
        // changes to the indicator's own RectF do not alter what was recorded.
        indicator.draw(object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                drawn.add(RectF(rect))
            }
        })
        // halfway between the contents 10..90 and 110..190
        assertEquals(RectF(60f, 10f, 140f, 30f), drawn.single())
        // past the last page it stays on the last title
        indicator.onPageScrolled(1, 0f, 0)
        // Clears the first frame's rect so single() sees only the next draw.
        drawn.clear()
        indicator.draw(object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                drawn.add(RectF(rect))
            }
        })
        // There is no title after page 1, so the rect rests on that title's content, 110..190 by
        // 10..30.
        assertEquals(RectF(110f, 10f, 190f, 30f), drawn.single())
    }

    @Test
    fun moreOptionLayoutPagesItsOptionsAndReportsTheTappedOne() {
        val themed: Context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val layout = MoreOptionRalativeLayout(themed, null)
        // The first argument becomes the option's viewId (1, 2, 3); the click below expects 3 from
        // position 2.
        val options = (1..3).map { ShareMoreOptionsPopWindow.MoreOption(it, "i$it", "option $it", 0xff336699.toInt(), 0) }
        val picked = mutableListOf<Int>()
        layout.setOnMoreOptionItemClickListener(MoreOptionsPopWindow.OnMoreOptionItemClickListener { _, option ->
            picked.add(option.viewId)
        })
        // A page holds up to 8 options and is set before the list arrives, so three options fill a
        // single page.
        layout.setMoreOptionMaxSize(8)
        layout.setMoreOptionList(options)
        val pager = layout.findViewById<ViewPager>(R.id.face_viewpager)!!
        assertEquals(1, pager.adapter!!.count)
        // Building page 0 yields the GridView that holds the options.
        val grid = pager.adapter!!.instantiateItem(pager, 0) as GridView
        // Position 2 is the third option, so the listener receives viewId 3.
        grid.performItemClick(null, 2, 2L)
        assertEquals(listOf(3), picked)
    }

    @Test
    fun humanVoiceUploadIsKeptInTheUploadTableAndDeletesItsFiles() {
        // SqliteDB is taken as a shared instance; the upload table lz_uploads is created from
        // LzUploadManager's own table definition before any upload is stored.
        val db = SqliteDB.getInstance()
        val path = File(app.filesDir, "human-voice-uploads.db").path
        assertTrue(db.openDatabase(path, "human-voice-uploads.db", 1,
            hashMapOf<String, BuildTable>("lz_uploads" to LzUploadManager.newBuildTable())))
        // Two files with one name sit in speech and speech_back. deleteUpload must remove both, so
        // it reaches the copy in speech_back as well as the upload path.
        val speech = File(app.filesDir, "speech").apply { mkdirs() }
        val back = File(app.filesDir, "speech_back").apply { mkdirs() }
        val file = File(speech, "v1.aac").apply { writeText("a") }
        val backFile = File(back, "v1.aac").apply { writeText("b") }
        val upload = HumanVoiceUpload()
        upload.uploadPath = file.path
        // An upload's storage is the very object held by the upload manager, not a copy.
        assertTrue(upload.uploadStorage === LzUploadManager.getInstance().uploadStorage)
        // insertUpload returns the local id under which the row can be looked up again.
        upload.localId = upload.uploadStorage.insertUpload(upload)
        assertTrue(upload.uploadStorage.getUploadByLocalId(upload.localId) != null)
        // The row is gone as soon as deleteUpload returns true, while the files follow later.
        assertTrue(upload.deleteUpload())
        assertNull(upload.uploadStorage.getUploadByLocalId(upload.localId))
        // the files go on a background thread
        val end = System.currentTimeMillis() + 5000
        while ((file.exists() || backFile.exists()) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse(file.exists())
        assertFalse(backFile.exists())
        // Closes the database held by the shared instance so it does not stay open after this
        // test.
        db.closeDb()
    }

    @Test
    fun humanVoiceUploadComesBackWholeFromAParcel() {
        val upload = HumanVoiceUpload()
        upload.size = 2048
        upload.name = "v1"
        upload.format = "mp3"
        upload.sampleRate = 16000
        upload.voiceLocalId = 9
        val parcel = Parcel.obtain()
        upload.writeToParcel(parcel, 0)
        // The parcel must be rewound to the start before CREATOR reads back what was written.
        parcel.setDataPosition(0)
        val copy = HumanVoiceUpload.CREATOR.createFromParcel(parcel)
        // Recycled once the copy is read, since the copy does not need the parcel afterwards.
        parcel.recycle()
        assertEquals(2048, copy.size)
        assertEquals("mp3", copy.format)
        assertEquals(16000, copy.sampleRate)
        assertEquals(9, copy.voiceLocalId)
    }
}
