package com.dorvinia.cylavik.network.mvvm

import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.network.mvvm.viewmodel.H5JSFunctionViewModel
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The H5 page's token request: the request (head and page url) goes out through the app's network
 * task encoder and the reply's rcode and token come back into the response the view model reads;
 * without a logged-in user the view model answers an empty token without waiting for a reply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class H5JSFunctionTest {

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun paramsRequestAndReplyGoThroughTheTask() {
        // built as H5JSFunctionRepository.requestH5Params builds it
        val request = LZUserCommonPtlbuf.RequestH5Params.newBuilder()
        request.head = PBHelper.buildHead()
        request.url = "https://h5.example.test/page?a=1"
        val response = LZUserCommonPtlbuf.ResponseH5Params.newBuilder()
        val task = PBCoTask(request, response).apply { setOP(20) }

        val sent = LZUserCommonPtlbuf.RequestH5Params.parseFrom(task.req2Buf(1))
        assertEquals("https://h5.example.test/page?a=1", sent.url)
        assertTrue(sent.hasHead())

        val bytes = ByteArrayOutputStream()
        CodedOutputStream.newInstance(bytes).apply {
            writeInt32(LZUserCommonPtlbuf.ResponseH5Params.RCODE_FIELD_NUMBER, 0)
            writeString(LZUserCommonPtlbuf.ResponseH5Params.TOKEN_FIELD_NUMBER, "tok-42")
            flush()
        }
        val reply = bytes.toByteArray()
        assertEquals(0, task.buf2Resp(1, reply, 0, reply.size))
        assertTrue(response.hasRcode())
        assertEquals("tok-42", response.token)
    }

    @Test
    fun loggedOutRequestAnswersAnEmptyToken() {
        val model = H5JSFunctionViewModel()
        val answers = ArrayList<String>()
        model.h5ParamsLiveData.observeForever { answers.add(it) }

        model.requestH5Params("https://h5.example.test/page")
        val deadline = System.currentTimeMillis() + 5_000
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf(""), answers)
    }
}
