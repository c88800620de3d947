/*
 * Builds JSON reports about CDN list fetches, CDN list tests and speed tests, and posts each to
 * RDSAgent under one of three event names. reportCdnList starts a new transaction id, and the
 * other two reports reuse whichever id it set last, which ties test results to the preceding list
 * fetch. Before any list report, that id is 0. Each report is posted in a finally block, so an
 * exception while filling the JSON still sends the fields added before it.
 */
package zalnera.kotlin.managers.cdn

import com.dorvinia.cylavik.sdk.platformtools.UniqId
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

class AudioCdnRds {

    /**
     * Holds the id set by the latest reportCdnList call and is shared by all three reports sent
     * through the same instance.
     */
    private var transactionId: Long = 0

    private fun getTransactionId() {
        transactionId = UniqId.nextId()
    }

    fun reportCdnList(
        errMsg: String?,
        audioCdnCount: Int,
        photoCdnCount: Int,
        net: String?,
        audioCdns: String?,
        photoCdns: String?
    ) {
        getTransactionId()
        var log = JSONObject()
        try {
            log.put("transactionId", transactionId)
            log.put("audioCdnCount", audioCdnCount)
            log.put("photoCdnCount", photoCdnCount)
            // A null or empty network type is reported as "unknown", and a null errMsg as an empty
            // string.
            log.put("net", if (TextUtils.isNullOrEmpty(net)) "unknown" else net)
            log.put("errMsg", errMsg ?: "")
            // The CDN list keys are left out entirely when the value is null or empty, so passing
            // "" yields no key at all.
            if (!TextUtils.isNullOrEmpty(audioCdns)) {
                log.put("audioCdnList", audioCdns)
            }
            if (!TextUtils.isNullOrEmpty(photoCdns)) {
                log.put("photoCdnList", photoCdns)
            }
        } catch (e: JSONException) {
            Logz.e(e)
        } finally {
            RDSAgent.postEvent(
                ApplicationContext.getAppContext(),
                EVENT_SUPPORT_CDN_LIST_API_RESULT,
                log.toString()
            )
        }
    }

    fun reportCdnListTest(
        type: String?,
        priorHost: String?,
        priorSpeed: Float,
        ipCount: Int,
        hostCount: Int,
        net: String?,
        cdnList: String?
    ) {
        var log = JSONObject()
        try {
            log.put("transactionId", transactionId)
            log.put("type", type)
            log.put(
                "priorHost",
                if (TextUtils.isNullOrEmpty(priorHost)) "" else URL(priorHost).host
            )
            log.put("priorSpeed", priorSpeed)
            log.put("hostCount", hostCount)
            log.put("ipCount", ipCount)
            log.put("net", if (TextUtils.isNullOrEmpty(net)) "unknown" else net)

            if (!TextUtils.isNullOrEmpty(cdnList)) {
                log.put("cdnList", cdnList)
            }
        } catch (e: JSONException) {
            Logz.e(e)
        } catch (e: MalformedURLException) {
            Logz.e(e)
        } finally {
            RDSAgent.postEvent(
                ApplicationContext.getAppContext(),
                EVENT_SUPPORT_CDN_LIST_TEST_RESULT,
                log.toString()
            )
        }
    }

    fun reportSpeedTest(
        host: String?,
        type: String?,
        testUrl: String?,
        speed: Float,
        length: Int,
        duration: Int,
        errMsg: String?,
        net: String?
    ) {
        var log = JSONObject()
        try {
            log.put("transactionId", transactionId)
            log.put(
                "host",
                if (TextUtils.isNullOrEmpty(host)) "" else URL(host).host
            )
            log.put("type", type)
            log.put("testUrl", testUrl)
            log.put("speed", speed)
            log.put("length", length)
            log.put("duration", duration)
            log.put("net", if (TextUtils.isNullOrEmpty(net)) "unknown" else net)
            log.put("errMsg", errMsg ?: "")
        } catch (e: JSONException) {
            Logz.e(e)
        } catch (e: MalformedURLException) {
            Logz.e(e)
        } finally {
            RDSAgent.postEvent(
                ApplicationContext.getAppContext(),
                EVENT_SUPPORT_CDN_SPEED_TEST_RESULT,
                log.toString()
            )
        }
    }

    companion object {

        val EVENT_SUPPORT_CDN_LIST_API_RESULT = "EVENT_SUPPORT_CDN_LIST_API_RESULT"
        val EVENT_SUPPORT_CDN_SPEED_TEST_RESULT = "EVENT_SUPPORT_CDN_SPEED_TEST_RESULT"
        val EVENT_SUPPORT_CDN_LIST_TEST_RESULT = "EVENT_SUPPORT_CDN_LIST_TEST_RESULT"

        /**
         * This shared instance is what CdnRdsCallbackImpl uses, so its callbacks all share one
         * transaction id.
         */
        val instance = AudioCdnRds()

    }
}
