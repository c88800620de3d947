/*
 * Shows one entry of a song ranking list and routes taps on it. bind stores the entry in bean and
 * fills the cover, texts, tags, play button and a rank-dependent background; the click listeners
 * set up in init read bean only when a tap happens, so they act on whatever entry was bound last,
 * and before the first bind they do nothing. The cover and play button hand the song to itemClick,
 * while the singer area and brand open a live room or a user page.
 */
package com.zalnera.music.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.glide.GlideUtils
import com.zalnera.music.R
import com.zalnera.music.bean.MusicTreasureRankBean
import com.zalnera.music.databinding.MusicViewTreasureRankBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

class MusicTreasureRankItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: MusicViewTreasureRankBinding

    /**
     * Null until bind is called; each listener reads it at click time, so a reused view follows
     * its latest data.
     */
    private var bean: MusicTreasureRankBean? = null

    /**
     * Receives the tapped view, the song, and a flag telling a play-button tap (true) from a cover
     * tap (false).
     */
    var itemClick: ((view: View, bean: MusicBean, isPlayState: Boolean) -> Unit)? =
        null

    init {
        binding = MusicViewTreasureRankBinding.inflate(LayoutInflater.from(context), this)

        binding.ivHeader.click {
            bean?.musicInfo?.let {
                // Both callbacks pass ivHeader as the view, even for the play button, so the third
                // argument is the only way the receiver tells them apart.
                itemClick?.invoke(binding.ivHeader, it, false)
            }
        }

        //点击播放
        binding.btnPlayState.click {
            bean?.musicInfo?.let {
                itemClick?.invoke(binding.ivHeader, it, true)
            }
        }

        // The singer area uses the singer's live id and the song owner's user id, while the brand
        // label and icon below use the separate nj ids.
        binding.clMusicInfo.click {
            val musicLiveId = bean?.singerLiveId
            val userId = bean?.musicInfo?.userId
            openLiveOrUser(musicLiveId, userId)
        }

        binding.tvBrand.click {
            val musicLiveId = bean?.njLiveId
            openLiveOrUser(musicLiveId, bean?.njUserId)
        }
        binding.ivBrand.click {
            val musicLiveId = bean?.njLiveId
            openLiveOrUser(musicLiveId, bean?.njUserId)
        }
    }

    // 有有效直播间则进入直播间，否则打开用户主页
    private fun openLiveOrUser(musicLiveId: Long?, userId: Long?) {
        // A null or non-positive id counts as absent: with musicLiveId 0 and userId 42 the live
        // branch is skipped and the user page for 42 opens; if both ids are absent, nothing
        // happens.
        musicLiveId.let {
            var validLiveId: Long? = if (musicLiveId != null && musicLiveId <= 0) null else musicLiveId
            if (validLiveId != null) {
                ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(
                    binding.root.context,
                    validLiveId, 0L, 0L, "", "", "songs_ranking"
                )
                // The report reset runs only after the live screen has been started, and the early
                // return keeps the user page from also opening.
                ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("songs_ranking")
                return
            }
        }
        userId.let {
            var validLiveId: Long? = if (userId != null && userId <= 0) null else userId
            if (validLiveId != null) {
                ModuleServiceUtil.UserService.userModuleService.startUserPlusIntent(
                    binding.root.context,
                    validLiveId,
                    "songs_ranking"
                ).run {
                    // startUserPlusIntent only builds the Intent, so it must be started here with
                    // the view's context.
                    binding.root.context.startActivity(this)
                }
                return
            }
        }
    }

    private fun updateTags(brand: String?, singerLabelImg: String?, styleName: String?) {
        // The brand text and its icon are shown or hidden together, so both tap targets exist only
        // when there is a brand.
        if (brand.isNullOrEmpty()) {
            binding.tvBrand.quickVisible(false)
            binding.ivBrand.quickVisible(false)
        } else {
            binding.tvBrand.quickVisible(true)
            binding.ivBrand.quickVisible(true)
            binding.tvBrand.text = brand
        }
        if (singerLabelImg.isNullOrEmpty()) {
            binding.ivSingerLabel.quickVisible(false)
        } else {
            binding.ivSingerLabel.quickVisible(true)
            GlideUtils.loadRatioScale(binding.ivSingerLabel.context, singerLabelImg, binding.ivSingerLabel)
        }
        if (styleName.isNullOrEmpty()) {
            binding.tvStyleName.quickVisible(false)
        } else {
            binding.tvStyleName.quickVisible(true)
            binding.tvStyleName.text = styleName
        }
    }

    private fun updateTexts(musicName: String?, singerName: String?, musicHot: String?) {
        binding.tvMusicName.text = musicName
        binding.tvAnchorName.text = singerName
        // A missing hot score clears the label instead of leaving the previous entry's value on a
        // reused view.
        binding.tvMusicHot.text = musicHot ?: ""
    }

    private fun updatePlayState(showPlayState: Boolean, isPlaying: Boolean) {
        // The button stays visible only when there is a song, and its label switches between the
        // pause and play strings according to the song's playing state.
        if (showPlayState) {
            binding.btnPlayState.quickVisible(true)
            if (isPlaying) {
                binding.btnPlayState.text = getString(R.string.ic_music_pause)
            } else {
                binding.btnPlayState.text = getString(R.string.ic_music_play)
            }
        } else {
            binding.btnPlayState.quickVisible(false)
        }
    }

    fun bind(data: MusicTreasureRankBean) {
        this.bean = data
        setMusicTreasureBg(data.rank)
        GlideUtils.loadWithDefault(binding.ivHeader.context, data.musicInfo?.coverPath ?: "", binding.ivHeader)
        updateTexts(data.musicInfo?.workName, data.musicInfo?.username, data.hotScore)
        updateTags(data.singerBrand, data.musicInfo?.labelPath?.file, data.musicInfo?.styleName)
        // With no musicInfo, the button is hidden and the playing state defaults to false.
        updatePlayState(data.musicInfo.isNotNull(), data.musicInfo?.isPlaying() ?: false)
    }

    fun setMusicTreasureBg(position: Int) {
        // The number label appears only for ranks above 3. Ranks 1 to 3 rely on their own item
        // backgrounds instead, and a rank of 0 or below falls to the last branch, where its text
        // is set while the label stays hidden.
        binding.tvNo.quickVisible(position > 3)
        if (position == 1) {
            binding.viewSingerBg.run {
                // Ranks 1 to 3 share the same two-color horizontal gradient with 13f corners and
                // differ only in item background and hot-score color.
                ShapeUtils.of(0)
                    .gradient(R.color.white, R.color.white_0)
                    .gradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT.toString())
                    .cornerRadius(13f)
                    .into(binding.viewSingerBg)
            }
            binding.ivItemBg.setBackgroundResource(R.drawable.music_view_item_bg_treasure_rank_no1)
            binding.tvMusicHot.setTextColor(Color.parseColor("#7E5B03"))
            return
        } else if (position == 2) {
            binding.ivItemBg.setBackgroundResource(R.drawable.music_view_item_bg_treasure_rank_no2)
            binding.tvMusicHot.setTextColor(Color.parseColor("#0E6C9E"))
            ShapeUtils.of(0)
                .gradient(R.color.white, R.color.white_0)
                .gradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT.toString())
                .cornerRadius(13f)
                .into(binding.viewSingerBg)
            return
        } else if (position == 3) {
            binding.ivItemBg.setBackgroundResource(R.drawable.music_view_item_bg_treasure_rank_no3)
            binding.tvMusicHot.setTextColor(Color.parseColor("#A5541E"))
            ShapeUtils.of(0)
                .gradient(R.color.white, R.color.white_0)
                .gradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT.toString())
                .cornerRadius(13f)
                .into(binding.viewSingerBg)
            return
        } else {
            // Ranks outside 1 to 3 use a three-color gradient, the "none" item background and a
            // translucent hot-score color.
            ShapeUtils.of(0)
                .gradientColors("#D0F1F7", "#81EAFFB7", "#00FFFD8B")
                .gradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT.toString())
                .cornerRadius(13f)
                .into(binding.viewSingerBg)
            binding.tvNo.text = position.toString()
            binding.tvMusicHot.setTextColor(Color.parseColor("#997E5B03"))
            binding.ivItemBg.setBackgroundResource(R.drawable.music_view_item_bg_treasure_rank_none)
            return
        }
    }
}
