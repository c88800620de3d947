/*
 * Stores channel credentials at init, then builds a SoofunGameView inside the caller's container,
 * registers it on the context's sealInfo and loads the web game once the container has a real
 * height. Loading is deferred through a single global-layout listener kept in globalLayoutListener
 * together with the container it was added to, so a later loadGame or destroyGame can unregister
 * it. destroyGame releases the SDK, resets the notification delegate and clears that listener.
 * initSDK should run before loadGame, because finalLoadGame reads the stored channel values, which
 * are otherwise empty.
 */
package com.zentezo.seal.soofun.protocol

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.zentezo.seal.SealContext
import com.zentezo.seal.config.SealEnvType
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.logI
import com.zentezo.seal.model.SealInnerParams
import com.zentezo.seal.protocol.SealManagerProtocol
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.soofun.notification.SealSoofunNotificationManager
import com.zentezo.seal.soofun.sdk.SoofunGameSDK
import com.zentezo.seal.soofun.sdk.SoofunGameView
import com.zentezo.seal.soofun.sdk.bean.ExtConfig
import com.zentezo.seal.soofun.sdk.bean.GameConfigData
import com.zentezo.seal.utils.SealErrorException

/**
 * Soofun 游戏 Manager 协议实现类
 *
 * 负责：
 * 1. 保存渠道参数并完成 SDK 初始化检查
 * 2. 创建游戏视图并加载游戏内容
 * 3. 销毁游戏资源
 */
internal class SealSoofunManagerProtocolImpl(private val sealContext: SealContext) : SealManagerProtocol {
  /**
   * Created lazily and reused across loads as the SDK delegate; destroyGame resets its state
   * rather than replacing it.
   */
  private val notificationManager by lazy { SealSoofunNotificationManager(sealContext) }
  private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
  private var layoutContainer: ViewGroup? = null
  private var channelAppId: String = ""
  private var channelAppChannel: String = ""
  override fun initSDK(context: Context, channelAppID: String?, channelAppKey: String?, channelAppChannel: String?) {
    this.channelAppId = channelAppID ?: ""
    this.channelAppChannel = channelAppChannel ?: ""
    sealContext.checkAllInitSuccess("soofun")
    logI("SoofunMod_Manager", "initSooFunSDK Success")
  }

  /**
   * 加载游戏界面
   *
   * 创建游戏视图并添加到容器中；容器高度为 0 时等待布局完成后再加载游戏，
   * 最后执行成功回调
   */
  override fun loadGame(activity: Activity, gameParams: SealInnerParams, container: ViewGroup, traceId: String, successBlock: () -> Unit) {
    val fSealInfo = sealContext.sealInfo
    // Identity check: the load is abandoned if sealInfo is null or its current params are another
    // instance, so a stale request cannot attach a view.
    if (fSealInfo?.gameParams !== gameParams) {
      // gameParams 已改变，放弃本次加载
      logI("SoofunMod_Manager", "loadGame-> gameParams发生改变，had SealInfo=${sealContext.sealInfo != null}")
      return
    }
    // 获取游戏 URL，如果获取失败，返回错误回调
    val gameUrl = gameParams.webGameUrl
    if (gameUrl.isNullOrEmpty()) {
      sealContext.handleLoadGameError(110004, SealErrorException("SooFun webGameUrl为空", reason = "数据问题"))
      return
    }
    val sdk = SoofunGameSDK
    sdk.setDelegate(notificationManager)
    container.removeAllViewsInLayout()
    val gameView = SoofunGameView(activity)

    gameView.updateUserAgent(sealContext.sdkVersion)
    container.addView(gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    // 将视图传递给 Seal
    sealContext.sealInfo?.let {
      gameParams.gameView = gameView
      it.extraData = sdk
    }

    // Any listener left from an earlier load is detached from the container it was registered on
    // before deciding how to load this time.
    globalLayoutListener?.let { layoutContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
    globalLayoutListener = null
    layoutContainer = null
    if (container.height == 0) {
      logI("SoofunMod_Manager", "loadGame-> 容器高度为0，等待Measure")
      layoutContainer = container
      container.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          // A listener replaced by a newer load removes itself on its next callback without
          // loading anything.
          if (globalLayoutListener !== this) {
            container.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            return
          }
          // Layout passes that still report height 0 are ignored; the first positive height loads
          // once and unregisters the listener.
          if (container.height > 0) {
            finalLoadGame(gameView, gameParams, gameUrl, container.height)
            container.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            globalLayoutListener = null
          }
        }
      }.also { globalLayoutListener = it })
    } else {
      finalLoadGame(gameView, gameParams, gameUrl, container.height)
    }
    // Runs right away, even when the actual load is still waiting for layout.
    successBlock()
  }

  private fun finalLoadGame(gameView: SoofunGameView, gameParams: SealInnerParams, gameUrl: String, height: Int) {
    val data = GameConfigData(
      soofunAppId = channelAppChannel,
      sdkAppId = channelAppId.toLongOrNull() ?: 0,
      roleId = sealContext.userId ?: "",
      token = sealContext.sealInfo?.gameToken ?: "",
      groupId = gameParams.groupId ?: "",
      channelType = if (gameParams.role == 1) 2 else 0,
      extConfig = ExtConfig(
        sceneMode = gameParams.getExternalParams()?.optInt("sceneMode", 0) ?: 0,
        currencyIcon = gameParams.getExternalParams()?.optString("currencyIcon", "") ?: ""
      ),
      gameId = if (sealContext.sealITHeaderProvider?.getEnvType() == SealEnvType.PRODUCT) {
        8006
      } else {
        8001
      }
    )
    gameView.load(data, Uri.parse(gameUrl)
      .buildUpon()
      .also {
        // 游戏安全操作区域
        val edgeInsets = gameParams.edgeInsets
        // Insets are sent as fractions of the container height, e.g. top 120 over height 2000
        // gives "0.06"; height is non-zero here because both callers only pass a non-zero height.
        it.appendQueryParameter("game_margin_top", (edgeInsets.top / height.toFloat()).toString())
        it.appendQueryParameter("game_margin_bottom", (edgeInsets.bottom / height.toFloat()).toString())
        it.appendQueryParameter("language", "0")
        it.appendQueryParameter("game_scale", "true")
        if (gameParams.shouldShowLoadingGameBackground) {
          it.appendQueryParameter("gameMode", "3")
        }
      }.toString())
    logI("SoofunMod_Manager", "finalLoadGame-> height:${height}, gameUrl:${gameUrl}")
  }

  /**
   * 销毁游戏资源
   *
   */
  override fun destroyGame(): Boolean {
    return try {
      // A SoofunGameView is handed to the SDK before release; any other view is only detached from
      // its parent.
      sealContext.sealInfo?.gameParams?.gameView?.let {
        if (it is SoofunGameView) {
          SoofunGameSDK.setGameView(it)
        }else{
          // 从父容器中移除 gameView
          (it.parent as? ViewGroup)?.removeView(it)
          logI("SoofunMod_Manager", "gameView is not SoofunGameView")
        }
      }
      SoofunGameSDK.release()
      notificationManager.resetState()
      // 移除布局监听
      globalLayoutListener?.let {
        // Unregistered through the container's observer, where it was added.
        layoutContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        globalLayoutListener = null
        layoutContainer = null
      }
      SealRdsUtils.report("EVENT_SEAL_DESTROY_GAME_SUCCESS")
      true
    } catch (e: Throwable) {
      logE("SoofunMod_Manager", e)
      SealRdsUtils.report("EVENT_SEAL_CATCH_BLOCK_ERROR") {
        SealRdsUtils.appendError(this, -1, SealErrorException("SooFun销毁失败", e, "异常捕获"))
      }
      false
    }
  }

  companion object
}
