/*
 * Posts analytics events through RDSAgent for live effect packages, covering download, reimburse
 * download, unzip, use failure, playback, receipt from the server, config fetches and key-back.
 * One shared instance comes from getInstance. It keeps a concurrent map of per-package timers: a
 * download success records finishTime, and the unzip reports later read it to compute elapsed
 * time, so a success report must come before the unzip report for the duration to be nonzero.
 * Every report except the pre-parse one goes through trackEvent, which drops package ids of zero
 * or below and swallows any exception from posting.
 */
package com.dorvinia.cylavik.common.rds

import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.download.DownloadException
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.jetbrains.annotations.NotNull
import java.util.concurrent.ConcurrentHashMap

class EffectRdsExecutor {
    /**
     * Holds one timer per package id, created on demand by getTimer; nothing in this class removes
     * entries.
     */
    private val timers = ConcurrentHashMap<Long, PackageTimer>()

    /**
     * The constant's name is sent as the packageType value in playback and key-back events, and
     * fromResourceType maps integer resource types onto these constants.
     */
    enum class EffectType {
        None,
        Web,
        Svga,
        Mp4,
        Pag,
        Paint,
        Treasure
    }

    // Download timestamps kept per effect package
    private class PackageTimer(val packageId: Long) {
        var startTime: Long = 0
        /**
         * Stays 0 until a download or reimburse success is reported; the unzip reports treat 0 as
         * "no finish recorded".
         */
        var finishTime: Long = 0
    }

    /**
     * Returns the stored timer for the id, or creates and stores a new one when none exists or the
     * stored one carries a different id.
     */
    private fun getTimer(packageId: Long): PackageTimer {
        MethodTracer.i(102212)
        var timer = timers[packageId]
        if (timer == null || timer.packageId != packageId) {
            timer = PackageTimer(packageId)
            timers[packageId] = timer
        }
        MethodTracer.o(102212)
        return timer
    }

    /**
     * Queried anew on every read, so each event carries the network type current at the moment it
     * is posted.
     */
    private val networkType: String
        get() {
            MethodTracer.i(102181)
            val network = ConnectivityUtils.getCurrentNetworkType(ApplicationContext.getAppContext())
            MethodTracer.o(102181)
            return network
        }

    fun reportDownloadStart(packageId: Long) {
        MethodTracer.i(102182)
        // Ids of zero or below return here before getTimer runs, so they never get a timer entry.
        // The tracer exit is called before every early return so that each i/o pair stays
        // balanced.
        if (!isValidPackage(packageId)) {
            MethodTracer.o(102182)
            return
        }
        val timer = this.getTimer(packageId)
        timer.startTime = System.currentTimeMillis()
        trackEvent(packageId,
                "EVENT_LIVE_PAK_DOWNLOAD_START",
                mapOf("networkType" to networkType,
                        "packageId" to timer.packageId)
        )
        MethodTracer.o(102182)
    }

    fun reportDownloadSuccess(packageId: Long) {
        MethodTracer.i(102183)
        if (!isValidPackage(packageId)) {
            MethodTracer.o(102183)
            return
        }
        val timer = this.getTimer(packageId)
        // This timestamp is the baseline that reportUnzipSuccess and reportReimburseUnzipSuccess
        // subtract from.
        timer.finishTime = System.currentTimeMillis()
        trackEvent(packageId,
                "EVENT_LIVE_PAK_DOWNLOAD_SUCCESS",
                mapOf("networkType" to networkType,
                        "packageId" to timer.packageId)
        )
        MethodTracer.o(102183)
    }

    /**
     * There is no id check here; trackEvent still discards ids of zero or below.
     */
    fun reportDownloadFail(packageId: Long, e: DownloadException?) {
        MethodTracer.i(102185)
        var code = -1
        // With a null exception the event reports code -1 and message "null". A non-null exception
        // whose message is null also yields "null", because toString on a null String? returns
        // that text.
        var message: String? = "null"
        if (e != null) {
            code = e.errorCode
            message = e.message
        }
        trackEvent(packageId,
                "EVENT_LIVE_PAK_DOWNLOAD_FALL",
                mapOf("packageId" to packageId,
                        "networkType" to networkType,
                        "code" to code.toString(),
                        "message" to message.toString())
        )
        MethodTracer.o(102185)
    }

    /**
     * Shares the same timer as the normal download path, so it overwrites any startTime recorded
     * by reportDownloadStart for the same package.
     */
    fun reportReimburseDownloadStart(packageId: Long) {
        MethodTracer.i(102188)
        if (!isValidPackage(packageId)) {
            MethodTracer.o(102188)
            return
        }
        val timer = this.getTimer(packageId)
        timer.startTime = System.currentTimeMillis()
        trackEvent(packageId,
                "EVENT_LIVE_PAK_REIMBURSE_DOWNLOAD_START",
                mapOf("networkType" to networkType,
                        "packageId" to packageId)
        )
        MethodTracer.o(102188)
    }

    /**
     * This overwrites the finishTime written by reportDownloadSuccess, so whichever success was
     * reported last sets the baseline for both unzip reports.
     */
    fun reportReimburseDownloadSuccess(packageId: Long) {
        MethodTracer.i(102190)
        if (!isValidPackage(packageId)) {
            MethodTracer.o(102190)
            return
        }
        val timer = this.getTimer(packageId)
        timer.finishTime = System.currentTimeMillis()
        trackEvent(packageId,
                "EVENT_LIVE_PAK_REIMBURSE_DOWNLOAD_SUCCESS",
                mapOf("networkType" to networkType,
                        "packageId" to packageId)
        )
        MethodTracer.o(102190)
    }

    fun reportReimburseUnzipSuccess(packageId: Long) {
        MethodTracer.i(102191)
        if (!isValidPackage(packageId)) {
            MethodTracer.o(102191)
            return
        }
        val timer = this.getTimer(packageId)
        // Time elapsed since the download finished
        var duration: Long = 0
        // Duration stays 0 when no success was recorded. For example, a finishTime of 10,000 ms
        // and an unzip report at 10,450 ms give a duration of 450.
        if (timer.finishTime > 0) {
            duration = System.currentTimeMillis() - timer.finishTime
        }
        trackEvent(packageId,
                "EVENT_LIVE_PAK_REIMBURSE_UNZIP_SUCCESS",
                mapOf("networkType" to networkType,
                        "packageId" to packageId,
                        "duration" to duration)
        )
        MethodTracer.o(102191)
    }

    fun reportUnzipSuccess(packageId: Long) {
        MethodTracer.i(102184)
        if (!isValidPackage(packageId)) {
            MethodTracer.o(102184)
            return
        }
        val timer = this.getTimer(packageId)
        // Time elapsed since the download finished
        var duration: Long = 0
        // Uses the same baseline rule as the reimburse variant: 0 when finishTime was never set,
        // otherwise the milliseconds since the last recorded success.
        if (timer.finishTime > 0) {
            duration = System.currentTimeMillis() - timer.finishTime
        }
        trackEvent(packageId,
                "EVENT_LIVE_PAK_UNZIP_SUCCESS",
                mapOf("networkType" to networkType,
                        "packageId" to packageId,
                        "duration" to duration)
        )
        MethodTracer.o(102184)
    }

    /**
     * A null message is placed into the map as a null value, unlike the playback reports, which
     * replace null with an empty string.
     */
    fun reportUseFail(packageId: Long, message: String?) {
        MethodTracer.i(102186)
        trackEvent(packageId,
                "EVENT_LIVE_PAK_USE_FAIL",
                mapOf("networkType" to networkType,
                        "packageId" to packageId,
                        "message" to message)
        )
        MethodTracer.o(102186)
    }

    /**
     * A null json or effectName becomes an empty string, so these keys never carry null in the
     * event map.
     */
    fun reportPlayStart(packageId: Long, @NotNull effectType: EffectType, json: String? = "", effectName: String? = "") {
        MethodTracer.i(102192)
        trackEvent(packageId,
                "EVENT_LIVE_EFFECT_PLAY_START",
                mapOf("packageType" to effectType.name,
                        "packageId" to packageId,
                        "treasureJson" to (json ?: ""),
                        "effectName" to (effectName ?: ""))
        )
        MethodTracer.o(102192)
    }

    /**
     * viewVisible is encoded as 1 for true and 2 for false, rather than being sent as a boolean.
     */
    fun reportRelaStartPlay(packageId: Long, viewVisible: Boolean, @NotNull effectType: EffectType, json: String? = "", effectName: String? = "") {
        MethodTracer.i(102194)
        trackEvent(packageId,
                "EVENT_LIVE_EFFECT_RELA_START_PLAY",
                mapOf("packageType" to effectType.name,
                        "packageId" to packageId,
                        "viewVisible" to if (viewVisible) 1 else 2,
                        "treasureJson" to (json ?: ""),
                        "effectName" to (effectName ?: ""))
        )
        MethodTracer.o(102194)
    }

    fun reportPlaySuccess(packageId: Long, viewVisible: Boolean, @NotNull effectType: EffectType, json: String? = "", effectName: String? = "") {
        MethodTracer.i(102196)
        trackEvent(packageId,
                "EVENT_LIVE_EFFECT_PLAY_SUCCESS",
                mapOf("packageType" to effectType.name,
                        "packageId" to packageId,
                        "viewVisible" to if (viewVisible) 1 else 2,
                        "treasureJson" to (json ?: ""),
                        "effectName" to (effectName ?: ""))
        )
        MethodTracer.o(102196)
    }

    /**
     * Unlike the start and success reports, json and effectName have no defaults here, so callers
     * must pass them, although null is still accepted.
     */
    fun reportPlayCancel(packageId: Long, viewVisible: Boolean, @NotNull effectType: EffectType, json: String?, effectName: String?) {
        MethodTracer.i(102198)
        trackEvent(packageId,
                "EVENT_LIVE_EFFECT_PLAY_CANCEL",
                mapOf("packageType" to effectType.name,
                        "packageId" to packageId,
                        "viewVisible" to if (viewVisible) 1 else 2,
                        "treasureJson" to (json ?: ""),
                        "effectName" to (effectName ?: ""))
        )
        MethodTracer.o(102198)
    }

    /**
     * The code is sent as given, and reason may be null in the map; json and effectName fall back
     * to empty strings.
     */
    fun reportPlayFail(packageId: Long, code: Int, reason: String?, @NotNull effectType: EffectType, json: String?, effectName: String?) {
        MethodTracer.i(102200)
        trackEvent(packageId,
                "EVENT_LIVE_EFFECT_PLAY_FAIL",
                mapOf("packageType" to effectType.name,
                        "packageId" to packageId,
                        "code" to code,
                        "reason" to reason,
                        "treasureJson" to (json ?: ""),
                        "effectName" to (effectName ?: ""))
        )
        MethodTracer.o(102200)
    }

    /**
     * For each effect that has a resource, takes the first id present, checking svga, then web,
     * then mp4, then pag. Effects with none of these ids, or with an id of zero or below, are
     * skipped without stopping the loop.
     */
    fun reportReceiveEffects(fromType : Int, liveID : Long, effects : List<LZModelsPtlbuf.liveGiftEffect>) {
        MethodTracer.i(102202)
        for (each in effects) {
            if (each.hasLiveGiftEffectResource()) {
                var packageId = 0L
                var packageType = ""
                // Precedence depends on presence, not value. If svga id 0 and web id 42 are both
                // present, svga is chosen, fails the id check, and the effect is skipped without
                // the web id being considered.
                if (each.liveGiftEffectResource.hasSvgaPackageId()) {
                    packageId = each.liveGiftEffectResource.svgaPackageId
                    packageType = "svga"
                }
                else if (each.liveGiftEffectResource.hasWebPackageId()) {
                    packageId = each.liveGiftEffectResource.webPackageId
                    packageType = "web"
                }
                else if (each.liveGiftEffectResource.hasMp4PackageId()) {
                    packageId = each.liveGiftEffectResource.mp4PackageId
                    packageType = "mp4"
                }
                else if (each.liveGiftEffectResource.hasPagPackageId()) {
                    packageId = each.liveGiftEffectResource.pagPackageId
                    packageType = "pag"
                } else {
                    continue
                }
                if (!isValidPackage(packageId)) {
                    continue
                }
                trackEvent(packageId,
                        "EVENT_LIVE_EFFECT_RECEIVE_FROM_SERVER",
                        mapOf("packageType" to packageType,
                                "packageId" to packageId,
                                "fromType" to fromType,
                                "liveID" to liveID)
                )
            }
        }
        MethodTracer.o(102202)
    }

    /**
     * Uses the same svga, web, mp4, pag precedence as reportReceiveEffects, but for a single bean
     * whose resource may be null.
     */
    fun reportReceiveFromServer(fromType : Int, liveID : Long, effect : LiveGiftEffect) {
        MethodTracer.i(102203)
        if (effect.liveGiftEffectResource != null) {
            var packageId = 0L
            var packageType = ""
            if (effect.liveGiftEffectResource.hasSvgaPackageId()) {
                packageId = effect.liveGiftEffectResource.svgaPackageId
                packageType = "svga"
            }
            else if (effect.liveGiftEffectResource.hasWebPackageId()) {
                packageId = effect.liveGiftEffectResource.webPackageId
                packageType = "web"
            }
            else if (effect.liveGiftEffectResource.hasMp4PackageId()) {
                packageId = effect.liveGiftEffectResource.mp4PackageId
                packageType = "mp4"
            }
            else if (effect.liveGiftEffectResource.hasPagPackageId()) {
                packageId = effect.liveGiftEffectResource.pagPackageId
                packageType = "pag"
            }
            // If no id was present, packageId is still 0, so this returns without posting and
            // closes the tracer first.
            if (!isValidPackage(packageId)) {
                MethodTracer.o(102203)
                return
            }
            trackEvent(packageId,
                    "EVENT_LIVE_EFFECT_RECEIVE_FROM_SERVER",
                    mapOf("packageType" to packageType,
                            "packageId" to packageId,
                            "fromType" to fromType,
                            "liveID" to liveID)
            )
        }
        MethodTracer.o(102203)
    }

    /**
     * Calls RDSAgent directly instead of trackEvent, so there is no package id filter. The
     * packageType is always "svga", and runCatching discards any exception thrown while posting.
     */
    fun reportPreParseResult(packageName : String?, code : String?, reason : String?) {
        MethodTracer.i(102204)
        kotlin.runCatching {
            RDSAgent.postEvent("EVENT_LIVE_EFFECT_PRE_PARSE_RESULT",
                    mapOf("packageType" to "svga",
                            "packageName" to packageName,
                            "code" to code,
                            "reason" to reason),
                    true)
        }
        MethodTracer.o(102204)
    }

    fun reportFetchConfigResult(packageId : Long, success : Boolean, reason : String? = null) {
        MethodTracer.i(102205)
        // The code is 0 on success and -1 otherwise, and a null reason is sent as an empty string.
        trackEvent(packageId,
                "EVENT_LIVE_EFFECT_FETCH_CONFIG_RESULT",
                mapOf("packageId" to packageId,
                        "code" to if (success) 0 else -1,
                        "reason" to (reason ?: ""))
        )
        MethodTracer.o(102205)
    }

    fun reportFetchConfig(packageId : Long) {
        MethodTracer.i(102207)
        trackEvent(packageId,
                "EVENT_LIVE_EFFECT_FETCH_CONFIG",
                mapOf("packageId" to packageId)
        )
        MethodTracer.o(102207)
    }

    fun reportEffectKeyBack(packageId: Long, @NotNull effectType: EffectType, effectName: String?) {
        MethodTracer.i(102208)
        trackEvent(packageId,
                "EVENT_LIVE_EFFECT_KEY_BACK",
                mapOf("packageId" to packageId,
                        "packageType" to effectType.name,
                        "effectName" to (effectName ?: ""))
        )
        MethodTracer.o(102208)
    }

    companion object {
        /**
         * Created lazily on the first call to getInstance and kept for the life of the process.
         */
        private var instance: EffectRdsExecutor? = null

        private fun ensureInstance() : EffectRdsExecutor {
            MethodTracer.i(102142)
            if (instance == null) {
                instance = EffectRdsExecutor()
            }
            val temp = instance!!
            MethodTracer.o(102142)
            return temp
        }

        @Synchronized
        @NotNull
        fun getInstance() : EffectRdsExecutor {
            MethodTracer.i(102143)
            val temp = ensureInstance()
            MethodTracer.o(102143)
            return temp
        }

        @NotNull
        fun LiveWebAnimEffect.fromWebAnimEffect() : EffectType {
            MethodTracer.i(102141)
            val temp = fromResourceType(this.giftResourceType)
            MethodTracer.o(102141)
            return temp
        }

        @NotNull
        fun fromResourceType(resourceType : Int) : EffectType {
            // For example, 4 gives Mp4 and 7 gives Treasure; any value outside 2 to 7, such as 1
            // or 8, gives None.
            return when(resourceType) {
                2 -> EffectType.Web
                3 -> EffectType.Svga
                4 -> EffectType.Mp4
                5 -> EffectType.Pag
                6 -> EffectType.Paint
                7 -> EffectType.Treasure
                else -> EffectType.None
            }
        }

    }

    private fun isValidPackage(packageId : Long) : Boolean {
        // Zero and negative ids count as invalid, and so do ids left at 0 because no package id
        // was found.
        return packageId > 0L
    }

    // Posts the event unless the package id is invalid; failures are swallowed
    private fun trackEvent(packageId : Long, eventId : String, extra : Map<String, Any?>) {
        MethodTracer.i(102211)
        kotlin.runCatching {
            // runCatching is inline, so this return leaves trackEvent itself and skips the tracer
            // exit at the end. That is why the exit is called here first. This check also covers
            // report methods that do not call isValidPackage themselves.
            if (packageId <= 0L) {
                MethodTracer.o(102211)
                return
            }
            RDSAgent.postEvent(
                eventId,
                extra,
                true
            )
        }
        MethodTracer.o(102211)
    }
}
