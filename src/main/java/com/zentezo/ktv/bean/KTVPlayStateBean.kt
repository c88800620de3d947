/*
 * Holds the state of one KTV song in a live room, built from a protobuf KTV info structure by the
 * companion's from method. Its singType string picks normal, solo or chorus singing, which
 * isKtvChorus and isKtvSolo test.
 */
package com.zentezo.ktv.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVPlayMode
import com.zentezo.ktv.enums.KTVPlayStatus
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

data class KTVPlayStateBean(
        val songId: String = "",
        val songName: String = "",
        val validationCode: String = "",
        val singer: List<String> = emptyList(),
        val thirdPlatformId: Long = 0L,
        val playStatus: KTVPlayStatus = KTVPlayStatus.NONE,
        val playMode: KTVPlayMode = KTVPlayMode.ACCOMPANY,
        val lyricUrl: String? = null,
        val lyricType: KTVLyricType = KTVLyricType.TXT,
        val liveId: Long = 0L,
        val njId: Long = 0L,
        val transactionId: Long = 0L, //唱歌流程id
        val recordId: Long = 0L, //唱歌录制音频id
        val singList: List<KTVSingUser> = emptyList(),
        val singType: String = LIVE_KTV_MODE_NORMAL
) {

    companion object {

        /**
         * singType holds one of these three strings, and a missing protobuf value falls back to
         * NORMAL.
         */
        const val LIVE_KTV_MODE_NORMAL = "NORMAL"
        const val LIVE_KTV_MODE_SOLO = "SOLO"
        const val LIVE_KTV_MODE_CHORUS = "CHORUS"

        fun from(data: LZModelsPtlbuf.structPPKtvInfo, liveId: Long): KTVPlayStateBean {
            MethodTracer.i(44513)
            val ktvRecordInfo = data.ktvRecordInfo
            // Only song, lyric and record fields are filled here; singer, playStatus, playMode,
            // njId and recordId keep their defaults. transactionId takes singRecordId, a missing
            // lyric type becomes TXT, and singers that KTVSingUser.from maps to null are dropped.
            val bean = KTVPlayStateBean(
                    songId = (data.songResourceInfo.songId).toString(),
                    songName = data.songResourceInfo?.songName.orEmpty(),
                    validationCode = data.songResourceInfo?.versionCode.orEmpty(),
                    singer = emptyList(),
                    lyricUrl = data.songResourceInfo?.lyricUrl.orEmpty(),
                    lyricType = KTVLyricType.from(data.songResourceInfo?.lyricType) ?: KTVLyricType.TXT,
                    liveId = liveId,
                    transactionId = data.ktvRecordInfo?.singRecordId ?: 0,
                    singList = ktvRecordInfo?.singersList?.mapNotNull { KTVSingUser.from(it) }
                            ?: emptyList(),
                    singType = ktvRecordInfo?.singType ?: LIVE_KTV_MODE_NORMAL
            )
            MethodTracer.o(44513)
            return bean
        }

    }

    //是否跟唱
    fun isKtvChorus() = singType == LIVE_KTV_MODE_CHORUS

    //是否独唱
    fun isKtvSolo() = singType == LIVE_KTV_MODE_SOLO

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and a
     * copy starts with false.
     */
    var isEnterLoaded: Boolean = false

}
