/*
 * Sends a feedback report on an AsyncTask and tells a listener how it went. executeNetTask wraps
 * the content as JSON inside a FeedBackScene body and starts the task. doInBackground posts that
 * body to the resolved feedback URL, and ResponseCollector copies the status and body into a
 * JSONObject. onPostExecute reads that object: an rcode of 0 counts as success, and anything else
 * falls back to reportResult, which either hands over the contact-us URL or mails the content.
 * Being an AsyncTask, an instance can be executed only once.
 */
package com.dorvinia.cylavik.netcheck.checker.netchecktask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.os.AsyncTask
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.netcheck.R
import com.dorvinia.cylavik.voicedownload.CdnUrlResolver
import com.zentezo.walrus.common.utils.IOUtils
import com.dorvinia.cylavik.netcheck.checker.model.FeedBackScene
import com.dorvinia.cylavik.netcheck.checker.model.NetCheckEnv
import com.dorvinia.cylavik.netcheck.util.MailSender
import com.dorvinia.cylavik.sdk.platformtools.Const
import com.dorvinia.cylavik.sdk.platformtools.Logger
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.HashMap

/**
 * 反馈工单
 */
class FeedBackTask(
    context: Context?,
    private val mContent: String,
    private val mContactUsUrl: String,
    mFeedBackListener: FeedBackListener?
) :
    AsyncTask<ByteArray?, Void?, JSONObject?>(),
    INetCheckTask {
    private var mContext: Context? = null
    /**
     * Assigned in init from the constructor argument and may be null; the ?. calls then do
     * nothing.
     */
    private val mListener: FeedBackListener?

    interface FeedBackListener {
        fun onStart()
        fun onSuccess(message: String)
        fun onFail(message: String)
        fun onFailWithContactUsUrl(contactUsUrl: String)
    }

    /**
     * onStart is called before execute, so the listener hears of the start before any background
     * work. AsyncTask requires execute to be called on the main thread, so this method must be
     * too.
     */
    private fun submit() {
        MethodTracer.i(57639)
        if (mContent == null) {
            if (mListener != null) {
                mListener.onFail(mContext!!.getString(R.string.net_err_feedback_content_null))
            }
            MethodTracer.o(57639)
            return
        }
        mListener?.onStart()
        execute(toRequestBody(mContent))
        MethodTracer.o(57639)
    }

    /**
     * Fallback for any reply without rcode 0. A non-empty contact-us URL takes priority over
     * mailing. Otherwise the mail is sent on the current thread, which is the main thread when
     * this is reached from onPostExecute.
     */
    private fun reportResult() {
        MethodTracer.i(57644)
        if (!StringUtils.isEmpty(mContactUsUrl)) {
            mListener!!.onFailWithContactUsUrl(mContactUsUrl)
        } else {
            try {
                sendEmail()
                mListener!!.onSuccess(ResUtil.getString(R.string.net_checker_report_success))
            } catch (e: Exception) {
                Logger.e(e)
                mListener!!.onFail(ResUtil.getString(R.string.net_checker_report_failed) + e.message)
            }
        }
        MethodTracer.o(57644)
    }

    /**
     * Does nothing for empty content. Exceptions from the mail sender propagate to reportResult,
     * which turns them into onFail.
     */
    @Throws(Exception::class)
    private fun sendEmail() {
        MethodTracer.i(57645)
        if (!StringUtils.isEmpty(mContent)) {
            MailSender.sendMail(
                "smtp.163.com",
                "bugreport@mail.example",
                "<SMTP_PASSWORD>",
                "network@support.example",
                mContent
            )
        }
        MethodTracer.o(57645)
    }

    override fun executeNetTask() {
        MethodTracer.i(57638)
        submit()
        MethodTracer.o(57638)
    }

    protected override fun doInBackground(vararg params: ByteArray?): JSONObject? {
        MethodTracer.i(57641)
        val jsonObject = postFeedback(*params)
        MethodTracer.o(57641)
        return jsonObject
    }

    protected override fun onPostExecute(result: JSONObject?) {
        MethodTracer.i(57643)
        handleResponse(result)
        MethodTracer.o(57643)
    }

    protected fun postFeedback(vararg params: ByteArray?): JSONObject? {
        MethodTracer.i(57640)
        var jsonObject: JSONObject? = null
        try {
            // Only the first byte array is sent; with no parameters the body is null.
            val requestBody = if (params.size > 0) params[0] else null
            val result = JSONObject()
            val url = CdnUrlResolver.resolve(NetCheckEnv.getFeedBackUrl())
            val headers: MutableMap<String, String> = HashMap()
            headers["User-Agent"] = Const.userAgent
            headers["Content-Type"] = "application/octet-stream"
            PlatformHttpUtils.post(url, "", headers, requestBody, ResponseCollector(result))
            // The object is returned even for a non-200 status. In that case it holds respCode but
            // no respContent, and handleResponse falls through to reportResult.
            jsonObject = result
        } catch (e: Exception) {
            Logger.e(e)
        }
        MethodTracer.o(57640)
        return jsonObject
    }

    /**
     * respContent must itself be a JSON string. For example, {"rcode":0,"msg":"ok"} reports "ok",
     * and rcode 0 with a blank or missing msg reports the default success text. A missing
     * respContent, a missing rcode or a non-zero rcode all lead to reportResult.
     */
    protected fun handleResponse(response: JSONObject?) {
        MethodTracer.i(57642)
        try {
            if (response != null && response.has("respContent")) {
                val content = response.getString("respContent")
                val contentJson = JSONObject(content)
                if (contentJson.has("rcode")) {
                    var result = ""
                    if (contentJson.has("msg")) {
                        result = contentJson.getString("msg")
                    }
                    if (contentJson.getInt("rcode") == 0) {
                        if (result.isBlank()) {
                            result = ResUtil.getString(R.string.net_checker_report_success)
                        }
                        mListener?.onSuccess(result)
                        MethodTracer.o(57642)
                        return
                    }
                }
            }
            reportResult()
        } catch (e: Exception) {
            // A body that is not JSON, or a failure inside reportResult, is logged and reported
            // to the listener as a failure.
            Logger.e(e)
            mListener?.onFail(ResUtil.getString(R.string.net_checker_report_failed) + e.message)
        }
        MethodTracer.o(57642)
    }

    /**
     * Fills the JSONObject it was given during the post. respCode is stored first, and respContent
     * only for HTTP 200. A read error is logged and leaves whatever was already put.
     */
    internal class ResponseCollector(private val response: JSONObject) :
        PlatformHttpUtils.OnUrlConnectionOpenListener {
        override fun onUrlConnnectionOpen(urlConnection: HttpURLConnection) {
            MethodTracer.i(57597)
            try {
                val responseCode = urlConnection.responseCode
                response.put("respCode", responseCode)
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    val respContent = IOUtils.readString(
                        urlConnection.inputStream
                    )
                    response.put("respContent", respContent)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
            MethodTracer.o(57597)
        }
    }

    companion object {
        /**
         * Builds {"type":11,"content":...} and wraps it with FeedBackScene. If building the JSON
         * throws, the empty string is wrapped instead.
         */
        private fun toRequestBody(content: String): ByteArray {
            MethodTracer.i(57523)
            var json = ""
            try {
                val jsonObject = JSONObject()
                jsonObject.put("type", 11)
                jsonObject.put("content", content)
                json = jsonObject.toString()
            } catch (ex: Exception) {
                Logger.e(ex)
            }
            val requestBody = FeedBackScene("", json, null).requestBody()
            MethodTracer.o(57523)
            return requestBody
        }
    }

    /**
     * mListener is a val with no initializer, so it receives its value here.
     */
    init {
        mListener = mFeedBackListener
    }
}
