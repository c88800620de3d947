/*
 * Implements the social module's service interface as a thin bridge for other modules. Most
 * methods forward to static starters on the chat activities, build emoji views and spans, or hand
 * back classes, fragments and listeners. The one path with real work is interactive messages: an
 * incoming business struct is wrapped, turned into a single local conversation record, and saved
 * through PPRxDB's save helper together with per-category unread counters, after which a refresh
 * event is posted. Chat mark updates are logged and rebroadcast on the default EventBus. Each
 * traced method pairs MethodTracer.i with MethodTracer.o under the same id, including on early
 * return.
 */
package com.zalnera.social.router;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.model.beans.MusicBean;
import com.dorvinia.cylavik.common.base.models.bean.social.PPInteractiveMessage;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.social.base.listeners.OnSessionUserChangedListenerImpl;
import com.zalnera.social.biz.chat.base.utils.RYMessageNotificationUtil;
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil;
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter;
import com.zalnera.social.biz.chat.views.activitys.ActiveMessageHomeActivity;
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity;
import com.zalnera.social.biz.chat.views.activitys.ConversationActivity;
import com.zalnera.social.biz.chat.views.activitys.LiveRoomConversationsActivity;
import com.zalnera.social.biz.chat.views.fragments.ConversationFragment;
import com.zalnera.social.biz.emoji.ui.view.EmojiMsgEditor;
import com.zalnera.social.biz.emoji.ui.view.EmojiRelativeLayout;
import com.zalnera.social.biz.emoji.util.EmojiConversionUtil;
import com.zalnera.social.common.log.SocialLogServiceProvider;
import com.zalnera.social.disk.database.bean.Conversation;
import com.zalnera.social.events.SocialChatMarkUpdateEvent;
import com.zalnera.social.interactivetask.InteractiveTaskPrefHelper;
import com.zalnera.social.translate.SocialDataTranslate;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.events.social.NewMessageRefreshEvent;
import com.dorvinia.cylavik.common.base.models.bean.social.PPMessage;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;

import org.greenrobot.eventbus.EventBus;

public class SocialModuleServiceImp implements ISocialModuleService {

  /**
   * 启动私信聊天界面，来自关注动态消息
   */
  @Override
  public void startFromTrend(Context context, long userId, String content) {
    MethodTracer.i(27882);
    CommonPrivateChatActivity.startFromTrend(context, userId, content);
    MethodTracer.o(27882);
  }

  /**
   * 启动私信聊天界面，来自关注动态消息
   */
  @Override
  public void startFromTrend(Context context, long userId) {
    MethodTracer.i(27881);
    // Both startFromTrend overloads reach the same activity; this one has no content and uses the
    // starter's integer-argument variant instead.
    CommonPrivateChatActivity.startFromTrend(
        context, userId, 1);
    MethodTracer.o(27881);
  }

  /**
   * 启动聊天页面
   *
   * @param context 上下文
   * @param targetId 聊天对象
   * @param caller 调用来源
   */
  @Override
  public void startPrivateChatActivity(Context context, long targetId, int caller) {
    MethodTracer.i(27872);
    CommonPrivateChatActivity.start(context, targetId, caller,
            1);
    MethodTracer.o(27872);
  }

  /**
   * 启动私信聊天页面
   */
  @Override
  public void startPrivateChatActivity(Context context, long targetId, String userName) {
    MethodTracer.i(27873);
    CommonPrivateChatActivity.start(context, targetId, userName,
        1);
    MethodTracer.o(27873);
  }

  /**
   * 启动私信聊天页面（来自未完成的订单）
   * @param context 上下文
   * @param toUserId 私信发送目标对象
   * @param orderId 订单id
   */
  @Override
  public void startPrivateChatActivityForOrderService(Context context, long toUserId, long orderId) {
    MethodTracer.i(27874);
    CommonPrivateChatActivity.startFromIncompleteOrderDialog(context, toUserId, orderId,
        1);
    MethodTracer.o(27874);
  }

  /**
   * 启动私信聊天页面（来自动态内容）
   * @param context 上下文
   * @param toUserId 私信发送目标对象 userId
   * @param id 动态id
   * @param content 动态内容
   */
  @Override
  public void startPrivateChatActivityForShareTrend(Context context, long toUserId, long id, String content) {
    MethodTracer.i(27875);
    CommonPrivateChatActivity.startFromShareTrendDialog(context, toUserId, id, content);
    MethodTracer.o(27875);
  }

  /**
   * 启动私信聊天页面（来自活动分享内容）
   * @param toUserId 私信发送目标对象 userId
   * @param img 活动分享图片
   * @param name 活动分享标题
   * @param description 活动分享描述
   * @param link 点击跳转链接
   */
  @Override
  public void startPrivateChatActivityForShareActivities(Context context, long toUserId, long id,
      String img, String name, String description, String link) {
    MethodTracer.i(27876);
    CommonPrivateChatActivity.startFromShareActivities(context, toUserId, id,img, name, description, link);
    MethodTracer.o(27876);
  }

  /**
   * 启动私信聊天页面（来自音乐分享）
   * @param musicBean 音乐信息
   */
  @Override
  public void startPrivateChatActivityForShareMusic(Context context,long toUserId, MusicBean musicBean) {
    MethodTracer.i(27877);
    CommonPrivateChatActivity.startFromShareMusic(context, toUserId, musicBean);
    MethodTracer.o(27877);
  }

  @Override
  public void startFromShareImage(Context context, long userId, String imagePath) {
    MethodTracer.i(27878);
    CommonPrivateChatActivity.startFromShareImage(context, userId,imagePath);
    MethodTracer.o(27878);
  }

  /**
   * 启动聊天室私信聊天列表界面
   */
  @Override
  public void startLiveRoomConversationActivity(Context context) {
    MethodTracer.i(27870);
    LiveRoomConversationsActivity.start(context, 1);
    MethodTracer.o(27870);
  }

  /**
   * 启动私信聊天界面
   * 该界面背后是聊天室聊天
   * @param context 上下文
   * @param targetId 聊天对象userId
   */
  @Override
  public void startLiveRoomChatActivity(Context context, long targetId, String conversationTitle) {
    MethodTracer.i(27871);
    // Same starter as the userName overload of startPrivateChatActivity, differing only in its
    // final argument.
    CommonPrivateChatActivity.start(context, targetId, conversationTitle,
        2);
    MethodTracer.o(27871);
  }

  /**
   * 获取表情布局
   * @param context 上下文
   * @param attrs 属性
   */
  @Override
  public AbstractEmojiRelativeLayout getEmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    MethodTracer.i(27883);
    // A new view is built on every call, so each caller gets its own layout instance.
    AbstractEmojiRelativeLayout s = new EmojiRelativeLayout(context, attrs);
    MethodTracer.o(27883);
    return s;
  }

  /**
   * 获取可以显示表情 TextView
   */
  @Override
  public AbstractEmojiMsgEditor getEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    MethodTracer.i(27884);
    AbstractEmojiMsgEditor emojiMsgEditor = new EmojiMsgEditor(context, attrs);
    MethodTracer.o(27884);
    return emojiMsgEditor;
  }

  /**
   * 获取表情字符串
   */
  @Override
  public SpannableStringBuilder getExpressionString(CharSequence text) {
    MethodTracer.i(27885);
    // Delegates to the shared EmojiConversionUtil singleton, so the text is converted by the same
    // rules everywhere this is called.
    SpannableStringBuilder spannable = EmojiConversionUtil.getInstance().toSpannable(text);
    MethodTracer.o(27885);
    return spannable;
  }

  /**
   * 星座匹配界面进入私信聊天界面
   * @param context 上下文
   * @param userId  userId
   * @param userName  用户昵称
   * @param conversationType  会话类型
   */
  @Override
  public void startPrivateChatFromConstellation(
      Context context, long userId, String userName, int conversationType) {
    MethodTracer.i(27886);
    CommonPrivateChatActivity.startFromConstellation(context, userId, userName, conversationType,
        1);
    MethodTracer.o(27886);
  }

  /**
   * 启动关注页面的私信列表
   * @param context 上下文
   */
  @Override
  public void startActiveMessageHomeActivity(Context context) {
    MethodTracer.i(27879);
    ActiveMessageHomeActivity.Companion.start(context);
    MethodTracer.o(27879);
  }

  /**
   * 接受好友申请后，在与该用户的会话里插入一条提示消息
   */
  @Override
  public void createNewMsgWhenAcceptNewFriend(long userId) {
    // Inserts into the private conversation keyed by the user id as a string, with the text read
    // from the app's string resources at call time.
    RYMessageUtil.insertNotification(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, String.valueOf(userId),
        ApplicationContext.getAppContext().getString(R.string.accept_new_friend_message));
  }

  /**
   * 更新互动消息
   * @param message 互动消息
   */
  @Override
  public void updateActiveMessage(ZalneRaBusiness.structPPInteractiveMessage message) {
    MethodTracer.i(27888);
    // Wraps the raw struct in the shared bean first, so the rest of the path reads its unread
    // fields and nested message from one object.
    PPInteractiveMessage interactiveModel = new PPInteractiveMessage(message);
    Logz.d("收到动态消息：%s", interactiveModel.toString());
    updateInteractiveConversation(interactiveModel);
    MethodTracer.o(27888);
  }

  /**
   * 更新聊天标签
   * @param markInfo 聊天标签信息
   */
  @Override
  public void updateChatMark(ZalneRaBusiness.structPPChatMark markInfo) {
    MethodTracer.i(27887);
    SocialLogServiceProvider.get().getChatMarkLog().i(
        "markInfo  status=" + markInfo.getMarkStatus() + " ,contineDays=" + markInfo.getContinueDays()
            + " ,userId=" + markInfo.getUserId());
    // The struct is converted to a local bean first; listeners receive only the converted form
    // through the default EventBus.
    EventBus.getDefault().post(
        new SocialChatMarkUpdateEvent(SocialDataTranslate.INSTANCE.convertMarkInfo(markInfo)));
    MethodTracer.o(27887);
  }

  /**
   * 更新本地互动消息会话
   */
  private void updateInteractiveConversation(PPInteractiveMessage interactiveModel) {
    MethodTracer.i(27889);
    //创建动态互动会话
    final Conversation conversation = buildInteractiveConversation(interactiveModel);
    if (conversation != null) {
      // The anonymous listener splits the work in two: loadData performs the writes and yields a
      // Boolean, and onSucceed2 receives that value and decides whether to post a refresh.
      PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener<Boolean>() {
        @Override
        public Boolean loadData() {
          MethodTracer.i(27867);
          Boolean result = saveInteractiveUnread();
          MethodTracer.o(27867);
          return result;
        }

        @Override
        public void onSucceed2(Object result) {
          MethodTracer.i(27866);
          onInteractiveSaved((Boolean) result);
          MethodTracer.o(27866);
        }

        public void onInteractiveSaved(Boolean result) {
          MethodTracer.i(27865);
          // Runs the listener's own base handling before posting the refresh event.
          super.onSucceed2(result);
          if (result) {
            EventBus.getDefault().post(new NewMessageRefreshEvent());
          }
          MethodTracer.o(27865);
        }

        public Boolean saveInteractiveUnread() {
          MethodTracer.i(27864);
          try {
            // Unread counters are stored per logged-in session only; the conversation record below
            // is written whether or not a user is logged in.
            if (LoginUserInfoUtil.isLoggedIn()) {
              //保存到本地
              LoginUserInfoUtil.saveSessionValue(2001,
                  interactiveModel.unReadComment);
              LoginUserInfoUtil.saveSessionValue(2004,
                  interactiveModel.unReadFan);
              LoginUserInfoUtil.saveSessionValue(2003,
                  interactiveModel.unReadLike);
              LoginUserInfoUtil.saveSessionValue(2002,
                  interactiveModel.unReadForward);
            }
            // Shares one try block with the counters, so an exception in any write skips the
            // remaining writes and is only logged.
            ConversationDataAccessRouter.get().updateConversation(conversation); // store in disk
          } catch (Exception e) {
            Logz.e(e);
          }
          // Set to true on every path, including after a caught exception, so onInteractiveSaved
          // always posts NewMessageRefreshEvent once the helper delivers this value.
          Boolean result = true;
          MethodTracer.o(27864);
          return result;
        }
      });
    }
    MethodTracer.o(27889);
  }
  /**
   * 创建互动会话对象
   */
  private Conversation buildInteractiveConversation(PPInteractiveMessage message) {
    MethodTracer.i(27890);
    if (message == null || message.interactiveMessages == null) {
      MethodTracer.o(27890);
      return null;
    }
    //需要存储到本地的消息
    Conversation conversation = new Conversation();
    // Uses a fixed id, so each interactive update builds a record with the same identity.
    conversation.id = 8L;
    {
      conversation.title = ApplicationContext.getAppContext().getString(R.string.trend_update_message);
      PPMessage interactiveMessages = message.interactiveMessages;
      conversation.content = interactiveMessages.content;
      // Sum of the four categories; for example 1 comment, 2 likes, 0 fans and 3 forwards gives 6.
      conversation.unreadCount =
          message.unReadComment + message.unReadLike + message.unReadFan + message.unReadForward;
      conversation.messageType = 8;
      conversation.direction = 2;
      // Divides createTime by 1000 and truncates before the int cast; 1,700,000,000,123 becomes
      // 1,700,000,000.
      conversation.time = (int) (interactiveMessages.createTime / 1000);
    }
    MethodTracer.o(27890);
    return conversation;
  }

  /**
   * 会话用户变更监听
   */
  @Override
  public SessionDBHelper.OnSessionUserChangedListener getOnSessionUserChangedListenerImpl() {
    MethodTracer.i(27868);
    // Returns the shared singleton, not a new listener.
    OnSessionUserChangedListenerImpl listener = OnSessionUserChangedListenerImpl.getInstance();
    MethodTracer.o(27868);
    return listener;
  }

  /**
   * 获取会话页面
   */
  @Override
  public Fragment getConversationFragment() {
    MethodTracer.i(27869);
    // A fresh fragment is created on each call.
    ConversationFragment fragment = ConversationFragment.newInstance(0);
    MethodTracer.o(27869);
    return fragment;
  }

  @Override
  public void initRoomMigrationInfo() {
    MethodTracer.i(27892);
    // Delegates to the migration manager owned by the conversation data access router.
    ConversationDataAccessRouter.get().getMigrationManager().initRoomInfo();
    MethodTracer.o(27892);
  }

  @Override
  public Class getConversationsActivityClass() {
    // Both this and the stranger lookup below return the same activity class.
    return ConversationActivity.class;
  }

  @Override
  public Class getStrangerConversationActivityClass(){
    return  ConversationActivity.class;
  }

  @Override
  public Class getPrivateChatActivityClass() {
    return CommonPrivateChatActivity.class;
  }

  @Override
  public String getLiveRoomConversationsName() {
    MethodTracer.i(27880);
    // Fully qualified name of the live-room list activity, returned as a string instead of the
    // class.
    String name = LiveRoomConversationsActivity.class.getName();
    MethodTracer.o(27880);
    return name;
  }

  @Override
  public void enableIMMessageNotification(boolean enable) {
    // Writes a static field, so the setting is shared across the whole process rather than held by
    // this service.
    RYMessageNotificationUtil.enabled = enable;
  }

  @Override
  public void clearInteractiveTaskPref() {
    MethodTracer.i(27891);
    // Clears every entry held by the helper's shared instance.
    InteractiveTaskPrefHelper.Companion.getInstance().clearAll();
    MethodTracer.o(27891);
  }
}
