/*
 * Checks three ad views: the ad slot item, the third-party ad image view and the self-media ad
 * image view. The answer helper writes a server response by hand with CodedOutputStream: field 1
 * holds 0, each ad goes in field 2 and each unavailable id in field 3. The helper then parses the
 * bytes into a ThirdAdRequestScene and runs its response path, which fills or empties
 * ThirdAdCache. sentReports installs a virtual-time computation scheduler and a scene-end
 * listener. The listener parses each ended report scene's client packet back into the request the
 * server would get. The @After step removes both, since the scheduler hook and the scene queue are
 * process-wide.
 */
package com.dorvinia.cylavik.common.base.views.widget.ad

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdSlot
import com.dorvinia.cylavik.common.base.models.bean.ad.WeMediaAd
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdReportScene
import com.dorvinia.cylavik.common.netwoker.scenes.ThirdAdRequestScene
import com.dorvinia.cylavik.commonbusiness.page.PageActivity
import com.dorvinia.cylavik.model.ThirdAd
import com.dorvinia.cylavik.network.LZNetCore
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
import com.dorvinia.cylavik.protocol.LZAdPtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.google.protobuf.CodedOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/** The old ad views showing ads and reporting them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdViewsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Virtual time that moves only through advanceTimeBy. It is installed as the computation
     * scheduler only once sentReports is called.
     */
    private val clock = TestScheduler()

    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
    }

    /**
     * Kept so resetQueue can take the listener off the shared queue; it stays null in tests that
     * never read reports.
     */
    private var reportListener: ITNetSceneEnd? = null

    @After
    fun resetQueue() {
        // A null handler puts the default computation scheduler back.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        // Removed under the same key it was added with in sentReports.
        reportListener?.let { LZNetCore.getQueue().removeSceneEndListener(388, it) }
    }

    private fun picture(name: String): String {
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** Puts the view on a screen, 400 x 100, so its images have a size to load at. */
    private fun <V : View> onScreen(view: V): V {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(400, 100)) })
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /**
     * Up to 400 tries at 20 ms each, about 8 seconds, draining the main looper after each sleep.
     * It returns quietly on timeout, so the caller's own assertion reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 400) {
            if (condition()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The server's answer to an ad request, as the request scene of the given position takes it. */
    private fun answer(position: Int, adId: Long, ads: List<LZModelsPtlbuf.thirdAd>, unavailable: List<Long> = emptyList()) {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        out.writeInt32(1, 0)
        ads.forEach { out.writeMessage(2, it) }
        unavailable.forEach { out.writeInt64(3, it) }
        out.flush()
        val ended = mutableListOf<Int>()
        // The subclass exists only to set end in its constructor, recording each errType the scene
        // reports when it finishes.
        val scene = object : ThirdAdRequestScene(position, ThirdAd.getThirdAdRequester(adId)) {
            init {
                end = ITNetSceneEnd { errType, _, _, _ -> ended.add(errType) }
            }
        }
        // The parse must return 0 before the response is run through the scene.
        assertEquals(0, scene.reqResp.serverPacket.parse(bytes.toByteArray()))
        // Runs the scene's response path with zero codes and the parsed packet, the path that
        // updates the cache.
        scene.onResponse(0, 0, 0, "", scene.reqResp)
        // The scene must end exactly once, with errType 0.
        assertEquals(listOf(0), ended)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The validity is long enough that the ad is not timed out when the test checks it right
     * after. The request data "rd-<id>" is what the click report must carry back.
     */
    private fun serverAd(adId: Long, image: String): LZModelsPtlbuf.thirdAd =
        LZModelsPtlbuf.thirdAd.newBuilder()
            .setAdId(adId)
            .setAction("{\"type\":2,\"id\":5}")
            .setBadgeText("AD")
            .setImageUrl(image)
            .addExposeUrls("https://monitor.example.com/expose")
            .addClickUrls("https://monitor.example.com/click")
            .setRequestData("rd-$adId")
            .setValidTime(60_000)
            .build()

    /** The report scenes the views hand to the app's scene queue, read as the server gets them. */
    private fun sentReports(): MutableList<LZAdPtlbuf.RequestReportThirdAdData> {
        val reports = mutableListOf<LZAdPtlbuf.RequestReportThirdAdData>()
        // the scene queue ends a scene the server does not answer after its timeout, on the
        // computation scheduler's clock
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Each scene that ends under this key is taken to be a report scene; its serialized client
        // packet is parsed as the server would read it.
        val listener = ITNetSceneEnd { _, _, _, scene: ITNetSceneBase<*> ->
            val bytes = (scene as ThirdAdReportScene).reqResp.clientPacket.serialize()
            reports.add(LZAdPtlbuf.RequestReportThirdAdData.parseFrom(bytes))
        }
        reportListener = listener
        LZNetCore.getQueue().addSceneEndListener(388, listener)
        return reports
    }

    @Test
    fun adSlotShowsTheCachedAdAndReportsItsClick() {
        // Answers position 5 with ad 71, which puts the ad into ThirdAdCache.
        answer(5, 71L, listOf(serverAd(71L, picture("slot71.png"))))
        val cached = ThirdAdCache.getInstance().getThirdAd(71L)
        assertNotNull(cached)
        assertFalse(cached!!.isTimeout)

        val slot = AdSlotItem(app)
        // The slot is given the cached object itself, so the timeout check after the click sees
        // the same instance.
        slot.setData(ThirdAdSlot().apply { type = 5; thirdAd = cached })
        val image = slot.findViewById<ImageView>(R.id.ad_slot_image)!!
        waitFor { image.drawable is BitmapDrawable }
        assertTrue(image.drawable is BitmapDrawable)
        val tag = slot.findViewById<TextView>(R.id.ad_slot_tag)!!
        assertEquals(View.VISIBLE, tag.visibility)
        assertEquals("AD", tag.text.toString())

        // The listener is set up just before the click, so only reports from the click are
        // collected.
        val reports = sentReports()
        slot.performClick()
        assertEquals(PageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // the click used the ad up: it is asked for again on its next showing
        assertTrue(cached.isTimeout)
        // No server answers in a test. Moving the scheduler 90 seconds lets the queue end the
        // unanswered report scene, and the listener sees it.
        clock.advanceTimeBy(90, TimeUnit.SECONDS)
        waitFor { reports.isNotEmpty() }
        assertEquals(71L, reports[0].adid)
        // The report must name ad 71 and carry type 3 and the request data from the server's ad.
        assertEquals(3, reports[0].type)
        assertEquals("rd-71", reports[0].requestData)
    }

    @Test
    fun thirdAdViewShowsTheServersAdAndFallsBackWhenItIsGone() {
        val view = onScreen(ThirdAdImageView(app))
        val origin = ThirdAd().apply {
            adId = 72L
            action = "{\"type\":2,\"id\":5}"
            badgeText = "AD"
            androidUrls = ThirdAd.AndroidUrls().apply { imageUrl = picture("origin72.png") }
        }
        // The view gets its own ad first. The server's answer for position 6 arrives after it, and
        // the image must load.
        view.setThirdAd(origin)
        answer(6, 72L, listOf(serverAd(72L, picture("server72.png"))))
        val image = view.findViewById<ImageView>(R.id.view_program_this_ad)!!
        waitFor { image.drawable is BitmapDrawable }
        assertTrue("" + image.drawable, image.drawable is BitmapDrawable)
        assertNotNull(ThirdAdCache.getInstance().getThirdAd(72L))

        // the server calls the ad unavailable: it leaves the cache and the view keeps the ad it was given
        answer(6, 72L, emptyList(), listOf(72L))
        // Only the cache entry goes; the view stays visible, and only a null ad hides it.
        assertNull(ThirdAdCache.getInstance().getThirdAd(72L))
        assertEquals(View.VISIBLE, view.visibility)
        view.setThirdAd(null)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun weMediaAdShowsItsImageAndCountsItsClick() {
        val view = onScreen(WeMediaAdImageView(app))
        val ad = WeMediaAd().apply {
            id = 81L
            refId = 9L
            type = WeMediaAd.TYPE_RADIO
            action = "{\"type\":2,\"id\":5}"
            image = Photo(picture("media81.png"))
        }
        // The view is put on screen first, so the image has a size to load at.
        view.bindAd(ad, false)
        waitFor { view.drawable is BitmapDrawable }
        assertTrue("" + view.drawable, view.drawable is BitmapDrawable)

        // Clears the log so only the events logged by the click are read.
        ShadowLog.clear()
        view.performClick()
        assertEquals(PageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val events = ShadowLog.getLogsForTag("UmsAgent").map { it.msg }
        // The click must log EVENT_RADIO_AD_CLICK under the UmsAgent tag, with radioId taken from
        // refId 9 and adId 81.
        assertTrue(events.toString(), events.any { it.startsWith("EVENT_RADIO_AD_CLICK|") && it.contains("\"radioId\":9") && it.contains("\"adId\":81") })

        // A null ad hides the view.
        view.bindAd(null, false)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun weMediaAdShowsAgainWhenAnAdFollowsANullOne() {
        val view = onScreen(WeMediaAdImageView(app))
        // The null ad hides the view first; the ad that follows must make it visible again,
        // checked at once without waiting for the image.
        view.bindAd(null, false)
        view.bindAd(WeMediaAd().apply { id = 82L; image = Photo(picture("media82.png")) }, false)
        assertEquals(View.VISIBLE, view.visibility)
    }
}
