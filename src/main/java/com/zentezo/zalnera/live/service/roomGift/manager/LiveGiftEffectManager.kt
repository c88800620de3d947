/*
 * Fetches gift effect and font configuration from the gift service, then saves and downloads what
 * comes back. requestLiveEffect drops empty requests and recent repeats, then calls the lazily
 * built client. The callback shows any prompt and reports the result. On code 0 it hands effect
 * saving to MyTaskExecutor and downloads and saves the font inline. The object-wide
 * lastRequestTimes map is shared: shouldRequest adds entries, and the callbacks remove them when a
 * request ends.
 */
package com.zentezo.zalnera.live.service.roomGift.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.model.LiveEffectInfo
import com.dordalio.protocol.interact.request.RequestGetLiveEffectInfo
import com.dordalio.protocol.interact.response.ResponseGetLiveEffectInfo
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zalnera.base.gift.BasicEffectConfigManager
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage
import com.dorvinia.cylavik.common.base.models.db.AnimFontStorage
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor
import com.dorvinia.cylavik.downloader.WalrusDownload

/**
 *@description 获取礼物特效的逻辑
 */
object LiveGiftEffectManager {

  /**
   * Built once on first use and configured with getIDLConfig before any call is made.
   */
  private val giftServiceClient by lazy {
    MethodTracer.i(14037)
    val client = GiftServiceClient().apply {
      setConfig(getIDLConfig())

    }
    MethodTracer.o(14037)
    client
  }

  // 记录每个特效最近一次请求的时间，用于 500ms 内去重
  private var lastRequestTimes = mutableMapOf<Long, Long>()

  @JvmStatic
  fun requestLiveEffect(effectId: Long, fontId: String?, forceDownload: Boolean) {
    MethodTracer.i(14040)
    // There is nothing to ask for when the effect id is 0 and the font id is null or blank.
    if ((effectId == 0L) && (fontId == null || fontId.isBlank())) {
      MethodTracer.o(14040)
      return
    }
    // Only nonzero effect ids are throttled, so a font-only request with effect id 0 always goes
    // out.
    if (effectId != 0L && !shouldRequest(effectId)) {
      MethodTracer.o(14040)
      return
    }
    // A blank font id is sent as null; otherwise the string is parsed as a Long.
    giftServiceClient.getLiveEffectInfo(RequestGetLiveEffectInfo(effectId, fontId?.takeIf { it.isNotBlank() }?.toLong()), object : MethodCallback<ITResponse<ResponseGetLiveEffectInfo>> {

      override fun onSuccess(resp: ITResponse<ResponseGetLiveEffectInfo>) {
        MethodTracer.i(14036)
        handleResponse(resp)
        MethodTracer.o(14036)
      }

      private fun handleResponse(resp: ITResponse<ResponseGetLiveEffectInfo>?) {
        MethodTracer.i(14033)
        // A prompt in the data is shown whether or not the response code is 0.
        resp?.data?.let {
          it.prompt?.let {
            PromptUtil.getInstance().showPrompt(it)
          }
        }
        // Only code 0 counts as success; a null response or any other code goes to the failure
        // branch.
        if (resp != null && resp.code == 0) {
          EffectRdsExecutor.getInstance().reportFetchConfigResult(effectId, true)
          PPLogUtil.logGiftEffect("获取指定配置成功 effectId = $effectId, fontId = $fontId, data = %s", LtGsonUtil.toJson3(resp.data))
          resp?.data?.effectInfo?.let { effectInfo ->
            MyTaskExecutor.execute {
              saveAndDownload(effectInfo, forceDownload, effectId)
            }
            // Clearing the entry lets the next request for this effect through at once; this
            // happens only when effectInfo is present.
            lastRequestTimes.remove(effectId)
          }
          // The font is downloaded and saved on the callback's own thread, and a null font id is
          // stored as 0.
          resp?.data?.fontInfo?.let { fontInfo ->
            AnimFontStorage.getInstance().apply {
              val animEffect = AnimEffect()
              animEffect.effectId = fontInfo.fontId ?: 0L
              animEffect.url = fontInfo.url
              animEffect.md5 = fontInfo.md5
              WalrusDownload.triggerDownloadAnimFont(animEffect.effectId, animEffect.url, animEffect.md5)
              PPLogUtil.logGiftEffect("fontId = $fontId , 开始下载文件")
              saveFont(animEffect, 0)
            }
          }
        } else {
          // Failure also clears the entry, so a retry is not held back by the 500 ms window.
          lastRequestTimes.remove(effectId)
          EffectRdsExecutor.getInstance().reportFetchConfigResult(effectId, false
              , "rCode = ${resp?.code} msg = ${resp?.msg}")
        }
        MethodTracer.o(14033)
      }

      override fun onError(e: Exception) {
        MethodTracer.i(14034)
        // The entry is cleared here as well, so an error does not block the next request for this
        // effect.
        lastRequestTimes.remove(effectId)
        EffectRdsExecutor.getInstance()
            .reportFetchConfigResult(effectId, false, e?.message)
        MethodTracer.o(14034)
      }

      // Maps the server info into an AnimEffect, storing a null id as 0, starts its download, then
      // saves the record.
      private fun saveAndDownload(effectInfo: LiveEffectInfo, forceDownload: Boolean, effectId: Long) {
        MethodTracer.i(14035)
        val storage = AnimEffectStorage.getInstance()
        val effect = AnimEffect()
        effect.effectId = effectInfo.effectId ?: 0
        effect.url = effectInfo.url
        effect.md5 = effectInfo.md5
        BasicEffectConfigManager.get()
            .downloadEffect(effect, forceDownload) // 第二个参数表示是否强制下载
        PPLogUtil.logGiftEffect("effectId = $effectId , 开始下载文件")
        storage.saveEffect(effect, 0)
        MethodTracer.o(14035)
      }

    })
    MethodTracer.o(14040)
  }


  /**
   * Only the first call for an id records a time. Example: with 1000 stored, a call at 1300 gives
   * 300 < 500 and is refused, while a call at 1600 gives 600 and passes. The stored time stays
   * 1000 until a callback removes the entry.
   */
  private fun shouldRequest(effectId: Long): Boolean {
    MethodTracer.i(14042)
    if (!lastRequestTimes.containsKey(effectId)) {
      lastRequestTimes[effectId] = System.currentTimeMillis()
      MethodTracer.o(14042)
      return true
    }
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - (lastRequestTimes[effectId] ?: 0L) < 500L) {
      MethodTracer.o(14042)
      return false
    }
    MethodTracer.o(14042)
    return true
  }

}
