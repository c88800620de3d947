/*
 * Pings one host with the count, interval and timeout taken from DiagnosisPolicy, rebuilds the
 * reply statistics, then scores the outcome. execForHost runs the ping and passes a non-null
 * result to correct, which recomputes received, loss, min, max, avg and response from the
 * per-sequence items. Only after that are avg, loss and the max-min spread fed to DiagnosisScore.
 * The exception and timeout overrides instead build a result with full loss and the level for a
 * zero score.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis.task

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.diagnosis.DiagnosisPolicy
import com.zentezo.component.itnet.diagnosis.userdiagnosis.DiagnosisScore
import com.zentezo.component.itnet.ping.Ping
import com.zentezo.component.itnet.ping.PingResult
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class UserDiagnosisPingTask(vararg hostList: String) : AbsDiagnosisTask<Any?>(*hostList) {

    private val TAG = "Diagnosis.UserDiagnosisPingTask"

    /**
     * 矫正ping的统计信息
     */
    internal fun correct(result: PingResult) {
        MethodTracer.i(79179)
        // Each sequence number from 1 to total is matched to the first item with that icmpSeq. For
        // example, with total 3 and replies for seq 1 at 10ms and seq 3 at 20ms, this gives
        // response "10.0ms,*,20.0ms", received 2, loss about 0.333, min 10, max 20 and avg 15.
        val total: Int = DiagnosisPolicy.pingTimes()
        var success = ""
        var received = 0
        var max = 0f
        var min = 0f
        var time = 0f
        for (index in 1..total) {
            // When items is null or empty, nothing is appended, so response falls back to the
            // unknown network error text.
            result.items?.run {
                for (i in this.indices) {
                    if (this[i].icmpSeq == index) {
                        received++
                        success += "${this[i].time}ms,"
                        // Zero means unset here, so a reply time of exactly 0 is replaced by the
                        // next reply's time.
                        min = if (min == 0f) this[i].time else kotlin.math.min(min, this[i].time)
                        max = if (max == 0f) this[i].time else kotlin.math.max(max, this[i].time)
                        time += this[i].time
                        // Stops at the first match, so duplicate replies for one sequence are
                        // counted only once.
                        break
                    } else {
                        // A "*" is added only after every item has been checked without a match.
                        if (i == this.size - 1) {
                            success += "*,"
                        }
                    }
                }
            }
        }
        var response = success
        if (success.isEmpty()) {
            response = "unknown network error,"
        }
        result.received = received
        result.loss = (total - received) / total.toFloat()
        // Drops the trailing comma that each entry adds.
        result.response = response.substringBeforeLast(",", "")
        result.min = min
        result.max = max
        result.avg = if (received != 0) time / received else 0f
        MethodTracer.o(79179)
    }

    override suspend fun execForHost(host: String): Any? {
        MethodTracer.i(79178)
        val result = Ping().ping(
            DiagnosisPolicy.pingTimes(),
            DiagnosisPolicy.pingInterval(),
            DiagnosisPolicy.pingTimeout(),
            host,
            64,
            56
        )
        var pingResult: PingResult? = null
        if (result != null) {
            // Must run before scoring, because the score reads the corrected avg, loss, max and
            // min.
            correct(result)
            result.host = host
            result.score = DiagnosisScore.computeScore(
                result.avg.toLong(),
                null,
                result.loss,
                (result.max - result.min).toLong()
            )
            result.scoreLevel = DiagnosisScore.getLevel(result.score).value
            pingResult = result
        } else {
            // A null ping result gives a PingResult that carries only the host.
            pingResult = PingResult(host = host)
        }
        MethodTracer.o(79178)
        return pingResult
    }

    /**
     * Ping超时时间
     */
    override fun timeout(): Long {
        return 30
    }

    override fun getExceptionResult(host: String, exceptionMsg: String): PingResult {
        MethodTracer.i(79176)
        val ping = PingResult(
            host = host,
            response = "ping error:$exceptionMsg",
            loss = 1.0f,
            transmitted = DiagnosisPolicy.pingTimes(),
            scoreLevel = DiagnosisScore.getLevel(0f).value
        )
        MethodTracer.o(79176)
        return ping
    }

    override fun getTimeOutResult(host: String): PingResult {
        MethodTracer.i(79177)
        LogUtils.info(TAG, "ping timeout:$host")
        val ping = PingResult(
            host = host,
            response = "ping timeout",
            loss = 1.0f,
            transmitted = DiagnosisPolicy.pingTimes(),
            scoreLevel = DiagnosisScore.getLevel(0f).value
        )
        MethodTracer.o(79177)
        return ping
    }
}
