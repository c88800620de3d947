package com.braratix.dns.model

import android.os.Parcelable
import com.braratix.dns.resolve.method.ResolveMethod
import kotlinx.android.parcel.Parcelize

@Parcelize
class ResolveRecord(
    var domain: String,
    var ip: String,
    var type: Int,
    var ttl: Long = 0, // 解析生效时间
    var method: ResolveMethod? = null,
    var weight: Int = 0, // 权重
    var time: Long = 0, // 解析时间戳（ms，默认0）
    var score: Double = 0.0, // 新得分：解析耗时 + rtt 之和的平均值
    var probeTime: Long = 0 // 上次探测时间戳
) : Parcelable, Comparable<ResolveRecord> {

    companion object {
        // 权重设置
        val WEIGHT_UDP = 1
        /**
         * Local outranks HTTP, which outranks UDP, when sorting by weight.
         */
        val WEIGHT_HTTP = 10
        val WEIGHT_LOCAL = 20
    }

    constructor() : this("", "", 0)

    /**
     * Identity is domain plus ip only, so records from different methods or types for the same
     * address count as duplicates.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is ResolveRecord) {
            false
        } else other.domain == domain && other.ip == ip
    }

    override fun toString(): String {
        return "{\"domain\":\"$domain\",\"ip\":\"$ip\",\"type\":$type,\"ttl\":$ttl,\"method\":\"$method\",\"weight\":$weight,\"time\":$time,\"score\":$score}"
    }

    /**
     * Kept consistent with equals by hashing only domain and ip.
     */
    override fun hashCode(): Int {
        // Ensure that the domain and IP are considered when generating the hash code
        return "${domain}_${ip}".hashCode()
    }

    /**
     * When both scores are positive, lower score sorts first; a record with a positive score
     * sorts before one without, and unscored records order by method weight, higher first.
     */
    override fun compareTo(other: ResolveRecord): Int {
        if ((score > 0) != (other.score > 0)) {
            return if (score > 0) -1 else 1
        }
        if (score > 0 && other.score > 0) {
            return when {
                score > other.score -> 1
                score < other.score -> -1
                else -> 0
            }
        }

        // 权重高的排在前面
        return when {
            weight < other.weight -> 1
            weight > other.weight -> -1
            else -> 0
        }
    }
}
