/*
 * Reports whether a song's accompaniment, lyric or pitch resource is cached for a requested scope
 * by scanning that resource's list of status entries. The three checks share one matching rule and
 * differ only in which list they scan, so an empty list always yields false.
 */
package com.zentezo.bizarch.conch.model

import com.zentezo.bizarch.conch.constants.ConchResourceScope
import java.util.Objects

data class ConchSongResourceCacheStatus(
    val songID: String,
    val accompStatus: List<ConchAudioCacheStatus>,
    val lyricStatus: List<ConchLyricCacheStatus>,
    val pitchStatus: List<ConchPitchCacheStatus>
) {
    // Segment-scoped entries only count when their segment ID matches the requested one.
    fun isAccompCached(
        scope: ConchResourceScope,
        segmentID : String? = null,
    ): Boolean {
        // An entry must be cached and have the requested scope; segmentID matters only for
        // SEGMENT. For example, scope SEGMENT with segmentID "a" matches a cached SEGMENT entry
        // whose ID is "a", while a null segmentID never matches.
        return Objects.nonNull(accompStatus) and accompStatus.isNotEmpty() and accompStatus.any {
            it.isCached and (it.resourceScope == scope) and
                    ((it.resourceScope != ConchResourceScope.SEGMENT) or
                            ((it.segmentID != null) and (segmentID != null) and (it.segmentID == segmentID)))
        }
    }

    /**
     * Applies the same matching rule as isAccompCached to lyricStatus.
     */
    fun isLyricCached(
        scope: ConchResourceScope,
        segmentID : String? = null,
    ): Boolean {
        return Objects.nonNull(lyricStatus) and lyricStatus.isNotEmpty() and lyricStatus.any {
            it.isCached and (it.resourceScope == scope) and
                    ((it.resourceScope != ConchResourceScope.SEGMENT) or
                            ((it.segmentID != null) and (segmentID != null) and (it.segmentID == segmentID)))
        }
    }

    /**
     * Applies the same matching rule as isAccompCached to pitchStatus.
     */
    fun isPitchCached(
        scope: ConchResourceScope,
        segmentID : String? = null,
    ): Boolean {
        return Objects.nonNull(pitchStatus) and pitchStatus.isNotEmpty() and pitchStatus.any {
            it.isCached and (it.resourceScope == scope) and
                    ((it.resourceScope != ConchResourceScope.SEGMENT) or
                            ((it.segmentID != null) and (segmentID != null) and (it.segmentID == segmentID)))
        }
    }
}
