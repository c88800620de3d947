/*
 * Models one music work as a serializable list item, built by three parseFrom overloads. One maps
 * a list, one maps a single UserMusicWork with null fallbacks, and one maps a business struct plus
 * counts that the caller supplies. playState and reportJson are mutable state set after creation,
 * and isPlaying() compares playState with the MusicPlayState codes. hashCode, equals and toString
 * are written by hand, each wrapped in paired tracer calls. They cover the sixteen constructor
 * properties but not reportJson.
 */
package com.zalnera.base.model.beans

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.account.bean.UserMusicWork
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import java.io.Serializable

/**
 * Kotlin would generate equals, hashCode and toString for this data class, but the explicit
 * overrides below are used instead.
 */
data class MusicBean(
    var workId: Long,
    var userId: Long = 0,
    var workName: String? = null,
    var songPath: String? = null,
    var coverPath: String? = null,
    var duration: Int = 0,
    var styleName: String? = null,
    var status: Int = 0,
    var username: String = "",
    var relatedTrendId: Long = 0,
    var playFlag: String? = null,
    var likeCount: Int = 0,
    var commentCount: Int = 0,
    var userPortrait: String? = null,
    var labelPath: CommonImage? = null,
    @MusicPlayState var playState: Int = 0
) : ItemBean, Serializable {
    companion object {
        /**
         * Returns an empty list for a null or empty input, never null. Each element goes through
         * the single-work overload, so the same fallbacks apply and the input order is kept.
         */
        fun parseFrom(workList: List<UserMusicWork>?): ArrayList<MusicBean> {
            MethodTracer.i(52834)
            val musicList = ArrayList<MusicBean>()
            workList?.forEach {
                musicList.add(parseFrom(it))
            }
            MethodTracer.o(52834)
            return musicList
        }

        fun parseFrom(work: UserMusicWork): MusicBean {
            MethodTracer.i(52835)
            val workId = work.workId
            // Nullable numeric fields fall back to zero to satisfy the non-null constructor
            // parameters. workName, songPath, coverPath and userPortrait pass through and may
            // still be null.
            val userId = work.userId ?: 0L
            val workName = work.workName
            val songPath = work.songPath
            val coverPath = work.coverPath
            val duration = work.duration ?: 0
            // styleName falls back to an empty string here, unlike the struct overload, which
            // passes its value through unchanged.
            val styleName = work.styleName ?: ""
            val status = work.status ?: 0
            val username: String = work.username ?: ""
            val relatedTrendId = work.relatedTrendId ?: 0L
            // playFlag is built from relatedTrendId after its fallback, so a null id gives "0".
            val playFlag = "$relatedTrendId"
            val likeCount = work.likeCount ?: 0
            val commentCount = work.commentCount ?: 0
            val userPortrait = work.userPortrait
            // labelPath is always a non-null CommonImage, even when the work has no label; in that
            // case file is an empty string and the other parts are null.
            val labelPath =
                CommonImage(
                    work.labelPath?.file ?: "",
                    work.labelPath?.imageData,
                    work.labelPath?.width,
                    work.labelPath?.height,
                    work.labelPath?.aspect
                )

            // playState is not passed, so it starts at 0, the MusicPlayState idle code.
            return MusicBean(
                workId,
                userId,
                workName,
                songPath,
                coverPath,
                duration,
                styleName,
                status,
                username,
                relatedTrendId,
                playFlag,
                likeCount,
                commentCount,
                userPortrait,
                labelPath
            ).also {
                MethodTracer.o(52835)
            }
        }

        /**
         * Returns null for a null struct and calls the tracer exit before that early return.
         * Otherwise it takes the identity and song fields from the struct, and the trend id and
         * counts from the arguments. status is fixed at 2, playFlag, userPortrait and labelPath
         * are null, and playState stays 0.
         */
        fun parseFrom(structPPMusicWork: ZalneRaBusiness.structUserMusicWork?, relatedTrendId: Long, likeCount: Int, commentCount: Int): MusicBean? {
            MethodTracer.i(52836)
            if (structPPMusicWork == null) {
                MethodTracer.o(52836)
                return null
            }

            val workId = structPPMusicWork.getWorkId()
            val userId = structPPMusicWork.getUserId()
            val workName = structPPMusicWork.getWorkName()
            val songPath = structPPMusicWork.getSongPath()
            val coverPath = structPPMusicWork.getCoverPath()
            val duration = structPPMusicWork.getDuration()
            val styleName = structPPMusicWork.getStyleName()

            val username: String = structPPMusicWork.getUserName()
            return MusicBean(
                workId = workId,
                userId = userId,
                workName = workName,
                songPath = songPath,
                coverPath = coverPath,
                duration = duration,
                styleName = styleName,
                status = 2,
                username = username,
                relatedTrendId = relatedTrendId,
                playFlag = null,
                likeCount = likeCount,
                commentCount = commentCount,
                userPortrait = null,
                labelPath = null
            ).also {
                MethodTracer.o(52836)
            }
        }
    }

    /**
     * True only for PLAY_STATE_PLAYING (1); idle, pause and stop all return false.
     */
    fun isPlaying(): Boolean = playState == MusicPlayState.PLAY_STATE_PLAYING

    /**
     * Because reportJson is declared in the body, it is left out of equals, hashCode, toString,
     * copy and the component functions, and it starts null on every bean.
     */
    var reportJson: String? = null

    /**
     * Folds the properties in constructor order with the multiply-by-31 step, using 0 for null
     * references and Int values directly; overflow wraps silently. For example, workId 1 and
     * userId 2 give 31 * 1 + 2 = 33 after the first two steps. Because equals compares the same
     * sixteen properties, equal beans get equal hashes.
     */
    override fun hashCode(): Int {
        MethodTracer.i(52841)
        var result = workId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + (workName?.hashCode() ?: 0)
        result = 31 * result + (songPath?.hashCode() ?: 0)
        result = 31 * result + (coverPath?.hashCode() ?: 0)
        result = 31 * result + duration
        result = 31 * result + (styleName?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + username.hashCode()
        result = 31 * result + relatedTrendId.hashCode()
        result = 31 * result + (playFlag?.hashCode() ?: 0)
        result = 31 * result + likeCount
        result = 31 * result + commentCount
        result = 31 * result + (userPortrait?.hashCode() ?: 0)
        result = 31 * result + (labelPath?.hashCode() ?: 0)
        result = 31 * result + playState
        MethodTracer.o(52841)
        return result
    }

    /**
     * Checks reference identity first, then type, then compares the properties one by one and
     * stops at the first mismatch. Every branch calls the tracer exit before returning, so entry
     * and exit stay paired. labelPath is compared with CommonImage's equals.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(52842)
        return when {
            this === other -> true.also { MethodTracer.o(52842) }
            other !is MusicBean -> false.also { MethodTracer.o(52842) }
            workId != other.workId -> false.also { MethodTracer.o(52842) }
            userId != other.userId -> false.also { MethodTracer.o(52842) }
            workName != other.workName -> false.also { MethodTracer.o(52842) }
            songPath != other.songPath -> false.also { MethodTracer.o(52842) }
            coverPath != other.coverPath -> false.also { MethodTracer.o(52842) }
            duration != other.duration -> false.also { MethodTracer.o(52842) }
            styleName != other.styleName -> false.also { MethodTracer.o(52842) }
            status != other.status -> false.also { MethodTracer.o(52842) }
            username != other.username -> false.also { MethodTracer.o(52842) }
            relatedTrendId != other.relatedTrendId -> false.also { MethodTracer.o(52842) }
            playFlag != other.playFlag -> false.also { MethodTracer.o(52842) }
            likeCount != other.likeCount -> false.also { MethodTracer.o(52842) }
            commentCount != other.commentCount -> false.also { MethodTracer.o(52842) }
            userPortrait != other.userPortrait -> false.also { MethodTracer.o(52842) }
            labelPath != other.labelPath -> false.also { MethodTracer.o(52842) }
            playState != other.playState -> false.also { MethodTracer.o(52842) }
            else -> true.also { MethodTracer.o(52842) }
        }
    }

    /**
     * Prints the same sixteen properties as the other overrides, in the data-class format, and
     * does not print reportJson.
     */
    override fun toString(): String {
        MethodTracer.i(52840)
        return "MusicBean(workId=$workId, userId=$userId, workName=$workName, songPath=$songPath, " +
            "coverPath=$coverPath, duration=$duration, styleName=$styleName, " +
            "status=$status, username=$username, relatedTrendId=$relatedTrendId, " +
            "playFlag=$playFlag, likeCount=$likeCount, commentCount=$commentCount, " +
            "userPortrait=$userPortrait, labelPath=$labelPath, playState=$playState)".also {
            MethodTracer.o(52840)
        }
    }
}
