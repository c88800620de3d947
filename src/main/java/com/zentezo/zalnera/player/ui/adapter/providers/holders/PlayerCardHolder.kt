/*
 * Binds one player user card in a list: name, age, gender-styled colours, avatar, a description
 * line, a skill value, a horizontal album strip and an optional voice clip. convert fills the
 * views and sets every click handler. Tapping the enter button, any album image, or the avatar
 * when there is no voice opens a private chat, unless the card's user is the logged-in user.
 * Tapping the avatar when there is a voice toggles playback through this holder's VoicePlayer,
 * whose VoiceProgressListener drives the wave animations and the time text. The leave, pause,
 * invisible and recycled callbacks stop loaded media, and entering or becoming visible while fully
 * on screen reports an exposure through the provider.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.tracker.PlayerBannerTracker
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.ui.adapter.providers.PlayerCardProvider
import com.zentezo.zalnera.player.util.PlayerCacheManager
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.show
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.glide.GlideImageLoader
import com.zalnera.common.manager.CommonConfigManager
import com.zalnera.common.utils.PlayerListenerAdapter
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.ModuleServices
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.SvgaUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import media.player.base.BaseMediaPlayer
import kotlin.math.rint
import kotlin.math.roundToInt

class PlayerCardHolder(view: View, provider: PlayerCardProvider) : LzViewHolder<PlayerUserCard>(view) {

  /**
   * Text colours for the gender icon and the enter button. FEMALE_COLOR is used when gender is 1
   * and MALE_COLOR for every other value.
   */
  companion object {
    private val MALE_COLOR = R.color.color_44B3FE
    private val FEMALE_COLOR = R.color.color_F95384
  }

  /**
   * Supplies the source passed to click tracking and receives the exposure reports.
   */
  private var mProvider: PlayerCardProvider = provider
  /**
   * Created once per holder and reused on every bind; convert replaces its data and its click
   * callback each time.
   */
  private var mAlbumAdapterAdapter: AlbumAdapter
  /**
   * One player per holder. convert installs a new listener on it for each card that has a voice.
   */
  private var mPlayer: VoicePlayer
  /**
   * Loaded once in init, started by playFloatTips and cancelled by the enter/leave, invisible and
   * recycled callbacks.
   */
  private val mTipsAnimation: Animation


  init {
    // With setRecycleChildrenOnDetach(true), album rows go back to the pool from
    // PlayerCacheManager when the list is detached, so other cards can reuse them. Nested
    // scrolling is turned off so the horizontal strip does not hand scroll to the parent.
    val recyclerView = getView<RecyclerView>(R.id.recyclerview)
    val context = view.context
    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    layoutManager.setRecycleChildrenOnDetach(true)
    recyclerView.layoutManager = layoutManager
    recyclerView.isNestedScrollingEnabled = false
    mAlbumAdapterAdapter = AlbumAdapter()
    recyclerView.adapter = mAlbumAdapterAdapter
    recyclerView.setRecycledViewPool(PlayerCacheManager.getRecycledViewPool())
    // Gives the first album item a 40dp left gap and each later item 8dp, converted with the
    // screen density. For example, at density 2.75 the gaps are 110 px and 22 px.
    recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        MethodTracer.i(43152)
        val layoutParams = view.layoutParams
        // The tracer exit runs before the throw so every MethodTracer.i call is still paired with
        // an o call.
        if (layoutParams == null) {
          MethodTracer.o(43152)
          throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.RecyclerView.LayoutParams")
        } else {
          if ((layoutParams as RecyclerView.LayoutParams).viewAdapterPosition == 0) {
            outRect.left = (this@PlayerCardHolder.context.resources.displayMetrics.density * 40).roundToInt()
          } else {
            outRect.left = (this@PlayerCardHolder.context.resources.displayMetrics.density * 8).roundToInt()
          }
          MethodTracer.o(43152)
        }
      }
    })
    mPlayer = VoicePlayer(view.context)

    mTipsAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_float_tips)
  }

  fun canPlayFloatTips(): Boolean {
    return false
  }


  /**
   * Every view and listener is reassigned here because the holder may still show a previous card.
   * The branches below reset whatever the current card lacks.
   */
  override fun convert(context: Context, provider: ItemProvider<PlayerUserCard, DevViewHolder<ItemBean>>, card: PlayerUserCard, position: Int) {
    MethodTracer.i(24228)
    super.convert(context, provider, card, position)

    // Clears the previous card's handler first, so a card with a null user is left with no enter
    // action.
    setOnClickListener(R.id.tv_enter, null)
    val user: SimpleUser? = card.user
    user?.let { userInfo ->
      setOnClickListener(R.id.tv_enter) {
        startChat(userInfo, this, context, card, it)
      }

      setText(R.id.tv_age, userInfo.age.toString())
      setText(R.id.tv_name, userInfo.name)

      val avatar = getView<ImageView>(R.id.iv_avatar)
      if (userInfo.gender == 1) {
        setText(R.id.tv_gender, context.resources.getString(R.string.icon_new_gender_woman))
        setTextColor(R.id.tv_gender, context.resources.getColor(FEMALE_COLOR))

        setText(R.id.tv_enter, context.resources.getString(R.string.str_date_her))
        setTextColor(R.id.tv_enter, context.resources.getColor(FEMALE_COLOR))

        // Nothing is loaded when the portrait or its url is null. The border colour follows the
        // gender branch.
        userInfo.portrait?.let { image ->
          image.url?.let { url ->
            GlideImageLoader.loadImage(
              context, url, avatar,
              GlideImageLoader.circleBorderOptions(context, 2f, context.resources.getColor(R.color.color_fed0de), R.drawable.default_user_cover)
            )
          }
        }

        setBackgroundRes(R.id.ll_voice, R.drawable.bg_female_play_voice)
        setBackgroundRes(R.id.fl_icon, R.drawable.bg_female_icon_play)
        setTextColor(R.id.tv_voice_time, context.resources.getColor(R.color.color_ff68b0))
        setTextColor(R.id.tv_play_icon, context.resources.getColor(R.color.color_ff68b0))
        setTextColor(R.id.tv_age, context.resources.getColor(R.color.color_ff68b0))
        setBackgroundRes(R.id.tv_enter, R.drawable.bg_play_card_enter_ffeff6)
      } else {
        setText(R.id.tv_gender, context.resources.getString(R.string.icon_new_gender_man))
        setTextColor(R.id.tv_gender, context.resources.getColor(MALE_COLOR))

        setText(R.id.tv_enter, context.resources.getString(R.string.str_date_him))
        setTextColor(R.id.tv_enter, context.resources.getColor(MALE_COLOR))

        userInfo.portrait?.let { image ->
          image.url?.let { url ->
            GlideImageLoader.loadImage(
              context, url, avatar,
              GlideImageLoader.circleBorderOptions(context, 2f, context.resources.getColor(R.color.color_c0e3fa), R.drawable.default_user_cover)
            )
          }
        }

        setBackgroundRes(R.id.ll_voice, R.drawable.bg_male_play_voice)
        setBackgroundRes(R.id.fl_icon, R.drawable.bg_male_icon_play)
        setTextColor(R.id.tv_voice_time, context.resources.getColor(R.color.color_01c3ff))
        setTextColor(R.id.tv_play_icon, context.resources.getColor(R.color.color_01c3ff))
        setTextColor(R.id.tv_age, context.resources.getColor(R.color.color_01c3ff))
        setBackgroundRes(R.id.tv_enter, R.drawable.bg_play_card_enter_e8f6fe)
      }
    }

    // Builds "level name | order count text", then adds " | online text" when online. For example,
    // an empty level name and an offline user give only the formatted order count.
    val playLevelInfo = card.playLevelInfo
    //拼接文字
    val content = StringBuilder()
    if (playLevelInfo.name.isNotNullOrEmpty()) {
      content.append(playLevelInfo.name)
      content.append(" | ")
    }

    val playerOrderCount = String.format(context.resources.getString(R.string.user_profile_str_service_count), card.playerOrderCount)
    content.append(playerOrderCount)

    if (card.onlineStatus) {
      content.append(" | ")
      content.append(context.resources.getString(R.string.str_online))
    }

    setText(R.id.tv_des, content.toString())
    setText(R.id.tv_value, card.skillValueDesc)

    // The callback is replaced on each bind, so an album tap always acts on the card bound last.
    mAlbumAdapterAdapter.setNewData(card.album)
    mAlbumAdapterAdapter.callBack = {
      MethodTracer.i(72298)
      onAlbumRecyclerviewClick(context, card, this)
      MethodTracer.o(72298)
    }

    // An empty album hides the whole strip container.
    setVisible(R.id.fl_recyclerview_container, card.album.size > 0)

    setText(R.id.tv_float_tips, CommonConfigManager.getInstance().getPlayerFloatTips())

    // When card.voice is null the let block is skipped and voiceHolder is null, which runs the
    // no-voice branch below.
    val voiceHolder = card.voice?.let { voice ->
      setVisible(R.id.ll_voice, true)

      // The listener captures this card and voice, so progress and reset text use this clip's
      // duration.
      mPlayer.setPlayerListener(VoiceProgressListener(card, this, context, voice))
      setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), voice.duration))
      setOnClickListener(R.id.fl_avatar) {
        playVoice(card, this, it)
      }
    }
    // With no voice, the time shows 0, the voice row is hidden, and the avatar opens a chat only
    // if the card has a user.
    if (voiceHolder == null) {
      setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), 0))
      // Cleared first so the avatar does not keep a playback handler from a previous card when the
      // user is null.
      setOnClickListener(R.id.fl_avatar, null)
      setVisible(R.id.ll_voice, false)

      card.user?.let { userInfo ->
        setOnClickListener(R.id.fl_avatar) {
          openChat(userInfo, this, context, card, it)
        }
      }
    }

    MethodTracer.o(24228)
  }


  /**
   * Exposure is reported only when the item view is fully visible, ratio 1.0. On leave, loaded
   * media is reset. The tips animation is cancelled in both cases.
   */
  override fun onViewEnter(enter: Boolean) {
    MethodTracer.i(24231)
    super.onViewEnter(enter)
    if (enter) {
      if (DensityUtils.isViewVisible(this.itemView, 1.0f)) {
        (this.data as PlayerUserCard?)?.let {
          it.user?.let { user ->
            this@PlayerCardHolder.mProvider.reportUserExposure(user.userId)
          }
        }
      }
    } else if (mPlayer.isLoadMedia()) {
      mPlayer.reset()
    }
    mTipsAnimation.cancel()
    MethodTracer.o(24231)
  }


  /**
   * Pausing the host lifecycle stops loaded media but leaves the tips animation running.
   */
  override fun onLifecyclePause() {
    MethodTracer.i(24232)
    super.onLifecyclePause()
    if (mPlayer.isLoadMedia()) {
      mPlayer.reset()
    }
    MethodTracer.o(24232)
  }

  /**
   * Stops loaded media and cancels the tips animation when the item becomes invisible.
   */
  override fun onViewInvisible() {
    MethodTracer.i(24233)
    super.onViewInvisible()
    if (mPlayer.isLoadMedia()) {
      mPlayer.reset()
    }
    mTipsAnimation.cancel()
    MethodTracer.o(24233)
  }


  /**
   * A recycled holder stops loaded media before it is bound to another card.
   */
  override fun onViewRecycled() {
    MethodTracer.i(24235)
    super.onViewRecycled()
    if (mPlayer.isLoadMedia()) {
      mPlayer.reset()
    }
    mTipsAnimation.cancel()
    MethodTracer.o(24235)
  }

  /**
   * Same exposure rule as onViewEnter: the view must be fully visible and the card must have a
   * user.
   */
  override fun onViewVisible() {
    MethodTracer.i(24234)
    super.onViewVisible()
    if (DensityUtils.isViewVisible(this.itemView, 1.0f)) {
      (this.data as PlayerUserCard?)?.let {
        it.user?.let { user ->
          this@PlayerCardHolder.mProvider.reportUserExposure(user.userId)
        }
      }
    }
    MethodTracer.o(24234)
  }

  /**
   * Shows the tips layout at full alpha while the animation runs, then hides it when the animation
   * ends.
   */
  class TipsAnimationListener(private val layout: LinearLayout) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
      MethodTracer.i(52003)
      // The alpha reset is posted, so it runs on a later turn of the layout's message queue rather
      // than inside the start callback.
      layout.post {
        resetAlpha(layout)
      }
      MethodTracer.o(52003)
    }

    /**
     * Detaching the animation, zeroing alpha and setting INVISIBLE keep the tips from staying on
     * screen after the run.
     */
    override fun onAnimationEnd(animation: Animation?) {
      MethodTracer.i(52002)
      layout.animation = null
      layout.alpha = 0f
      layout.visibility = View.INVISIBLE
      MethodTracer.o(52002)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    companion object {
      private fun resetAlpha(layout: LinearLayout) {
        MethodTracer.i(52004)
        layout.alpha = 1f
        MethodTracer.o(52004)
      }
    }
  }

  /**
   * The listener is set before start so it receives onAnimationStart. A new listener bound to this
   * holder's ll_tips replaces any earlier one.
   */
  fun playFloatTips() {
    MethodTracer.i(24230)
    val layout = getView<LinearLayout>(R.id.ll_tips)
    layout.animation = mTipsAnimation
    layout.isVisible = true
    mTipsAnimation.setAnimationListener(TipsAnimationListener(layout))
    mTipsAnimation.start()
    MethodTracer.o(24230)
  }

  /**
   * While playing, both SVGA views are shown with male or female assets and the play icon is
   * hidden. When stopped, both SVGA views are hidden and the icon comes back.
   */
  private fun animPlay(isPlay: Boolean, isMale: Boolean) {
    MethodTracer.i(24229)
    val svgaWaveView = getView<SVGAImageView>(R.id.iv_voice_wave)
    val svgaDelayView = getView<SVGAImageView>(R.id.svgaPlay)
    val tvPlayIcon = getView<View>(R.id.tv_play_icon)

    if (isPlay) {
      svgaDelayView.show()
      svgaWaveView.isVisible = true
      tvPlayIcon.hide()

      if (isMale) {
        SvgaUtils.playAssetSvga(svgaWaveView, "svga/anim_play_male.svga", true)
        SvgaUtils.playAssetSvga(svgaDelayView, "svga/anim_playing_male.svga", true)
      } else {
        SvgaUtils.playAssetSvga(svgaWaveView, "svga/anim_play_female.svga", true)
        SvgaUtils.playAssetSvga(svgaDelayView, "svga/anim_playing_female.svga", true)
      }
    } else {
      svgaWaveView.isVisible = false

      svgaDelayView.hide()
      tvPlayIcon.show()
    }
    MethodTracer.o(24229)
  }

  /**
   * The logged-in user tapping their own card gets a toast. Anyone else is tracked with click type
   * 0 and opened in a private chat carrying the card's skillId.
   */
  private fun startChat(userInfo: SimpleUser, holder: PlayerCardHolder, context: Context, card: PlayerUserCard, view: View) {
    MethodTracer.i(24236)
    if (SessionManager.getInstance().isLogin() && SessionManager.getInstance().getUserId() == userInfo.userId) {
      ToastUtils.showToast(ApplicationContext.getAppContext(), R.string.player_myself_tip)
    } else {
      PlayerBannerTracker.trackCardClick(userInfo.userId, holder.mProvider.getSource(), 0)

      ModuleServices.ChatService.service.startPrivateChatActivityFromPlayCard(context, userInfo.userId, card.skillId)
    }
    MethodTracer.o(24236)
  }

  /**
   * Tracks click type 1, sets up the voice url, then toggles: loaded media is reset, otherwise
   * playback starts. Nothing plays when the card has no voice.
   */
  private fun playVoice(card: PlayerUserCard, holder: PlayerCardHolder, view: View) {
    MethodTracer.i(24237)
    card.user?.let {
      PlayerBannerTracker.trackCardClick(it.userId, holder.mProvider.getSource(), 1)
    }
    card.voice?.let {
      holder.mPlayer.setUp(it.url)

      if (holder.mPlayer.isLoadMedia()) {
        holder.mPlayer.reset()
      } else {
        holder.mPlayer.start()
      }
    }
    MethodTracer.o(24237)
  }

  /**
   * Same self-check and chat launch as startChat, but tracked with click type 1.
   */
  private fun openChat(userInfo: SimpleUser, holder: PlayerCardHolder, context: Context, card: PlayerUserCard, view: View) {
    MethodTracer.i(24238)
    if (SessionManager.getInstance().isLogin() && SessionManager.getInstance().getUserId() == userInfo.userId) {
      ToastUtils.showToast(ApplicationContext.getAppContext(), R.string.player_myself_tip)
    } else {
      PlayerBannerTracker.trackCardClick(userInfo.userId, holder.mProvider.getSource(), 1)

      ModuleServices.ChatService.service.startPrivateChatActivityFromPlayCard(context, userInfo.userId, card.skillId)
    }
    MethodTracer.o(24238)
  }

  /**
   * Same as startChat with click type 0. Nothing happens when the card has no user.
   */
  private fun onAlbumRecyclerviewClick(context: Context, card: PlayerUserCard, holder: PlayerCardHolder) {
    MethodTracer.i(72297)
    card.user?.let { userInfo ->
      if (SessionManager.getInstance().isLogin() && SessionManager.getInstance().getUserId() == userInfo.userId) {
        ToastUtils.showToast(ApplicationContext.getAppContext(), R.string.player_myself_tip)
      } else {
        PlayerBannerTracker.trackCardClick(userInfo.userId, holder.mProvider.getSource(), 0)

        ModuleServices.ChatService.service.startPrivateChatActivityFromPlayCard(context, userInfo.userId, card.skillId)
      }
    }
    MethodTracer.o(72297)
  }

  class VoiceProgressListener(private val card: PlayerUserCard, private val holder: PlayerCardHolder, private val context: Context, private val media: PlayerCommonMedia) :
    PlayerListenerAdapter() {
    /**
     * Worked out once, when the listener is built, from the card it was given. As in convert,
     * every gender except 1 counts as male.
     */
    val male = card.user != null && card.user?.gender != 1

    /**
     * Playback start switches the card to the playing animation.
     */
    override fun onStart() {
      MethodTracer.i(54704)
      super.onStart()
      holder.animPlay(true, male)
      MethodTracer.o(54704)
    }

    /**
     * A reset restores the idle icon and the clip's full duration text.
     */
    override fun onReset() {
      MethodTracer.i(54705)
      super.onReset()
      holder.animPlay(false, male)
      holder.setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), media.duration))
      MethodTracer.o(54705)
    }

    /**
     * Natural completion restores the same idle state as onReset.
     */
    override fun onAutoCompletion() {
      MethodTracer.i(54706)
      super.onAutoCompletion()
      holder.animPlay(false, male)
      holder.setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), media.duration))
      MethodTracer.o(54706)
    }

    /**
     * Shows (duration - position) / 1000 truncated to an Int. For example, duration 15000 and
     * position 4300 give 10700 / 1000 = 10.7, shown as 10.
     */
    override fun onProgress(progress: Int, position: Long, duration: Long) {
      MethodTracer.i(54707)
      super.onProgress(progress, position, duration)

      holder.setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), (rint((duration - position).toDouble()) / 1000).toInt()))
      MethodTracer.o(54707)
    }
  }

  /**
   * An inner class, so it loads images with the holder's context. Each image is rounded with the
   * radius argument 8.
   */
  inner class AlbumAdapter : BaseQuickAdapter<PlayerCommonMedia, LzViewHolder<*>>(R.layout.item_view_album) {
    /**
     * Set by convert for each bind. While it is null, album taps do nothing.
     */
    var callBack: (() -> Unit)? = null

    override fun convert(holder: LzViewHolder<*>, media: PlayerCommonMedia) {
      MethodTracer.i(64859)
      GlideImageLoader.loadRoundedImage(
        this@PlayerCardHolder.context,
        media.url,
        holder.getView<ImageView>(R.id.iv_album),
        8
      )

      // Every album item, whatever its position, triggers the same callback.
      holder.itemView.setOnClickListener {
        MethodTracer.i(64860)
        callBack?.invoke()
        MethodTracer.o(64860)
      }
      MethodTracer.o(64859)
    }
  }


  /**
   * Exposes a setter for the base player's mMediaListener so convert can attach a new listener for
   * each card.
   */
  inner class VoicePlayer(context: Context) : BaseMediaPlayer(context) {
    fun setPlayerListener(mMediaListener: MediaListener) {
      MethodTracer.i(67118)
      this.mMediaListener = mMediaListener
      MethodTracer.o(67118)
    }
  }
}
