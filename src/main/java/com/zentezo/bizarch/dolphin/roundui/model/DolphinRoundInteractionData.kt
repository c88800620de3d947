/*
 * Models each phase of a singing round as its own subtype of a sealed hierarchy. UI code can
 * branch with a `when` on the type, or read the shared `status` property, which every subtype pins
 * to its own DolphinRoundUIStatus constant. Most phases come in Grab and Respond pairs with the
 * same fields. Every subtype that carries data hand-writes the equals, hashCode and toString a
 * data class would generate: equals compares each constructor property in declared order, hashCode
 * folds the same properties with a multiplier of 31, and toString prints them as `Name(prop=value,
 * ...)`. Pending and Complete hold no data and are singletons compared by identity.
 */
package com.zentezo.bizarch.dolphin.roundui.model

import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIPKResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIStatus
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Because the hierarchy is sealed, all subtypes live in this file, and adding one means exhaustive
 * `when` branches over it elsewhere must be updated together. The abstract `status` at the bottom
 * is the one member every subtype overrides.
 */
sealed class DolphinRoundInteractionData {

    /**
     * Carries no data. As an object it has a single instance, and equals, hashCode and toString
     * come from Any, so `==` against Pending is true only for Pending itself.
     */
    object Pending : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.PENDING
    }

    /**
     * Countdown state with one property. Two instances are equal exactly when their
     * remainingSeconds match.
     */
    class Prepare(
        val remainingSeconds: Int
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.PREPARE

        /**
         * Unlike most overrides here, this equals has no MethodTracer pair. The reference check
         * short-circuits first, then the `is Prepare` test makes null and every other subtype
         * unequal.
         */
        override fun equals(other: Any?): Boolean =
            this === other || other is Prepare && remainingSeconds == other.remainingSeconds

        /**
         * With a single Int property the hash is the value itself, e.g. remainingSeconds = 10
         * hashes to 10, so equal instances always hash equally.
         */
        override fun hashCode(): Int {
            MethodTracer.i(72171)
            val result = remainingSeconds
            MethodTracer.o(72171)
            return result
        }

        /**
         * Same shape as a data class would print, e.g. Prepare(remainingSeconds=3).
         */
        override fun toString(): String {
            MethodTracer.i(72170)
            val result = "Prepare(remainingSeconds=$remainingSeconds)"
            MethodTracer.o(72170)
            return result
        }
    }

    /**
     * Countdown for the grab phase of a named song. Both remainingSeconds and songName take part
     * in equality and hashing.
     */
    class GrabCount(
        val remainingSeconds: Int,
        val songName: String
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.GRAB_COUNT

        /**
         * Every return path calls MethodTracer.o with the same argument passed to MethodTracer.i.
         * Any new early return must close the pair the same way.
         */
        override fun equals(other: Any?): Boolean {
            MethodTracer.i(71351)
            if (this === other) {
                MethodTracer.o(71351)
                return true
            }
            if (other !is GrabCount) {
                MethodTracer.o(71351)
                return false
            }
            // The Int is compared before the String, so instances with different counts are
            // rejected without comparing song names.
            if (remainingSeconds != other.remainingSeconds) {
                MethodTracer.o(71351)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(71351)
                return false
            }
            MethodTracer.o(71351)
            return true
        }

        override fun hashCode(): Int {
            MethodTracer.i(71350)
            var result = remainingSeconds
            // The fold starts from remainingSeconds and adds songName's hash. For example,
            // remainingSeconds = 5 and a songName hashing to 100 give 31 * 5 + 100 = 255. Int
            // overflow wraps silently, which only changes the hash value.
            result = 31 * result + songName.hashCode()
            MethodTracer.o(71350)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(71349)
            val result = "GrabCount(remainingSeconds=$remainingSeconds, songName=$songName)"
            MethodTracer.o(71349)
            return result
        }
    }

    /**
     * Respond-phase countdown. It adds teamSide to the GrabCount fields, and all three properties
     * take part in equals, hashCode and toString.
     */
    class RespondCount(
        val remainingSeconds: Int,
        val songName: String,
        val teamSide: DolphinRoundUITeamType
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.RESPOND_COUNT

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(72186)
            if (this === other) {
                MethodTracer.o(72186)
                return true
            }
            if (other !is RespondCount) {
                MethodTracer.o(72186)
                return false
            }
            if (remainingSeconds != other.remainingSeconds) {
                MethodTracer.o(72186)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(72186)
                return false
            }
            // The last comparison is stored in a local so MethodTracer.o can run before the value
            // is returned.
            val equal = teamSide == other.teamSide
            MethodTracer.o(72186)
            return equal
        }

        /**
         * Example: remainingSeconds = 2, a songName hash of 10 and a teamSide hash of 7 give 31 *
         * 2 + 10 = 72, then 31 * 72 + 7 = 2239.
         */
        override fun hashCode(): Int {
            MethodTracer.i(72185)
            var result = remainingSeconds
            result = 31 * result + songName.hashCode()
            result = 31 * result + teamSide.hashCode()
            MethodTracer.o(72185)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(72184)
            val result = "RespondCount(remainingSeconds=$remainingSeconds, songName=$songName, teamSide=$teamSide)"
            MethodTracer.o(72184)
            return result
        }
    }

    /**
     * Waiting state for one side with a countdown. Unlike the neighbouring phases it carries no
     * song name.
     */
    class WaitRespond(
        val remainingSeconds: Int,
        val teamSide: DolphinRoundUITeamType
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.WAIT_RESPOND

        /**
         * Has no MethodTracer calls. The properties are compared in the same order hashCode folds
         * them: remainingSeconds, then teamSide.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is WaitRespond) {
                return false
            }
            if (remainingSeconds != other.remainingSeconds) {
                return false
            }
            return teamSide == other.teamSide
        }

        /**
         * For example, remainingSeconds = 4 and a teamSide hash of 1 give 31 * 4 + 1 = 125.
         */
        override fun hashCode(): Int {
            MethodTracer.i(72912)
            var result = remainingSeconds
            result = 31 * result + teamSide.hashCode()
            MethodTracer.o(72912)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(72911)
            val result = "WaitRespond(remainingSeconds=$remainingSeconds, teamSide=$teamSide)"
            MethodTracer.o(72911)
            return result
        }
    }

    /**
     * Holds the singer, song and readyDurationSec before a grab performance. When callers omit
     * teamSide it defaults to DolphinRoundUITeamType.UNKNOWN, and that default takes part in
     * equality like any passed value.
     */
    class GrabReady(
        val singerUser: DolphinRoundUIUser,
        val songName: String,
        val readyDurationSec: Int,
        val teamSide: DolphinRoundUITeamType = DolphinRoundUITeamType.UNKNOWN
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.GRAB_READY

        /**
         * singerUser is compared with DolphinRoundUIUser's own equals, so this check is only as
         * deep as that type defines it.
         */
        override fun equals(other: Any?): Boolean {
            MethodTracer.i(71483)
            if (this === other) {
                MethodTracer.o(71483)
                return true
            }
            if (other !is GrabReady) {
                MethodTracer.o(71483)
                return false
            }
            if (singerUser != other.singerUser) {
                MethodTracer.o(71483)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(71483)
                return false
            }
            if (readyDurationSec != other.readyDurationSec) {
                MethodTracer.o(71483)
                return false
            }
            val equal = teamSide == other.teamSide
            MethodTracer.o(71483)
            return equal
        }

        /**
         * Seeds the fold with singerUser's hash instead of an Int. readyDurationSec is added
         * directly as its own value.
         */
        override fun hashCode(): Int {
            MethodTracer.i(71482)
            var result = singerUser.hashCode()
            result = 31 * result + songName.hashCode()
            result = 31 * result + readyDurationSec
            result = 31 * result + teamSide.hashCode()
            MethodTracer.o(71482)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(71481)
            val result = "GrabReady(singerUser=$singerUser, songName=$songName, " +
                "readyDurationSec=$readyDurationSec, teamSide=$teamSide)"
            MethodTracer.o(71481)
            return result
        }
    }

    /**
     * Respond-phase twin of GrabReady with the same fields and the same default side. A
     * RespondReady never equals a GrabReady, because equals checks the exact subtype.
     */
    class RespondReady(
        val singerUser: DolphinRoundUIUser,
        val songName: String,
        val readyDurationSec: Int,
        val teamSide: DolphinRoundUITeamType = DolphinRoundUITeamType.UNKNOWN
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.RESPOND_READY

        /**
         * Uses the same field order as GrabReady.equals. Only the `is RespondReady` check keeps
         * the two phases apart when all field values coincide.
         */
        override fun equals(other: Any?): Boolean {
            MethodTracer.i(72264)
            if (this === other) {
                MethodTracer.o(72264)
                return true
            }
            if (other !is RespondReady) {
                MethodTracer.o(72264)
                return false
            }
            if (singerUser != other.singerUser) {
                MethodTracer.o(72264)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(72264)
                return false
            }
            if (readyDurationSec != other.readyDurationSec) {
                MethodTracer.o(72264)
                return false
            }
            val equal = teamSide == other.teamSide
            MethodTracer.o(72264)
            return equal
        }

        override fun hashCode(): Int {
            MethodTracer.i(72262)
            var result = singerUser.hashCode()
            result = 31 * result + songName.hashCode()
            result = 31 * result + readyDurationSec
            result = 31 * result + teamSide.hashCode()
            MethodTracer.o(72262)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(72260)
            val result = "RespondReady(singerUser=$singerUser, songName=$songName, " +
                "readyDurationSec=$readyDurationSec, teamSide=$teamSide)"
            MethodTracer.o(72260)
            return result
        }
    }

    /**
     * Singing phase of a grab. popularityScore and the isPopularityScoreMax flag are stored
     * independently, and nothing here ties one to the other.
     */
    class GrabSing(
        val singerUser: DolphinRoundUIUser,
        val songName: String,
        val popularityScore: Int,
        val isPopularityScoreMax: Boolean,
        val teamSide: DolphinRoundUITeamType = DolphinRoundUITeamType.UNKNOWN
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.GRAB_SING

        /**
         * Compares five properties in declaration order and returns false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            MethodTracer.i(72042)
            if (this === other) {
                MethodTracer.o(72042)
                return true
            }
            if (other !is GrabSing) {
                MethodTracer.o(72042)
                return false
            }
            if (singerUser != other.singerUser) {
                MethodTracer.o(72042)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(72042)
                return false
            }
            if (popularityScore != other.popularityScore) {
                MethodTracer.o(72042)
                return false
            }
            if (isPopularityScoreMax != other.isPopularityScoreMax) {
                MethodTracer.o(72042)
                return false
            }
            val equal = teamSide == other.teamSide
            MethodTracer.o(72042)
            return equal
        }

        override fun hashCode(): Int {
            MethodTracer.i(72041)
            var result = singerUser.hashCode()
            result = 31 * result + songName.hashCode()
            result = 31 * result + popularityScore
            // On the JVM, Boolean.hashCode yields 1231 for true and 1237 for false, so flipping
            // the flag changes the hash even when every other field matches.
            result = 31 * result + isPopularityScoreMax.hashCode()
            result = 31 * result + teamSide.hashCode()
            MethodTracer.o(72041)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(72040)
            val result = "GrabSing(singerUser=$singerUser, songName=$songName, " +
                "popularityScore=$popularityScore, isPopularityScoreMax=$isPopularityScoreMax, " +
                "teamSide=$teamSide)"
            MethodTracer.o(72040)
            return result
        }
    }

    /**
     * Respond-phase twin of GrabSing, with the same fields and the same UNKNOWN default for
     * teamSide.
     */
    class RespondSing(
        val singerUser: DolphinRoundUIUser,
        val songName: String,
        val popularityScore: Int,
        val isPopularityScoreMax: Boolean,
        val teamSide: DolphinRoundUITeamType = DolphinRoundUITeamType.UNKNOWN
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.RESPOND_SING

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(72772)
            if (this === other) {
                MethodTracer.o(72772)
                return true
            }
            if (other !is RespondSing) {
                MethodTracer.o(72772)
                return false
            }
            if (singerUser != other.singerUser) {
                MethodTracer.o(72772)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(72772)
                return false
            }
            if (popularityScore != other.popularityScore) {
                MethodTracer.o(72772)
                return false
            }
            if (isPopularityScoreMax != other.isPopularityScoreMax) {
                MethodTracer.o(72772)
                return false
            }
            val equal = teamSide == other.teamSide
            MethodTracer.o(72772)
            return equal
        }

        /**
         * Folds the same five properties as GrabSing.hashCode in the same order, so identical
         * values hash identically across the two types. Only equals keeps them apart.
         */
        override fun hashCode(): Int {
            MethodTracer.i(72771)
            var result = singerUser.hashCode()
            result = 31 * result + songName.hashCode()
            result = 31 * result + popularityScore
            result = 31 * result + isPopularityScoreMax.hashCode()
            result = 31 * result + teamSide.hashCode()
            MethodTracer.o(72771)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(72770)
            val result = "RespondSing(singerUser=$singerUser, songName=$songName, " +
                "popularityScore=$popularityScore, isPopularityScoreMax=$isPopularityScoreMax, " +
                "teamSide=$teamSide)"
            MethodTracer.o(72770)
            return result
        }
    }

    /**
     * Scoring phase of a grab. It carries the singer, the song and a list of scorer seats.
     */
    class GrabScore(
        val singerUser: DolphinRoundUIUser,
        val songName: String,
        val scorerSeats: List<DolphinRoundUIScorerDisplayItem>
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.GRAB_SCORE

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(71921)
            if (this === other) {
                MethodTracer.o(71921)
                return true
            }
            if (other !is GrabScore) {
                MethodTracer.o(71921)
                return false
            }
            if (singerUser != other.singerUser) {
                MethodTracer.o(71921)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(71921)
                return false
            }
            // List `==` is structural: same size and pairwise-equal elements in the same order. A
            // reordered seat list therefore makes two otherwise identical states unequal.
            val equal = scorerSeats == other.scorerSeats
            MethodTracer.o(71921)
            return equal
        }

        /**
         * scorerSeats.hashCode follows the List contract, combining element hashes in order, which
         * matches the order-sensitive comparison in equals. An empty list contributes 1.
         */
        override fun hashCode(): Int {
            MethodTracer.i(71920)
            var result = singerUser.hashCode()
            result = 31 * result + songName.hashCode()
            result = 31 * result + scorerSeats.hashCode()
            MethodTracer.o(71920)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(71919)
            val result = "GrabScore(singerUser=$singerUser, songName=$songName, " +
                "scorerSeats=$scorerSeats)"
            MethodTracer.o(71919)
            return result
        }
    }

    /**
     * Respond-phase twin of GrabScore. Equality and hashing are identical apart from the subtype
     * check.
     */
    class RespondScore(
        val singerUser: DolphinRoundUIUser,
        val songName: String,
        val scorerSeats: List<DolphinRoundUIScorerDisplayItem>
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.RESPOND_SCORE

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(72397)
            if (this === other) {
                MethodTracer.o(72397)
                return true
            }
            if (other !is RespondScore) {
                MethodTracer.o(72397)
                return false
            }
            if (singerUser != other.singerUser) {
                MethodTracer.o(72397)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(72397)
                return false
            }
            val equal = scorerSeats == other.scorerSeats
            MethodTracer.o(72397)
            return equal
        }

        override fun hashCode(): Int {
            MethodTracer.i(72396)
            var result = singerUser.hashCode()
            result = 31 * result + songName.hashCode()
            result = 31 * result + scorerSeats.hashCode()
            MethodTracer.o(72396)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(72395)
            val result = "RespondScore(singerUser=$singerUser, songName=$songName, " +
                "scorerSeats=$scorerSeats)"
            MethodTracer.o(72395)
            return result
        }
    }

    /**
     * Outcome of a grab with a countdown. singerUser is optional and defaults to null when the
     * caller does not supply one.
     */
    class GrabResult(
        val remainingSeconds: Int,
        val songName: String,
        val result: DolphinRoundUIGrabRespondResult,
        val singerUser: DolphinRoundUIUser? = null
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.GRAB_RESULT

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(71736)
            if (this === other) {
                MethodTracer.o(71736)
                return true
            }
            if (other !is GrabResult) {
                MethodTracer.o(71736)
                return false
            }
            if (remainingSeconds != other.remainingSeconds) {
                MethodTracer.o(71736)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(71736)
                return false
            }
            if (result != other.result) {
                MethodTracer.o(71736)
                return false
            }
            // Kotlin's `==` treats two nulls as equal. A null compared with a user is unequal
            // without calling the user's equals.
            val equal = singerUser == other.singerUser
            MethodTracer.o(71736)
            return equal
        }

        override fun hashCode(): Int {
            MethodTracer.i(71735)
            // This local `result` shadows the `result` property, which is why the next line reads
            // the property as this.result.
            var result = remainingSeconds
            result = 31 * result + songName.hashCode()
            result = 31 * result + this.result.hashCode()
            // A null singerUser contributes 0. For example, if the earlier steps reach h, the
            // final hash is 31 * h.
            result = 31 * result + (singerUser?.hashCode() ?: 0)
            MethodTracer.o(71735)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(71734)
            // The local is named `text` so that `$result` in this template still refers to the
            // property, not to a local string.
            val text = "GrabResult(remainingSeconds=$remainingSeconds, songName=$songName, " +
                "result=$result, singerUser=$singerUser)"
            MethodTracer.o(71734)
            return text
        }
    }

    /**
     * Respond outcome. teamSide sits between songName and result, and equals, hashCode and
     * toString all use that same order.
     */
    class RespondResult(
        val remainingSeconds: Int,
        val songName: String,
        val teamSide: DolphinRoundUITeamType,
        val result: DolphinRoundUIGrabRespondResult,
        val singerUser: DolphinRoundUIUser? = null
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.RESPOND_RESULT

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(72295)
            if (this === other) {
                MethodTracer.o(72295)
                return true
            }
            if (other !is RespondResult) {
                MethodTracer.o(72295)
                return false
            }
            if (remainingSeconds != other.remainingSeconds) {
                MethodTracer.o(72295)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(72295)
                return false
            }
            if (teamSide != other.teamSide) {
                MethodTracer.o(72295)
                return false
            }
            if (result != other.result) {
                MethodTracer.o(72295)
                return false
            }
            val equal = singerUser == other.singerUser
            MethodTracer.o(72295)
            return equal
        }

        override fun hashCode(): Int {
            MethodTracer.i(72294)
            var result = remainingSeconds
            result = 31 * result + songName.hashCode()
            result = 31 * result + teamSide.hashCode()
            // Same shadowing as in GrabResult. The accumulator hides the property, so this.result
            // is required; a bare `result` here would fold the partial hash into itself.
            result = 31 * result + this.result.hashCode()
            result = 31 * result + (singerUser?.hashCode() ?: 0)
            MethodTracer.o(72294)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(72293)
            val text = "RespondResult(remainingSeconds=$remainingSeconds, songName=$songName, " +
                "teamSide=$teamSide, result=$result, singerUser=$singerUser)"
            MethodTracer.o(72293)
            return text
        }
    }

    /**
     * Score breakdown for a grab singer. totalScore is stored as given and is not computed from
     * the other three scores here, so two states whose parts match but whose totals differ are
     * unequal.
     */
    class GrabScored(
        val singerUser: DolphinRoundUIUser,
        val songName: String,
        val sideScore: Int,
        val judgeScore: Int,
        val popularityScore: Int,
        val totalScore: Int
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.GRAB_SCORED

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(71995)
            if (this === other) {
                MethodTracer.o(71995)
                return true
            }
            if (other !is GrabScored) {
                MethodTracer.o(71995)
                return false
            }
            if (singerUser != other.singerUser) {
                MethodTracer.o(71995)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(71995)
                return false
            }
            if (sideScore != other.sideScore) {
                MethodTracer.o(71995)
                return false
            }
            if (judgeScore != other.judgeScore) {
                MethodTracer.o(71995)
                return false
            }
            if (popularityScore != other.popularityScore) {
                MethodTracer.o(71995)
                return false
            }
            val equal = totalScore == other.totalScore
            MethodTracer.o(71995)
            return equal
        }

        /**
         * Each Int score is added as its own value. For example, singerUser hash 1, songName hash
         * 2 and scores 3, 4, 5, 6 give 33, 1026, 31810, 986115 and finally 30569571.
         */
        override fun hashCode(): Int {
            MethodTracer.i(71994)
            var result = singerUser.hashCode()
            result = 31 * result + songName.hashCode()
            result = 31 * result + sideScore
            result = 31 * result + judgeScore
            result = 31 * result + popularityScore
            result = 31 * result + totalScore
            MethodTracer.o(71994)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(71993)
            val result = "GrabScored(singerUser=$singerUser, songName=$songName, " +
                "sideScore=$sideScore, judgeScore=$judgeScore, popularityScore=$popularityScore, " +
                "totalScore=$totalScore)"
            MethodTracer.o(71993)
            return result
        }
    }

    /**
     * Respond-phase twin of GrabScored, with the same four score fields.
     */
    class RespondScored(
        val singerUser: DolphinRoundUIUser,
        val songName: String,
        val sideScore: Int,
        val judgeScore: Int,
        val popularityScore: Int,
        val totalScore: Int
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.RESPOND_SCORED

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(72682)
            if (this === other) {
                MethodTracer.o(72682)
                return true
            }
            if (other !is RespondScored) {
                MethodTracer.o(72682)
                return false
            }
            if (singerUser != other.singerUser) {
                MethodTracer.o(72682)
                return false
            }
            if (songName != other.songName) {
                MethodTracer.o(72682)
                return false
            }
            if (sideScore != other.sideScore) {
                MethodTracer.o(72682)
                return false
            }
            if (judgeScore != other.judgeScore) {
                MethodTracer.o(72682)
                return false
            }
            if (popularityScore != other.popularityScore) {
                MethodTracer.o(72682)
                return false
            }
            val equal = totalScore == other.totalScore
            MethodTracer.o(72682)
            return equal
        }

        /**
         * Uses the same fold as GrabScored.hashCode, so identical values produce identical hashes
         * for both types. Only the subtype check in equals distinguishes them.
         */
        override fun hashCode(): Int {
            MethodTracer.i(72681)
            var result = singerUser.hashCode()
            result = 31 * result + songName.hashCode()
            result = 31 * result + sideScore
            result = 31 * result + judgeScore
            result = 31 * result + popularityScore
            result = 31 * result + totalScore
            MethodTracer.o(72681)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(72680)
            val result = "RespondScored(singerUser=$singerUser, songName=$songName, " +
                "sideScore=$sideScore, judgeScore=$judgeScore, popularityScore=$popularityScore, " +
                "totalScore=$totalScore)"
            MethodTracer.o(72680)
            return result
        }
    }

    /**
     * Dataless singleton like Pending. It reports COMPLETED and compares by identity.
     */
    object Complete : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.COMPLETED
    }

    /**
     * Holds the PK result and the list of sing records. remainingSeconds defaults to 0 when
     * callers pass no countdown, and that 0 takes part in equality.
     */
    class Settled(
        val result: DolphinRoundUIPKResult,
        val rounds: List<DolphinRoundUISingRecord>,
        val remainingSeconds: Int = 0
    ) : DolphinRoundInteractionData() {
        override val status = DolphinRoundUIStatus.SETTLED

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(72867)
            if (this === other) {
                MethodTracer.o(72867)
                return true
            }
            if (other !is Settled) {
                MethodTracer.o(72867)
                return false
            }
            if (result != other.result) {
                MethodTracer.o(72867)
                return false
            }
            // rounds is compared structurally as a List, so records must match in both content and
            // order.
            if (rounds != other.rounds) {
                MethodTracer.o(72867)
                return false
            }
            val equal = remainingSeconds == other.remainingSeconds
            MethodTracer.o(72867)
            return equal
        }

        override fun hashCode(): Int {
            MethodTracer.i(72866)
            // Seeds the fold from this.result because the local accumulator is also named result.
            // remainingSeconds is added last as a plain Int.
            var result = this.result.hashCode()
            result = 31 * result + rounds.hashCode()
            result = 31 * result + remainingSeconds
            MethodTracer.o(72866)
            return result
        }

        override fun toString(): String {
            MethodTracer.i(72865)
            // The local is named `text` so the template's `$result` prints the PK result property.
            val text = "Settled(result=$result, rounds=$rounds, " +
                "remainingSeconds=$remainingSeconds)"
            MethodTracer.o(72865)
            return text
        }
    }

    /**
     * Every subtype overrides this with a fixed initializer, so an instance's status never changes
     * after construction. Code can branch on it instead of on the type.
     */
    abstract val status: DolphinRoundUIStatus
}
