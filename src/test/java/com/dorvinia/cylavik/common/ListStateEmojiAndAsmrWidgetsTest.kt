/*
 * Robolectric tests that build common list-state, navigation, tab, emoji, like and ASMR widgets on
 * an AppCompat-themed context. Each test finds the widget's children by resource id and drives it
 * through public methods or performClick. It then checks visibility, child counts, text or what a
 * listener recorded. Before each test the two application-context holders are pointed at the
 * test's Application, because the widgets are built afterwards. Animated cases advance the
 * shadowed main looper until a callback arrives, and one test listens on the default EventBus only
 * for the span of one click.
 */
package com.dorvinia.cylavik.common

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewpager.widget.PagerAdapter
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.common.base.models.bean.Wallet
import com.dorvinia.cylavik.common.base.utils.blur.StackBlurManager
import com.dorvinia.cylavik.common.base.utils.timer.checker.AlarmManagerChecker
import com.dorvinia.cylavik.common.base.utils.timer.checker.CheckerOfAlarmManagerReceiver
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.loadmore.LoadMoreView
import com.dorvinia.cylavik.common.base.views.multiadapter.loadmore.SimpleLoadMoreView
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout
import com.dorvinia.cylavik.common.base.views.widget.FileNavItemView
import com.dorvinia.cylavik.common.base.views.widget.FileNavigateView
import com.dorvinia.cylavik.common.base.views.widget.LzEmptyViewLayout
import com.dorvinia.cylavik.common.base.views.widget.ASMRControlView
import com.dorvinia.cylavik.common.base.views.widget.ASMRViewWrapper
import com.dorvinia.cylavik.common.base.events.AsmrExitEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.dorvinia.cylavik.common.base.views.widget.RippleBackground
import com.dorvinia.cylavik.common.base.views.widget.laud.LaudLayout
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiRelativeLayout
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiMsgEditor
import android.widget.EditText
import org.robolectric.shadows.ShadowToast
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.widget.GridView
import androidx.viewpager.widget.ViewPager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Common: the load-more footer, the empty/loading/error layout, the folder crumbs, the
 * tab layout, the wallet's coin, the alarm checker and the stack blur.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListStateEmojiAndAsmrWidgetsTest {

    /**
     * Read on every access, so each test gets the Application that Robolectric created for it.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Each access makes a new wrapper that applies the AppCompat light theme, which the inflated
     * AppCompat layouts need.
     */
    private val themed: Context get() = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)

    /**
     * Runs before each test, so widget code that reads either global context gets this test's
     * Application.
     */
    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
        LZAuthApplicationContext.init(app)
    }

    @Test
    fun loadMoreFooterShowsTheViewOfItsStatus() {
        // The footer layout is inflated by hand and wrapped in one holder that is reused below, so
        // each convert call is checked against the visibility left by the previous status.
        val footer = SimpleLoadMoreView()
        val root = View.inflate(themed, footer.layoutId, null)
        val holder = BaseViewHolder(root)
        val loading = root.findViewById<View>(R.id.view_placeholder)!!
        val end = root.findViewById<View>(R.id.view_end)!!

        // Each status is followed by convert, which applies it to the holder's views.
        footer.setLoadMoreStatus(LoadMoreView.STATUS_LOADING)
        footer.convert(holder)
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(View.GONE, end.visibility)

        footer.setLoadMoreStatus(LoadMoreView.STATUS_END)
        footer.convert(holder)
        assertEquals(View.GONE, loading.visibility)
        assertEquals(View.VISIBLE, end.visibility)

        // failing shares the loading view; the default status hides everything
        footer.setLoadMoreStatus(LoadMoreView.STATUS_FAIL)
        footer.convert(holder)
        assertEquals(View.VISIBLE, loading.visibility)
        footer.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT)
        footer.convert(holder)
        assertEquals(View.GONE, loading.visibility)
        assertEquals(View.GONE, end.visibility)
    }

    @Test
    fun emptyLayoutSwitchesBetweenItsStates() {
        // Built in code rather than inflated; its three state panels are found inside it by id.
        val layout = LzEmptyViewLayout(themed)
        val empty = layout.findViewById<View>(R.id.rl_empty_layout)!!
        val error = layout.findViewById<View>(R.id.rl_error_layout)!!
        val loading = layout.findViewById<View>(R.id.ll_loading_layout)!!

        // showEmpty also fills the empty message from the template_load_empty_msg string resource.
        layout.showEmpty()
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, loading.visibility)
        assertEquals(app.getString(R.string.template_load_empty_msg),
            layout.findViewById<TextView>(R.id.tv_empty)!!.text.toString())

        layout.showError()
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, error.visibility)

        // hide acts on the layout itself, not on its panels.
        layout.hide()
        assertEquals(View.GONE, layout.visibility)
    }

    @Test
    fun folderCrumbsListTheAncestorsAndNavigateToTheTappedOne() {
        // The listener records only the destination; onNavigateBack stays empty because no step
        // uses the back icon.
        val view = FileNavigateView(themed, null)
        var navigatedTo: File? = null
        view.setOnFileNavigateViewListener(object : FileNavigateView.OnFileNavigateViewListener {
            override fun onNavigateBack() {}
            override fun onNavigateTo(destFile: File?) {
                navigatedTo = destFile
            }
        })
        // Setting /a/b/c yields crumbs for its ancestors below the root, not for the root or for c
        // itself.
        view.setCurPath(File("/a/b/c"))
        val container = view.findViewById<LinearLayout>(R.id.path_container)!!
        assertEquals(View.GONE, container.visibility)

        // Tapping the current-path text opens the crumb row.
        view.findViewById<View>(R.id.txt_curent_path)!!.performClick()
        assertEquals(View.VISIBLE, container.visibility)
        // the ancestors from the top down: /a, then /a/b
        assertEquals(2, container.childCount)
        val second = container.getChildAt(1) as FileNavItemView
        assertEquals(File("/a/b"), second.navItemFile)

        // Tapping a crumb reports its file to the listener and collapses the row again.
        second.performClick()
        assertEquals(File("/a/b"), navigatedTo)
        assertEquals(View.GONE, container.visibility)

        // at the top there is no way back
        view.setCurPath(File("/a"))
        // The back icon is INVISIBLE rather than GONE, so it keeps its space in the header.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.ic_back)!!.visibility)
    }

    @Test
    fun tabLayoutMakesATabPerPageAndReportsTheSelection() {
        val tabs = TabLayout(themed)
        // A minimal adapter with three pages titled "page 0" to "page 2"; populateFromAdapter
        // makes one tab per page and takes each tab's text from getPageTitle.
        tabs.populateFromAdapter(object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun getPageTitle(position: Int): CharSequence = "page $position"
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(themed)
        })
        assertEquals(3, tabs.tabCount)
        val selected = mutableListOf<Int>()
        val unselected = mutableListOf<Int>()
        // The listener is attached after population, so any selection made while the tabs were
        // built goes unrecorded; takeLast and last below also tolerate extra events.
        tabs.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) { selected.add(tab.position) }
            override fun onTabUnselected(tab: TabLayout.Tab) { unselected.add(tab.position) }
        })
        // Selecting 2 and then 1 fires onTabSelected for 2 and 1, and the second call fires
        // onTabUnselected for 2.
        tabs.selectTabAt(2)
        tabs.selectTabAt(1)
        assertEquals(listOf(2, 1), selected.takeLast(2))
        assertEquals(2, unselected.last())
        assertEquals("page 1", tabs.getTabAt(1)!!.text.toString())
    }

    @Test
    fun walletReadsCoinsOnlyForALoggedInUser() {
        // The JSON carries coin 42, yet parseJson yields coin 0 here, where the test sets up no
        // user session.
        val json = JSONObject().put("coin", 42)
        assertEquals(0, Wallet.parseJson(json).coin)
    }

    @Test
    fun stackBlurSoftensAnEdgeAndKeepsTheSource() {
        // A 20 by 20 bitmap, black for x 0 to 9 and white for x 10 to 19, so the edge lies between
        // columns 9 and 10.
        val source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        for (x in 0 until 20) for (y in 0 until 20) {
            source.setPixel(x, y, if (x < 10) Color.BLACK else Color.WHITE)
        }
        // With radius 4, pixel (10, 10) mixes in the black columns 6 to 9, so its red channel
        // falls strictly between 0 and 255. The source pixel still reads white, so blur writes
        // into a different bitmap.
        val blurred = StackBlurManager(source).blur(4)
        val edge = Color.red(blurred.getPixel(10, 10))
        assertTrue("edge $edge", edge in 1..254)
        assertEquals(Color.WHITE, source.getPixel(10, 10))
    }

    @Test
    fun emojiPanelPagesTheEmojisAndItsDeleteKeyRemovesTheCharBeforeTheCursor() {
        val panel = EmojiRelativeLayout(themed, null)
        val pager = panel.findViewById<ViewPager>(R.id.face_viewpager)!!
        // a blank page on each side of the emoji pages
        val pages = pager.adapter!!.count
        // With one blank page on each side, three is the smallest count that holds an emoji page.
        // The pager starts on index 1, the first emoji page, and the dot for blank page 0 is
        // hidden.
        assertTrue(pages >= 3)
        assertEquals(1, pager.currentItem)
        val points = panel.findViewById<LinearLayout>(R.id.point_viewpager)!!
        assertEquals(pages, points.childCount)
        assertEquals(View.GONE, points.getChildAt(0).visibility)

        // The listener hands the panel this builder with the cursor at its end, so a delete acts
        // on the last character.
        val text = SpannableStringBuilder("abc")
        panel.setChatContentListner(object : EmojiRelativeLayout.SendContentListener {
            override fun appendEditText(emojiText: SpannableString?) { text.append(emojiText) }
            override fun getEditText(): Editable = text
            override fun getSelectionStart(): Int = text.length
        })
        // Page 1 is instantiated directly to reach its grid; the delete key is the grid's last
        // cell.
        val grid = pager.adapter!!.instantiateItem(pager, 1) as GridView
        val deleteKey = grid.adapter.count - 1
        // The click goes through onItemClick and turns "abc" into "ab".
        panel.onItemClick(grid, null, deleteKey, 0)
        assertEquals("ab", text.toString())
    }

    @Test
    fun emojiDeleteKeyRemovesATypedEmojiWhole() {
        val panel = EmojiRelativeLayout(themed, null)
        val pager = panel.findViewById<ViewPager>(R.id.face_viewpager)!!
        // an emoji typed on the keyboard: two UTF-16 units, not in the panel's history
        val text = SpannableStringBuilder("ab\uD83D\uDE00")
        panel.setChatContentListner(object : EmojiRelativeLayout.SendContentListener {
            override fun appendEditText(emojiText: SpannableString?) { text.append(emojiText) }
            override fun getEditText(): Editable = text
            override fun getSelectionStart(): Int = text.length
        })
        val grid = pager.adapter!!.instantiateItem(pager, 1) as GridView
        // The text is four UTF-16 units long, and the check expects it to drop to two, so both
        // halves of the surrogate pair go together.
        panel.onItemClick(grid, null, grid.adapter.count - 1, 0)
        assertEquals("ab", text.toString())
    }

    @Test
    fun likeIsReportedWhenItsBounceEndsAndUnlikeAtOnce() {
        // Built in code with no item bound; the listener receives the item id and the new checked
        // state.
        val laud = LaudLayout(themed, null)
        val reports = mutableListOf<Boolean>()
        laud.setOnLaudCheckedListener { _, checked -> reports.add(checked) }
        // Liking starts the bounce and reports nothing until the bounce ends.
        laud.toggleLaud()
        assertTrue(reports.isEmpty())
        // the bounce runs 500 ms of the main looper's clock; the app's APM thread moves that clock too,
        // so its last frame may fall after one idle's end
        for (i in 0 until 10) if (reports.isEmpty()) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf(true), reports)
        // Unliking reports false at once, with no animation to wait for.
        laud.toggleLaud()
        assertEquals(listOf(true, false), reports)
    }

    @Test
    fun aLikeIsReportedForItsItemWhenTheViewIsReboundDuringTheBounce() {
        val laud = LaudLayout(themed, null)
        val reports = mutableListOf<Pair<Long, Boolean>>()
        laud.setOnLaudCheckedListener { id, checked -> reports.add(id to checked) }
        // Item 1 is bound unliked, and the like is then started for it.
        laud.setLaud(1L, false)
        laud.toggleLaud()
        // a scrolling list rebinds the view to another item before the bounce ends
        laud.setLaud(2L, false)
        for (i in 0 until 10) if (reports.isEmpty()) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The report carries id 1, the item bound when the like was toggled, not item 2, which was
        // bound afterwards.
        assertEquals(listOf(1L to true), reports)
    }

    @Test
    fun asmrControlRipplesOnlyWhileStarted() {
        val control = ASMRControlView(themed)
        val ripples = control.findViewById<RippleBackground>(R.id.rp_background)!!
        // startRipple runs the ripple animation and shows the background's first child; stopRipple
        // ends it and makes that child INVISIBLE.
        control.startRipple()
        assertTrue(ripples.isRippleAnimationRunning)
        assertEquals(View.VISIBLE, ripples.getChildAt(0).visibility)
        control.stopRipple()
        assertTrue(!ripples.isRippleAnimationRunning)
        assertEquals(View.INVISIBLE, ripples.getChildAt(0).visibility)
    }

    class AsmrExitCatcher {
        val events = mutableListOf<AsmrExitEvent>()

        @Subscribe
        fun onExit(event: AsmrExitEvent) {
            events.add(event)
        }
    }

    @Test
    fun asmrPanelRipplesWhileRecordingAndItsExitButtonAsksToLeave() {
        val panel = ASMRViewWrapper(themed)
        panel.setIsLiveMode(false)
        val ripples = panel.findViewById<RippleBackground>(R.id.rp_background)!!
        // Recording true starts the ripple and recording false stops it.
        panel.setRecordingState(true)
        assertTrue(ripples.isRippleAnimationRunning)
        panel.setRecordingState(false)
        assertTrue(!ripples.isRippleAnimationRunning)

        val catcher = AsmrExitCatcher()
        // Registered only around the click and removed in finally, so a failing click still leaves
        // the shared default bus without this subscriber.
        EventBus.getDefault().register(catcher)
        try {
            panel.findViewById<View>(R.id.tv_exit_asmr)!!.performClick()
        } finally {
            EventBus.getDefault().unregister(catcher)
        }
        // Exactly one exit event is posted, and it carries the value false.
        assertEquals(1, catcher.events.size)
        assertEquals(false, catcher.events[0].value)
    }

    @Test
    fun emojiEditorSendsTheTrimmedTextAndRefusesAnEmptyOne() {
        val editor = EmojiMsgEditor(themed, null)
        val sent = mutableListOf<String>()
        // The listener stores each sent text as a String.
        editor.setOnSendListener { sent.add(it.toString()) }
        val send = editor.findViewById<View>(R.id.editor_send_btn)!!
        val field = editor.findViewById<EditText>(R.id.editor_content)!!

        // Three spaces trim to nothing, so the send posts nothing and a toast is shown instead.
        field.setText("   ")
        send.performClick()
        assertTrue(sent.isEmpty())
        // The main looper is idled before the latest toast is read, so any work posted to it has
        // run.
        ShadowLooper.idleMainLooper()
        val toast = ShadowToast.getLatestToast()
        // The toast carries its own view, so its message is read from that view's text field.
        assertEquals(app.getString(R.string.input_content_empty),
            toast.view!!.findViewById<TextView>(com.zentezo.zalnera.standard.toast.R.id.tvContent)!!.text.toString())

        // Surrounding spaces are trimmed, so "  hello  " is sent as "hello".
        field.setText("  hello  ")
        send.performClick()
        assertEquals(listOf("hello"), sent)

        // the emoji button opens the common emoji panel
        editor.findViewById<View>(R.id.editor_emoji_btn)!!.performClick()
        // emojiEditorIsShow is true once the emoji button has been clicked.
        assertTrue(editor.emojiEditorIsShow)
    }
}
