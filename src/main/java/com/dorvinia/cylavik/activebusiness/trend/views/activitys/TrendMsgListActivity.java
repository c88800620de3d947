/*
 * Shows the signed-in user's trend messages and lets them reply to a comment or open the trend it
 * belongs to. Rows always come from the local trend message storage: loadMessagesFromDb refills
 * the items list that the adapter wraps, and updateList reloads it on first display and again
 * after a matching 5125 result arrives in end(). Clicking a type 1 row stores the reply target in
 * TrendSession and shows the emoji editor. Sending builds a JSON body, wraps it in a ByteString
 * and hands it to ConversationManager.sendMessage; the matching 5128 result in end() closes the
 * dialog and resets the editor. onCreate registers end() for both command ids and onDestroy
 * unregisters them.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.ConversationManager;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.TrendSession;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.SendTrendMsgResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.TrendMessagesResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.SendTrendMsgScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.TrendMessagesScene;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendMessageItem;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendEmojiMsgEditor;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendMessageProvider;
import com.dorvinia.cylavik.activities.settings.accountsecurity.UserAuthHelper;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IConversationStorage;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeListAdapter;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.EmptyTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.core.model.trend.TrendComment;
import com.dorvinia.cylavik.core.model.trend.TrendMessage;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要实现：动态消息列表
 *
 */
@NBSInstrumented
public class TrendMsgListActivity extends NeedLoginOrRegisterActivity implements
        TrendMessageItem.TrendMessageItemListener, ITNetSceneEnd {
    /**
     * Public trace handle; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Carries no extras, so the screen always opens on the full stored list rather than on one
     * trend.
     */
    public static Intent intentFor(Context c) {
        return new IntentBuilder(c, TrendMsgListActivity.class).build();
    }

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until then
     * and must not be touched from field initializers.
     */
    @BindView(R.id.trend_msg_header)
    Header mHeader;
    @BindView(R.id.trend_msg_check_trend)
    TextView mCheckTrend;
    @BindView(R.id.trend_messages_recyclerview_empty)
    EmptyTextView mEmptyTextView;
    @BindView(R.id.trend_msg_list_refresh_recycler_layout)
    RefreshLoadRecyclerLayout mSwipeRefreshLoadRecyclerLayout;
    @BindView(R.id.trend_msg_trend_from)
    TextView mReplyTrendFrom;
    @BindView(R.id.trend_msg_chat_toolbar)
    TrendEmojiMsgEditor mTrendEmojiMsgEditor;
    @BindView(R.id.trend_msg_reply_trend_layout)
    FrameLayout mReplyTrendLayout;

    /**
     * Taken from the refresh layout in initViews rather than bound, because the layout owns its
     * recycler.
     */
    private SwipeRecyclerView recyclerView;
    /**
     * end() compares an incoming 5125 scene with this field by identity, so results belonging to
     * other screens are ignored.
     */
    private TrendMessagesScene trendMessagesScene;
    /**
     * Set by onSend. end() acts on a 5128 result only when it is this same object, and the
     * progress dialog's cancel action cancels it on the scene queue.
     */
    private SendTrendMsgScene sendScene;

    /**
     * The adapter holds the items list itself, so every change to items must be followed by a
     * notify call on this adapter.
     */
    private MultiTypeListAdapter adapter;
    private TrendMessageProvider messageProvider;

    /**
     * The last row the user clicked. It is stored even when the user is not logged in, and its
     * trendId is used later by enterTrend and onSend.
     */
    private TrendMessage replyTrendMessage;

    private final int pageSize = 20;
    /**
     * Shared with the adapter and mutated in place. The list is never replaced with a new one,
     * because the adapter keeps the original reference.
     */
    private List<Item> items = new ArrayList<>();

    /**
     * Both flags are reported to the refresh layout through its listener; lastPage follows the
     * server's isLastPage field.
     */
    private boolean lastPage = false;
    private boolean loading = false;

    /**
     * Field initializers run at construction, before onCreate, so the social DB service must
     * already be available when the activity is created.
     */
    ISocialModuleDBService socialDBService = ModuleServiceUtil.SocialService.dbService;
    IConversationStorage conversationStorage = socialDBService.getConversationStorage();

    /***
     * 初始化界面
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Order matters: views are bound before initViews uses them, and initViews creates the
        // adapter before updateList notifies it. Scene listeners are registered last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend_msg_list, false);
        ButterKnife.bind(this);
        initViews();
        updateList(true, true);
        addSceneListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /***
     * 加载消息回调
     */
    private void updateList(boolean loadResult, boolean isInitData) {
        if (loadResult) {
            loadMessagesFromDb();
            if (items.size() != 0 || !isInitData) {
                adapter.notifyDataSetChanged();
            }
        }
        mHeader.setRightBtnShown(!items.isEmpty());
        if (isInitData) {
            mSwipeRefreshLoadRecyclerLayout.autoRefresh(true, true);
        }
    }

    /**
     * 进入动态详情
     */
    @OnClick(R.id.trend_msg_check_trend)
    void enterTrend() {
        Logger.debug("onClick trend_msg_check_trend mTrendMessage=%s", replyTrendMessage);
        UmsAgent.onEvent(TrendMsgListActivity.this, "EVENT_MOMENT_MESSAGE_REPLY_TO_DETAIL");
        // The click event is logged even when no row has been picked yet; in that case nothing
        // opens.
        if (replyTrendMessage == null) {
            return;
        }
        // Hides the keyboard and the reply panel first, then starts the detail screen 200 ms later
        // on the main thread. The user id comes from TrendSession here, whereas onItemClicked
        // passes the session uid and true as the last argument.
        hideSoftKeyboard();
        mReplyTrendLayout.setVisibility(View.GONE);
        mTrendEmojiMsgEditor.setVisibility(View.GONE);
        Runnable runnable = new Runnable() {
            public void run() {
                startActivity(TrendInfoActivity.intentFor(
                        TrendMsgListActivity.this,
                        true,
                        TrendSession.getInstance().getUserId(),
                        replyTrendMessage.trendId,
                        false
                ));
            }
        };
        AppHandlers.mainThreadPoster.postDelayed(runnable, 200);
    }

    /***
     * 销毁界面
     */
    @Override
    protected void onDestroy() {
        // The listeners are removed here; without this the scene queue would keep this finished
        // activity and keep calling end() on it.
        super.onDestroy();
        mTrendEmojiMsgEditor.reset();
        removeSceneListeners();
    }

    private void addSceneListeners() {
        // These two ids must match the pair removed in removeSceneListeners and the cases handled
        // in end().
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5128, this);
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5125, this);
    }

    private void removeSceneListeners() {
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5128, this);
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5125, this);
    }

    /***
     * 初始化界面数据
     */
    private void initViews() {
        // Stays hidden until updateList learns whether there is anything to delete.
        mHeader.setRightBtnShown(false);
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mHeader.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                CommonDialog.confirmDialog(TrendMsgListActivity.this, getString(R.string.message_delete_item_title), getString(R.string.message_delete_all_content), new Runnable() {
                    @Override
                    public void run() {
                        // Deletes conversation entry 8 and all messages for the session uid, then
                        // empties items before notifying so the adapter sees the empty list. The
                        // dialog is shown and dismissed within the same synchronous run.
                        showProgressDialog(getString(R.string.deleting), true, null);
                        long id= LzSession.getUserHelper().getSessionUid();
                        conversationStorage.delete(8);
                        ConversationManager.getInstance().deleteAllMessages(id);
                        items.clear();
                        adapter.notifyDataSetChanged();
                        mHeader.setRightBtnShown(false);
                        dismissProgressDialog();
                    }
                }).show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The empty text view is registered as the recycler's empty view, so it replaces the list
        // when items is empty.
        recyclerView = mSwipeRefreshLoadRecyclerLayout.getSwipeRecyclerView();
        mEmptyTextView.setTextView(getString(R.string.trend_msg_list_empty));
        recyclerView.setEmptyView(mEmptyTextView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MultiTypeListAdapter(items);
        messageProvider = new TrendMessageProvider();
        messageProvider.setListener(this);
        // Only TrendMessage is registered, so items may hold only TrendMessage instances.
        adapter.register(TrendMessage.class, messageProvider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        mSwipeRefreshLoadRecyclerLayout.setToggleLoadCount(2);
        mSwipeRefreshLoadRecyclerLayout.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    // 滚动且关闭键盘
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        mTrendEmojiMsgEditor.hideBottomPanel();
                        mTrendEmojiMsgEditor.setInputText("", true);
                        TrendSession.getInstance().setToUserId(0);
                        TrendSession.getInstance().setToCommentId(0);
                        mReplyTrendLayout.setVisibility(View.GONE);
                        mTrendEmojiMsgEditor.setVisibility(View.GONE);
                        LZImageLoader.getInstance().pauseRequests();
                    } else {
                        LZImageLoader.getInstance().resumeRequests();
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
        mSwipeRefreshLoadRecyclerLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public void onRefresh(boolean beCausedbyAutoRefresh) {
                Logger.debug("onRefresh auto=%s", beCausedbyAutoRefresh);
                startLoading(1);
            }

            @Override
            public void showResult() {
                Logger.debug("showResult");
            }

            @Override
            public void onLoadMore() {
                Logger.debug("onLoadMore");
                startLoading(2);
            }
        });

        mTrendEmojiMsgEditor.getEditText().setFocusable(false);
        mTrendEmojiMsgEditor.getEditText().setFocusableInTouchMode(true);
        mTrendEmojiMsgEditor.setShowLeftWordsWhenLessThanZero(false);
        // When a logged-out user focuses the input, the login flow opens instead.
        mTrendEmojiMsgEditor.setEditFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !LzSession.getUserHelper().isLoggedIn()) {
                    intentForLogin();
                }
            }
        });

        // The send button is enabled only when the text is not empty after
        // TrendSession.trimContent. onSend applies the same trim again, so the button state and
        // the send check agree.
        mTrendEmojiMsgEditor.setOnEditTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Logger.debug("beforeTextChanged start=%s,count=%s,after=%s", start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    String inputContent = charSequence.toString();
                    inputContent = TrendSession.getInstance().trimContent(inputContent);
                    if (StringUtils.isEmpty(inputContent)) {
                        mTrendEmojiMsgEditor.setSendButtonEnabled(false);
                    } else {
                        Logger.debug("onTextChanged start=%s,before=%s,count=%s,content.length=%s", start, before, count, inputContent.length());
                        mTrendEmojiMsgEditor.setSendButtonEnabled(true);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The first listener handles clicks on the input area: it runs the login check and then
        // opens the keyboard.
        mTrendEmojiMsgEditor.setListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (!LzSession.getUserHelper().isLoggedIn()) {
                    intentForLogin();
                }
                mTrendEmojiMsgEditor.openKeyboard();
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new EmojiMsgEditor.OnSendListener() {
            @Override
            public void onSend(CharSequence msg) {
                try {
                    // Nothing is sent unless the user's level is above the configured reply level;
                    // when it is not, the code in this method shows no message. A TrendSession
                    // user id of 0 or less sends the user to login instead.
                    if (UserAuthHelper.getInstance().isUserLevelAboveAuthLevel(TrendMsgListActivity.this, AppConfig.getInstance().getReplyAuthLevel())) {
                        Logger.debug("onSend msg=%s", msg);
                        UmsAgent.onEvent(TrendMsgListActivity.this, "EVENT_MOMENT_MESSAGE_REPLY");
                        if (TrendSession.getInstance().getUserId() <= 0) {
                            intentForLogin();
                            return;
                        }
                        hideSoftKeyboard();
                        // The body has content plus optional targets. Replying to comment 42 by
                        // user 7 gives {"content":"hi","toUser":7,"toComment":42}; after a drag
                        // has reset both ids to 0, only content is sent. A trimmed empty message
                        // shows a toast and sends nothing.
                        JSONObject content = new JSONObject();
                        try {
                            if (msg != null) {
                                String inputContent = TrendSession.getInstance().trimContent(msg.toString());
                                if (StringUtils.isEmpty(inputContent)) {
                                    toastError(getString(R.string.input_content_empty));
                                    return;
                                }
                                content.put("content", inputContent);
                            }
                            if (TrendSession.getInstance().getToUserId() > 0) {
                                content.put("toUser", TrendSession.getInstance().getToUserId());
                            }
                            if (TrendSession.getInstance().getToCommentId() > 0) {
                                content.put("toComment", TrendSession.getInstance().getToCommentId());
                            }
                        } catch (JSONException e) {
                            Logger.error(e);
                        }
                        Logger.debug("onSend rawData = %s", NBSJSONObjectInstrumentation.toString(content));
                        // The JSON text is sent as UTF-8 bytes with id 5126 and the clicked row's
                        // trendId. The result comes back to end() under 5128 and is matched
                        // against sendScene.
                        ByteString rawData = ByteString.copyFromUtf8(NBSJSONObjectInstrumentation.toString(content));
                        sendScene = ConversationManager.getInstance().sendMessage(TrendMsgListActivity.this, 5126, rawData, replyTrendMessage.trendId);
                        // Cancelling the progress dialog cancels the pending send on the scene
                        // queue, if one was created.
                        showProgressDialog("", true, new Runnable() {
                            @Override
                            public void run() {
                                if (sendScene != null) {
                                    CylaVikCore.getNetSceneQueue().cancel(sendScene);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }

    // 仅标记加载状态，此处不发起请求
    private void startLoading(int state) {
        // The refresh layout reads this flag through isLoading; it is set back to false in end()
        // after a matching 5125 result.
        loading = true;
    }

    /**
     * Clears the list first, so a logged-out user ends up with an empty list instead of the
     * previous user's rows.
     */
    private void loadMessagesFromDb() {
        items.clear();
        SessionDBHelper dbHelper = LzSession.getUserHelper();
        if (dbHelper.isLoggedIn()) {
            items.addAll(AppComponents.getStorageManager().getTrendMessageStorage().getMessages(dbHelper.getSessionUid()));
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase netScene) {
        Logger.debug("end errType=%s,errCode=%s,errMsg=%s,scene=%s", errType, errCode, errMsg, netScene);
        switch (netScene.getCmdId()) {
            case 5128:
                // The dialog is dismissed before the identity check, so any 5128 result closes
                // this screen's progress dialog.
                dismissProgressDialog();
                if (sendScene == netScene) {
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LZCommonBusinessPtlbuf.ResponseSendTrendMsg response = ((SendTrendMsgResponse) sendScene.netScene.getResponse()).response;
                        if (response.hasRcode()) {
                            int rcode = response.getRcode();
                            switch (rcode) {
                                // rcode 0 clears and hides the editor and shows the success text
                                // through toastError. rcode 1 shows the server's message when one
                                // is present. Any other rcode changes nothing.
                                case 0:
                                    mTrendEmojiMsgEditor.reset();
                                    hideSoftKeyboard();
                                    mReplyTrendLayout.setVisibility(View.GONE);
                                    mTrendEmojiMsgEditor.setVisibility(View.GONE);
                                    toastError(getResources().getString(R.string.program_comments_send_success));
                                    break;
                                case 1:
                                    if (response.hasMsg()) {
                                        toastShortError(response.getMsg());
                                    }
                                    break;
                            }
                        }
                    } else {
                        defaultEnd(errType, errCode, errMsg, netScene);
                    }
                }
                break;
            case 5125:
                if (netScene == trendMessagesScene) {
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        TrendMessagesResponse netSceneWrapper = (TrendMessagesResponse) trendMessagesScene.netScene.getResponse();
                        LZCommonBusinessPtlbuf.ResponseTrendMessages response = netSceneWrapper.response;
                        if (response != null && response.hasRcode()) {
                            int rcode = response.getRcode();
                            switch (rcode) {
                                case 0:
                                    // lastPage changes only when the response carries the field,
                                    // and it becomes true only when the value is exactly 1. Both
                                    // rcode 0 and rcode 1 reload the rows from the database.
                                    if (response.hasIsLastPage()) {
                                        lastPage = response.getIsLastPage() == 1;
                                        mSwipeRefreshLoadRecyclerLayout.setIsLastPage(lastPage);
                                    }
                                    updateList(true, false);
                                    break;
                                case 1:
                                    updateList(true, false);
                                    break;
                            }
                        }
                    } else {
                        defaultEnd(errType, errCode, errMsg, netScene);
                    }
                    // The refresh indicator stops and loading is cleared for a matched scene
                    // whether or not the request succeeded.
                    if (mSwipeRefreshLoadRecyclerLayout != null) {
                        mSwipeRefreshLoadRecyclerLayout.stopRefreshLoad();
                    }
                    loading = false;
                }
                break;
        }
    }

    /**
     * A null comment leaves the editor untouched. When the comment has no user, the input is
     * cleared but the hint keeps its previous text.
     */
    private void showReplyTarget(TrendComment comment) {
        if (comment != null) {
            try {
                if (comment.user != null) {
                    mTrendEmojiMsgEditor.setHintText(String.format(getResources().getString(R.string.comments_default_reply_content), comment.user.name));
                }
                mTrendEmojiMsgEditor.setInputText("", true);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void onItemClicked(int position, TrendMessage trendMessage) {
        // The row is stored as the reply target before the login check. Type 1 rows enter reply
        // mode: the commenter's id and the comment id go into TrendSession, the hint and the
        // "from" label are filled in, and the panel and keyboard are shown. Every other type opens
        // the trend detail screen with the session uid and reports the laud-click event
        // afterwards.
        try {
            Logger.debug("onItemClicked position=%s,trendMessage=%s", position, trendMessage);
            replyTrendMessage = trendMessage;
            SessionDBHelper dbHelper = LzSession.getUserHelper();
            if (!dbHelper.isLoggedIn()) {
                intentForLogin();
            } else if (trendMessage != null) {
                if (trendMessage.type == 1) {
                    EventReporter.reportEvent(this,"EVENT_MOMENT_MESSAGE_COMMENT_CLICK",trendMessage.trendId);
                    if (trendMessage.comment != null) {
                        SimpleUser user = trendMessage.comment.user;
                        if (user != null) {
                            TrendSession.getInstance().setToUserId(user.userId);
                        }
                        TrendSession.getInstance().setToCommentId(trendMessage.comment.id);
                        showReplyTarget(trendMessage.comment);
                    }
                    if (trendMessage.trendAuthor != null) {
                        mReplyTrendFrom.setText(String.format(getString(R.string.trend_msg_trend_from), trendMessage.trendAuthor.name));
                    }
                    mReplyTrendLayout.setVisibility(View.VISIBLE);
                    mTrendEmojiMsgEditor.setVisibility(View.VISIBLE);
                    showSoftKeyboard(mTrendEmojiMsgEditor.getEditText());
                } else {
                    startActivity(TrendInfoActivity.intentFor(
                            TrendMsgListActivity.this,
                            true,
                            dbHelper.getSessionUid(),
                            trendMessage.trendId,
                            true
                    ));
                    EventReporter.reportEvent(this,"EVENT_MOMENT_MESSAGE_LAUD_CLICK",trendMessage.trendId);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onItemLongClicked(final int position, final TrendMessage trendMessage) {
        Logger.debug("onItemLongClicked position=%s,trendMessage=%s", position, trendMessage);
        CommonDialog.confirmDialog(this, getString(R.string.message_delete_item_title), getString(R.string.message_delete_item_content), new Runnable() {
            @Override
            public void run() {
                items.remove(position);
                adapter.notifyItemRemoved(position);
                ConversationManager.getInstance().deleteMessage(trendMessage.id);
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before the default key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The lifecycle overrides from here down each wrap the super call with begin and end
        // hooks; onStart and onStop report to the state monitor instead, and onStop has no end
        // hook.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The started state is reported before super.onStart runs, and the end hook follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
