package com.dorvinia.cylavik.livebusiness.common.comment.views;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.LiveItemProvider;
import com.dorvinia.cylavik.common.base.views.LiveViewHolder;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.livebusiness.common.base.utils.GiftReportUtils;
import com.dorvinia.cylavik.livebusiness.common.comment.component.LiveChatListComponent;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.dorvinia.cylavik.livebusiness.common.comment.presenter.LiveChatListPresenter;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatNewMessageTipsView;
import com.zentezo.zalnera.live.component.roomChat.ui.manager.LiveCommentListLayoutManager;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.events.ChatItemAvatarEvent;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.events.VoiceRoomEvent;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetManager;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.models.events.MyLiveEvent;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveChatContainerView extends FrameLayout implements LiveChatListComponent.IView {
    private static int trimSlack = 16;
    private static int maxCommentCount = trimSlack + 400;  //观众更多消息列表最大短信数量

    private MultiTypeAdapter adapter;
    private volatile List<LiveComment> commentList;    //adapter的数据源 (理论上只能在主线程操作 )
    private LiveChatListComponent.IPresenter presenter;
    private LiveCommentListLayoutManager layoutManager;
    private long liveId;    //房间号
    private boolean isDialogShowing = false;
    private LiveChatListItem.OnUserIconListener userIconListener;   //用户头像点击回调
    private LiveChatListItem.OnSendAgainClickListener sendAgainListener;
    private LiveChatListItem.OnEnterNoticeMessageClickListener enterNoticeListener;
    private boolean isAtBottom = true;
    private int unreadCount = 0;        //未读消息数量
    @BindView(R.id.live_chat_list)
    RecyclerView mLiveChatList;
    @BindView(R.id.live_chat_new_message_tips)
    LiveChatNewMessageTipsView mNewMessageTips;
    private OnUnreadCountChangeListener unreadCountListener;
    private AvatarRefreshJob avatarRefreshJob;
    private AvatarWidgetPresenter avatarPresenter;
    private OnHideEmojiViewListner hideEmojiListener;
    private RecyclerView.OnScrollListener scrollListener;
    private boolean isScrollIdle = true;
    private List<LiveComment> pendingComments = new ArrayList<>();

    public LiveChatContainerView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public LiveChatContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveChatContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveChatContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        long start = System.currentTimeMillis();
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        mNewMessageTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUnreadCount(0);
                setListAtBottom();
            }
        });
        commentList = new ArrayList<>();
        adapter = new MultiTypeAdapter(commentList);
        presenter = new LiveChatListPresenter(this);
        //注册ViewBinder
        adapter.register(LiveComment.class, new LiveItemProvider<LiveComment, LiveChatListItem>() {
            @Override
            protected LiveChatListItem createItemView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                LiveChatListItem item = new LiveChatListItem(parent.getContext());
                bindListeners(item);
                return item;
            }

            @Override
            protected void onBindViewHolder(@NonNull LiveViewHolder<LiveChatListItem> holder, @NonNull LiveComment comment) {
                LiveChatListItem item = (LiveChatListItem) holder.getContentView();
                item.setOnImageClickListener(comment.isImage() ? new ImageClickHandler(item) : null);
                super.onBindViewHolder(holder, comment);
            }

            private void bindListeners(LiveChatListItem item) {
                item.setOnUserIconClickListener(userIconListener);
                item.setOnSendAgainClickListener(sendAgainListener);
                item.setOnEnterNoticeMessageClickListener(enterNoticeListener);
            }
        });
        mLiveChatList.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mLiveChatList.setAdapter(adapter);
        layoutManager = (LiveCommentListLayoutManager) mLiveChatList.getLayoutManager();
        mLiveChatList.setNestedScrollingEnabled(false);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollIdle = true;
                    List<LiveComment> visibleComments = getVisibleComment();
                    // 检查可见的图片评论的状态
                    if (!visibleComments.isEmpty()) {
                        List<Long> imageCommentIds = new ArrayList<>();
                        for (LiveComment liveComment : visibleComments) {
                            boolean isImage = liveComment != null && liveComment.isImage() &&
                                    liveComment.id > 0 && liveComment.examineStatus == LiveComment.EXAMINE_STATUS_NORMAL;
                            if (isImage) {
                                imageCommentIds.add(liveComment.id);
                            }
                        }
                        if (!imageCommentIds.isEmpty()) {
                            presenter.checkImageComment(imageCommentIds);
                        }
                    }
                    if (layoutManager.findLastVisibleItemPosition() >= commentList.size() - 1) {
                        updateUnreadCount(0);
                    }
                    List<Long> userIds = new ArrayList<>();
                    for (LiveComment liveComment : visibleComments) {
                        if (liveComment != null && liveComment.user != null) {
                            userIds.add(liveComment.user.id);
                        }
                    }
                    scheduleAvatarRefresh(userIds);
                } else {
                    isScrollIdle = false;
                    cancelAvatarRefresh();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    isAtBottom = false;
                } else if (dy > 0) {
                    int pos = layoutManager.findLastVisibleItemPosition();
                    if (pos >= 0) {
                        for (int i = 0; i <= pos; i++) {
                            commentList.get(i).isRead = true;
                        }
                    }

                    if (!isAtBottom) {
                        isAtBottom = pos < 0 || pos + 1 >= commentList.size();
                        if (isAtBottom) {
                            updateUnreadCount(0);
                        } else if (!commentList.get(pos + 1).isRead) {
                            if (unreadCount > (commentList.size() - pos - 1)) {
                                updateUnreadCount(commentList.size() - pos - 1);
                            }
                        }
                    }
                }
            }
        };
        mLiveChatList.addOnScrollListener(scrollListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Logger.debug("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView LiveChatContainerView 耗时：%s", ++LiveStudioActivity.mTaskId, System.currentTimeMillis() - start);
    }

    public void clearComments() {
        Logger.verbose("clearLiveCommentData call liveId = %s", liveId);
        if (commentList != null && adapter != null) {
            isAtBottom = true;
            unreadCount = 0;
            updateUnreadCount(0);
            Logger.verbose("mListData.clear();");
            commentList.clear();
            adapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            presenter.reset();
        }
    }

    private void updateUnreadCount(int unReadCount) {
        Logger.verbose("updateUnreadCount call with unReadCount = %s ", unReadCount);
        isAtBottom = unReadCount == 0;
        this.unreadCount = unReadCount;
        mNewMessageTips.setUnreadCount(unReadCount);
        if (unreadCountListener != null) {
            unreadCountListener.onUnreadCountChange(unReadCount);
        }
    }

    public int getLayoutId() {
        return R.layout.view_live_chat_container;
    }

    @Override
    public long getLiveId() {
        return liveId;
    }

    @Override
    public void setLiveId(long id) {
        this.liveId = id;
        presenter.updateLiveId(id);
    }



    @Override
    public void addItemAndAutoRemoveAtFull(LiveComment liveComment) {
        Logger.verbose("addItemAndAutoRemoveAtFull call with comment.content = %s", liveComment.content);
        addItemAndAutoRemoveAtFull(Collections.singletonList(liveComment));
    }

    public void removePendingComments() {
        if (commentList == null || commentList.isEmpty() || pendingComments.size() <= 0) {
            return;
        }
        boolean isHasPendingCommentInList = false;
        for (int i = pendingComments.size()-1; i >=0 ; i--) {
            if (commentList.contains(pendingComments.get(i))) {
                commentList.remove(pendingComments.get(i));
                pendingComments.remove(pendingComments.get(i));
                isHasPendingCommentInList = true;
            }
        }
        if (isHasPendingCommentInList) {
            adapter.notifyDataSetChanged();
        }
    }

    public void collectPendingComments(List<LiveComment> comments) {
        boolean isHasPendingComments = false;
        for (LiveComment comment : comments) {
            if (comment.sendStatus == 1 || comment.sendStatus == 2) {
                pendingComments.add(comment);
                isHasPendingComments = true;
            }
        }
        if (isHasPendingComments) {
            removePendingComments();
        }
    }
    @Override
    public void addItemAndAutoRemoveAtFull(List<LiveComment> liveComments) {
        Logger.verbose("addItemAndAutoRemoveAtFull call with comments.size = %s", liveComments.size());
        collectPendingComments(liveComments);
        List<LiveComment> toAddComments = new LinkedList<>();
        for (LiveComment comment : liveComments) {
            if (comment != null) {
                if (comment.liveId != 0) {
                    if (comment.liveId == liveId) {
                        toAddComments.add(comment);
                    } else {
                        Logger.verbose("other liveId = %s comment，pass it!", comment.liveId);
                    }
                } else {
                    toAddComments.add(comment);
                }
            }
        }
        commentList.addAll(toAddComments);
        adapter.notifyItemRangeInserted(commentList.size() - toAddComments.size(), toAddComments.size());
        if (isAtBottom) {
            if (toAddComments.size() == 1) {
                LiveComment comment = toAddComments.get(0);
                float duration;
                if (!comment.isImage()) {
                    duration = comment.content != null && comment.content.length() / 16 >= 10 ? 0.8f : 0.5f;
                } else {
                    duration = 0.75f;
                }
                layoutManager.setScrollProgress(duration);
            } else {
                layoutManager.setScrollProgress(toAddComments.size() * 1.f / 8);
            }
            scrollToBottom(false);
        } else {
            unreadCount += toAddComments.size();
            updateUnreadCount(unreadCount);
        }
        trimComments();
    }

    //关注事件，响应公屏的数据处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribeChanged(LiveSubscribeChangedEvent event) {
        if (commentList == null || event == null) {
            return;
        }
        for (int i = commentList.size() - 1; i >= 0; i--) {
            LiveComment comment = commentList.get(i);
            if (event.subscribeState == 0) {
                if (comment.sendStatus == 1) {
                    Logger.info("live-公屏的关注成功，移除关注引导消息 i = " + i);
                    commentList.remove(i);
                    adapter.notifyItemRemoved(i);
                    if (i != commentList.size()) {
                        adapter.notifyItemRangeChanged(i, commentList.size() - i);
                    }
                }
            } else if (event.subscribeState == 1) {
                if (comment.sendStatus == 2) {
                    Logger.info("live-公屏的守护引导成功，移除守护引导消息 i = " + i);
                    commentList.remove(i);
                    adapter.notifyItemRemoved(i);
                    if (i != commentList.size()) {
                        adapter.notifyItemRangeChanged(i, commentList.size() - i);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigLiveGiftEffectsEvent(AnimResDownFinishEvent event) {
        if (event == null || event.value == null || (Long) event.value <= 0) {
            return;
        }
        Logz.d("onBigLiveGiftEffectsEvent effectId,%s", event.value);
        if (LiveUtils.shouldRefreshChat((Long) event.value)) {
            adapter.notifyDataSetChanged();
        }
    }

    private void trimComments() {
        post(new Runnable() {
            @Override
            public void run() {
                int extraOne = commentList.size() - maxCommentCount;
                if (extraOne > 0) {
                    extraOne = extraOne + trimSlack;
                    int i = 0;
                    // 从头部移除最旧的消息
                    while (i < extraOne && !commentList.isEmpty()) {
                        commentList.remove(0);
                        i++;
                    }
                    adapter.notifyItemRangeRemoved(0, i);
                }
            }
        });
    }

    @Override
    public boolean isEmpty() {
        return commentList.isEmpty();
    }

    @Override
    public List<LiveComment> getImageComments() {
        return presenter.getImageComment(commentList);
    }

    @Override
    public void setPicDelete(long commentId) {
        for (LiveComment liveComment : commentList) {
            if (liveComment.id == commentId) {
                if (liveComment.baseMedia != null) {
                    liveComment.baseMedia.isDelete = true;
                }
                adapter.notifyItemChanged(commentList.indexOf(liveComment));
                break;
            }
        }
    }

    @Override
    public void setListAtBottom() {
        scrollToBottom(true);
    }

    @Override
    public boolean canAddComment() {
        boolean canAdd = (isScrollIdle && layoutManager != null && !layoutManager.isSmoothScrolling());
        return canAdd;
    }

    public void setListAtBottom(boolean hasDelay) {
        scrollListToBottom(hasDelay, false);
    }

    private void scrollToBottom(boolean hasAnimation) {
        scrollListToBottom(hasAnimation, false);
    }

    private void scrollListToBottom(boolean hasAnimation, boolean smooth) {
        if (commentList != null && !commentList.isEmpty()) {
            if (hasAnimation) {
                int pos = layoutManager.findLastVisibleItemPosition();
                int mLastAnimStartIndex = commentList.size() - 3;
                if (pos >= 0 && pos < mLastAnimStartIndex) {
                    mLiveChatList.scrollToPosition(mLastAnimStartIndex);
                }
            }
            if (!smooth && commentList.size() >= 8 && mLiveChatList != null) {
                mLiveChatList.setItemAnimator(null);    // 取消默认非平滑滚动时的默认动画
            }

            if (smooth && mLiveChatList != null) {
                DefaultItemAnimator animator = new DefaultItemAnimator();
                animator.setAddDuration(800);
                animator.setChangeDuration(800);
                mLiveChatList.setItemAnimator(animator);
            }
            if (mLiveChatList != null) {
                mLiveChatList.smoothScrollToPosition(commentList.size() - 1);
            }
        }
        updateUnreadCount(0);
    }

    @Override
    public int getAdapterItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public void setOnUserIconListener(LiveChatListItem.OnUserIconListener userIconClickListener) {
        this.userIconListener = userIconClickListener;
    }

    @Override
    public void setOnEnterNoticeMessageClickListener(LiveChatListItem.OnEnterNoticeMessageClickListener listener) {
        this.enterNoticeListener = listener;
    }

    public void resume() {
        if (presenter != null)
            presenter.onResume();
    }

    public void stop() {
        if (presenter != null)
            presenter.onStop();
    }

    public void destroy() {
        if (presenter != null)
            presenter.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public LiveChatListComponent.IPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(LiveChatListComponent.IPresenter presenter) {
    }

    @Override
    public void addLocalComment(String text, @Nullable BaseCallback<LiveComment> callback) {
        Logger.verbose("addLocalComment call this msg = %s",text);
        presenter.addText(text, callback);
        isAtBottom = true;
    }

    @Override
    public void addLocalEmotionComment(LiveEmotion liveEmotion, @Nullable BaseCallback<LiveComment> callback) {
        presenter.sendEmotion(liveEmotion, callback);
        isAtBottom = true;
    }

    @Override
    public void addEmotion(LiveComment comment) {
        presenter.addEmotion(comment);
        isAtBottom = true;
    }

    @Override
    public void updateEmotion(LiveComment emotionComment) {
        presenter.updateEmotion(emotionComment);
    }

    @Override
    public void addLocalSendId(long sendId) {
        presenter.addLocalSendId(sendId);
    }

    @Override
    public void addFollowGuideMessage(String msg, long lastRandomKey, long richMsgLastRandomKey) {
        presenter.addFollowGuideMessage(msg, lastRandomKey, richMsgLastRandomKey);
    }

    @Override
    public void addGuardGuideMessage(long lastRandomKey, long richMsgLastRandomKey, String liveGuardGuidePushDesc) {
        presenter.addGuardGuideMessage(lastRandomKey, richMsgLastRandomKey, liveGuardGuidePushDesc);
    }

    /**
     * 若存在相同的comment 则替换该项
     */
    private void replaceComment(LiveComment newComment) {
        for (LiveComment comment : commentList) {
            if ((newComment.id > 0 && comment.id == newComment.id)
                    || (comment == newComment)
                    || (comment.createTime == newComment.createTime && LiveChatListPresenter.isGuide(newComment))) {
                int position = commentList.indexOf(comment);
                if (comment != newComment) {
                    commentList.set(position, newComment);
                }
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params instanceof MarginLayoutParams) {
            if (mNewMessageTips.getLayoutParams() instanceof MarginLayoutParams) {
                int rightMargin = ((MarginLayoutParams) params).rightMargin;
                MarginLayoutParams tipsLayoutParams = (MarginLayoutParams) mNewMessageTips.getLayoutParams();
                tipsLayoutParams.leftMargin = (int) (rightMargin / 2.f);
                mNewMessageTips.setLayoutParams(tipsLayoutParams);
            }
        }
    }

    @Override
    public void setOnItemSendAgainClickListener(LiveChatListItem.OnSendAgainClickListener listener) {
        this.sendAgainListener = listener;
    }

    @Override
    public void updateComment(LiveComment comment) {
        replaceComment(comment);
    }

    @Override
    public void upLoadImgId(LiveComment comment) {
        for (LiveComment liveComment : commentList) {
            if (liveComment.createTime == comment.createTime) {
                liveComment.uuId = comment.uuId;
                liveComment.id = comment.id;
                break;
            }
        }
    }

    @Override
    public int size() {
        return commentList != null ? commentList.size() : 0;
    }

    @Override
    public void refreshLiveCommentBubble() {
        if (mLiveChatList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mLiveChatList.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addImage(List<BaseMedia> medias, BaseCallback<LiveComment> callback) {
        presenter.addImage(medias, callback);
    }

    @Override
    public void setOnUnreadCountChangeListener(OnUnreadCountChangeListener listener) {
        this.unreadCountListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowSendMessageAgainDialogEvent(MyLiveEvent event) {
        Logger.debug("handleShowSendMessageAgainDialogEvent");
        if (isDialogShowing) {
            return;
        }
        isDialogShowing = true;
        GiftReportUtils.reportEvent(getContext(),"EVENT_ANCHOR_SEND_FAIL_POPUP", presenter.isContainImageInComment());
        showResendDialog(
                getResources().getString(R.string.live_comment_not_send),
                getResources().getString(R.string.live_comment_is_send_again),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.live_comment_send_again),
                () -> {
                    isDialogShowing = false;
                    if (!NetworkUtils.isConnected(getContext())) {
                        MyLiveManager.getInstance().clearLocalComments(); //清理掉本地缓存
                        ToastUtils.showToast(getContext(), getResources().getString(R.string.check_network));
                    } else {
                        ArrayMap<Long, LiveComment> mLocalIdCommentMap = MyLiveManager.getInstance().getLocalIdCommentMap();
                        boolean isSendPureText = true;
                        if (mLocalIdCommentMap != null && mLocalIdCommentMap.size() > 0) {
                            for (int i = 0; i < mLocalIdCommentMap.size(); i++) {
                                LiveComment sendco = mLocalIdCommentMap.get(mLocalIdCommentMap.keyAt(i));
                                if (sendco.isImage()) {
                                    isSendPureText = false;
                                }
                                if (sendAgainListener != null) {
                                    sendAgainListener.onClick(sendco);
                                }
                            }
                            MyLiveManager.getInstance().clearLocalComments(); //清理掉本地缓存
                        }
                        GiftReportUtils.reportEvent(getContext(),"EVENT_ANCHOR_SEND_FAIL_POPUP_RESEND",isSendPureText);
                    }
                },
                () -> { // cancel
                    isDialogShowing = false;
                    GiftReportUtils.reportEvent(getContext(),"EVENT_ANCHOR_SEND_FAIL_POPUP_CANCEL",presenter.isContainImageInComment());
                    MyLiveManager.getInstance().clearLocalComments(); //清理掉本地缓存
                },
                () -> {// dismiss
                    isDialogShowing = false;
                    GiftReportUtils.reportEvent(getContext(),"EVENT_ANCHOR_SEND_FAIL_POPUP_CANCEL",presenter.isContainImageInComment());
                    MyLiveManager.getInstance().clearLocalComments(); //清理掉本地缓存
                });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_DOWN && getContext() instanceof Activity) {
            SoftKeyboardUtil.hideSoftKeyboardForActivity((Activity) getContext(), true);//点击了公屏，隐藏键盘
            if (hideEmojiListener != null) {
                //隐藏emoji表情弹窗
                hideEmojiListener.hideEmojiView();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private SafeDialog showResendDialog(String title, String desc, String cancelButtonText, String okButtonText, Runnable okButtonRunnable, Runnable cancelButtonRunnable, final Runnable dismissButtonRunnable) {
        SafeDialog helper = new SafeDialog((BaseActivity) getContext(),
                CommonDialog.createTwoButtonDialog(getContext(), title, desc, cancelButtonText, cancelButtonRunnable, okButtonText, okButtonRunnable, dismissButtonRunnable));
        helper.showSafely();
        return helper;
    }

    private List<LiveComment> getVisibleComment() {
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        List<LiveComment> visibleComment = Collections.emptyList();
        if (lastItemPosition >= firstItemPosition && firstItemPosition>= 0) {
             visibleComment = new ArrayList<>();
            for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                if (commentList.size() > i) {
                    visibleComment.add(commentList.get(i));
                }
            }
        }
        return visibleComment;
    }

    public void setOnHideEmojiViewListner(OnHideEmojiViewListner listner) {
        this.hideEmojiListener = listner;
    }

    /** Redraws every row (their bubbles, widgets or style may have changed). */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        refreshList();
    }

    public void refreshLayout() {
        refreshList();
    }

    /**
     * The list's top edge fades (over length dp) while the room squeezes the chat into its slid
     * layout, or stops fading.
     */
    public void updateStyle(boolean fadeEdge, int fadeLengthDp) {
        setEdgeFadingEnabled(fadeEdge);
        if (mLiveChatList != null) {
            mLiveChatList.setFadingEdgeLength(ViewUtils.dpToPx(fadeLengthDp));
        }
    }

    public void updateLayoutStyle(boolean fadeEdge, int fadeLengthDp) {
        updateStyle(fadeEdge, fadeLengthDp);
    }

    public void setEdgeFadingEnabled(Boolean enabled) {
        if (mLiveChatList != null) {
            mLiveChatList.setVerticalFadingEdgeEnabled(Boolean.TRUE.equals(enabled));
        }
    }

    /**
     * The room changed the chat area's size (expanded, collapsed, back to its normal place): the
     * latest comments stay in view.
     */
    public void setExpanded(boolean expanded) {
        setListAtBottom(false);
    }

    public void setExpandMode(Boolean expandMode) {
        setExpanded(Boolean.TRUE.equals(expandMode));
    }

    public void setChatExpanded(Boolean expanded) {
        setExpanded(Boolean.TRUE.equals(expanded));
    }

    public void onExpandChanged(boolean expanded) {
        setExpanded(expanded);
    }

    public void setNormalMode(boolean normalMode) {
        setExpanded(normalMode);
    }

    public void updateChatHeight(Boolean recovered) {
        setExpanded(Boolean.TRUE.equals(recovered));
    }

    /** The room's own new-message tip takes the place of the list's. */
    public void setNewMessageTipsView(LiveChatNewMessageTipsView tipsView) {
        if (tipsView == null || tipsView == mNewMessageTips) {
            return;
        }
        mNewMessageTips.setVisibility(GONE);
        mNewMessageTips = tipsView;
        mNewMessageTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUnreadCount(0);
                setListAtBottom();
            }
        });
        mNewMessageTips.setUnreadCount(unreadCount);
    }

    /** The room hears of the taps on the rows (resend, avatar) through one callback. */
    public void setOnChatListCallback(final LiveIChatListCallback callback) {
        setOnItemSendAgainClickListener(new LiveChatListItem.OnSendAgainClickListener() {
            @Override
            public void onClick(LiveComment comment) {
                callback.onSendAgain(comment);
            }
        });
        setOnUserIconListener(new LiveChatListItem.OnUserIconListener() {
            @Override
            public void onUserIconClick(LiveComment comment) {
                callback.onUserAvatarClick(comment);
            }

            @Override
            public void onUserIconLongCLick(LiveComment comment) {
                callback.onUserAvatarLongClick(comment);
            }
        });
    }

    public void setSendCommentCallBack(LiveRoomChatSendCommentCallBack callBack) {
        presenter.setSendCommentCallBack(callBack);
    }

    /** The user named in the comment being written (@name). */
    public void addAtUser(LiveUser user) {
        presenter.addAtUser(user);
    }

    /** Adds the text as the user's comment and sends it (as addLocalComment); blank text is not sent. */
    public void onSendComment(String text, @Nullable BaseCallback<LiveComment> callback) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        addLocalComment(text, callback);
    }

    /** Sends the listed comment of the user again. */
    public void sendComment(LiveComment comment) {
        presenter.send(comment);
    }

    public void addSendingComment(LiveComment comment) {
        sendComment(comment);
    }

    /** A game guide line, when the room may show one now. */
    public void addGameGuideMessage() {
        if (!com.zentezo.zalnera.live.service.roomChat.manager.LiveChatGameGuideManager.Companion.get().canShowGuide()) {
            return;
        }
        LiveComment comment = new LiveComment();
        comment.localType = LiveComment.LocalType.gameGuide;
        comment.liveId = liveId;
        comment.createTime = System.currentTimeMillis();
        comment.isFromLocal = true;
        addItemAndAutoRemoveAtFull(comment);
    }

    /** A system line (type 0x08) shown only on this device. */
    public void addLocalSystemMessage(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        LiveComment comment = new LiveComment();
        comment.type = 0X08;
        comment.content = message;
        comment.liveId = liveId;
        comment.createTime = System.currentTimeMillis();
        comment.isFromLocal = true;
        addItemAndAutoRemoveAtFull(comment);
    }

    /** A share of the room succeeded: its text goes into the chat as the user's comment. */
    public void addShareResultMessage(String content, int platformId) {
        if (content != null && !content.isEmpty()) {
            addLocalComment(content, null);
        }
    }

    /** Shows the emotion that answered a greeting (the greeting comment's id). */
    public void addGreetReplyEmotion(long commentId, LiveEmotion liveEmotion) {
        presenter.addGreetReplyEmotion(commentId, liveEmotion);
        isAtBottom = true;
    }

    public interface OnUnreadCountChangeListener {
        void onUnreadCountChange(int unReadCount);
    }


    public interface OnHideEmojiViewListner {
        void hideEmojiView();
    }

    private static class AvatarRefreshJob extends LiveJobManager.WeakRepeatTask<LiveChatContainerView> {
        List<Long> avatarIds = new ArrayList<>();
        long lastRefreshTime = 0;
        WeakReference<LiveChatContainerView> viewRef;

        AvatarRefreshJob(LiveChatContainerView view, long delay) {
            super(view, delay, true, false);
            viewRef = new WeakReference<>(view);
        }

        public void setInterval(long delayMills) {
            super.setInterval(delayMills);
        }

        public void setAvatarIds(List<Long> avatarIds) {
            this.avatarIds = avatarIds;
        }

        @Override
        public void runWithOwner(LiveChatContainerView view) {
            if (System.currentTimeMillis() - lastRefreshTime > 500) {
                view.refreshAvatarWidget(avatarIds);
                lastRefreshTime = System.currentTimeMillis();
            }
        }
    }

    private void refreshAvatarWidget(List<Long> avatarIds) {
        if (avatarPresenter == null) {
            avatarPresenter = new AvatarWidgetPresenter(1002);
        }
        avatarPresenter.setRoomId(LivePlayerHelper.getInstance().getLiveId());
        avatarPresenter.setPollingEnabled(false);
        avatarPresenter.setModuleId(1002);
        avatarPresenter.setListener(new AvatarWidgetPresenter.AvatarLisenter() {
            @Override
            public void onUpdate(List<Long> avatarIds) {
                postAvatarUpdate(avatarIds);
            }
        });
        avatarPresenter.setPendingUserIds(avatarIds);
        avatarPresenter.fetchWidgetsIfNeeded(avatarIds);
        cancelAvatarRefresh();
    }

    private void scheduleAvatarRefresh(List<Long> avatarIds) {
        LiveJobManager.getInstance().addTask(avatarRefreshJob);
        long delay = AvatarWidgetManager.getInstance().getDefaultExpireDuration(1002) / 1000;
        if (avatarRefreshJob == null) {
            avatarRefreshJob = new AvatarRefreshJob(this, delay);
        }
        long delayMills = delay == 0 ? 1 : delay;
        avatarRefreshJob.setInterval(delayMills);
        avatarRefreshJob.setAvatarIds(avatarIds);
        LiveJobManager.getInstance().addTask(avatarRefreshJob);
    }

    private void cancelAvatarRefresh() {
        LiveJobManager.getInstance().removeFirstMatch(new LiveJobManager.RemoveTask() {
            @Override
            public boolean canRemove(LiveJobManager.RepeatTask task) {
                return task instanceof AvatarRefreshJob;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomEvent(VoiceRoomEvent event) {
        Logger.debug("event is %s", event);
        if (event.getCmd() == 7 && event.subCmd == 1002 && event.userIds != null && event.userIds.size() > 0) {
            postAvatarUpdate(event.userIds);
        } else if (event.getCmd() == 8 && event.comments != null && event.comments.size() != 0) {
            Logger.debug("[wyz userWidget] chatRoomUserWidget  dismiss  receive= %d", event.comments.size());
            presenter.onReceiveComments(event.comments);
        }
    }


    private void postAvatarUpdate(List<Long> avatarIds) {
        EventBus.getDefault().post(new ChatItemAvatarEvent(avatarIds));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (bottom > top) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (h >= 0) {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void release() {
        if (mLiveChatList != null) {
            mLiveChatList.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        cancelAvatarRefresh();
        if (avatarPresenter != null) {
            avatarPresenter.release();
        }
        avatarPresenter = null;
        mLiveChatList = null;
    }

    @NBSInstrumented
    private class ImageClickHandler implements LiveChatListItem.OnImageClickListener {

        private LiveChatListItem listItem;
        private FunctionConfig functionConfig;
        private SparseArray<BaseMedia> mediaBySlot = new SparseArray<>();
        private ArrayList<BaseMedia> mediaList;
        private List<LiveComment> comments;

        ImageClickHandler(LiveChatListItem listItem) {
            this.listItem = listItem;
        }

        @Override
        public void onClick(View view) {
            comments = LiveChatContainerView.this.presenter.getImageComment(commentList);
            mediaBySlot.clear();
            mediaList = new ArrayList<>();
            int position = 0;
            for (LiveComment comment : comments) {
                if (comment.baseMedia != null) {
                    mediaBySlot.put(comment.hashCode(), comment.baseMedia);
                    mediaList.add(comment.baseMedia);
                } else {
                    BaseMedia media = new BaseMedia();
                    if (comment.image != null && !StringUtils.isEmpty(comment.image.url)) {
                        media.originPath = comment.image.url;
                        media.size = comment.image.originSize;
                        media.ratio = comment.image.aspect;
                        media.isDelete = comment.examineStatus == LiveComment.EXAMINE_STATUS_DELETE;
                    }
                    mediaBySlot.put(comment.hashCode(), media);
                    mediaList.add(media);
                }
                if (comment == listItem.getData()) {
                    position = comments.indexOf(comment);
                }
            }

            functionConfig = new FunctionConfig.Builder()
                    .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                    .setPosition(position)
                    .build();
            final int currentPosition = position;
            ImagePickerManager.getInstance().previewImages(LiveChatContainerView.this.getContext(), functionConfig, mediaList, new ImagePickerSelectListener() {
                @Override
                public void onImageSelected(List<BaseMedia> selectedMedias) {
                    if (currentPosition >= 0 && currentPosition < comments.size()) {
                        ArrayList<Long> ids = new ArrayList<>();
                        ids.add(comments.get(currentPosition).id);
                        if (currentPosition > 0 && comments.get(currentPosition - 1) != null) {
                            ids.add(comments.get(currentPosition - 1).id);
                        }
                        if (currentPosition < comments.size() - 1 && comments.get(currentPosition + 1) != null) {
                            ids.add(comments.get(currentPosition + 1).id);
                        }
                        LiveChatContainerView.this.presenter.checkImageComment(ids, new BaseCallback<List<Long>>() {
                            @Override
                            public void onResponse(List<Long> updatedImageCommentIds) {
                                markImagesSent(updatedImageCommentIds);
                            }

                            void markImagesSent(List<Long> updatedImageCommentIds) {
                                for (Long commentId : updatedImageCommentIds) {
                                    for (LiveComment comment : comments) {
                                        if (comment.id == commentId) {
                                            comment.examineStatus = LiveComment.EXAMINE_STATUS_DELETE;
                                            if (mediaBySlot != null && mediaBySlot.get(comment.hashCode()) != null) {
                                                mediaBySlot.get(comment.hashCode()).isDelete = true;
                                            }
                                        }
                                    }
                                }

                                if (functionConfig != null && mediaList != null && !mediaList.isEmpty()) {
                                    ImagePickerManager.getInstance().updatePreview(LiveChatContainerView.this.getContext(),
                                            functionConfig, mediaList);
                                }
                            }
                        });
                        UmsAgent.onEvent(listItem.getContext(), "EVENT_COMMENT_PHOTOS");
                    }
                }
            });
        }

        @Override
        public void removeListener() {

        }
    }


}
