/*
 * Turns an Action (a numeric type plus id, url and extraData fields, optionally parsed from a JSON
 * string) into navigation or a side effect in the app. getActionIntent holds the single switch on
 * the action type: some cases build an Intent and return it for the caller to start, while others
 * start a screen, show a dialog, post a delayed task or hand off to ActionHelper themselves and
 * return null. The action overloads call getActionIntent, start any Intent it returns, and when
 * nothing was started and the type is not in isValid's list, show a toast. One shared instance is
 * created lazily through getInstance, and countAppare and countThirdAdAppare report exposures as
 * analytics events.
 */
package com.dorvinia.cylavik.page.json.model.element;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.mutex.PPAudioSceneManager;
import com.zalnera.base.mutex.PPAudioSceneType;
import com.zalnera.common.manager.PageAppManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.pay.PaymentCenter;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.JumpHomePageHelper;
import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.nav.NavActivityUtils;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILivePlayerService;
import com.dorvinia.cylavik.common.base.router.provider.login.ILoginModuleService;
import com.dorvinia.cylavik.common.base.router.provider.social.IMessageModuleService;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageActivity;
import com.dorvinia.cylavik.livebusiness.common.views.activity.LiveWebWithAnimationActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.model.ThirdAd;
import com.dorvinia.cylavik.page.H5DialogWebViewActivity;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import zalnera.kotlin.managers.ActionHelper;

public class ActionEngine implements IActionService {
    /**
     * Must stay volatile for the double-checked locking in getInstance, so a thread that reads it
     * outside the lock sees a fully built instance; it is null until the first getInstance call.
     */
    public static volatile ActionEngine singleton = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ActionEngine() {
    }

    public static ActionEngine getInstance() {
        // Each MethodTracer.i call is paired with MethodTracer.o using the same number on every
        // return path of the method, so any new early return also needs its own o call.
        MethodTracer.i(2109);
        if (singleton == null) {
            synchronized (ActionEngine.class) {
                // Checked again inside the lock because two threads can both pass the outer null
                // check; only the first to enter creates the instance.
                if (singleton == null) {
                    singleton = new ActionEngine();
                }
            }
        }
        MethodTracer.o(2109);
        return singleton;
    }

    private void gotoHomeActivity(Context context) {
        MethodTracer.i(2112);
        // Used only by type 47 in getActionIntent.
        JumpHomePageHelper.startHomePage(context);
        MethodTracer.o(2112);
    }

    @Override
    public Intent getActionIntent(Action action, Context context, String title, int exclude, int reboardingAge) {
        MethodTracer.i(2110);
        // Fills needMiniPlayer with false and uses the title argument as referrerType.
        Intent intent = getActionIntent(action, context, title, exclude, reboardingAge, false);
        MethodTracer.o(2110);
        return intent;
    }

    @Override
    public boolean isValid(int actionType) {
        // Accepts exactly the 36 type values that appear as case labels in getActionIntent's
        // switch. The action overloads only use it after no Intent was started, to decide whether
        // to toast, so a type added to the switch but not here will show a toast whenever its case
        // returns null.
        return actionType == 2 ||
                actionType == 3 ||
                actionType == 6 ||
                actionType == 7 ||
                actionType == 16 ||
                actionType == 20 ||
                actionType == 21 ||
                actionType == 22 ||
                actionType == 35 ||
                actionType == 41 ||
                actionType == 47 ||
                actionType == 42 ||
                actionType == 29 ||
                actionType == 72 ||
                actionType == 2667 ||
                actionType == 2669 ||
                actionType == 2670 ||
                actionType == 85 ||
                actionType == 88 ||
                actionType == 69 ||
                actionType == 90 ||
                actionType == 2672 ||
                actionType == 2686 ||
                actionType == 2687 ||
                actionType == 2688 ||
                actionType == 2689 ||
                actionType == 2690 ||
                actionType == 2691 ||
                actionType == 2692 ||
                actionType == 2693 ||
                actionType == 2694 ||
                actionType == 2696 ||
                actionType == 2697 ||
                actionType == 2698 ||
                actionType == 2699 ||
                actionType == 2700
                ;
    }

    /**
     * Returns false for a null or empty string or JSON that fails to parse; otherwise returns true
     * once the parsed action is dispatched, whatever the dispatch itself returned.
     */
    @Override
    public boolean action(String actionStr, Context context, String referrerType) {
        MethodTracer.i(2114);
        if (TextUtils.isNullOrEmpty(actionStr)) {
            MethodTracer.o(2114);
            return false;
        }

        try {
            Action action = Action.parseJson(new JSONObject(actionStr), "");
            // Dispatches through the three-argument overload, which adds zero for exclude and
            // reboardingAge.
            action(action, context, referrerType);
        } catch (JSONException e) {
            Logz.e(e);
            MethodTracer.o(2114);
            return false;
        }
        MethodTracer.o(2114);
        return true;
    }

    @Override
    public boolean action(Action action, Context context, String referrerType) {
        MethodTracer.i(2113);
        // Both numeric arguments are zero here, like the string overload above.
        boolean isSuccess = action(action, context, referrerType, 0, 0);
        MethodTracer.o(2113);
        return isSuccess;
    }

    /**
     * Action must not be null because the switch reads action.type directly. Types without a case
     * fall to the empty default and return null, and the callers then decide on a toast through
     * isValid.
     */
    public Intent getActionIntent(Action action, Context context, String referrerType, int exclude, int reboardingAge, boolean needMiniPlayer) {
        MethodTracer.i(2111);
        Intent intent = null;
        switch (action.type) {
            case 2:
                // The last argument is true exactly when referrerType is null or empty.
                intent = PageActivity.intentFor(context, (int) action.id, referrerType,
                        TextUtils.isNullOrEmpty(referrerType));
                break;

            // 用户主页
            case 29:
                // Needs a positive id and a context; with extraData present, source defaults to
                // "others" and flag to an empty string, otherwise the shorter overload is used.
                if (action.id > 0 && context != null) {
                    if (action.extraData != null) {

                        String flag = action.extraData.optString("flag", "");
                        String source = action.extraData.optString("source", "others");
                        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, action.id, source, flag);
                    } else {
                        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, action.id);
                    }
                }
                break;
            case 3:
                if (action.extraData != null) {
                    try {
                        // The user id is read as a string, so a numeric JSON value such as 123 is
                        // also accepted; a value like "abc" throws, is logged, and no page opens.
                        // Without extraData nothing happens, and both paths return null.
                        long id = Long.parseLong(action.extraData.optString("userId", "0"));
                        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, id);
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
                break;

            // 外部浏览器打开
            case 6:
                try {
                    // Only a non-empty URL that URLUtil accepts yields an ACTION_VIEW Intent,
                    // which the caller starts so the system picks an app to view it; any other URL
                    // returns null.
                    if (!TextUtils.isNullOrEmpty(action.url) && URLUtil.isValidUrl(action.url)) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.url));
                    }
                } catch (Exception e) {
                    Logz.e(e);
                }
                break;

            case 35:
                // Runs on the main thread 100 ms later, after this call has returned, and finishes
                // whatever activity is then on top unless it is a NavBarActivity. The case itself
                // returns null.
                ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(2108);
                        Activity topActivity = ActivityTaskManager.getInstance().getTopActivity();
                        if (topActivity != null && !(topActivity instanceof NavBarActivity)) {
                            topActivity.finish();
                        }
                        MethodTracer.o(2108);
                    }
                }, 100);
                break;
            case 7: // 内嵌Web
                // The "live" business goes to the live web page, which also gets the business
                // value; any other business, including null, goes to the plain WebViewActivity,
                // which additionally gets hideMoreBtn.
                if ("live".equals(action.business)) {
                    intent = LiveWebWithAnimationActivity.intentFor(context,
                            action.id, action.url,
                            action.urlShareable, action.isFull,
                            action.isLight, null, action.business, action.hideTopNavBtns);
                } else {
                    intent = WebViewActivity.intentFor(context, action.id,
                            action.url, action.urlShareable, action.isFull, action.isLight, null, action.hideTopNavBtns, action.hideMoreBtn);
                }
                break;
            case 20:

                try {
                    if (!TextUtils.isNullOrEmpty(action.url) && URLUtil.isValidUrl(action.url)) {
                        // Both width and aspect must be positive to use the sized dialog with
                        // align; for example width 300 with aspect 0 falls to the default-size
                        // form, which passes only styleFlag. An invalid URL returns null.
                        if (action.width > 0 && action.aspect > 0) {
                            intent = H5DialogWebViewActivity.intentFor(
                                    context,
                                    action.url,
                                    action.width,
                                    action.aspect,
                                    action.styleFlag,
                                    action.align
                            );
                        } else {
                            intent = H5DialogWebViewActivity.intentFor(
                                    context,
                                    action.url,
                                    action.styleFlag
                            );
                        }
                    }

                } catch (Exception e) {
                    Logz.e(e);
                }

                break;

            case 16: { // 进入直播间
                // While the audio scene is a voice call, entry is refused with a toast, and the
                // break leaves the whole case with a null Intent.
                if (PPAudioSceneManager.INSTANCE.getSceneLiveData().getValue() == PPAudioSceneType.VoiceCall) {
                    ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(),
                            ApplicationContext.getAppContext().getString(R.string.limit_join_live));
                    break;
                }
                ILivePlayerService livePlayerService = ModuleServiceUtil.LiveService.livePlayerService;
                // A null player service sends control to the dialog or toast branch below instead
                // of entering a room.
                if (livePlayerService != null) {
                    ILiveCommonModuleService liveCommonModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
                    /*********         轮唱PK中限制跳转        ***********/
                    if (liveCommonModuleService.isRoundPkSinging()
                            || liveCommonModuleService.isRoundPkInitiator()) {
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), "轮唱PK中，请稍后重试～");
                    }
                    /*********         进入直播间         ***********/
                    else {
                        // 有LiveID
                        if (action.id > 0) {
                            // 如果跳转当前直播间
                            if (livePlayerService.isLiving() && action.id == livePlayerService.getJockeyLiveId()) {
                                intent = ModuleServiceUtil.LiveService.myLiveModuleService.getIntent(context,
                                        action.id, false, SharedPreferencesUtils.isPubLiveSave());

                            } else {
                                // 如果跳转其它直播间
                                if (ModuleServiceUtil.LiveService.liveModuleService != null) {
                                    ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioByActionActivity(context, action);
                                }
                            }
                            // 只有用户Id
                        } else if (action.userId > 0) {
                            // With no live id but a positive user id, the room is started from the
                            // action directly; when both are zero or below nothing happens.
                            ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioByActionActivity(context, action);
                        }
                    }

                }
                else {
                    if (context instanceof BaseActivity) {
                        // A BaseActivity context gets a confirm dialog whose confirm action does
                        // nothing, shown through SafeDialog; any other context gets the same
                        // message as a toast.
                        Dialog dialog = CommonDialog.createConfirmDialogWithCancelFlag(context,
                                context.getString(R.string.warm_tips),
                                context.getString(R.string.live_call_cant_not_enter_others),
                                context.getString(R.string.confirm_another),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, false);
                        new SafeDialog((BaseActivity) context, dialog).showSafely();
                    } else {
                        // 其它页面弹toast提示
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(),
                                ApplicationContext.getAppContext().getString(R.string.live_call_cant_not_enter_others));
                    }

                }
                break;
            }
            case 21: { // 带动画的直播内嵌Web
                JSONObject object = action.extraData;
                if (object != null) {
                    // Needs extraData and a non-null parsed effect. A BaseLiveAnimActivity context
                    // adds the web view in place; otherwise a new animation page is started here.
                    // Both paths return null.
                    LiveWebAnimEffect liveWebAnimEffect = LiveWebAnimEffect.createLiveWebAnimEffect(object);
                    if (liveWebAnimEffect != null) {
                        if (context instanceof BaseLiveAnimActivity) {
                            // 如果当前页面已经是直播动画页面，则直接在当前页面添加
                            ((BaseLiveAnimActivity) context).addWebView(liveWebAnimEffect);
                        } else {
                            // 创建一个动画页面
                            if (ModuleServiceUtil.LiveService.liveCommonModuleService != null) {
                                context.startActivity(ModuleServiceUtil.LiveService.liveCommonModuleService.getWebAnimActivityIntent(context));
                            }
                        }
                    }
                }
                break;
            }

            case 22:
                // Only a BaseActivity context starts the page, and it is started here rather than
                // returned.
                if (context instanceof BaseActivity) {
                    context.startActivity(PageActivity.intentFor(context, referrerType));
                }
                break;

            case 42:
                // A logged-in user gets null and, since 42 is valid, no toast either.
                if (!LoginUserInfoUtil.isLoggedIn()) {
                    intent = ModuleServiceUtil.LoginService.loginModuleService.getLoginActivityIntent(context);
                }
                break;

            case 47:
                // 需要带tabItemIndex才跳首页
                if (action.extraData != null) {
                    try {
                        // Only the presence of the key matters, as its value is not read; a
                        // missing key makes getString throw, which is logged and the home page is
                        // not opened.
                        action.extraData.getString("tabItemIndex");
                        gotoHomeActivity(context);
                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                }
                break;

            case 69: {
                // Item defaults to 0 when extraData or the key is missing. A live room is
                // minimized first. Item 0 goes to ActionHelper, items 1 to 3 return the message
                // page Intent carrying the item extra, and any other item, such as 4, does
                // nothing.
                int item = 0;
                if (action.extraData != null) {
                    item = action.extraData.optInt("item", 0);
                }
                if (context != null && ActionHelper.INSTANCE.isInLiveRoom()) {
                    ActionHelper.INSTANCE.miniLiveRoomIfLive();
                }
                if (context != null) {
                    // item为0时交给ActionHelper处理，1~3打开消息页
                    if (item == 0) {
                        ActionHelper.INSTANCE.handleAction(context, action);
                    } else if (item == 1 || item == 2 || item == 3) {
                        IMessageModuleService messageModuleService = ModuleServiceUtil.SocialService.messageModuleService;
                        if (messageModuleService != null) {
                            intent = messageModuleService.getIntentForMessage(context);
                            intent.putExtra("item", item);
                        }
                    }
                }
                break;
            }

            case 2669:
                if (context != null) {
                    ModuleServiceUtil.SocialService.socialModuleService.startActiveMessageHomeActivity(context);
                }
                break;

            case 2670:
                if (context != null) {
                    ILoginModuleService loginModuleService = ModuleServiceUtil.LoginService.loginModuleService;
                    if (loginModuleService != null) {
                        // The bind page is skipped only when its class name equals the current
                        // activity's class name; if either side is null it opens. A source of "0"
                        // is passed as an empty string, while any other value, null included, is
                        // passed unchanged.
                        Class oneBindActivityClass = loginModuleService.getOneBindActivityClass();
                        Activity currentActivity = ActivityTaskManager.getInstance().getCurrentActivity();
                        // 绑定页已在当前页面时不重复打开
                        if (oneBindActivityClass == null || currentActivity == null
                                || !oneBindActivityClass.getName().equals(currentActivity.getClass().getName())) {
                            loginModuleService.startBindPhone(context, !"0".equals(action.source) ? action.source : "");
                        }
                    }
                }
                break;

            case 72:
                // All of this case runs only for a logged-in user; otherwise it returns null.
                if (LoginUserInfoUtil.isLoggedIn()) {
                    JSONObject extraDataObject = action.extraData;
                    long convId = 0;
                    int convType = 0;
                    long orderId = 0;

                    if (extraDataObject != null) {
                        // A missing convType reads as 0, which later skips the plain chat.
                        convType = extraDataObject.optInt("convType");
                        if (action.extraData.has("convId")) {
                            // convId may be a number or a string: 12345 and "12345" both give
                            // 12345, a number such as 12.7 is truncated to 12, and a string like
                            // "12a" is logged and leaves 0.
                            Object object1 = action.extraData.opt("convId");
                            if (object1 != null) {
                                if (object1 instanceof Number) {
                                    convId = ((Number) object1).longValue();
                                }

                                if (object1 instanceof String) {
                                    String s = (String) object1;
                                    if (!android.text.TextUtils.isEmpty(s)) {
                                        try {
                                            convId = Long.valueOf(s);
                                        } catch (Exception e) {
                                            Logz.e(e);
                                        }
                                    }
                                }
                            }
                        }
                        if (action.extraData.has("orderIdForService")) {
                            String s = action.extraData.optString("orderIdForService");
                            try {
                                // Any parse failure, including an empty string, keeps the order id
                                // at 0, so the conversation is not treated as a service order.
                                orderId = Long.parseLong(s);
                            } catch (Exception e) {
                                // 解析失败时按非服务单处理
                                orderId = 0;
                            }
                        }
                    }


                    // 如果是服务单会话
                    if (orderId > 0) {
                        Context finalContext = context;
                        // Prefers the top live activity as the starting context and falls back to
                        // the application context, not the passed context. The break skips the
                        // plain chat check below.
                        Activity topActivity = ActivityTaskManager.getInstance().findTopAliveActivity();
                        if (topActivity != null) {
                            finalContext = topActivity;
                        } else {
                            finalContext = ApplicationContext.getAppContext();
                        }

                        ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivityForOrderService(finalContext, convId, orderId);
                        break;
                    }

                    // Only convType 1 with a positive convId opens the plain chat; any other
                    // combination does nothing.
                    if (convType == 1 && convId > 0) {
                        ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(context, convId, 1);
                    }

                }
                break;
            case 2689:
                if (context != null) {
                    // A missing extraData or key falls back to the defaults.
                    // Defaults are scene 1 and liveId 0.
                    int scene = action.extraData != null ? action.extraData.optInt("scene", 1) : 1;
                    long id = action.extraData != null ? action.extraData.optLong("liveId", 0l) : 0l;
                    // Called without a null check on the message service.
                    ModuleServiceUtil.SocialService.messageModuleService.startBgSettingActivity(context, scene, id);
                }
                break;

            case 88:
                // Minimizes a live room first, then returns the say-hi list Intent only when the
                // service exists.
                if (context != null && ActionHelper.INSTANCE.isInLiveRoom()) {
                    ActionHelper.INSTANCE.miniLiveRoomIfLive();
                }
                if (context != null && ModuleServiceUtil.SocialService.sayHiModuleService != null) {
                    intent = ModuleServiceUtil.SocialService.sayHiModuleService.getIntentForSayHiList(context);
                }
                break;

            case 41:
                if (action.extraData != null) {
                    try {
                        // The event is sent before the Intent is built. A positive cid uses the
                        // feedback form with category and product id; a missing or zero cid uses
                        // the type picker. Exceptions are printed, not logged, and return null.
                        UmsAgent.onEvent(context, "EVENT_PUBLIC_PAGEACTION_TO_FEEDBACK");
                        String content = action.extraData.optString("content");
                        String contact = action.extraData.optString("contact");
                        int category = action.extraData.optInt("cid");
                        int productId = action.extraData.optInt("proid");
                        if (category > 0) {
                            intent = ModuleServiceUtil.UserService.userModuleService
                                    .getFeedBackIntent(context, category, content, contact, productId, 5);
                        } else {
                            intent = ModuleServiceUtil.UserService.userModuleService
                                    .getFeedBackType(context, content, contact, 5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2690:
                if (context != null) {
                    ModuleServiceUtil.UserService.userModuleService.startPrivacyRecentlyEnterRoom(context);
                }
                break;
            case 2691:
                if (context != null) {
                    ModuleServiceUtil.UserService.userModuleService.startPrivacyPermissionSet(context);
                }
                break;
            case 2693:
                // Handed to ActionHelper only when the trend square feature is enabled; otherwise
                // nothing happens.
                if (PageAppManager.get().isTrendSquareEnabled()) {
                    ActionHelper.INSTANCE.handleAction(context, action);
                }
                break;
            //直播绘画
            case 2687: {
                // Uses the top live activity rather than the passed context, and does nothing
                // unless it is a FragmentActivity.
                Activity activity = ActivityTaskManager.getInstance().findTopAliveActivity();
                if (activity instanceof FragmentActivity) {
                    ModuleServiceUtil.LiveService.liveModuleService.showLiveGraffitiFragment((FragmentActivity) activity, "action_live_graffiti");
                }
                break;
            }
            case 2688:
                if (context != null) {
                    // Rewrites the caller's action type to 69 before handing off, so later reads
                    // of action.type, such as the isValid check in the action overloads, see 69.
                    action.type = 69;
                    ActionHelper.INSTANCE.handleAction(context, action);
                }
                break;
            case 2696:
                if (context != null && action.extraData != null) {
                    // Needs both context and extraData; a missing skillId is passed as 0.
                    long skillId = action.extraData.optLong("skillId", 0);
                    ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.showAccompanyGameFragment(skillId);

                }

                break;
            case 2697:

                if (context != null && action.extraData != null) {
                    try {
                        String topicName = action.extraData.optString("topicName", "");
                        String topicDesc = action.extraData.optString("topicDesc", "");
                        String topicIcon = action.extraData.optString("topicIcon", "");
                        // A missing topicId parses "" and throws, which is logged and no page
                        // opens; the text fields default to empty strings.
                        long topicId = Long.parseLong(action.extraData.optString("topicId", ""));
                        ModuleServiceUtil.TrendService.trendModuleService.showTrendTopicDetailFragment(context, topicId, topicName, topicDesc, topicIcon, "其他");
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
                break;
            case 2692:
                if (context != null) {
                    ModuleServiceUtil.UserService.userModuleService.startPrivacyThirdAccount(context);
                }
                break;
            case 2667: {
                long topCommentId = action.extraData != null ? action.extraData.optLong("topCommentId", 0) : 0;
                ModuleServiceUtil.TrendService.trendModuleService.startTrendInfoActivity(context, action.id, topCommentId);
                break;
            }
            case 2672:
                if (context != null && LoginUserInfoUtil.isLoggedIn() && action.extraData != null) {
                    // 未指定有效userId时使用当前登录用户
                    long userId = LoginUserInfoUtil.getUserId();
                    try {
                        long parsedUserId = Long.parseLong(action.extraData.optString("userId", "0"));
                        if (parsedUserId > 0) {
                            userId = parsedUserId;
                        }
                    } catch (Exception e) {
                        Logz.d("exception=" + e.getLocalizedMessage());
                    }
                    NavActivityUtils.startUserPlusHomeWithAction(context, userId, action.extraData.optInt("tabIndex", 0));
                }
                break;
            case 2686: {
                String url = action.url;
                // A non-empty URL opens the cashier with the whole action; a null or empty URL
                // opens it with fixed default arguments.
                if (url != null && !url.isEmpty()) {
                    PaymentCenter.startCashierWithAction(null, action);

                } else {
                    PaymentCenter.startCashier(null, false, "0");
                }
                break;
            }
            case 85:
                // Outside a live room the action goes straight to ActionHelper. Inside one it is
                // handled only when the user is not on air, after minimizing the room; otherwise
                // nothing happens.
                if (context != null && !ActionHelper.INSTANCE.isInLiveRoom()) {
                    ActionHelper.INSTANCE.handleAction(context, action);
                } else if (context != null && !ModuleServiceUtil.LiveService.liveCommonModuleService.isMyselfOnLine()) {
                    ActionHelper.INSTANCE.miniLiveRoomIfLive();
                    ActionHelper.INSTANCE.handleAction(context, action);
                }
                break;
            case 2698:
                // Handed to ActionHelper only while the limited like-call feature is enabled.
                if (PageAppManager.get().isLimitedLikeCallEnabled()) {
                    ActionHelper.INSTANCE.handleAction(context, action);
                }
                break;
            case 90:
                if (context != null) {
                    // Minimizes a live room before returning the follow-user search Intent.
                    if (ActionHelper.INSTANCE.isInLiveRoom()) {
                        ActionHelper.INSTANCE.miniLiveRoomIfLive();
                    }
                    intent = ModuleServiceUtil.SearchService.searchModuleService.intentForLiveFollowUser(context);
                }
                break;
            case 2694:
                if (context != null) {
                    long topicId = 0;
                    JSONObject  o = action.extraData;
                    if (o != null) {
                        // Without extraData or the key, topicId stays 0, and a null or empty
                        // source is passed as an empty string.
                        topicId = o.optLong("topicId", 0);
                    }
                    ModuleServiceUtil.TrendService.trendModuleService.startPublishTrendActivityV2(context, !TextUtils.isNullOrEmpty(action.source) ? action.source : "", topicId);
                }
                break;
            case 2699: {
                // A positive topCommentId is passed to the music page; zero, a missing key or no
                // extraData pass null instead.
                long commentId = action.extraData != null ? action.extraData.optLong("topCommentId", 0) : 0;
                JSONObject extraData = action.extraData;
                if (extraData != null && commentId > 0) {
                    long topCommentId = extraData.optLong("topCommentId", 0);
                    ModuleServiceUtil.MusicService.musicModuleService.showMusicDetailPage(action.id, topCommentId, "其他", null);
                } else {
                    ModuleServiceUtil.MusicService.musicModuleService.showMusicDetailPage(action.id, null, "其他", null);

                }
                break;
            }
            case 2700: {
                // The action id is used as the user id; radioId, liveId and source each default to
                // 0 without extraData or their key.
                long userId = action.id;
                long radioIdFromUserCard = action.extraData != null ? action.extraData.optLong("radioId", 0) : 0;
                long liveId = action.extraData != null ? action.extraData.optLong("liveId", 0) : 0;
                int source = action.extraData != null ? action.extraData.optInt("source", 0) : 0;
                ModuleServiceUtil.LiveService.liveModuleService.showLiveUserCardPage(context, userId, liveId, radioIdFromUserCard, source);
                break;
            }
            default:
        }
        MethodTracer.o(2111);
        return intent;
    }

    @Override
    public boolean action(Action action, Context context) {
        MethodTracer.i(2115);
        // Uses an empty referrerType and zero for exclude and reboardingAge.
        Intent intent = getActionIntent(action, context, "", 0, 0);
        if (intent != null) {
            try {
                // setFlags replaces any flags the Intent builder set with NEW_TASK alone, whatever
                // kind of context is passed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                MethodTracer.o(2115);
                return true;
            } catch (Exception e) {
                // A failed start is logged and falls through to the validity check, so the method
                // then returns false.
                Logz.e(e, "Action.action type=%s ,title=%s, id=%s, extraData=%s", action.type, "", action.id, action.extraData);
            }
        }

        // Cases that started a screen themselves return a null Intent and also reach here; valid
        // types stay silent and the method returns false. An invalid type above 2700, such as
        // 3000, shows the not-valid text, and one at or below, such as 50, shows the deprecated
        // text.
        if (!isValid(action.type)) {
            if (action.type > 2700) {
                ShowUtils.showToastIfNotEmpty(context, context.getResources().getString(R.string.action_not_avalid));
            } else {
                ShowUtils.showToastIfNotEmpty(context, context.getResources().getString(R.string.action_deprecated));
            }
        }


        MethodTracer.o(2115);
        return false;
    }

    public boolean action(Action action, Context context, String referrerType, int
            exclude, int reboardingAge) {
        MethodTracer.i(2116);
        Intent intent = getActionIntent(action, context, referrerType, exclude, reboardingAge);
        if (intent != null) {
            try {

                // Only a non-Activity context gets NEW_TASK, because starting an activity from
                // outside an activity needs a new task; an Activity context keeps the Intent's own
                // flags.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                MethodTracer.o(2116);
                return true;
            } catch (Exception e) {
                // referrerType is logged in the title slot of the message.
                Logz.e(e, "Action.action type=%s ,title=%s, id=%s, extraData=%s", action.type, referrerType, action.id, action.extraData);
            }
        }

        // Same rule as the two-argument overload: no toast for valid types, and the 2700 threshold
        // picks which message.
        if (!isValid(action.type)) {
            if (action.type > 2700) {
                ShowUtils.showToastIfNotEmpty(context, context.getResources().getString(R.string.action_not_avalid));
            } else {
                ShowUtils.showToastIfNotEmpty(context, context.getResources().getString(R.string.action_deprecated));
            }
        }
        MethodTracer.o(2116);
        return false;
    }

    /**
     * Runs a third-party ad's action. The ad's click monitor addresses belong to the outside ad
     * SDK, which is not here, so only the action runs.
     */
    @Override
    public boolean thirdAdAction(Action action, Context context, String referrerType, ThirdAd thirdAd) {
        // Returns whatever the three-argument action returns, and thirdAd does not change it.
        return action(action, context, referrerType);
    }

    /** Counts one exposure of an action that asks to be counted, the action as the label. */
    @Override
    public void countAppare(Action action) {
        if (action == null || !action.isCount) {
            return;
        }
        // The label is the action serialized to a JSON string.
        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_ACTION_APPARE", action.toJsonString());
    }

    /** Counts one exposure of a third-party ad: its id, exposure addresses and SDK type as the label. */
    @Override
    public void countThirdAdAppare(Action action, long adId, List<String> exposeUrls, int sdkType) {
        // A JSONException is logged and the event is still sent with whatever keys were put before
        // the failure.
        JSONObject label = new JSONObject();
        try {
            label.put("adId", adId);
            label.put("exposeUrls", new JSONArray(exposeUrls));
            label.put("sdkType", sdkType);
        } catch (JSONException e) {
            Logz.e(e);
        }
        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_THIRD_AD_APPARE", label.toString());
    }
}
