package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.bean.LyricProgress
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingStageRecord
import com.zentezo.zalnera.live.service.roomSing.mvvm.LiveSingStageViewModel
import com.zalnera.common.bean.LiveUser
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveSingLyricAreaViewBinding
import com.dorvinia.cylavik.livebusiness.databinding.LiveSingStageViewBinding

/**
 * The sing stage above the seats: who sings (the stage record's singer, shown from their seat),
 * the room owner, the song's play state and lyric area, and the singer's speaking waves.
 * The seat containers feed it; [bindViewModel] follows the room's stage record by itself.
 */
open class LiveSingStageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Height of the singer area, which a chorus pushes the seats below. */
        @JvmField
        val SINGER_AREA_HEIGHT: Int = (74 * Resources.getSystem().displayMetrics.density).toInt()
    }

    private val vb: LiveSingStageViewBinding =
        LiveSingStageViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.live_sing_stage_view, this, false).also { addView(it) })

    private var lyricVb: LiveSingLyricAreaViewBinding? = null

    protected var mSingStageRecord: LiveSingStageRecord? = null

    private var viewModel: LiveSingStageViewModel? = null
    private var liveId = 0L
    private var singer: LiveUser? = null
    private var roomOwner: SimpleUser? = null
    private var singerType = KTVPlayStateBean.LIVE_KTV_MODE_NORMAL
    private var playState: KTVPlayStateBean? = null
    private var lyricModel: KTVLyricModel? = null
    private var lyricProgress: LyricProgress? = null
    private var offStageOperateCallback: ((Long, Int, Long?, Int) -> Unit)? = null

    init {
        vb.ivBtnManage.setOnClickListener {
            val record = mSingStageRecord ?: return@setOnClickListener
            offStageOperateCallback?.invoke(record.singerId, 1, record.recordId, 2)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.let { bindViewModel(it) }
    }

    /** Follows the room's stage record through [LiveSingStageViewModel]. */
    open fun bindViewModel(owner: LifecycleOwner) {
        if (viewModel != null || owner !is ViewModelStoreOwner) return
        viewModel = ViewModelProvider(owner).get(LiveSingStageViewModel::class.java).also {
            it.singingRecordLiveData.observe(owner) { record -> setSingStageRecord(record) }
        }
    }

    /** The seat of the stage's singer, from the stage view model. */
    open fun findSeat(singerId: Long): LiveFunSeat? = viewModel?.findSeatUser(singerId)

    open fun hasSinger(): Boolean = viewModel?.hasSinger() ?: false

    fun setOffStageOperateCallback(callback: (Long, Int, Long?, Int) -> Unit) {
        offStageOperateCallback = callback
    }

    fun setLiveId(liveId: Long) {
        this.liveId = liveId
    }

    fun setSinger(singer: LiveUser?) {
        this.singer = singer
        rebindSingStage()
    }

    fun setRoomOwner(owner: SimpleUser?) {
        roomOwner = owner
        vb.tvRoomOwnerName.text = owner?.name ?: ""
    }

    fun setSingStageRecord(record: LiveSingStageRecord?) {
        mSingStageRecord = record
        rebindSingStage()
    }

    /** Shows the singer of the stage record (the seat's user, else the record's name) and the song. */
    fun rebindSingStage() {
        val record = mSingStageRecord
        val name = singer?.name ?: record?.let { findSeat(it.singerId)?.liveUser?.name ?: it.singerName }
        vb.clSingingInfo.visibility = if (record != null || singer != null) View.VISIBLE else View.GONE
        vb.tvSingerName.text = name ?: ""
        vb.singerInfo.text = playState?.songName ?: ""
    }

    fun updateSpeakingState(speaking: Boolean) {
        val visibility = if (speaking) View.VISIBLE else View.INVISIBLE
        vb.entModeWaveBack.visibility = visibility
        vb.entModeWaveFront.visibility = visibility
    }

    fun hasPlayState(): Boolean = playState != null

    fun setSingerType(singerType: String) {
        this.singerType = singerType
    }

    fun resetSingStage() {
        playState = null
        lyricModel = null
        lyricProgress = null
        singerType = KTVPlayStateBean.LIVE_KTV_MODE_NORMAL
        lyricVb?.root?.visibility = View.GONE
        rebindSingStage()
    }

    fun getVb(): LiveSingStageViewBinding = vb

    fun getLyricVb(): LiveSingLyricAreaViewBinding? = lyricVb

    fun updateLyricProgress(progress: LyricProgress) {
        lyricProgress = progress
    }

    /** Keeps the song's play state and shows the lyric area (inflated from its stub the first time). */
    fun bindPlayState(ktvInfo: KTVPlayStateBean?, lyricModel: KTVLyricModel?) {
        playState = ktvInfo
        this.lyricModel = lyricModel
        if (ktvInfo != null && lyricVb == null) {
            lyricVb = LiveSingLyricAreaViewBinding.bind(vb.lyricAreaStub.inflate())
        }
        lyricVb?.root?.visibility = if (ktvInfo != null) View.VISIBLE else View.GONE
        rebindSingStage()
    }
}
