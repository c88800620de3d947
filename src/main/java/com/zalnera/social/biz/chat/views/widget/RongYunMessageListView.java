/*
 * A chat message ListView for one RongCloud conversation that pages in history, batches live
 * messages and sends read receipts. History starts when the RongCloud database opens:
 * refreshUnreadCount calls showLoadingHeader, whose handler message runs loadHistoryMessages.
 * Results travel through LocalHistoryCallback, RemoteHistoryCallback and ReadReceiptStatusTask
 * into onHistoryMessagesLoaded, which prepends rows while keeping the scroll anchor. Live messages
 * arrive as EventBus events, wait in pendingMessages and are flushed in batches of up to 20.
 * View-model LiveData results rewrite message extras and redraw single rows.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dordalio.protocol.activity.model.ActivityIdInfo;
import com.zalnera.base.ext.ScrollStateLiveDataExtKt;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.events.ChatDynamicEmotionStatusUpdateEvent;
import com.zalnera.common.events.VoiceGlobalOverEvent;
import com.zalnera.common.utils.LaunchTimer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.social.R;
import com.zalnera.social.base.utils.SocialCobubEventUtil;
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil;
import com.zalnera.social.biz.chat.models.bean.ActivityInviteFriendInfo;
import com.zalnera.social.biz.chat.models.bean.ActivityInviteResult;
import com.zalnera.social.biz.chat.models.bean.ConversationExtraInfo;
import com.zalnera.social.biz.chat.models.bean.ICommonInviteFriendMsg;
import com.zalnera.social.biz.chat.models.bean.LZMessage;
import com.zalnera.social.biz.chat.models.bean.MallConfirmAcceptGoodsResult;
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandInfo;
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg;
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg;
import com.zalnera.social.biz.chat.models.bean.ReadReceiptMessageStatus;
import com.zalnera.social.biz.chat.models.bean.RichTextMsg;
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg;
import com.zalnera.social.biz.chat.models.db.ConversationExtraStorage;
import com.zalnera.social.biz.chat.models.db.ReadReceiptMessageStatusStorage;
import com.zalnera.social.biz.chat.models.db.SendReceiptMessageStatusStorage;
import com.zalnera.social.biz.chat.models.rongyun.RongYunMessageEvent;
import com.zalnera.social.biz.chat.models.rongyun.RongYunReadReceiptEvent;
import com.zalnera.social.biz.chat.mvvm.viewmodel.ChatMessagesViewModel;
import com.zalnera.social.biz.chat.views.adapters.RongYunMessageListAdapter;
import com.zalnera.social.components.UserRelationOperationComponent;
import com.zalnera.social.events.ChatActivityInviteFriendEvent;
import com.zalnera.social.events.ChatPageUserRelationClickEvent;
import com.zalnera.social.events.ChatReceivePrettyWaveBandEvent;
import com.zalnera.social.managers.RongYunManager;
import com.zalnera.social.models.UserRelationOperationViewModel;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RongYunMessageListView extends ListView implements AbsListView.OnScrollListener,
        Handler.Callback, NestedScrollingChild {

    /**
     * Spinner inside the list header; while it is VISIBLE, showLoadingHeader will not start
     * another load.
     */
    private View loadingView;
    private int firstVisibleItem;
    /**
     * Highest visible list index reached so far, used as the read mark when computing
     * newUnreadCount.
     */
    private int lastVisibleIndex;
    /**
     * Set once the server returns no more history; it stops further history loads.
     */
    private boolean isLoadAll;
    /**
     * Unread count fetched when the database opens; it decides where the new-message tip goes
     * during history loading.
     */
    private int historyUnreadCount;
    private int newUnreadCount;
    private Conversation.ConversationType conversationType;
    private String targetId;
    /**
     * Running total of history messages added, compared with historyUnreadCount to place the tip.
     */
    private int loadedHistoryCount;
    /**
     * Must be true for refreshUnreadCount and showLoadingHeader to do anything.
     */
    private boolean canLoadHistory;
    private RongYunMessageListAdapter adapter;
    /**
     * Listener set by callers through setOnScrollListener; the view itself stays the ListView's
     * real scroll listener and forwards each call here.
     */
    private AbsListView.OnScrollListener externalScrollListener;
    private MessagesFirstLoadedListener firstLoadedListener;
    /**
     * Lets notifyFirstLoaded fire its listener at most once.
     */
    private boolean firstLoad = true;

    /**
     * Main-looper handler whose message 1 runs loadHistoryMessages through handleMessage.
     */
    private Handler handler;

    private OnHistoryNewMsgCountChangedListener historyCountListener;
    private OnNewMsgCountChangedListener newMsgCountListener;
    private OnMsgFilterListener msgFilterListener;
    private OnMsgAddListenter msgAddListener;
    private OnSizeChangeListener sizeChangeListener;

    /**
     * Upper bound on how many queued live messages one flush adds.
     */
    private static final int BATCH_MAX_LENGTH = 20;

    /**
     * When true, a height change in onSizeChanged jumps to the last row.
     */
    private boolean needToBottom = true;

    /**
     * Selects the paged local-then-server history path when true, or the fixed 50-message local
     * path when false.
     */
    private boolean historyNewLoad = true;

    private NestedScrollingChildHelper nestedScrollingHelper;

    private boolean hasSpecialMessageType;

    /**
     * Live messages waiting for addMessagesToAdapter to move them into the adapter.
     */
    private List<LZMessage> pendingMessages = new ArrayList<>();
    /**
     * Server time of the last flush; within 2000 ms of it, new messages wait for the delayed
     * flush.
     */
    private long lastAddTime = 0;

    private boolean readReceiptEnabled;
    private boolean pageVisible = true;
    /**
     * Cleared after each history apply and on touch scrolling; while it is true, onScroll does not
     * show the loading header.
     */
    private boolean historyLoadPending;

    /**
     * Sent time last passed to clearConversationMessages, so saveLastReadTime only moves forward
     * unless forced.
     */
    private long lastReadSentTime = 0;

    /**
     * The first visible message and its pixel offset below the top padding. It is captured before
     * history is prepended and used to put that message back in the same place.
     */
    private static final class ScrollAnchor {
        private final LZMessage message;
        private final int offset;

        private ScrollAnchor(LZMessage message, int offset) {
            this.message = message;
            this.offset = offset;
        }
    }

    UserRelationOperationViewModel relationViewModel = new UserRelationOperationViewModel();

    /**
     * Read from ConversationExtraStorage; LocalHistoryCallback uses it to cap how far back server
     * history is requested, and the value -10000 turns server fetching off.
     */
    private long latestDeleteMsgTime;

    /**
     * Allowed message types for this list; null or empty allows every type.
     */
    private LZMessage.LZMessageType[] messageTypeFilter;

    private void init(Context context, AttributeSet attrs) {
        handler = new Handler(Looper.getMainLooper(), this);
        // If the host service throws, the paged path is turned off and the fixed 50-message path
        // is used.
        try {
            historyNewLoad = ModuleServiceUtil.HostService.hostModuleService.isChatHistoryNewLoad();
        } catch (Exception e) {
            Logz.e(e);
            historyNewLoad = false;
        }
        // Automatic transcript scrolling is off; every move to the bottom is made by
        // scrollToBottom or scrollToBottomSmooth.
        setTranscriptMode(TRANSCRIPT_MODE_DISABLED);
        initLoadingHeader(context);
        adapter = new RongYunMessageListAdapter(this);
        setAdapter(adapter);
        // Registered on super because this class overrides setOnScrollListener to capture outside
        // listeners, and the view must keep receiving scroll events itself.
        super.setOnScrollListener(this);

        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        nestedScrollingHelper.setNestedScrollingEnabled(true);

        observeViewModels(context);
    }

    /**
     * The inflated root FrameLayout becomes the list's header row, which shifts every data
     * position by getHeaderViewsCount. Its first child is the spinner, hidden until a load starts.
     */
    private void initLoadingHeader(Context context) {
        FrameLayout container = (FrameLayout) View.inflate(context, R.layout.view_rong_yun_message_list_loading, null);
        addHeaderView(container);
        loadingView = container.getChildAt(0);
        loadingView.setVisibility(View.GONE);
    }

    private ChatMessagesViewModel chatMessagesViewModel;

    /**
     * Only an AppCompatActivity context gets view models and observers. Otherwise
     * chatMessagesViewModel stays null, and the methods using it return early or skip the call.
     */
    private void observeViewModels(@NonNull Context context) {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            ChatMessagesViewModel messagesViewModel = new ViewModelProvider(activity).get(ChatMessagesViewModel.class);
            chatMessagesViewModel = messagesViewModel;
            messagesViewModel.getConfirmAcceptGoodsLiveData().observe(activity,
                    messageIdFromResultPair -> onConfirmAcceptGoodsResult(context, messageIdFromResultPair));
            messagesViewModel.getUpdatePositionLiveData().observe(activity, this::onUpdatePositions);
            messagesViewModel.getAcceptInviteLiveData().observe(activity, this::onAcceptInviteResult);
            messagesViewModel.getAcceptInviteResultLiveData().observe(activity, this::onAcceptInviteResultList);
            relationViewModel.getResponseResultListLiveData().observe(activity, this::onResponseResultList);
            // History loading waits for this LiveData; see onDbReady and showLoadingHeader.
            RongYunManager.getInstance().getDatabaseOpenLiveData().observe(activity, this::onDbReady);
        }
    }

    /**
     * Once the database reports open, the unread count is fetched, and that fetch goes on to start
     * the first history load.
     */
    private void onDbReady(Boolean open) {
        if (open) {
            refreshUnreadCount();
        }
    }

    /**
     * For each message whose relation order status came back, stores its extra and redraws its row
     * if the message is still listed.
     */
    private void onResponseResultList(List<Message> messages) {
        for (Message message : messages) {
            int position = indexOfMessageId(message.getMessageId());
            if (position != -1) {
                updateMessageExtra(message, message.getExtra(), position);
            }
        }
    }

    private void onAcceptInviteResultList(List<Message> messages) {
        for (Message message : messages) {
            int position = indexOfMessageId(message.getMessageId());
            if (position != -1) {
                updateMessageExtra(message, message.getExtra(), position);
            }
        }
    }

    /**
     * Called after every history apply and after an empty result, but the listener hears only the
     * first call.
     */
    private void notifyFirstLoaded() {
        if (firstLoad && firstLoadedListener != null) {
            firstLoad = false;
            firstLoadedListener.onMessageFirstLoaded();
        }
    }

    /**
     * Returns null for an empty list or when no children are laid out. When the header is the
     * first visible row, the anchor moves to the first message row below it. For example, first
     * visible position 0 with one header gives message 0 at child index 1.
     */
    private ScrollAnchor captureScrollAnchor() {
        if (adapter.getCount() == 0 || getChildCount() == 0) {
            return null;
        }
        int firstVisiblePosition = getFirstVisiblePosition();
        int firstVisibleDataPosition = firstVisiblePosition;
        firstVisibleDataPosition = Math.max(firstVisibleDataPosition, getHeaderViewsCount());
        int messagePosition = firstVisibleDataPosition - getHeaderViewsCount();
        int childIndex = firstVisibleDataPosition - firstVisiblePosition;
        View child = getChildAt(childIndex);
        if (messagePosition < 0 || messagePosition >= adapter.getCount() || child == null) {
            return null;
        }
        // The offset is the child's top relative to the padding, which is the form
        // setSelectionFromTop takes back.
        return new ScrollAnchor(adapter.getLzMessage(messagePosition), child.getTop() - getPaddingTop());
    }

    /**
     * Puts the anchored message back at its old offset after rows were added. If it is not found,
     * it selects fallbackPosition, which onHistoryMessagesLoaded passes as the number of rows just
     * added.
     */
    private void restoreScrollAnchor(
                                          @Nullable ScrollAnchor anchor, int fallbackPosition) {
        int anchorPosition = anchor == null ? -1 : indexOfMessage(anchor.message);
        if (anchorPosition >= 0) {
            int targetPosition = anchorPosition + getHeaderViewsCount();
            setSelectionFromTop(targetPosition, anchor.offset);
        } else {
            setSelection(fallbackPosition);
        }
    }

    /**
     * Returns the data position, without headers, of target or -1. It matches by object identity
     * first, then by equal non-empty UId, then by equal non-zero messageId.
     */
    private int indexOfMessage(
                               @NonNull LZMessage target) {
        Message rongMessage = target.getRyMessage();
        for (int i = 0; i < adapter.getCount(); i++) {
            LZMessage current = adapter.getLzMessage(i);
            if (current == target) {
                return i;
            } else if (rongMessage != null && current.getRyMessage() != null) {
                if (!TextUtils.isEmpty(rongMessage.getUId())
                        && rongMessage.getUId().equals(current.getRyMessage().getUId())) {
                    return i;
                }
                if (rongMessage.getMessageId() != 0
                        && rongMessage.getMessageId() == current.getRyMessage().getMessageId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Redraws each data position the view model reports, through refreshItemView.
     */
    private void onUpdatePositions(List<Integer> positions) {
        for (Integer position : positions) {
            refreshItemView(position);
        }
    }

    /**
     * Rejects events without a message, RongCloud message or content, and information
     * notifications whose text is null.
     */
    private boolean isInvalidEvent(RongYunMessageEvent event) {
        if (event == null || event.lzMessage == null || event.lzMessage.getRyMessage() == null
                || event.lzMessage.getRyMessage().getContent() == null) {
            return true;
        }
        MessageContent content = event.lzMessage.getRyMessage().getContent();
        return content instanceof InformationNotificationMessage && ((InformationNotificationMessage) content).getMessage() == null;
    }

    /**
     * Groups one history batch into three server status queries: pretty-wave-band records,
     * activity invites with no stored extra, and relation orders. Each query is sent only when it
     * has at least one id and its view model exists.
     */
    private void queryMessageStates(List<Message> messages) {
        if (messages.isEmpty()) return;

        List<Long> prettyBandIds = new ArrayList<>();
        List<ActivityIdInfo> inviteIds = new ArrayList<>();
        List<Long> relationIds = new ArrayList<>();
        List<Message> inviteMessages = new ArrayList<>();
        List<Message> relationMessages = new ArrayList<>();
        Map<Integer, Message> positions = new HashMap<>();
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            MessageContent content = message.getContent();
            if (content instanceof MallPrettyWaveBandMsg) {
                MallPrettyWaveBandInfo info = ((MallPrettyWaveBandMsg) content).getMallPrettyWaveBandInfo();
                if (info != null) {
                    long recordId = info.getRecordId();
                    // Duplicate record ids are collapsed, while positions keeps every matching
                    // message under its index in this batch, not its adapter position.
                    if (!prettyBandIds.contains(recordId )) {
                        prettyBandIds.add(recordId );
                    }
                    positions.put(i, message);
                }
            } else if (content instanceof ICommonInviteFriendMsg) {
                ActivityInviteFriendInfo invite = ((ICommonInviteFriendMsg) content).getInviteFriendInfo();
                if (invite != null && invite.getUserId() != null) {
                    boolean selfInvite = LoginUserInfoUtil.getUserId()
                            == invite.getUserId();
                    // An invite that already has a stored extra is not queried again.
                    if (TextUtils.isEmpty(message.getExtra())) {
                        inviteIds.add(new ActivityIdInfo(invite.getActivityId(), invite.getTaskId(), invite.getUserId(), invite.getTargetUserId(), selfInvite, invite.getType(), invite.getCpId()));
                        inviteMessages.add(message);
                    }
                }
            } else if (content instanceof UserRelationApplyMsg) {
                UserRelationApplyMsg relationApplyMsg = ((UserRelationApplyMsg) content);
                long orderId = relationApplyMsg.getOrderId();
                int status = relationApplyMsg.getOrderStatus(message);
                // Only orders with status 1 or below are queried, each order id once. Every
                // relation message in the batch is still passed along with the ids.
                if (!relationIds.contains(orderId) && status <= 1) {
                    relationIds.add(orderId);
                }
                relationMessages.add(message);

            }
        }
        if (!prettyBandIds.isEmpty() && chatMessagesViewModel != null) {
            chatMessagesViewModel.queryPrettyBandMessageState(prettyBandIds, positions);
        }
        if (!inviteIds.isEmpty() && chatMessagesViewModel != null) {
            chatMessagesViewModel.activityInviteFriendResult(inviteIds, inviteMessages);
        }
        if (!relationIds.isEmpty() && relationViewModel != null) {
            relationViewModel.getRelationOrderStatus(relationIds, relationMessages);
        }
    }

    /**
     * Ignores a null pair, a null result and a result whose status is 1. Otherwise it finds the
     * first adapter message with the given id and applies the result only if that message is an
     * invite.
     */
    private void onAcceptInviteResult(Pair<Integer, ActivityInviteResult> resultPair) {
        if (resultPair == null) {
            return;
        }
        int messageId = resultPair.getFirst();
        ActivityInviteResult result = resultPair.getSecond();
        if (result == null || (result.getStatus() != null && result.getStatus() == 1)) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Message message = adapter.getLzMessage(i).getRyMessage();
            if (message != null && messageId == message.getMessageId()) {
                if (message.getContent() instanceof ICommonInviteFriendMsg) {
                    applyInviteResult(message, result, i);
                }
                break;
            }
        }
    }

    /**
     * Builds the extra as JSON with buttonTitle and buttonColor when a color is present, or as an
     * empty object otherwise. It sets the extra on the message and stores it through
     * updateMessageExtra, which redraws position.
     */
    private void applyInviteResult(Message message, ActivityInviteResult invite, int position) {
        if (message == null || message.getMessageId() == 0 || invite == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            if (invite.getButtonColor() != null && invite.getButtonColor() != null) {
                extra.put("buttonTitle", invite.getButtonTitle());
                extra.put("buttonColor", invite.getButtonColor());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extraStr = extra.toString();
        message.setExtra(extraStr);
        updateMessageExtra(message, extraStr, position);
    }

    /**
     * A null pair is treated as a network failure and only shows a toast. Otherwise the first
     * adapter message with the id is updated if it is a pretty-wave-band message.
     */
    private void onConfirmAcceptGoodsResult(Context context,
                                                 @Nullable Pair<Integer, MallConfirmAcceptGoodsResult> resultPair) {
        if (resultPair == null) {
            SafeToast.INSTANCE.show(context, context.getString(R.string.common_net_error), 0);
            return;
        }
        int messageId = resultPair.getFirst();
        MallConfirmAcceptGoodsResult result = resultPair.getSecond();
        for (int i = 0; i < adapter.getCount(); i++) {
            Message message = adapter.getLzMessage(i).getRyMessage();
            if (message != null && messageId == message.getMessageId()) {
                if (message.getContent() instanceof MallPrettyWaveBandMsg) {
                    updatePrettyWaveBandMessage(i, message, result);
                }
                break;
            }
        }
    }

    /**
     * Rejects a missing message or a non-positive id. The extra is set on the in-memory message
     * before setMessageExtra2 runs, and the row is redrawn only on success; errors are dropped.
     */
    private void updatePrettyWaveBandMessage(int position,
                                                  final Message message, MallConfirmAcceptGoodsResult result) {
        if (message == null || message.getMessageId() <= 0) {
            return;
        }
        JSONObject extras = new JSONObject();
        try {
            extras.put("startTime", result.getStartTime());
            extras.put("endTime", result.getEndTime());
            extras.put("state", result.getState());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extra = extras.toString();
        message.setExtra(extra);
        RongYunManager.getInstance().setMessageExtra2(message.getMessageId(), extra, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                refreshItemView(position);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Shared by the relation and invite paths: passes extra to setMessageExtra2 and redraws the
     * row on success; errors are dropped.
     */
    private void updateMessageExtra(Message message, String extra, int position) {
        RongYunManager.getInstance().setMessageExtra2(message.getMessageId(), extra, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                refreshItemView(position);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * position is a data position. The first and last visible positions are moved into the same
     * space by removing headers, so the child index is position minus firstPosition. Rows off
     * screen are skipped and are bound when they scroll in.
     */
    public void refreshItemView(int position) {
        int firstPosition = getFirstVisiblePosition() - getHeaderViewsCount();
        int lastPosition = getLastVisiblePosition() - getHeaderViewsCount();
        if (position >= firstPosition && position <= lastPosition) {
            View view = getChildAt(position - firstPosition);
            adapter.getView(position, view, this);
        }
    }

    private boolean isMessageTypeAllowed(LZMessage.LZMessageType lzMessageType) {
        if (messageTypeFilter == null || messageTypeFilter.length <= 0) {
            return true;
        }

        for (LZMessage.LZMessageType type : messageTypeFilter) {
            if (type == lzMessageType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches one page of older messages. Both paths end in the anonymous callback, which sends
     * successes to handleHistoryMessages and failures to onHistoryLoadError with the start time.
     */
    private void loadHistoryMessages() {
        if (!isMessageTypeAllowed(LZMessage.LZMessageType.RY_MESSAGE)) {
            return;
        }
        long startTime = LaunchTimer.INSTANCE.getCurrentServerTime();
        Logz.tag("RongYunHistoryLog").i("loadHistoryMessages");
        RongIMClient.ResultCallback<List<Message>> callBack = new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                Logz.tag("RongYunHistoryLog").i("ResultCallback callBack messages size: %s ", messages == null || messages.isEmpty() ? 0 : messages.size());
                passHistoryMessages(RongYunMessageListView.this, messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                onHistoryLoadError(startTime, errorCode);
            }
        };
        Logz.i("loadHistoryMessages load History :%s", historyNewLoad);
        if (historyNewLoad) {
            loadHistoryBefore(callBack);
        } else {
            // With rows present, the 50 messages before the top row's message id are requested;
            // with none, the latest 50.
            if (adapter.getCount() > 0) {
                LZMessage topMessage = adapter.getLzMessage(0);
                Message topRyMessage = topMessage.getRyMessage();
                int topDataMessageId = topRyMessage.getMessageId();
                RongYunManager.getInstance().getHistoryMessages2(conversationType, targetId, topDataMessageId, 50, callBack);
            } else {
                RongYunManager.getInstance().getLatestMessages2(conversationType, targetId, 50, callBack);
                Logz.i("RongYunMessageListView loadHistoryMessages " +
                                "historyUnreadCount = %d, messageCount = %d",
                        getHistoryUnreadCount(), 50);
            }
        }
    }

    /**
     * The page starts at the top row's message id, or at -1 when the list is empty.
     * LocalHistoryCallback keeps callBack for the reload after a server fetch.
     */
    private void loadHistoryBefore(RongIMClient.ResultCallback<List<Message>> callBack) {
        int topMessageId = -1;
        if (adapter.getCount() > 0) {
            LZMessage topMessage = adapter.getLzMessage(0);
            topMessageId = topMessage.getRyMessage().getMessageId();
        }
        RongYunManager.getInstance().getHistoryMessages2(conversationType, targetId, topMessageId, 20, new LocalHistoryCallback(this, 20, topMessageId, callBack));
    }

    /**
     * Calls showLoadingHeader whether the count fetch succeeds or fails, so history loads even
     * without a count; a failure is reported through sendRongCloudError.
     */
    private void refreshUnreadCount() {
        if (!canLoadHistory) {
            return;
        }
        RongYunManager.getInstance().getUnreadCount2(conversationType, targetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unreadCount) {
                setHistoryUnreadCount(unreadCount);
                showLoadingHeader();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                SocialCobubEventUtil.sendRongCloudError(ApplicationContext.getAppContext(), "getUnreadCount", errorCode.getValue(), errorCode.getMessage());
                showLoadingHeader();
            }
        });
    }

    /**
     * Sets hasSpecialMessageType once any message has RYMessageUtil type 8; it is never cleared
     * here.
     */
    private void checkSpecialMessage(LZMessage lzMessage) {
        if (lzMessage != null && lzMessage.getRyMessage() != null) {
            int type = RYMessageUtil.getMessageType(lzMessage.getRyMessage());
            if (type == 8) {
                hasSpecialMessageType = true;
            }
        }
    }

    /**
     * Applies one history batch after its read-receipt states are loaded; statusMap must not be
     * null.
     */
    private void onHistoryMessagesLoaded(List<Message> messages, Map<String, ReadReceiptMessageStatus> statusMap) {
        historyLoadPending = false;
        // firstApply is read before rows are added, so it is true only for the batch that fills an
        // empty list.
        boolean firstApply = adapter.getCount() == 0;
        ScrollAnchor anchor = captureScrollAnchor();
        loadedHistoryCount += messages.size();
        loadingView.setVisibility(View.GONE);
        int beforeCount = getAdapter().getCount();
        Logz.tag("RongYunHistoryLog").i("isLoadAll :【%s】", isLoadAll);
        Logz.tag("RongYunHistoryLog").i("---- 我是分割线 ----", isLoadAll);
        // Places the new-message tip once the loaded total reaches the unread count. For example,
        // with 25 unread, 20 already loaded and a batch of 20, the total is 40. The index is 25 -
        // 20 = 5, so the tip goes on messages.get(4), and the flag is true because 25 is above 10.
        if (getHistoryUnreadCount() > 0 && loadedHistoryCount >= getHistoryUnreadCount()) {
            int indexRemindUnreadCount = getHistoryUnreadCount() - (loadedHistoryCount - messages.size());
            if (indexRemindUnreadCount > 0 && indexRemindUnreadCount <= messages.size()) {
                adapter.setNewMessageTips(messages.get(indexRemindUnreadCount - 1).getMessageId(), getHistoryUnreadCount() > 10);
            }
        }

        List<LZMessage> newMessages = new ArrayList<>();
        for (Message ryMessage : messages) {
            LZMessage wrapMessage = new LZMessage(ryMessage, LZMessage.LZMessageType.RY_MESSAGE);
            // Copies the stored read-receipt status onto each wrapped message whose UId is in
            // statusMap.
            if (wrapMessage.getRyMessage() != null && !TextUtils.isEmpty(wrapMessage.getRyMessage().getUId()) && statusMap.containsKey(wrapMessage.getRyMessage().getUId())) {
                ReadReceiptMessageStatus readReceiptMessage = statusMap.get(wrapMessage.getRyMessage().getUId());
                wrapMessage.setReadReceipt(readReceiptMessage.status);
            }
            newMessages.add(wrapMessage);
            checkSpecialMessage(wrapMessage);
        }
        adapter.addHistoryMessages(newMessages);
        restoreScrollAnchor(anchor, getAdapter().getCount() - beforeCount);

        // While scrollToHistoryPosition waits for the tip, each applied batch re-runs it after
        // layout, which loads again until the tip appears or history runs out.
        if (pendingScrollToBottom) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToHistoryPosition();
                }
            });
        }

        if(firstApply) {
            // Only the batch that fills an empty list sends a receipt here, starting from the
            // newest row.
            sendReadReceipts(true);
        }
        notifyFirstLoaded();
        if(msgAddListener != null) {
            msgAddListener.onHistoryAdded(firstApply, messages);
        }

        queryMessageStates(messages);
    }

    /**
     * Logs and reports a non-null error, then hides the spinner 300 ms after startTime. For
     * example, a load that failed after 120 ms hides it 180 ms later, and a negative delay runs at
     * once.
     */
    private void onHistoryLoadError(long startTime, RongIMClient.ErrorCode errorCode) {
        if (errorCode != null) {
            Logz.e("RongYunMessageListView getHistoryMsg onError errCode = [%d, %s]", errorCode.getValue(), errorCode.getMessage());
            SocialCobubEventUtil.sendRongCloudError(ApplicationContext.getAppContext(), "getHistoryMsg", errorCode.getValue(), errorCode.getMessage());
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
            }
        }, 300 - (LaunchTimer.INSTANCE.getCurrentServerTime() - startTime));
    }

    /**
     * An empty or null result ends the load: the spinner is hidden and the first-load listener
     * fires. Otherwise the read-receipt lookup is posted, and the batch reaches
     * onHistoryMessagesLoaded from there.
     */
    private void handleHistoryMessages(List<Message> messages) {
        if (messages == null) messages = new ArrayList<>();
        Logz.tag("RongYunHistoryLog").i("onPreHandleHistoryMessage loadedHistoryCount: %s ,preAddCount: %s ", loadedHistoryCount, messages.size());
        if (messages.isEmpty()) {
            Logz.tag("RongYunHistoryLog").i("onPreHandleHistoryMessage message is empty");
            loadingView.setVisibility(View.GONE);
            notifyFirstLoaded();
            return;
        }
        post(new ReadReceiptStatusTask(this, messages));
    }

    // Accessors used by the history loading callbacks in this package.
    static RongYunMessageListAdapter adapterOf(RongYunMessageListView view) {
        return view.adapter;
    }

    static Conversation.ConversationType conversationTypeOf(RongYunMessageListView view) {
        return view.conversationType;
    }

    static boolean isLoadAllOf(RongYunMessageListView view) {
        return view.isLoadAll;
    }

    static long latestDeleteMsgTimeOf(RongYunMessageListView view) {
        return view.latestDeleteMsgTime;
    }

    static String targetIdOf(RongYunMessageListView view) {
        return view.targetId;
    }

    static void setLoadAllOf(RongYunMessageListView view, boolean loadAll) {
        view.isLoadAll = loadAll;
    }

    /**
     * Entry points for the history callbacks: an applied batch with receipt states here, then an
     * error, then a raw batch that still needs its receipt lookup.
     */
    static void passHistoryApplied(RongYunMessageListView view, List<Message> messages,
                                   Map<String, ReadReceiptMessageStatus> statusMap) {
        view.onHistoryMessagesLoaded(messages, statusMap);
    }

    static void passHistoryLoadError(RongYunMessageListView view, long startTime, RongIMClient.ErrorCode errorCode) {
        view.onHistoryLoadError(startTime, errorCode);
    }

    static void passHistoryMessages(RongYunMessageListView view, List<Message> messages) {
        view.handleHistoryMessages(messages);
    }

    /**
     * Set while scrollToHistoryPosition waits for the unread tip to load; it also makes a flush of
     * live messages scroll smoothly to the end.
     */
    private boolean pendingScrollToBottom;

    /**
     * A missing or empty adapter counts as at the bottom. In strict mode the last row must also
     * end within the view's height, not only be the last visible position. Both counts here
     * include the header row.
     */
    private boolean isAtBottom(boolean strict) {
        if (getAdapter() == null || getAdapter().isEmpty()) {
            return true;
        }

        int lastVisiblePosition = getLastVisiblePosition();
        int scrollCount = getAdapter().getCount();
        View child = getChildAt(getChildCount() - 1);
        if (strict && child != null) {
            return lastVisiblePosition == scrollCount - 1
                    && child.getBottom() <= getHeight() ;
        } else {
            return lastVisiblePosition == scrollCount - 1;
        }
    }

    /**
     * Scroll state published to observers, starting at idle; the constructor also attaches it to
     * the view through setScrollStateChangedLiveData.
     */
    private final MutableLiveData<Integer> scrollStateLiveData = new MutableLiveData<>(SCROLL_STATE_IDLE);

    public LiveData<Integer> getScrollStateLiveData() {
        return scrollStateLiveData;
    }

    private boolean isFlinging() {
        Integer scrollState = scrollStateLiveData.getValue();
        return scrollState != null && scrollState == SCROLL_STATE_FLING;
    }

    /**
     * Runs the idle branch of onScrollStateChanged directly, so that after a setSelection jump the
     * unread count, receipts and read time still update.
     */
    private void postScrollIdle() {
        onScrollStateChanged(this, SCROLL_STATE_IDLE);
    }

    /**
     * Same idle handling, run on the next loop pass after the smooth scroll starts.
     */
    private void postScrollIdleAfterSmooth() {
        onScrollStateChanged(this, SCROLL_STATE_IDLE);
    }

    /**
     * Queues a live message and flushes it now or later. A message is dropped when the adapter's
     * latestSentTime is newer than the sent time of the last listed message.
     */
    private void addMessage(LZMessage message, int position) {

        if (adapter.getCount() > 0) {
            LZMessage lastMsg = adapter.getLzMessage(adapter.getCount() - 1);
            if (adapter.latestSentTime > lastMsg.getRyMessage().getSentTime()) {
                return;
            }
        }

        long curTime = LaunchTimer.INSTANCE.getCurrentServerTime();
        removeCallbacks(flushPendingRunnable);
        pendingMessages.add(message);
        Logz.i("RongYunMessageListView addMessage curTime = %d, lastAddTime = %d, queue_size = %d, count = %d, content = %s",
                curTime, lastAddTime, pendingMessages.size(), position, message.getRyMessage().getContent().getClass().getSimpleName());
        // A negative position flushes the whole queue at once.
        if(position < 0) {
            addMessagesToAdapter(pendingMessages.size());
        }

        // Messages arriving in quick succession are batched and flushed later.
        if (curTime - lastAddTime > 2000) {
            // When more than 2000 ms have passed since the last flush, up to 20 queued messages
            // are added immediately.
            addMessagesToAdapter(BATCH_MAX_LENGTH);
        } else {
            // Each new message cancels the waiting flush through removeCallbacks above, so a burst
            // of messages under 2000 ms apart keeps deferring until 500 ms pass with no new
            // message.
            postDelayed(flushPendingRunnable, 500);
        }

        // The relation check, receipt bookkeeping and receipt scheduling run for every queued
        // message, even before it is in the adapter.
        queryRecentRelationStatus(message);

        markReadReceiptStatus(message);
        scheduleReadReceipt(message);

        checkSpecialMessage(message);
    }

    /**
     * Delayed flush of up to 20 messages; addMessage removes it before queueing each new message.
     */
    private Runnable flushPendingRunnable = new Runnable() {
        @Override
        public void run() {
            addMessagesToAdapter(BATCH_MAX_LENGTH);
        }
    };

    /**
     * Moves up to batchSize queued messages into the adapter. For example, 25 queued with a batch
     * of 20 adds 20, keeps 5 and schedules another flush in 500 ms; a batch size equal to the
     * queue size adds all of them.
     */
    private void addMessagesToAdapter(int batchSize) {
        int size = pendingMessages.size();
        final List<LZMessage> toAdd = new ArrayList<>();
        if (size > batchSize) {
            toAdd.addAll(pendingMessages.subList(0, BATCH_MAX_LENGTH));
            pendingMessages.removeAll(toAdd);
            postDelayed(flushPendingRunnable, 500);
        } else {
            toAdd.addAll(pendingMessages);
            pendingMessages.clear();
        }
        if (toAdd.size() > 0) {
            lastAddTime = LaunchTimer.INSTANCE.getCurrentServerTime();
            int count = getAdapter().getCount();
            // atBottom and lastVisibile are read before the adapter grows, so they describe where
            // the user was before the new rows.
            boolean atBottom = isAtBottom(true);
            final int lastVisibile = getLastVisiblePosition();
            adapter.addHistoryMessages(toAdd);
            Logz.i("RongYunMessageListView addMessagesToAdapter lastAddTime = %d, size = %d, queue_size = %d, oldCount = %d, lastVisibile = %d",
                    lastAddTime, toAdd.size(), pendingMessages.size(), count, lastVisibile);
            boolean received = false;
            for (int i = 0; i < toAdd.size(); i++) {
                LZMessage lzMessage = toAdd.get(i);
                received = lzMessage.getRyMessage().getMessageDirection() == Message.MessageDirection.RECEIVE;
            }
            // The loop keeps only the last message's direction. So the remind is shown when the
            // batch ends with a received message and the user was above the bottom. Otherwise the
            // list scrolls smoothly when waiting for the tip or when the last row was not visible,
            // and jumps to the end in the remaining case.
            if (received && !atBottom) {
                if (historyCountListener != null) {
                    historyCountListener.onNewMsgRemindShown(true);
                }
            } else if (pendingScrollToBottom || lastVisibile < count - 1) {
                if(getAdapter().getCount() > 0) {
                    scrollToBottomSmooth();
                }
            } else {
                scrollToBottom();
            }
            // After 200 ms the unread count becomes the adapter size minus lastVisibleIndex,
            // floored at 0. For example, 30 rows with index 25 gives 5.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNewUnreadCount(adapter.getCount() - lastVisibleIndex);
                }
            }, 200);
        }
    }

    /**
     * For received messages only, sends a receipt 800 ms later. That is longer than the 500 ms
     * flush delay, so a queued message is normally in the adapter by then.
     */
    private void scheduleReadReceipt(LZMessage message) {
        if (message == null || message.getRyMessage() == null) {
            return;
        }
        if (message.getRyMessage().getMessageDirection() == Message.MessageDirection.RECEIVE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendReadReceipts(false);
                }
            }, 800);
        }
    }

    /**
     * Sets the LiveData only on a real change, so observers see no repeated states.
     */
    private void setScrollStateChanged(int scrollState) {
        Integer oldState = scrollStateLiveData.getValue();
        if (oldState == null || oldState != scrollState) {
            scrollStateLiveData.setValue(scrollState);
        }
    }

    /**
     * Records outgoing messages whose readReceipt is 1 in ReadReceiptMessageStatusStorage through
     * PPRxDB.
     */
    private void markReadReceiptStatus(final LZMessage message) {
        if (message == null || message.getRyMessage() == null) {
            return;
        }
        if (message.getRyMessage().getMessageDirection() == Message.MessageDirection.SEND
                && message.getReadReceipt() == 1) {
            PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
                @Override
                public Object loadData() {
                    return saveUnreadReceipt();
                }

                public Boolean saveUnreadReceipt() {
                    return ReadReceiptMessageStatusStorage.getInstance().addUnReadReceiptMessage(message.getRyMessage());
                }
            });
        }
    }

    /**
     * Sends a read receipt for the newest received message at or above a start row: the last
     * adapter row when fromLatest is true, else the last visible data row. It does nothing unless
     * receipts are enabled, the page is visible and the adapter exists; exceptions are logged.
     */
    private void sendReadReceipts(boolean fromLatest) {
        if (!readReceiptEnabled) {
            return;
        }

        if (pageVisible == false) {
            return;
        }

        if (adapter == null) {
            return;
        }
        Logz.tag("send_receipt").d("onReadReceiptMessage");
        try {
            int position = adapter.getCount() - 1;
            if (!fromLatest) {
                position = getLastVisiblePosition() - getHeaderViewsCount();
            }
            if(position >= 0 && position < adapter.getCount()) {
                // Latest received message at or above the starting position.
                int targetPosition = -1;
                for (int i = position; i >= 0 ; i--) {
                    if(adapter.getLzMessage(i).getRyMessage().getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        targetPosition = i;
                        break;
                    }
                }
                position = targetPosition;
                if (position >= 0 && position < adapter.getCount()) {
                    Message messageResend = adapter.getLzMessage(position).getRyMessage();
                    if (messageResend != null) {
                        Logz.tag("send_receipt").i("sendReadReceiptMessage : %s", messageResend.getUId());
                        // Only a true result from updateConversationSendReceipt sends the receipt,
                        // carrying that message's sent time.
                        PPRxDB.fetchDbData(new PPRxDB.RxGetDBDataListener<Boolean>() {
                            public Boolean queryUpdateStatus() {
                                Boolean updated = SendReceiptMessageStatusStorage.getInstance().updateConversationSendReceipt(messageResend);
                                return updated;
                            }

                            @Override
                            public Boolean getData() {
                                return queryUpdateStatus();
                            }

                            @Override
                            public void onSucceed(@Nullable Boolean upadated) {
                                sendIfUpdated(upadated);
                            }

                            private void sendIfUpdated(@Nullable Boolean updated) {
                                if (updated) {
                                    RongYunManager.getInstance().sendReadReceiptMessage2(messageResend.getConversationType(), messageResend.getTargetId(), messageResend.getSentTime());
                                }
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    private void updateReadReceipt(Message message) {
        if (adapter != null) {
            adapter.updateReadReceipt(message);
        }
    }

    /**
     * Passes the last visible message's sent time to clearConversationMessages when it is newer
     * than lastReadSentTime, or always when readLast is true, then remembers it.
     */
    public void saveLastReadTime(boolean readLast) {
        final int lastVisibile = getLastVisiblePosition() - getHeaderViewsCount();
        if (adapter.getCount() > 0 && lastVisibile >= 0 && lastVisibile < adapter.getCount()) {
            LZMessage lzMessage = adapter.getLzMessage(lastVisibile);
            Message message = lzMessage.getRyMessage();
            if (message != null) {
                long sentTime = message.getSentTime();
                if (sentTime > lastReadSentTime || readLast) {
                    RYMessageUtil.clearConversationMessages(conversationType, targetId, sentTime);
                    lastReadSentTime = sentTime;
                }
            }
        }
    }

    /**
     * Loads latestDeleteMsgTime for the conversation through PPRxDB. targetId must parse as a
     * long, and the field keeps its old value when no extra record exists.
     */
    private void getLatestDeleteMsgTime() {
        PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener<Boolean>() {
            @Override
            public Boolean loadData() {
                return queryLatestDeleteMsgTime();
            }

            public Boolean queryLatestDeleteMsgTime() {
                ConversationExtraInfo conversationExtraInfo = ConversationExtraStorage.get().getConversationExtra(Long.parseLong(targetId));
                if (conversationExtraInfo != null) {
                    latestDeleteMsgTime = conversationExtraInfo.getLatestDeleteMsgTime();
                }
                Logz.tag("RongYunHistoryLog").i("latestDeleteMsgTime: " + latestDeleteMsgTime);
                return true;
            }
        });
    }

    public void setDarkStyle(boolean darkStyle) {
        if (adapter != null) {
            adapter.setShowUserPortrait(darkStyle);
        }
    }

    public int getHistoryUnreadCount() {
        return historyUnreadCount;
    }

    /**
     * Ignores an unchanged value; otherwise stores the count and notifies the listener.
     */
    public void setHistoryUnreadCount(int unreadCount) {
        if (historyUnreadCount == unreadCount) {
            return;
        }
        this.historyUnreadCount = unreadCount;
        if (historyCountListener != null) {
            historyCountListener.onHistoryNewMsgCountChanged(unreadCount);
        }
    }

    /**
     * Negative counts become 0, and the listener hears only changes.
     */
    private void setNewUnreadCount(int count) {
        count = (count < 0 ? 0 : count);
        if (this.newUnreadCount != count) {
            this.newUnreadCount = count;
            if (newMsgCountListener != null) {
                newMsgCountListener.onNewMsgCountChanged(count);
            }
        }
    }

    /**
     * Includes queued live messages not yet flushed into the adapter.
     */
    public int getMessageCount() {
        return adapter.getCount() + pendingMessages.size();
    }

    /**
     * Hiding the page blocks receipts; showing it tries to send one for the rows now visible.
     */
    public void setPageVisibility(boolean visible) {
        this.pageVisible = visible;
        sendReadReceipts(false);
    }

    public RongYunMessageListAdapter getRongYunMessageListAdapter() {
        return adapter;
    }

    /**
     * Linear search returning the data position of the first message with messageId, or -1 when
     * there is none or no adapter.
     */
    public int indexOfMessageId(long messageId) {
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Message message = adapter.getLzMessage(i).getRyMessage();
            if (message != null && messageId == message.getMessageId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * On a received RichTextMsg, checks the last five rows for relation requests and asks for the
     * status of those at status 1 or below. For example, with three rows it checks positions 2, 1
     * and 0.
     */
    public void queryRecentRelationStatus(LZMessage message) {
        if (message == null || message.getRyMessage() == null) {
            return;
        }
        if (message.getRyMessage().getMessageDirection() == Message.MessageDirection.SEND
                || !(message.getRyMessage().getContent() instanceof RichTextMsg)) {
            return;
        }

        if (adapter == null) {
            return;
        }
        List<Long> relationIds = new ArrayList<>();
        List<Message> relationMessages = new ArrayList<>();
        for (int i = adapter.getCount() - 1; i >= Math.max(0, adapter.getCount() - 5); i--) {
            Message ryMessage = adapter.getLzMessage(i).getRyMessage();
            if (ryMessage != null) {
                MessageContent messageContent = ryMessage.getContent();
                if (messageContent instanceof UserRelationApplyMsg) {
                    UserRelationApplyMsg relationApplyMsg = ((UserRelationApplyMsg) messageContent);
                    long orderId = relationApplyMsg.getOrderId();
                    int status = relationApplyMsg.getOrderStatus(ryMessage);
                    if (!relationIds.contains(orderId) && status <= 1) {
                        relationIds.add(orderId);
                    }
                    relationMessages.add(ryMessage);
                }
            }
        }
        if (!relationIds.isEmpty() && relationViewModel != null) {
            relationViewModel.getRelationOrderStatus(relationIds, relationMessages);
        }
    }

    public void setOnMessagesFirstLoadedListener(MessagesFirstLoadedListener listener) {
        firstLoadedListener = listener;
    }

    /**
     * Keeps the caller's listener for forwarding instead of replacing the view as the ListView's
     * listener.
     */
    @Override
    public void setOnScrollListener(final OnScrollListener listener) {
        externalScrollListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Starts a history load when the first visible row is at or above the first message row
        // and has changed since the last call, unless historyLoadPending is set.
        if(firstVisibleItem <=  getHeaderViewsCount() && firstVisibleItem != this.firstVisibleItem && !historyLoadPending) {
            showLoadingHeader();
        }
        this.firstVisibleItem = firstVisibleItem;
        // lastVisibleIndex only grows while scrolling; it is pulled back to the adapter count when
        // it is past the end.
        if (firstVisibleItem + visibleItemCount > lastVisibleIndex) {
            this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        } else if(lastVisibleIndex > getAdapter().getCount()) {
            this.lastVisibleIndex = getAdapter().getCount();
        }
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The idle state updates the unread count, tries a receipt, hides the new-message remind
        // at the bottom and saves the read time.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            setNewUnreadCount(adapter.getCount() - lastVisibleIndex);
            sendReadReceipts(false);
            if (isAtBottom(false) && historyCountListener != null) {
                historyCountListener.onNewMsgRemindShown(false);
            }
            saveLastReadTime(false);
        } else if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            historyLoadPending = false;
        }
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
        // The LiveData is updated after the outside listener has run.
        setScrollStateChanged(scrollState);
    }

    /**
     * Does nothing until the RongCloud database is open. A load starts only when the spinner is
     * hidden, history remains and loading is allowed, so the visibility keeps loads from
     * overlapping; handleMessage then runs loadHistoryMessages.
     */
    public void showLoadingHeader() {
        if(RongYunManager.getInstance().getDatabaseOpenLiveData().getValue() != Boolean.TRUE) {
            Logz.tag("RongYunHistoryLog").i("history load waits for RongCloud database");
            return;
        }
        if (canLoadHistory && !isLoadAll && loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Scrolls to the unread tip, loading history until the tip exists; the +1 skips the loading
     * header. When all history is loaded and there is no tip, the unread count is reset and the
     * list scrolls to the top.
     */
    public void scrollToHistoryPosition() {
        pendingScrollToBottom = true;
        int tipsPosition = adapter.getNewMessagePosition();
        if (tipsPosition >= 0) {
            smoothScrollToPosition(tipsPosition + 1);
            pendingScrollToBottom = false;
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).dismissProgressDialog();
            }
        } else if (!isLoadAll) {
            // The unread tip is not loaded yet: keep loading history until it is.
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).showProgressDialog(getContext().getString(R.string.loading), false, null);
            }
            loadHistoryMessages();
        } else {
            pendingScrollToBottom = false;
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).dismissProgressDialog();
            }
            setHistoryUnreadCount(0);
            smoothScrollToPosition(0);
        }
    }

    /**
     * Jumps to the last list row, then runs the idle handling on the next loop pass.
     */
    public void scrollToBottom() {
        if(getAdapter() == null) return;
        setSelection(getAdapter().getCount() - 1);
        post(() -> postScrollIdle());
    }

    public void scrollToBottomSmooth() {
        smoothScrollToPosition(getAdapter().getCount() - 1);
        post(()-> postScrollIdleAfterSmooth());
    }

    /**
     * Message 1, sent by showLoadingHeader, loads history; returning false lets the Handler's own
     * handleMessage run as well.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 1:
                loadHistoryMessages();
                break;
            default:
                break;
        }
        return false;
    }

    public RongYunMessageListView(Context context) {
        this(context, null);
    }

    /**
     * The scroll LiveData is attached before init registers the scroll listener.
     */
    public RongYunMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollStateLiveDataExtKt.setScrollStateChangedLiveData(this, scrollStateLiveData);
        init(context, attrs);
    }

    /**
     * The NestedScrollingChild methods below all delegate to the helper created and enabled in
     * init.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    /**
     * A touch up or cancel while not flinging marks the LiveData idle at once, without running the
     * idle branch of onScrollStateChanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        final int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isFlinging()) {
            setScrollStateChanged(SCROLL_STATE_IDLE);
        }
        return result;
    }

    /**
     * When the event's target user, as a decimal string, equals targetId, jumps to the last row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceGlobalOverEvent(VoiceGlobalOverEvent event) {
        if(event.getTargetUserId() > 0L) {
            if(!TextUtils.isEmpty(targetId) && targetId.equals("" + event.getTargetUserId())) {
                int lastPosition = adapter.getCount() - 1;
                if(lastPosition >= 0) {
                    setSelection(lastPosition);
                }
            }
        }
    }

    /**
     * enable is unboxed, so it must not be null; turning receipts on tries to send one at once.
     */
    public void setReadReceiptEnable(Boolean enable) {
        readReceiptEnabled = enable;
        Logz.tag("send_receipt").i("是否开启已读回执：" + enable);
        sendReadReceipts(false);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    public void setNeedToBottom(boolean needToBottom) {
        this.needToBottom = needToBottom;
    }

    /**
     * Only a height change jumps to the bottom, and only when needToBottom is set; the size
     * listener hears every change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            if (needToBottom) {
                scrollToBottom();
            }
        }
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * Passing 0 marks every unfinished dynamic emotion in the list as played before the view
     * leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        finishDynamicEmotions(0L);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicEmotionStatusEvent(ChatDynamicEmotionStatusUpdateEvent message) {
        finishDynamicEmotions(message.getMsgId());
    }

    /**
     * Marks dynamic emotions as played; a positive msgId limits this to that message, otherwise all are marked.
     */
    private void finishDynamicEmotions(long msgId) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            LZMessage lzMessage = adapter.getLzMessage(i);
            if (lzMessage.getRyMessage() != null) {
                Message ryMessage = lzMessage.getRyMessage();
                MessageContent messageContent = ryMessage.getContent();
                if (messageContent instanceof PPEmotionMsg) {
                    PPEmotionMsg emotionMsg = (PPEmotionMsg) messageContent;
                    // Emotions without a biz image are skipped in both modes.
                    if (emotionMsg.getBizImage() == null) {
                        continue;
                    }
                    if (emotionMsg.isDynamicEmotionType() && !PPEmotionMsg.Companion.getDynamicEmotionHasFinish(ryMessage)) {
                        if (msgId > 0) {
                            if (ryMessage.getMessageId() == msgId) {
                                PPEmotionMsg.Companion.setDynamicEmotionPlayFinish(ryMessage);
                                RYMessageUtil.updateMessageExtra(ryMessage, ryMessage.getExtra());
                            }
                        } else {
                            PPEmotionMsg.Companion.setDynamicEmotionPlayFinish(ryMessage);
                            RYMessageUtil.updateMessageExtra(ryMessage, ryMessage.getExtra());

                        }
                    }
                }
            }
        }
    }

    /**
     * The message content must be a UserRelationApplyMsg, or the cast fails. On a result, the
     * local apply status is updated, the row is redrawn and a toast is shown for operations 1, 2
     * and 3; on error only an error toast appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatPageUserRelationClickEvent(ChatPageUserRelationClickEvent event) {
        Message message = event.getMessage();
        final UserRelationApplyMsg applyMsg = (UserRelationApplyMsg) message.getContent();
        relationViewModel.requestAgreeRelationApply(applyMsg.getOrderId(), event.getOperation(), new UserRelationOperationComponent.ResultCallback<ZalneRaBusiness.ResponsePPOperateRelationOrder>() {
            @Override
            public void onResult(@Nullable ZalneRaBusiness.ResponsePPOperateRelationOrder responsePPOperateRelationOrder, int operation) {
                handleRelationResult(responsePPOperateRelationOrder, operation);
            }

            @Override
            public void onError(Throwable t) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), PPResUtil.getString4(R.string.error_msg));
            }

            private void handleRelationResult(ZalneRaBusiness.ResponsePPOperateRelationOrder responsePPOperateRelationOrder, int operation) {
                applyMsg.updateRelationApplyStatus(message, operation);
                int position = indexOfMessageId(message.getMessageId());
                if (position != -1) {
                    refreshItemView(position);
                }
                switch (operation) {
                    case 2:
                        ShowUtils.showToast(ApplicationContext.getAppContext(), PPResUtil.getString4(R.string.user_relation_refused));
                        break;
                    case 1:
                        ShowUtils.showToast(ApplicationContext.getAppContext(), PPResUtil.getString4(R.string.user_relation_agree));
                        break;
                    case 3:
                        ShowUtils.showToast(ApplicationContext.getAppContext(), PPResUtil.getString4(R.string.user_relation_expire));
                        break;
                }
            }
        });
    }

    /**
     * Asks the view model to confirm goods for the message's record; the view model's confirm
     * LiveData is handled by onConfirmAcceptGoodsResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatReceivePrettyWaveBandEvent(ChatReceivePrettyWaveBandEvent event) {
        if (chatMessagesViewModel == null) {
            return;
        }
        Message message = event.getMessage();
        try {
            if (message.getContent() instanceof MallPrettyWaveBandMsg) {
                MallPrettyWaveBandInfo info = ((MallPrettyWaveBandMsg) message.getContent()).getMallPrettyWaveBandInfo();
                if (info != null) {
                    long recordId = info.getRecordId();
                    chatMessagesViewModel.requestConfirmAcceptGoods(message.getMessageId(), recordId);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * Sends the invite action for invite messages with a known inviter, flagging whether the
     * inviter is the logged-in user; failures are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatActivityInviteEvent(ChatActivityInviteFriendEvent event) {
        if (chatMessagesViewModel == null) {
            return;
        }
        Message message = event.getMessage();
        try {
            if (!(message.getContent() instanceof ICommonInviteFriendMsg)) {
                return;
            }
            ActivityInviteFriendInfo invite = ((ICommonInviteFriendMsg) message.getContent()).getInviteFriendInfo();
            if (invite != null && invite.getUserId() != null) {
                boolean selfInvite = LoginUserInfoUtil.getUserId()
                        == invite.getUserId();
                chatMessagesViewModel.activityInviteFriends(message.getMessageId(), invite.getTaskId(), invite.getUserId(), invite.getTargetUserId(), selfInvite, invite.getActivityId(), invite.getType(), invite.getCpId());
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * revokeIndex 1 with a recall notification replaces the content in place. revokeIndex 0 adds
     * the message when its conversation type and targetId match this list and its type is allowed,
     * after msgFilterListener accepts it if one is set. msgAddListener is told whether or not the
     * filter accepted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunMessageEvent(RongYunMessageEvent event) {
        if (isInvalidEvent(event)) {
            PPLogUtil.logDebug("[cgp msg] filterEventMsg");
            return;
        }
        PPLogUtil.logFormatted("[cgp msg] onPublicScreenPush onRongYunMessageEvent conetent is:%s",event!=null&&event.lzMessage!=null?event.lzMessage.toString():"null");
        if (event.revokeIndex == 1 && event.lzMessage != null && event.recallNotification != null) {
            adapter.updateMessageContent(event.lzMessage.getRyMessage(), event.recallNotification);
        } else if (event.revokeIndex == 0 && conversationType == event.lzMessage.getRyMessage().getConversationType()
                && event.lzMessage.getRyMessage().getTargetId().equals(targetId) && isMessageTypeAllowed(event.lzMessage.getMessageType())) {
            if(msgFilterListener != null) {
                if(msgFilterListener.onMsgFilter(event.lzMessage.getRyMessage())) {
                    addMessage(event.lzMessage, event.position);
                }
            } else {
                addMessage(event.lzMessage, event.position);
            }
            if(msgAddListener != null) {
                msgAddListener.onMsgAdded(event.lzMessage.getRyMessage());
            }
        }
    }

    /**
     * Applies a receipt event only when its Message belongs to this conversation's targetId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunReadReceiptEvent(RongYunReadReceiptEvent event) {
        if (event.value != null) {
            if (targetId != null && targetId.equals(((Message) event.value).getTargetId())) {
                updateReadReceipt((Message) event.value);
            }
        }
    }

    public interface MessagesFirstLoadedListener {
        void onMessageFirstLoaded();
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public interface OnMsgFilterListener {
        boolean onMsgFilter(Message message);
    }

    /**
     * onHistoryAdded receives whether the batch filled an empty list, and the raw batch.
     */
    public interface OnMsgAddListenter {
        void onMsgAdded(Message message);
        void onHistoryAdded(boolean firstApply, List<Message> messages);
    }

    public interface OnNewMsgCountChangedListener {
        void onNewMsgCountChanged(int count);
    }

    /**
     * onNewMsgRemindShown gets true when a received batch arrives above the bottom, and false when
     * an idle scroll ends at the bottom.
     */
    public interface OnHistoryNewMsgCountChangedListener {
        void onHistoryNewMsgCountChanged(int count);
        void onNewMsgRemindShown(boolean shown);
    }

}
