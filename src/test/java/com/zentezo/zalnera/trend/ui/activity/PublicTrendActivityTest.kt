/*
 * Drives publishing through the activities' start methods and the loopback server. open starts
 * PublicTrendActivity from a plain host with a given picture list, entry 1 and topic 0, then
 * builds the screen from the intent the host started; the picture test goes through the chooser
 * and the picker listener instead. After post is clicked, idleUntilOp runs the main looper until
 * op 12360 reaches the server, and its body is parsed as RequestPPPublicTrends. The picture test
 * points the upload domain at the server, so the voucher, the file put and commonUpload all land
 * on it, and reset() clears the answers after each test.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dorvinia.cylavik.StartShell
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zentezo.zalnera.trend.ui.provider.PicVoiceTrendProvider
import com.zentezo.zalnera.trend.ui.view.TrendSpecialEditText
import com.dorvinia.cylavik.middleware.imagepicker.LizhiImagePicker
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.itnet.ITNetConfManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer

/**
 * Publishing (PublicTrendActivity, opened as the chooser opens it): "post" sends the trend (op 12360)
 * with its text; a picked picture is first put to the storage host the upload voucher names and told
 * to the server (commonUpload), then goes with the trend as its upload path; an empty trend sends
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PublicTrendActivityTest {

    /**
     * One server for the test class; answers set in a test remain until reset().
     */
    private val server = LoopbackHttpServer.app()

    @Test
    fun aTextTrendSendsItsText() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The publish op is answered before the screen opens, so the post gets rcode 0 back.
        server.answerOp(12360, ZalneRaBusiness.ResponsePPPublicTrends.newBuilder().setRcode(0).build().toByteArray())
        val publish = open(host, arrayListOf())
        publish.findViewById<TrendSpecialEditText>(R.id.pub_trend_content).setText("Morning walk")
        publish.findViewById<View>(R.id.tv_publish).performClick()

        val sent = ZalneRaBusiness.RequestPPPublicTrends.parseFrom(idleUntilOp(12360).body)
        assertEquals("Morning walk", sent.content)
        // With no picture picked, the trend carries no upload info.
        assertEquals(0, sent.uploadInfosCount)
    }

    @Test
    fun aPictureTrendSendsItsUploadThenTheTrendWithThePicture() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        // The upload domain is the server's own url, so the voucher request goes to it.
        CommonDataStoreServiceProvider.setRomaUploadDomains(listOf(server.url()))
        // Writes 64 bytes, 0 to 63; the put on the storage path must carry all of them.
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "walk.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The voucher maps walk.png to the target /bucket/trend/walk.png and names the server as
        // host, so the put goes to that path on it and the same path comes back as the trend's
        // upload audit.
        server.answer("/", """{"credentials":{"accessKeyId":"AK","secretAccessKey":"SK","sessionToken":"T",""" +
            """"expiration":"2099-01-01T00:00:00Z"},"region":"r1","fileSystem":"oss","host":"${server.url()}",""" +
            """"fileNames":[{"source":"walk.png","target":"/bucket/trend/walk.png"}]}""")
        server.answer("/bucket/trend/walk.png", "")
        // commonUpload answers with upload id 71.
        server.answer("/com.dordalio.protocol.common.service.CommonService/commonUpload", """{"code":0,"data":{"uploadIds":[71]}}""")
        server.answerOp(12360, ZalneRaBusiness.ResponsePPPublicTrends.newBuilder().setRcode(0).build().toByteArray())

        // The chooser's picture entry opens the picker; the picker hands back the picked picture.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Entry 1 and topic 0; the chooser is built from the intent start leaves on the host.
        ReadyPublicTrendActivity.start(host, 1, 0L)
        val chooser = Robolectric.buildActivity(ReadyPublicTrendActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        chooser.findViewById<View>(R.id.flPictureTrendView).performClick()
        // The listener is called directly with one BaseMedia whose paths both point at the written
        // file; the chooser then starts PublicTrendActivity, read back as its next started intent.
        LizhiImagePicker.selectListener.onImageSelected(mutableListOf(BaseMedia().apply { originPath = picture.path; thumbPath = picture.path }))
        val publish = Robolectric.buildActivity(PublicTrendActivity::class.java, shadowOf(chooser).nextStartedActivity).setup().get()
        publish.findViewById<TrendSpecialEditText>(R.id.pub_trend_content).setText("Morning walk")
        publish.findViewById<View>(R.id.tv_publish).performClick()

        val sent = ZalneRaBusiness.RequestPPPublicTrends.parseFrom(idleUntilOp(12360).body)
        assertEquals("Morning walk", sent.content)
        assertEquals("a picture", 1, sent.uploadInfosCount)
        assertEquals("/bucket/trend/walk.png", sent.getUploadInfos(0).audit)
        // No wait is needed: the put was recorded before op 12360 went out, and a body size of 64
        // shows the whole file was sent.
        assertEquals(64, server.request("/bucket/trend/walk.png", 0)!!.body.size)
    }

    @Test
    fun theBarsVoiceButtonRecordsAVoiceThatJoinsThePictures() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "sea.png").apply { writeBytes(ByteArray(8)) }
        // Opened with one picture already picked, so the recorded voice joins a picture trend.
        val publish = open(host, arrayListOf(TrendImage(BaseMedia().apply { originPath = picture.path; thumbPath = picture.path })))
        publish.findViewById<View>(R.id.tv_audio).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // tv_audio started TrendVoiceDialogActivity for a result, which this reads back.
        val record = shadowOf(publish).nextStartedActivityForResult
        assertEquals(TrendVoiceDialogActivity::class.java.name, record.intent.component!!.className)
        val voice = TrendVoice().apply { voicePath = "/sdcard/v.aac"; voiceDuration = 6 }
        // receiveResult hands RESULT_OK with a 6-second voice under "media" back to the publish
        // screen as that activity's result.
        shadowOf(publish).receiveResult(record.intent, Activity.RESULT_OK, Intent().putExtra("media", voice))
        shadowOf(Looper.getMainLooper()).idle()

        // After the voice joins the picture the trend type is 4, whose provider is the
        // PicVoiceTrendProvider holding both.
        assertEquals(4, publish.currentTrendType)
        val panel = publish.mTrendProvider!!.getProvider(4) as PicVoiceTrendProvider
        assertEquals(picture.path, panel.getImages().single().baseMedia.path)
        assertEquals(6, panel.getTrendVoice()!!.voiceDuration)
    }

    @Test
    fun anEmptyTrendIsRefused() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val publish = open(host, arrayListOf())
        publish.findViewById<View>(R.id.tv_publish).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With neither text nor picture, nothing is recorded for op 12360.
        assertNull(server.opRequest(12360, 500))
    }

    /**
     * startWithImages leaves its intent on the host; building from that intent gives the screen
     * the same extras the app would.
     */
    private fun open(host: Activity, images: ArrayList<TrendImage>): PublicTrendActivity {
        PublicTrendActivity.startWithImages(host, images, 1, 0L)
        return Robolectric.buildActivity(PublicTrendActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Loops for up to 20 s of real time, idling the main looper and asking the server for the op
     * with a short wait of 50 each round; on time-out the error lists every recorded request path.
     */
    private fun idleUntilOp(op: Int): LoopbackHttpServer.Request {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            server.opRequest(op, 50)?.let { return it }
        }
        throw AssertionError("op $op not sent within 20 s: " + server.requests().joinToString { it.path })
    }

    @After
    fun reset() = server.reset()
}
