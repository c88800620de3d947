/*
 * Binds each user card to a list item with a voice preview, avatar, text fields and an optional
 * gradient tag label. Playback goes through the shared VoicePlayHelper. Each bind registers one
 * ConvertListener for its holder, and every registered listener receives every playback event. The
 * active flag, set on a voice click, picks the one card whose listener reacts to start and
 * progress, while completion and reset restore every card. A BooleanRef shared by the click
 * handler and the listener records whether that card is playing. Voice and avatar clicks are also
 * forwarded to childEventListener with event codes 1 and 2.
 */
package com.zalnera.match.ui.fragment.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.match.R
import com.zalnera.match.bean.SpaceStationUserCard
import com.zalnera.match.utils.VoicePlayHelper
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

import kotlin.jvm.internal.Ref

class SpaceStationListAdapter(private val context: Context) :
    BaseQuickAdapter<SpaceStationUserCard, BaseViewHolder>(R.layout.view_space_station_item) {

    private var childEventListener: OnClickChildEventListener? = null
    /**
     * Created on first use and reused as the avatar placeholder for every bind.
     */
    private val mDefaultDrawable = lazy { placeHolderGrayDrawable(16f) }
    private val listeners = mutableListOf<MediaListener>()
    /**
     * Maps each holder to its current listener, so rebinding a recycled holder can unregister the
     * listener left from its previous item.
     */
    private val holderListeners = mutableMapOf<BaseViewHolder, MediaListener>()

    private fun onVoiceClick(
        item: SpaceStationUserCard,
        adapter: SpaceStationListAdapter,
        holder: BaseViewHolder,
        isPlaying: Boolean,
        listener: ConvertListener,
        _v: View
    ) {
        MethodTracer.i(40642)
        CobraClickReport.startTrace(_v)
        // Without a voiceUrl nothing plays or stops, but the child event below still fires.
        item.voiceUrl?.let {
            // isPlaying is the value read from the shared BooleanRef when the click happens, so
            // the same button toggles between stop and play.
            if (isPlaying) {
                VoicePlayHelper.stop()
                listener.finishPlayback()
            } else {
                // Marks only this card's listener active, so the other cards ignore the start and
                // progress events this playback sends them.
                listeners.forEach { l -> (l as? ConvertListener)?.active = l === listener }
                VoicePlayHelper.play(it, listener)
            }
        }
        // 1: 点击语音
        adapter.childEventListener?.onClickChildEvent(
            holder.layoutPosition,
            item.userId,
            1
        )
        CobraClickReport.reportSafely(0)
        MethodTracer.o(40642)
    }

    private fun onAvatarClick(
        adapter: SpaceStationListAdapter,
        item: SpaceStationUserCard,
        holder: BaseViewHolder,
        _v: View
    ) {
        MethodTracer.i(40643)
        CobraClickReport.startTrace(_v)
        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(
            adapter.context, item.userId ?: 0L, "constellation"
        )
        // 2: 点击头像
        adapter.childEventListener?.onClickChildEvent(
            holder.layoutPosition,
            item.userId,
            2
        )
        CobraClickReport.reportSafely(0)
        MethodTracer.o(40643)
    }

    override fun convert(helper: BaseViewHolder, item: SpaceStationUserCard) {
        MethodTracer.i(40640)
        val view = helper.getView<CommonEffectWalrusView>(R.id.cewSound)
        val voiceIv = helper.getView<View>(R.id.svgSoundIV)
        // A new ref for each bind, so a rebound holder starts as not playing even if its previous
        // item was.
        val isPlaying = Ref.BooleanRef()

        val listener = ConvertListener(isPlaying, view, helper, voiceIv, item)
        // Each bind replaces the listener registered earlier for this holder, and the current ones
        // stay registered until the adapter is detached. Every registered listener gets each playback event.
        holderListeners.put(helper, listener)?.let {
            listeners.remove(it)
            VoicePlayHelper.removeMediaListener(it)
        }
        listeners.add(listener)
        VoicePlayHelper.addMediaListener(listener)

        helper.setOnClickListener(R.id.voicePlayerRl) {
            val _v = it
            onVoiceClick(item, this, helper, isPlaying.element, listener, _v)
        }.setGone(
            R.id.voicePlayerRl,
            (item.voiceDuration != null && item.voiceDuration != 0)
        )

        IconFontUtil.applyAlipuhuitiFont(helper.getView<TextView>(R.id.tvCardDuration))
        helper.setText(R.id.tvCardDuration, "${item.voiceDuration}''")

        val ageIconTv = helper.getView<TextView>(R.id.userAgeIconTv)
        IconFontUtil.applyIconFont(ageIconTv)
        // gender 为 1 时显示女性图标
        ageIconTv.text = PPResUtil.getString4(
            if (item.gender == 1) R.string.icon_woman else R.string.icon_man
        ).toString()

        helper.getView<TextView>(R.id.userAgeTv)
            .text = if (item.age == 0) "" else "${item.age}"

        helper.setText(R.id.userNameTv, item.name)
            .setGone(
                R.id.userTimbreTv, !(item.timbre.isNullOrEmpty())
            ).setText(R.id.userTimbreTv, item.timbre)
            .setGone(
                R.id.userTagTv, !(item.personaTag.isNullOrEmpty())
            ).setText(R.id.userTagTv, item.personaTag)
            .setText(R.id.userSignTv, item.sign)

        GlideUtils.loadRoundedPlaceholderDrawable(
            context,
            item.avatar ?: "",
            helper.getView(R.id.itemAvatarIv),
            16,
            getDefaultDrawable()
        )

        GlideUtils.loadWithDefault(
            context,
            item.cardBg ?: "",
            helper.getView(R.id.itemBgIv)
        )
        helper.setOnClickListener(R.id.itemAvatarIv) {
            val _v = it
            onAvatarClick(this, item, helper, _v)
        }

        val borderTv = helper.getView<TextView>(R.id.itemAvatarTagTv)
        // The label needs both text and colors. If either is missing, it is hidden and the method
        // returns early, skipping the gradient.
        if (item.userTag.isNullOrEmpty() || item.userTagColor.isNullOrEmpty()) {
            borderTv.visibility = View.GONE
            MethodTracer.o(40640)
            return
        } else {
            borderTv.visibility = View.VISIBLE
        }
        borderTv.text = item.userTag
        item.userTagColor
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                ShapeUtils
                    .of(0)
                    .cornerRadius(12f)
                    .gradientColors(*it.toTypedArray())
                    .gradientOrientation("LEFT_RIGHT")
                    .into(borderTv)
            }
        MethodTracer.o(40640)
    }

    fun setOnClickChildEventListener(onClickChildEventListener: OnClickChildEventListener?) {
        this.childEventListener = onClickChildEventListener
    }

    private fun getDefaultDrawable() = mDefaultDrawable.value

    interface OnClickChildEventListener {
        fun onClickChildEvent(position: Int, uid: Long?, eventType: Int)

        fun onItemExposed(position: Int, uid: Long?)
    }


    /**
     * Receives playback events for one bound card and updates that card's animation, icon and
     * countdown text.
     */
    private class ConvertListener(
        private val isPlaying: Ref.BooleanRef,
        private val view: CommonEffectWalrusView,
        private val holder: BaseViewHolder,
        private val voiceIv: View,
        private val item: SpaceStationUserCard
    ) : SimpleMediaListener() {

        /**
         * Set only by onVoiceClick, and true for at most the one listener whose card was clicked
         * last.
         */
        var active = false

        private fun startUi() {
            MethodTracer.i(40635)
            view.visibility = View.VISIBLE
            view.showEffectWithCacheKey(
                CommonEffectInfo("assets://svga/match_space_station_voice.svga", 3),
                SvgaLocalManager.getCacheKey()
            )
            // The static voice icon is hidden only once the animation actually starts.
            view.mStartBlock = {
                voiceIv.visibility = View.INVISIBLE
            }
            MethodTracer.o(40635)
        }

        /**
         * Runs on a stop click and on every completion or reset. Because those events reach all
         * listeners, every card gets its full duration text back and isPlaying cleared.
         */
        fun finishPlayback() {
            MethodTracer.i(40636)
            view.interruptAnim()
            view.visibility = View.INVISIBLE
            voiceIv.setVisible()
            holder.setText(R.id.tvCardDuration, "${item.voiceDuration}''")
            isPlaying.element = false
            MethodTracer.o(40636)
        }

        override fun onAutoCompletion() {
            MethodTracer.i(40633)
            super.onAutoCompletion()
            finishPlayback()
            MethodTracer.o(40633)
        }

        override fun onProgress(progress: Int, position: Long, duration: Long) {
            MethodTracer.i(40632)
            super.onProgress(progress, position, duration)
            if (!active) {
                MethodTracer.o(40632)
                return
            }
            view.visibility = View.VISIBLE
            // Starts the animation only if it is not already running, so repeated progress ticks
            // do not restart it.
            if (!view.isRunning()) {
                view.showEffectWithCacheKey(
                    CommonEffectInfo("assets://svga/match_space_station_voice.svga", 3),
                    SvgaLocalManager.getCacheKey()
                )
                view.mStartBlock = {
                    voiceIv.visibility = View.INVISIBLE
                }
            }
            holder.setText(
                R.id.tvCardDuration,
                "${((Math.rint((duration - position).toDouble()) / 1000).toInt())}''"
            )
            MethodTracer.o(40632)
        }

        override fun onReset() {
            MethodTracer.i(40634)
            super.onReset()
            finishPlayback()
            MethodTracer.o(40634)
        }

        override fun onStart() {
            MethodTracer.i(40631)
            super.onStart()
            // Inactive cards ignore start events, so only the clicked card animates and records
            // that it is playing.
            if (!active) {
                MethodTracer.o(40631)
                return
            }
            startUi()
            isPlaying.element = true
            MethodTracer.o(40631)
        }
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        MethodTracer.i(40641)
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops the player from calling back into views that are no longer attached.
        listeners.forEach {
            VoicePlayHelper.removeMediaListener(it)
        }
        MethodTracer.o(40641)
    }
}
