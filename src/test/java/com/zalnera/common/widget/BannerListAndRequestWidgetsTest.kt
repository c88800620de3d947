/*
 * Tests the banner, the refresh and load-more list, the photo upload request builder and the
 * network error toast. The banner and the list are built directly, measured, and driven by scroll
 * and touch events. Listener objects record their callbacks in local lists and counters that the
 * assertions then read. The photo request is checked through a protobuf round trip and the
 * builder's optional fields. The toast test reads the text view inside the latest ShadowToast.
 */
package com.zalnera.common.widget

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.widget.AutoRunViewPager
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.common.disk.database.bean.PhotoUpload
import com.zalnera.common.widget.banner.AbstractBannerAdapter
import com.zalnera.common.widget.banner.IPPBannerViewV2Listener
import com.zalnera.common.widget.banner.PPBannerViewV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.MainLooperWait

/**
 * Common: the banner (auto-turning pager, tap reports), the refresh/load-more list,
 * the photo upload request and the network error toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerListAndRequestWidgetsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
        LZAuthApplicationContext.init(app)
    }

    /**
     * Dispatches a down and an up at the same point 50 ms apart through dispatchTouchEvent, so the
     * view and its children handle them as one tap.
     */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        val up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0)
        view.dispatchTouchEvent(down)
        view.dispatchTouchEvent(up)
        down.recycle()
        up.recycle()
    }

    @Test
    fun bannerShowsItsFirstItemAndReportsTheTappedOne() {
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val banner = PPBannerViewV2<String>(context)
        val visible = mutableListOf<String>()
        val clicked = mutableListOf<String>()
        // The adapter starts with an empty list, so items arrive only through setData. bindView
        // draws nothing because only the listener callbacks are checked.
        banner.setAdapter(object : AbstractBannerAdapter<String>(emptyList()) {
            override fun getLayoutId(): Int = R.layout.view_pp_banner_image
            override fun bindView(itemView: View, data: String) {}
        })
        banner.setListener(object : IPPBannerViewV2Listener<String> {
            override fun onBannerClick(c: android.content.Context, data: String, bannerPosition: Int, viewPosition: Int) {
                clicked += "$data@$bannerPosition"
            }

            override fun onBannerVisible(item: View?, data: String, bannerPosition: Int, viewPosition: Int) {
                visible += data
            }
        })

        // setData with start position 0 must report "a" as visible at once, with no layout pass or
        // scroll.
        banner.setData(listOf("a", "b", "c"), 0)
        assertEquals("a", visible.last())

        tap(banner.getAutoViewPager())
        // The tap on the pager reports the current item together with its banner position 0.
        assertEquals(listOf("a@0"), clicked)
    }

    /**
     * Each row is a 50 px TextView, so what shows follows from the scroll offset: a 200 px list
     * shows four rows, and 20 rows make 1000 px of content.
     */
    private class Rows(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "row $position"
        }

        override fun getItemCount(): Int = count
    }

    @Test
    fun listLoadsMoreNearItsEndUnlessOnTheLastPage() {
        val layout = RefreshLoadRecyclerLayout(app)
        var lastPage = true
        var loads = 0
        val refreshes = mutableListOf<Boolean>()
        var results = 0
        layout.setOnRefreshLoadListener(object : RefreshLoadRecyclerLayout.OnRefreshLoadListener {
            override fun isLoading(): Boolean = false
            override fun isLastPage(): Boolean = lastPage
            override fun onRefresh(auto: Boolean) { refreshes += auto }
            override fun onLoadMore() { loads++ }
            override fun showResult() { results++ }
        })
        layout.setCanLoadMore(true)
        layout.setToggleLoadCount(2)
        layout.setAdapter(Rows(20))
        val list = layout.getSwipeRecyclerView()
        assertTrue(list.layoutManager is LinearLayoutManager)
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        )
        layout.layout(0, 0, 300, 200)

        // 1000 px of rows in a 200 px list can scroll at most 800, so this reaches the end. While
        // isLastPage is true, no load may start.
        list.scrollBy(0, 2000)
        assertEquals(0, loads)

        // The list returns to the top before the last-page flag is cleared, so the next scrolls
        // start from row 0.
        list.scrollBy(0, -5000)
        lastPage = false
        list.scrollBy(0, 100)
        assertEquals("rows 2-5 on screen are far from the end", 0, loads)
        // The scroll stops at the end with rows 16 to 19 on screen, which now counts as near the
        // end, so onLoadMore runs exactly once.
        list.scrollBy(0, 2000)
        assertEquals(1, loads)

        // autoRefresh passes auto=true to onRefresh, and stopRefresh ends the refresh and calls
        // showResult once.
        layout.autoRefresh(true, true)
        assertTrue(layout.isRefreshing)
        assertEquals(listOf(true), refreshes)
        layout.stopRefresh()
        assertFalse(layout.isRefreshing)
        assertEquals(1, results)
    }

    @Test
    fun listPulledPastTheHeaderTriggerRefreshes() {
        val layout = RefreshLoadRecyclerLayout(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light))
        val refreshes = mutableListOf<Boolean>()
        layout.setOnRefreshLoadListener(object : RefreshLoadRecyclerLayout.OnRefreshLoadListener {
            override fun isLoading(): Boolean = false
            override fun isLastPage(): Boolean = true
            override fun onRefresh(auto: Boolean) { refreshes += auto }
            override fun onLoadMore() {}
            override fun showResult() {}
        })
        layout.setAdapter(Rows(3))
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        )
        layout.layout(0, 0, 300, 400)
        // The header trigger is 100 dp converted to pixels. The pull below goes to 2.5 times that
        // distance below the start, well past the trigger.
        val trigger = 100 * app.resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) =
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10f, y, 0))
        // The finger goes down at y 10, makes a short 30 px move, then one long move, all stamped
        // with the same time.
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 40f)
        touch(MotionEvent.ACTION_MOVE, 10f + 2.5f * trigger)
        assertTrue("the list moves down under the finger", layout.swipeRecyclerView.top > 0)
        touch(MotionEvent.ACTION_UP, 10f + 2.5f * trigger)
        // The release slides the list to the hold offset, then the header's drop calls onRefresh; both run on the host's
        // clock, which the APM time beat's thread (MethodTracer, SystemClock.sleep in a loop) also moves, so one fixed
        // idle of 2 s of that clock can end before the chain does: the clock is stepped until the refresh comes.
        MainLooperWait.idleUntil {
            // Each step advances the main looper by 100 ms. The block returns the first recorded
            // refresh flag, which is null until onRefresh has run.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            refreshes.firstOrNull()
        }
        // A pull reports auto=false, unlike the autoRefresh call in the other test.
        assertEquals(listOf(false), refreshes)
        assertTrue(layout.isRefreshing)
    }

    @Test
    fun photoUploadRequestCarriesTheImageAndMarksOnlyOriginals() {
        // The builder's bytes are parsed back, so the assertions read the fields as serialized.
        // FORMAT_JPG must come out as "jpg", type must be 1 when none is passed, and no flag may
        // be set.
        val plain = LZModelsPtlbuf.photoReqUpload.parseFrom(
            PhotoUpload.toProtoBufPhotoUpload(2048, 640, 480, PhotoUpload.FORMAT_JPG).build().toByteArray()
        )
        assertEquals(2048, plain.size)
        assertEquals(640, plain.width)
        assertEquals(480, plain.height)
        assertEquals("jpg", plain.format)
        assertEquals(1L, plain.type)
        assertFalse(plain.hasFlag())

        // The longer overload, with true and type 3, sets flag to 1 and keeps type 3, while the
        // empty format is left out.
        val origin = PhotoUpload.toProtoBufPhotoUpload(2048, 640, 480, "", true, 3L).build()
        assertTrue(origin.hasFlag())
        assertEquals(1, origin.flag)
        assertFalse("an empty format is left out", origin.hasFormat())
        assertEquals(3L, origin.type)
    }

    @Test
    fun failedRequestToastsTheTextOfItsErrorAndSuccessToastsNothing() {
        // Type 0 and code 0 count as success, so no toast is shown.
        ToastUtils.showNetErrorToast(app, 0, 0, "", null)
        assertEquals(0, ShadowToast.shownToastCount())

        // A timed-out transport (type 2) and a busy server (code 253).
        ToastUtils.showNetErrorToast(app, 2, 0, "timeout", null)
        assertEquals(app.getString(com.dorvinia.cylavik.common.R.string.network_time_out), shownText())
        ToastUtils.showNetErrorToast(app, 0, 253, "", null)
        assertEquals(app.getString(com.dorvinia.cylavik.common.R.string.network_busy), shownText())
    }

    /**
     * Reads the text of the tvContent view inside the latest toast's custom view; a toast without
     * that view makes the !! throw.
     */
    private fun shownText(): String {
        val toast: Toast = ShadowToast.getLatestToast()
        return toast.view!!.findViewById<TextView>(com.zentezo.zalnera.standard.toast.R.id.tvContent)!!.text.toString()
    }
}
