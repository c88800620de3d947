/*
 * Bridges the app and WeChat through the open SDK for three jobs: sharing, login authorisation and
 * launching a mini program. A caller starts the activity with an intent from intentFor. onCreate
 * then builds and sends a request through dispatchRequest, or hands an incoming WeChat intent to
 * the SDK. WeChat's answer arrives through onNewIntent or onCreate as onResp, which decodes the
 * transaction string made by buildTransaction, reports to the platform listener and closes every
 * open instance with finishAll. The instances share static state: the live-instance set, a pending
 * activity result written by the auth handler and read by finishAll, and an image byte array that
 * serves as the thumbnail source.
 */
package com.dorvinia.cylavik.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.share.base.PlatformManagerProvider;
import com.dorvinia.cylavik.share.base.activities.BaseShareActivity;
import com.dorvinia.cylavik.share.base.utils.BitmapLoader;
import com.dorvinia.cylavik.share.base.utils.ShareToast;
import com.dorvinia.cylavik.share.base.utils.stat.ShareStatLogger;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;
import com.dorvinia.cylavik.share.weixin.R;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class WXEntryActivity extends BaseShareActivity implements IWXAPIEventHandler
{
  // function标记
  public static final int FUNCTION_NONE = 0x2710;         // 不进行操作
  public static final int FUNCTION_SHARE = 0x01;          // 分享
  public static final int FUNCTION_AUTH = 0x02;           // 登录授权
  public static final int FUNCTION_LAUNCH_MINIPROGRAM = 0x03;    //打开小程序
  public static final String MINI_PROGRAM_TYPE_RELEASE = "0";   // 正式版本
  public static final String MINI_PROGRAM_TYPE_TEST = "1";   // 开发版本
  public static final String MINI_PROGRAM_TYPE_PREVIEW = "2";   // 体验版本


  /**
   * Shared by all instances; it stays RESULT_CANCELED unless handleAuthResp sets it, and finishAll
   * resets it after applying it.
   */
  private static int resultCode = RESULT_CANCELED;
  private static Intent resultIntent = null;

  /**
   * Every instance created and not yet destroyed, so that one response can close all screens of a
   * flow at once.
   */
  private static Set<WXEntryActivity> activities = new HashSet<>();

  public NBSTraceUnit _nbs_trace;
  private IWXAPI wxApi;
  /**
   * Becomes true in onStop, so an instance that went to the background while WeChat was open
   * finishes when the user returns to it.
   */
  private boolean finishOnResume = false;
  /**
   * Static image bytes used as the WXImageObject payload for the "image" share type and as the
   * thumbnail source; they are cleared whenever any instance is destroyed.
   */
  public static byte[] sBigBitmapByteArr;

  /**
   * 创建intent
   *
   * @param context  上下文对象
   * @param function 功能代号，@see {@link WXEntryActivity#FUNCTION_SHARE}
   * @param scene    场景代号，分享的场景,@see {@link com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req#WXSceneSession = 0}
   * @param params   数据bundle，不同类型的数据使用不同的key-value对
   * @return Intent对象
   */
  public static Intent intentFor(Context context, int function, int scene, Bundle params)
  {
    // onCreate dispatches a request only when "function" is greater than 0; otherwise it treats
    // the intent as a WeChat callback.
    Intent intent = new Intent(context, WXEntryActivity.class);
    intent.putExtra("function", function);
    intent.putExtra("scene", scene);
    if (params != null)
    {
      intent.putExtra("share_data", params);
    }
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    // Tracing starts before super.onCreate and ends after the body, so that the whole creation is
    // timed.
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    activities.add(this);
    finishOnResume = false;
    // Without a manager no app id is known, so the activity closes all instances at once.
    IThirdPlatformManager manager = PlatformManagerProvider.getManager();
    if (manager != null)
    {
      ThirdPlatform shareSource =
          manager.getPlatform(22);

      String appId = shareSource.getAppId();
      wxApi = WXAPIFactory.createWXAPI(this, appId, true);
      wxApi.registerApp(appId);
      // A non-null saved state means the activity is being re-created, and the request was already
      // sent before, so nothing is dispatched again.
      if (savedInstanceState == null)
      {
        if (getIntent() != null && getIntent().getIntExtra("function", 0) > 0)
        {
          dispatchRequest(getIntent().getIntExtra("function", 0), getIntent().getIntExtra("scene", 0),
              getIntent().getBundleExtra("share_data"));
          // Replacing the function marker means this intent is not read later as a fresh request.
          getIntent().putExtra("function", FUNCTION_NONE);
        }
        else
        {
          // The SDK parses the intent and calls onReq or onResp on this handler.
          wxApi.handleIntent(getIntent(), this);
        }
      }
    }
    else
    {
      finishAll();
    }
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override protected void onStart()
  {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override protected void onResume()
  {
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    // This runs when the user comes back after onStop; a response delivered first through
    // onNewIntent has normally already closed the activity in finishAll.
    if (finishOnResume)
    {
      finish();
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override protected void onStop()
  {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
    finishOnResume = true;
  }

  @Override protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);

    // setIntent makes later getIntent calls see the WeChat callback intent, not the original
    // request.
    setIntent(intent);
    wxApi.handleIntent(intent, this);
  }

  /**
   * 接收请求，并往微信分发请求
   *
   * @param function 参见常量声明
   * @param scene    分享的场景
   * @param data     请求所需的数据
   */
  private void dispatchRequest(int function, int scene, Bundle data)
  {
    BaseReq req = null;
    // An unknown function code leaves req null and takes the failure path below.
    switch (function)
    {
      case FUNCTION_SHARE:
        req = buildShareReq(scene, data);
        break;
      case FUNCTION_AUTH:
        req = buildAuthReq();
        break;
      case FUNCTION_LAUNCH_MINIPROGRAM:
        req = buildMiniProgramReq(data);
        break;
    }
    if (req != null)
    {
      // The transaction carries function and scene to WeChat, which returns it in the response so
      // that onResp can route without any stored state.
      req.transaction = buildTransaction(function, scene);
      wxApi.sendReq(req);
    }
    else
    {
      IThirdPlatformManager manager = PlatformManagerProvider.getManager();
      if (manager != null)
      {
        // The platform id depends on the scene: 23 for the timeline scene, 22 for any other.
        ThirdPlatform shareSource =
            manager.getPlatform(scene == SendMessageToWX.Req.WXSceneTimeline ? 23 : 22);
        shareSource.getOnSharedListener().onSharedFailed(shareSource.getId(),
            getString(R.string.share_to_weixin_failed));
        finishAll();
      }
      else
      {
        finishAll();
      }
    }
  }

  /**
   * 构建打开小程序的请求
   */
  private BaseReq buildMiniProgramReq(Bundle bundle)
  {
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    // The user_name value is copied as given; path is set only when it is non-empty.
    req.userName = bundle.getString("user_name");
    String path = bundle.getString("path");
    if (!TextUtils.isEmpty(path))
    {
      req.path = path;
    }
    // Release is the default, so a null or unrecognised "weixinMiniprogramType" string launches
    // the release build.
    int miniProgramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
    String type = bundle.getString("weixinMiniprogramType");
    if (MINI_PROGRAM_TYPE_RELEASE.equals(type))
    {
      miniProgramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
    }
    else if (MINI_PROGRAM_TYPE_TEST.equals(type))
    {
      miniProgramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_TEST;
    }
    else if (MINI_PROGRAM_TYPE_PREVIEW.equals(type))
    {
      miniProgramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_PREVIEW;
    }
    req.miniprogramType = miniProgramType;
    return req;
  }

  /**
   * 构建登录授权的请求
   */
  private BaseReq buildAuthReq()
  {
    SendAuth.Req req = new SendAuth.Req();
    // The scope and state strings are fixed, so every auth request asks for the same scope.
    req.scope = "snsapi_userinfo";
    req.state = "cylavik";
    return req;
  }

  /**
   * 构建一个分享的请求
   *
   * @param scene 具体的分享场景
   * @param data  需要分享的数据
   * @return 分享请求，无法构建时返回null
   */
  private BaseReq buildShareReq(int scene, Bundle data)
  {
    SendMessageToWX.Req req = null;
    if (data != null)
    {
      String content = data.getString("comment");
      String keysharetype = data.getString("keysharetype");
      WXMediaMessage.IMediaObject mediaObject = null;
      // When "imageUrlText" is empty, SHARE_TYPE chooses the media object; otherwise the raw
      // "imageData" bytes or the comment text are used.
      if (TextUtils.isEmpty(data.getString("imageUrlText"))) {
        if ("audio".equals(data.getString("SHARE_TYPE"))) {
          WXMusicObject music = new WXMusicObject();
          music.musicUrl = data.getString("url");
          // The low-band page URL reuses the normal URL, while the data URLs come from two
          // separate keys.
          music.musicLowBandUrl = music.musicUrl;
          music.musicDataUrl = data.getString("musicUrlHigh");
          music.musicLowBandDataUrl = data.getString("musicUrl");
          mediaObject = music;
        } else if ("web".equals(data.getString("SHARE_TYPE"))) {
          WXWebpageObject webpageObject = new WXWebpageObject();
          webpageObject.webpageUrl = data.getString("url");
          mediaObject = webpageObject;
        } else if ("text".equals(data.getString("SHARE_TYPE"))) {
          mediaObject = new WXTextObject(data.getString("text"));
        } else if ("image".equals(data.getString("SHARE_TYPE"))) {
          // For "image", the bytes must already be in the static array; if they are not,
          // mediaObject stays null and the share fails.
          if (sBigBitmapByteArr != null) {
            mediaObject = new WXImageObject(sBigBitmapByteArr);
          }
        }else if ("mini_program".equals(data.getString("SHARE_TYPE"))) {
          WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
          wxMiniProgramObject.webpageUrl = data.getString("web_page_url"); // 网页链接
          wxMiniProgramObject.userName = data.getString("user_name");     // 小程序原始id
          wxMiniProgramObject.path = data.getString("path");            //小程序页面路径
          if (data.containsKey("weixinMiniprogramType")) {
            // Here the raw string is parsed as an integer, unlike buildMiniProgramReq, which maps
            // the three type strings to SDK constants.
            wxMiniProgramObject.miniprogramType = Integer.valueOf(data.getString("weixinMiniprogramType"));
          }
          mediaObject = wxMiniProgramObject;
        }
      } else {
        byte[] imageData = data.getByteArray("imageData");
        // Image bytes take priority; text is used only when there are no bytes, and if both are
        // missing the share fails.
        if (imageData == null && !TextUtils.isEmpty(content)) {
          mediaObject = new WXTextObject(content);
        } else if(imageData != null) {
          mediaObject = new WXImageObject(imageData);
          // The bytes are also stored statically so that the thumbnail step below can reuse them.
          sBigBitmapByteArr = imageData;
        }
      }
      if (mediaObject == null)
      {
        // After the toast, null is returned, so dispatchRequest also reports onSharedFailed and
        // closes all instances.
        ShareToast.show(this, getString(R.string.share_to_weixin_failed));
      }
      else
      {
        // For the special share type in the timeline scene (platform 23) the description is dropped.
        if (keysharetype != null && keysharetype.equals("keysharespecia")
            && scene == SendMessageToWX.Req.WXSceneTimeline) {
          content = "";
        }
        WXMediaMessage mediaMessage = new WXMediaMessage();
        if (mediaObject != null)
        {
          mediaMessage.mediaObject = mediaObject;
          mediaMessage.title = data.getString("title");
          if(TextUtils.isEmpty(mediaMessage.title))
          {
            // The "site" value is used as the title when "title" is null or empty.
            mediaMessage.title = data.getString("site");
          }
          mediaMessage.description = content;
          byte[] thumbData = data.getByteArray("thumbData");
          // A thumbnail is made only when no usable thumbData was given and at least two bytes of
          // image data are present. For example, an image share with no thumbData decodes the
          // static bytes and compresses them with limits of 32 * 1024, 500 and 500.
          if ((thumbData == null || thumbData.length < 1) && sBigBitmapByteArr != null && sBigBitmapByteArr.length > 1) {
            Bitmap thumbBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(sBigBitmapByteArr, 0, sBigBitmapByteArr.length);
            // If the bytes cannot be decoded, thumbData stays null or empty.
            if (thumbBitmap != null) {
              thumbData = BitmapLoader.compressToBytes(thumbBitmap,
                  32 * 1024, 500, 500);
            }
          }
          mediaMessage.thumbData = thumbData;
          req = new SendMessageToWX.Req();
          req.message = mediaMessage;
          req.scene = scene;
        }
      }
    }
    return req;
  }

  /**
   * 构建transaction，是一个由时间戳和功能和分享的场景组成的字符串
   *
   * @param function 功能代号，@see {@link WXEntryActivity#FUNCTION_SHARE}
   * @param scene    场景代号，分享的场景,@see {@link com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req#WXSceneSession = 0}
   * @return 返回构建好的transaction
   */
  private String buildTransaction(int function, int scene)
  {
    // For example, function 1 and scene 0 give "1:<current millis>:0", the form that parseFunction
    // and parseScene split apart.
    return String.valueOf(function) + ":" + String.valueOf(System.currentTimeMillis()) + ":" + String.valueOf(scene);
  }

  /**
   * 从transaction中解析出对应的功能代号，@see {@link WXEntryActivity#FUNCTION_SHARE}
   *
   * @param transaction 微信的transaction
   * @return 返回功能代号
   */
  private int parseFunction(String transaction)
  {
    // This reads the text before the first colon. A transaction with no colon gives an end index
    // of -1, so substring throws and the result is -1.
    return parseIntSafe(transaction, 0, transaction.indexOf(':'));
  }

  /**
   * 从transaction中解析出对应的分享场景，@see {@link com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req#WXSceneSession = 0}
   *
   * @param transaction 微信的transaction
   * @return 请求的分享场景，如分享到朋友或者朋友圈
   */
  private int parseScene(String transaction)
  {
    // This reads the text after the last colon. With no colon it starts at 0 and parses the whole
    // string.
    return parseIntSafe(transaction, transaction.lastIndexOf(':') + 1, transaction.length());
  }

  private int parseIntSafe(String source, int start, int end)
  {
    int result;
    try
    {
      result = Integer.parseInt(source.substring(start, end));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      result = -1;
    }
    return result;
  }


  /**
   * 把微信发来的请求以粘性事件广播出去
   *
   * @param baseReq 微信发来的请求
   */
  @Override public void onReq(BaseReq baseReq)
  {
    // 广播req
    EventBus.getDefault().postSticky(new WXReqEvent(baseReq.transaction, baseReq.openId, baseReq.getType()));
  }

  /**
   * 微信的回调
   *
   * @param baseResp 回调对象,@see {@link SendMessageToWX.Resp}
   */
  @Override public void onResp(final BaseResp baseResp)
  {
    // 获取分发功能代号
    final int function = parseFunction(baseResp.transaction);
    // 获取分发的场景
    final int scene = parseScene(baseResp.transaction);
    // dispatch到platform
    IThirdPlatformManager manager = PlatformManagerProvider.getManager();
    // The routing is decided only by the decoded transaction: the scene picks platform 23 or 22,
    // and the function picks the handler.
    if (manager != null)
    {
      ThirdPlatform shareSource =
          manager.getPlatform(scene == SendMessageToWX.Req.WXSceneTimeline ? 23 : 22);
      // If either part failed to parse (-1), nothing is reported and the instances are not closed
      // here.
      if (function >= 0 && scene >= 0)
      {
        switch (function)
        {
          // 分享
          case FUNCTION_SHARE:
          {
            handleShareResp(baseResp, shareSource, scene);
            break;
          }
          // 登录授权
          case FUNCTION_AUTH:
          {
            handleAuthResp(baseResp, shareSource, scene);
            break;
          }
          //打开小程序
          case FUNCTION_LAUNCH_MINIPROGRAM:
          {
            handleMiniProgramResp(baseResp, shareSource, scene);
            break;
          }
          default:
            break;
        }
        // finishAll runs after every valid response, including an unknown function, and applies
        // any result the handler stored.
        finishAll();
      }
    }
    else
    {
      finishAll();
    }
  }

  private void handleMiniProgramResp(BaseResp baseResp, ThirdPlatform shareSource, int scene)
  {
    // 19：打开小程序的回调类型
    if (baseResp.getType() == 19)
    {
       String msg = ((WXLaunchMiniProgram.Resp)baseResp).extMsg; // 小程序返回的extMsg
       // The mini program's extMsg is only logged; no listener is told about it.
       Logz.d((Object) msg);
    }
  }

  /**
   * 处理登录授权的回调
   *
   * @param baseResp     回调
   * @param shareSource  分享源
   * @param scene        分享场景
   */
  private void handleAuthResp(BaseResp baseResp, ThirdPlatform shareSource, int scene)
  {
    // The result is recorded only for a SendAuth response; finishAll later sets it on every
    // tracked instance.
    if (shareSource != null && baseResp instanceof SendAuth.Resp)
    {
      SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
      Intent intent = new Intent();
      // err_code is always included, so a caller can tell a denied or cancelled login from a
      // success.
      intent.putExtra("err_code", baseResp.errCode);
      if (baseResp.errCode == BaseResp.ErrCode.ERR_OK)
      {
        intent.putExtra("code", authResp.code);
        intent.putExtra("lang", authResp.lang);
        intent.putExtra("country", authResp.country);
      }
      // RESULT_OK is set whatever errCode is, so the caller must check err_code to learn whether a
      // code was returned.
      resultCode = RESULT_OK;
      resultIntent = intent;
    }
  }

  /**
   * 处理分享的回调
   *
   * @param baseResp    回调
   * @param shareSource 分享源
   * @param scene       分享场景
   */
  private void handleShareResp(BaseResp baseResp, ThirdPlatform shareSource, int scene)
  {
    if (shareSource != null && shareSource.getOnSharedListener() != null)
    {
      // Each outcome calls one listener method and reports one stat entry, labelled "Timeline" or
      // "Session" by scene. Success is reported with status 2; any other code is reported with
      // status 3 and a reason.
      switch (baseResp.errCode)
      {
        // 认证拒绝
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        {
          shareSource.getOnSharedListener().onSharedFailed(shareSource.getId(), "微信分享");
          if (scene == SendMessageToWX.Req.WXSceneTimeline)
          {
            ShareStatLogger.getInstance().report(1, "Timeline", 3, "ErrCode.ERR_AUTH_DENIED = -4");
          }
          else
          {
            ShareStatLogger.getInstance().report(1, "Session", 3, "ErrCode.ERR_AUTH_DENIED = -4");
          }
          break;
        }
        // 用户取消
        case BaseResp.ErrCode.ERR_USER_CANCEL:
        {
          shareSource.getOnSharedListener().onSharedCancel(shareSource.getId(), "微信分享");
          if (scene == SendMessageToWX.Req.WXSceneTimeline)
          {
            ShareStatLogger.getInstance().report(1, "Timeline", 3, "ErrCode.ERR_USER_CANCEL = -2");
          }
          else
          {
            ShareStatLogger.getInstance().report(1, "Session", 3, "ErrCode.ERR_USER_CANCEL = -2");
          }
          break;
        }
        // 分享成功
        case BaseResp.ErrCode.ERR_OK:
        {
          shareSource.getOnSharedListener().onSharedSuccess(shareSource.getId(), "微信分享");
          if (scene == SendMessageToWX.Req.WXSceneTimeline)
          {
            ShareStatLogger.getInstance().report(1, "Timeline", 2, "");
          }
          else
          {
            ShareStatLogger.getInstance().report(1, "Session", 2, "");
          }
          break;
        }
        default:
        {
          // Any error code not handled above, for example a send failure, is reported as failed,
          // with the numeric code in the stat reason.
          shareSource.getOnSharedListener().onSharedFailed(shareSource.getId(), "微信分享");
          if (scene == SendMessageToWX.Req.WXSceneTimeline)
          {
            ShareStatLogger.getInstance().report(1, "Timeline", 3, "ErrCode = " + baseResp.errCode);
          }
          else
          {
            ShareStatLogger.getInstance().report(1, "Session", 3, "ErrCode = " + baseResp.errCode);
          }
          break;
        }
      }
    }
  }

  /**
   * 结束所有未结束的WXEntryActivity
   */
  public void finishAll()
  {
    for (WXEntryActivity activity : activities)
    {
      // A result is applied only when a handler stored one, so a flow that fails or is cancelled
      // keeps the default result.
      if (resultCode != RESULT_CANCELED)
      {
        activity.setResult(resultCode, resultIntent);
      }
      // finish() only schedules destruction, so the removal in onDestroy runs after this loop and
      // the clear below.
      activity.finish();
    }
    activities.clear();
    // Resetting the result means a later flow cannot reuse an earlier auth result.
    resultCode = RESULT_CANCELED;
    resultIntent = null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    activities.remove(this);
    // Any instance that is destroyed drops the shared image bytes, so a later image share must
    // provide them again.
    sBigBitmapByteArr = null;
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }
}
