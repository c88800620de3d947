/*
 * Probes each host with repeated HTTP GETs and condenses the responses into a connection summary
 * (HttpPing) plus a per-response detail list (HttpIdentify). execForHost collects the responses
 * first. httpConnResult then derives counts, min/max/average connect cost, success rate and score.
 * httpIdentifyResult copies each response's details, unwrapping simple HTML bodies. The exception
 * and timeout fallbacks report all httpRequestCount requests as failed, at the level for score 0.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis.task

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.diagnosis.DiagnosisPolicy
import com.zentezo.component.itnet.diagnosis.entity.HttpIdentify
import com.zentezo.component.itnet.diagnosis.entity.HttpPing
import com.zentezo.component.itnet.diagnosis.entity.HttpResult
import com.zentezo.component.itnet.diagnosis.http.HttpClient
import com.zentezo.component.itnet.diagnosis.http.HttpResponse
import com.zentezo.component.itnet.diagnosis.userdiagnosis.DiagnosisScore
import com.zentezo.component.itnet.diagnosis.userdiagnosis.UserDiagnosisManager
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class UserDiagnosisHttpTask(vararg hostList: String) : AbsDiagnosisTask<HttpResult>(*hostList) {
    private val TAG = "Diagnosis.UserDiagnosisHttpTask"

    private val client = HttpClient()

    override suspend fun execForHost(host: String): HttpResult {

        val responseList = ArrayList<HttpResponse>()

        for (i in 0 until DiagnosisPolicy.httpRequestCount()) {
            // Once the manager stops, the remaining iterations add nothing, so the list can be
            // shorter than httpRequestCount or even empty.
            if (UserDiagnosisManager.isRunning()) {
                responseList.add(
                    client.get(
                        host
                    )!!
                )
                // The delay also runs after the last request, so it counts toward the 50-second
                // limit.
                delay(DiagnosisPolicy.httpRequestInterval())
            }
        }
        return HttpResult(
            httpConnResult(responseList),
            httpIdentifyResult(responseList)
        )
    }

    private fun httpConnResult(responseList: List<HttpResponse>): HttpPing {
        val httpPing = HttpPing()
        httpPing.connCount = responseList.size

        val codeList = ArrayList<Int>()

        responseList.forEach {
            httpPing.host = it.url
            if (it.isConnSuccess) {
                // A min of 0 is treated as unset, so the first successful cost seeds it.
                httpPing.min = if (httpPing.min == 0F) it.connCost.toFloat() else min(httpPing.min, it.connCost.toFloat())
                httpPing.max = max(httpPing.max, it.connCost.toFloat())
                // successCount is raised before the running mean is updated, so the mean divides
                // by the new count. For example, costs 30 then 50 give avg 30, then (30*1+50)/2 =
                // 40.
                httpPing.successCount++
                httpPing.avg = (httpPing.avg * (httpPing.successCount - 1) + it.connCost) / httpPing.successCount
            }
            codeList.add(it.code)
        }
        httpPing.codes = codeList
        httpPing.failCount = httpPing.connCount - httpPing.successCount
        // With an empty list this is 0/0 in floats, which yields NaN.
        httpPing.successRate = httpPing.successCount.toFloat() / httpPing.connCount
        // Locale.ROOT keeps a dot decimal separator so toFloat can parse the string back; for
        // example, 33.3333 becomes "33.33".
        val roundedValue = "%.2f".format(Locale.ROOT, httpPing.avg)
        httpPing.avg = roundedValue.toFloat()
        // Score only when at least one request succeeded
        if (httpPing.successRate != 0F) {
            // Jitter is max minus min truncated to Long; for example, max 50 and min 30 give 20.
            httpPing.score = DiagnosisScore.computeScore(
                httpPing.avg.toLong(),
                httpPing.successRate,
                null,
                (httpPing.max - httpPing.min).toLong()
            )
        }
        // With no successes, score keeps the value HttpPing was created with.
        httpPing.scoreLevel = DiagnosisScore.getLevel(httpPing.score).value
        return httpPing
    }

    private fun httpIdentifyResult(responseList: List<HttpResponse>): List<HttpIdentify> {
        val httpIdentifyList = ArrayList<HttpIdentify>()
        responseList.forEach {
            var body = it.body
            // Only bodies starting with uppercase "<HTML>" are cut. substringAfter returns the
            // whole string when "<BODY>" is absent.
            if (body != null && body.startsWith("<HTML>")) {
                body = body.substringAfter("<BODY>").substringBefore("</BODY>")
            }
            httpIdentifyList.add(
                HttpIdentify(
                    it.url,
                    it.ip,
                    it.connCost,
                    it.code,
                    it.message,
                    body
                )
            )
        }
        return httpIdentifyList
    }

    override fun getExceptionResult(host: String, exceptionMsg: String): HttpResult {
        return HttpResult(
            HttpPing(
                host,
                connCount = DiagnosisPolicy.httpRequestCount(),
                failCount = DiagnosisPolicy.httpRequestCount(),
                scoreLevel = DiagnosisScore.getLevel(0F).value
            ),
            listOf(
                HttpIdentify(
                    host,
                    message = exceptionMsg
                )
            )
        )
    }

    override fun getTimeOutResult(host: String): HttpResult {
        return HttpResult(
            HttpPing(
                host,
                connCount = DiagnosisPolicy.httpRequestCount(),
                failCount = DiagnosisPolicy.httpRequestCount(),
                scoreLevel = DiagnosisScore.getLevel(0F).value
            ),
            listOf(
                HttpIdentify(
                    host,
                    message = "time out"
                )
            )
        ).also {
            LogUtils.info(TAG, "http timeout:$host")
        }
    }

    /**
     * The limit covers all requests and delays for one host together.
     */
    override fun timeout(): Long = 50L
}
