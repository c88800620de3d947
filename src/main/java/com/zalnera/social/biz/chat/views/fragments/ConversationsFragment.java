/*
 * Shows the conversation list from the chat database through a cursor loader, with a header view
 * above it, and reacts to EventBus events, visibility changes and lifecycle callbacks.
 * createCursorLoader builds its source as a parenthesised UNION of two queries, filtered by the
 * current session id and by message type, and sorted with topped rows first. Clicks route by
 * messageType to different screens. Long clicks and the more-options event open list dialogs whose
 * choices change the database. Marking all read and clearing both run in a storage transaction and
 * then call checkDefaultConversations, which resets session values, sends the read request and
 * posts ConversationsChangedEvent. userVisible, exposureReported and lastRefreshTime are shared by
 * lifecycle, visibility and scroll code to report first-item exposure once per reset and to
 * throttle refreshes.
 */
package com.zalnera.social.biz.chat.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.common.events.MsgPlayOrderUpdateEvent;
import com.zalnera.social.R;
import com.zalnera.social.base.track.SocialTracker;
import com.zalnera.social.biz.chat.models.db.ChatDbManager;
import com.zalnera.social.biz.chat.models.db.DBCursorLoader;
import com.zalnera.social.biz.chat.views.activitys.ConversationActivity;
import com.zalnera.social.biz.chat.views.activitys.PrivateChatActivity;
import com.zalnera.social.biz.chat.views.widget.SocialMessageHomeHeaderView;
import com.zalnera.social.component.message.notify.InAppNotifyManager;
import com.zalnera.social.util.MessageTabHelper;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.social.ConversationsChangedEvent;
import com.dorvinia.cylavik.common.base.events.social.ShowConversationMoreOptionsEvent;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.router.intent.social.SystemMessageIntent;
import com.dorvinia.cylavik.common.base.router.intent.social.TrendMessageIntent;
import com.dorvinia.cylavik.common.base.router.provider.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DisplayUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.ThreadExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.RequestHeadHelper;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zalnera.modules.order.events.message.OrderMessageEntranceEvent;
import zalnera.modules.order.events.message.OrderMessageUnreadEvent;
import zalnera.modules.social.tracking.MessageTracker;

/**
 * Relies on inherited members (adapter, listView, hidden, followUserFragment, intimacyView,
 * showDeleteDialog) and overrides the base class's loader and click hooks; the loader created here
 * receives this fragment as its content-change listener.
 */
public class ConversationsFragment extends BaseConversationsFragment implements DBCursorLoader.OnChangeContentListner {

    /**
     * Built lazily by getHeaderView and then reused; it stays null until that call, so every
     * handler that touches it checks for null first.
     */
    private SocialMessageHomeHeaderView headerView;
    private FrameLayout rootLayout;

    /**
     * Holds the last value given to onFragmentVisibleChanged; onResume uses it to choose between
     * refreshing the list and resetting the exposure flag.
     */
    private boolean userVisible;
    /**
     * Set when a type 8 conversation is clicked, so that the next onResume redraws the adapter
     * after returning from the trend message screen.
     */
    private boolean needRefresh = false;
    /**
     * Keeps MessageTracker.onFirstItemExposed to one call; onPause clears it, and so does onResume
     * when the fragment is not user-visible, so the next visible period can report again.
     */
    private boolean exposureReported = false;
    /**
     * Starts at construction time, so refreshIfStale does nothing until more than 30 seconds after
     * the fragment was created.
     */
    private long lastRefreshTime = System.currentTimeMillis();

    /**
     * Creates the fragment with an empty arguments Bundle; nothing is loaded until the lifecycle
     * callbacks run.
     */
    public static ConversationsFragment initLoader() {
        MethodTracer.i(108190);
        Bundle bundle = new Bundle();
        ConversationsFragment fragment = new ConversationsFragment();
        fragment.setArguments(bundle);
        MethodTracer.o(108190);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(108191);
        // The start time is used only to log how long super.onCreate took.
        long start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        Logz.d("onCreate need time.....%s", System.currentTimeMillis() - start);
        MethodTracer.o(108191);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(108192);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        MethodTracer.o(108192);
        return view;
    }

    /**
     * The event payload is not read; any play-order update simply redraws the visible rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgPlayOrderUpdateEvent(MsgPlayOrderUpdateEvent event) {
        MethodTracer.i(108193);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        MethodTracer.o(108193);
    }

    /**
     * The more-options event opens the mark-read and clear dialog built by addGuideHeader.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocialShowConvsationMoreOprEvent(ShowConversationMoreOptionsEvent event) {
        MethodTracer.i(108194);
        addGuideHeader();
        MethodTracer.o(108194);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderMessageUnreadEvent(OrderMessageUnreadEvent event) {
        MethodTracer.i(108195);
        // The event can arrive before the header exists; the count is dropped in that case.
        if (headerView != null && event != null) {
            headerView.setOrderUnreadCount(event.getUnreadCount());
        }
        MethodTracer.o(108195);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderMessageEntranceEvent(OrderMessageEntranceEvent event) {
        MethodTracer.i(108196);
        if (headerView != null && event != null) {
            headerView.refreshOrderEntrance();
        }
        MethodTracer.o(108196);
    }

    /**
     * Returns the same instance on every call, so initView runs only once per fragment instance.
     */
    @Override
    protected View getHeaderView() {
        MethodTracer.i(108199);
        if (headerView == null) {
            headerView = new SocialMessageHomeHeaderView(getContext());
            headerView.initView();
        }
        SocialMessageHomeHeaderView socialMessageHomeHeaderView = headerView;
        MethodTracer.o(108199);
        return socialMessageHomeHeaderView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(108198);
        long start = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        // Guarded because EventBus throws if an already registered subscriber registers again;
        // onDestroyView unregisters, so a recreated view registers anew.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootLayout = (FrameLayout) view.findViewById(R.id.fl_conversation_root);

        int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
        int topBarHeight = DisplayUtils.dpToPx(44f);
        // Top padding is the status bar plus 44dp. For example, a 72px status bar at density 3
        // gives 72 + 132 = 204px, leaving that much space above the list.
        int headerHeight = statusBarHeight + topBarHeight;

        rootLayout.setPadding(0, headerHeight, 0, 0);

        Logz.d("onViewCreated need time.....%s", System.currentTimeMillis() - start);

        // Runs after super.onViewCreated, which this code relies on to have set listView, since
        // the listener is attached to it directly.
        initScrollListener();
        MethodTracer.o(108198);
    }

    /**
     * Posts the work to ThreadExecutor.DEFAULT. It passes true to refreshVisibleItems, unlike the
     * false passed when scrolling stops, and reports the first-item exposure when the list is
     * scrolled to the top.
     */
    private void reloadVisibleList() {
        MethodTracer.i(108217);
        ThreadExecutor.DEFAULT.execute(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(109299);
                adapter.refreshVisibleItems(listView, true);

                if (listView.getFirstVisiblePosition() == 0 && !exposureReported) {
                    MessageTracker.INSTANCE.onFirstItemExposed();
                    exposureReported = true;
                }
                MethodTracer.o(109299);
            }
        });
        MethodTracer.o(108217);
    }

    private void refreshIfStale() {
        MethodTracer.i(108218);
        // Only refreshes when more than 30000 ms have passed. For example, with lastRefreshTime at
        // 10000, a call at 45000 gives 35000, so it refreshes and stores 45000; a call at 60000
        // then gives 15000 and is skipped. The timestamp is updated even when both targets are
        // null.
        if (System.currentTimeMillis() - lastRefreshTime > 30_000) {
            lastRefreshTime = System.currentTimeMillis();
            if (followUserFragment != null) {
                followUserFragment.autoRefresh();
            }
            if (intimacyView != null) {
                intimacyView.requestIntimacyValue();
            }
        }
        MethodTracer.o(108218);
    }

    private void initScrollListener() {
        MethodTracer.i(108216);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                MethodTracer.i(111545);
                // Visible items are refreshed only when scrolling stops, not on every scroll
                // frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                        adapter.refreshVisibleItems(listView, false);
                }
                MethodTracer.o(111545);
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                MethodTracer.i(111546);
                // onScroll fires many times during a fling and each call posts a task; the
                // exposureReported flag limits reporting to the first task that sees item 0 at the
                // top.
                ThreadExecutor.DEFAULT.execute(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(109767);
                        if (firstVisibleItem == 0 && !exposureReported) {
                            MessageTracker.INSTANCE.onFirstItemExposed();
                            exposureReported = true;
                        }
                        MethodTracer.o(109767);
                    }
                });
                MethodTracer.o(111546);
            }
        });
        MethodTracer.o(108216);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversations;
    }

    /**
     * The loader queries a subquery rather than a plain table, so the where clause and sort apply
     * to the combined rows of both queries.
     */
    @Override
    protected DBCursorLoader createCursorLoader() {
        MethodTracer.i(108201);
        long start = System.currentTimeMillis();
        ChatDbManager db = ChatDbManager.getInstance();
        // Without a session helper the id stays 0, and the where clause becomes session_id=0.
        long sessionId = 0;
        if (SessionDBManager.getHelper() != null) {
            sessionId = SessionDBManager.getHelper().getSessionUid();
        }

        String sqlStatement = db.getConversationsSql(sessionId, new int[]{7});

        // The UNION is wrapped in parentheses so that it can be passed as the loader's table
        // argument. The second query receives type 7 and the condition string " MAX(time) = time".
        String table = "("
                + sqlStatement
                + " UNION "
                + db.getTypeConversationSql(sessionId, 7,
                7L, true, " MAX(time) = time"
        )
                + ")";
        // Topped conversations come first, and within each group the newest time comes first.
        String sort = "is_topped DESC, time DESC";
        String typeIn = "";
        Logger.d("ConversationsActivity DBCursorLoader table = %s", table);

        // The app config decides the type filter. When it is off, rows with message_type 5 or 4
        // are excluded.
        if (AppConfig.getInstance().isShowAllMessageTypes()) {

            typeIn = db.getMessageTypeFilter();
        } else {
            typeIn = " AND message_type != 5 AND message_type != 4";
        }

        StringBuilder where = new StringBuilder();
        // For example, sessionId 42 with the config off gives "session_id=42 AND message_type != 5
        // AND message_type != 4".
        String whereClause = where
                .append("session_id=").append(sessionId)
                .append(typeIn).toString();

        DBCursorLoader loader = new DBCursorLoader(getActivity(), db, table, null,
                whereClause, null,
                sort);
        Logz.d("createDBCursorLoader need time.....%s", System.currentTimeMillis() - start);
        loader.setOnChangeContentListener(this);
        MethodTracer.o(108201);
        return loader;
    }

    /**
     * Runs when the clear option is picked in the more-options dialog. It deletes conversations of
     * types 5, 6 and 7, clears the remaining conversations in a transaction, resets the counters
     * and reports the click.
     */
    @Override
    protected void onAfterInit() {
        MethodTracer.i(108203);
        deleteConversationsByType(new int[]{
                5, 6, 7});
        // endTransaction in finally always runs. If clearConversations throws,
        // setTransactionSuccessful is skipped, so the transaction ends without being marked
        // successful; the exception is only logged and the method goes on to
        // checkDefaultConversations.
        int operId = SessionDBManager.getStorage().beginTransaction();
        try {
            ChatDbManager.getInstance().clearConversations();
            SessionDBManager.getStorage().setTransactionSuccessful(operId);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            SessionDBManager.getStorage().endTransaction(operId);
        }

        checkDefaultConversations();
        UmsAgent.onEvent(getActivity(), "EVENT_CLEARMESSAGE_CLICK");
        MethodTracer.o(108203);
    }

    /**
     * Runs when the read option is picked in the more-options dialog. isMarkingAllRead stays true
     * until onPause clears it.
     */
    @Override
    protected void refreshData() {
        MethodTracer.i(108202);
        SocialTracker.isMarkingAllRead = true;
        // Uses the same transaction pattern as onAfterInit: a failure in markAllRead is logged and
        // the counters are still reset.
        int operId = SessionDBManager.getStorage().beginTransaction();
        try {
            ChatDbManager.getInstance().markAllRead();
            SessionDBManager.getStorage().setTransactionSuccessful(operId);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            SessionDBManager.getStorage().endTransaction(operId);
        }

        checkDefaultConversations();
        UmsAgent.onEvent(getActivity(), "EVENT_READMESSAGE_CLICK");
        MethodTracer.o(108202);
    }

    @Override
    public void onResume() {
        MethodTracer.i(108211);
        long start = System.currentTimeMillis();
        super.onResume();
        // needRefresh is set by a type 8 click, so returning from that screen redraws the rows.
        if (needRefresh) {

            adapter.notifyDataSetChanged();
        }
        SocialTracker.isConversationsPaused = false;
        Logz.d("onResume need time.....%s", System.currentTimeMillis() - start);

        // Both the header and the tab helper are told about visibility only when a parent fragment
        // exists and its user-visible hint is set.
        if (getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            if (headerView != null) {
                headerView.onPageVisible();
            }
        }


        if (getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            MessageTabHelper.onTabVisible();
        }

        // In-app notifications are enabled only while this fragment is hidden.
        InAppNotifyManager.INSTANCE.setShowInAppNotify(hidden);
        // A visible resume refreshes the list and the throttled data. An invisible resume only
        // resets the exposure flag, so the next visible period can report again.
        if (userVisible) {
            reloadVisibleList();
            refreshIfStale();
        } else {
            exposureReported = false;
        }
        MethodTracer.o(108211);
    }

    @Override
    public void onPause() {
        MethodTracer.i(108213);
        super.onPause();
        // Paired with onResume, which sets isConversationsPaused back to false. Marking all read
        // ends here.
        SocialTracker.isConversationsPaused = true;
        SocialTracker.isMarkingAllRead = false;
        // When hidden, in-app notifications are turned back on as the fragment leaves the
        // foreground.
        if (hidden) {
            InAppNotifyManager.INSTANCE.setShowInAppNotify(true);
        }
        exposureReported = false;
        MethodTracer.o(108213);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(108210);
        // Paired with the register call in onViewCreated, so events stop reaching the fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        MethodTracer.o(108210);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(108200);
        long start = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        Logz.d("onActivityCreated need time.....%s", System.currentTimeMillis() - start);
        MethodTracer.o(108200);
    }

    public void onChangnContent() {
    }

    @Override
    protected void onConversationClick(Conversation conversation) {
        MethodTracer.i(108207);
        // Types other than 1, 6, 7 and 8 are ignored.
        switch (conversation.messageType) {
            case 1:
                new SystemMessageIntent(getActivity()).start();
                break;
            case 6:
                SocialTracker.reportConversationClick(getActivity(), 4, conversation.userId,
                        conversation.contentId);
                startActivity(PrivateChatActivity
                        .intentFor(getActivity(), conversation.id, "message"));
                if (conversation != null) {
                    SocialTracker.reportContentClick(1, conversation.contentId);
                }
                break;
            case 7:
                // Opens the private chat only when the id is not 7 and either isOrderReceived or
                // isStrangerBreak is 1. For example, id 12 with isStrangerBreak 1 opens the chat,
                // while id 7 always opens ConversationActivity, whatever the flags.
                if (conversation.id != 7 && (conversation.isOrderReceived == 1
                        || 1 == conversation.isStrangerBreak)) {
                    startActivity(PrivateChatActivity
                            .intentFor(getActivity(), conversation.id, "message"));
                } else {
                    startActivity(ConversationActivity.intentFor(getActivity()));
                }
                SocialTracker.reportConversationClick(getActivity(), 3, conversation.userId,
                        conversation.contentId);
                break;
            case 8:
                SocialTracker.reportConversationClick(getActivity(), 6, conversation.userId,
                        conversation.contentId);
                // Makes the next onResume redraw the list after the user returns from the trend
                // message screen.
                needRefresh = true;
                new TrendMessageIntent(getActivity()).start();
                break;
            default:
                break;
        }
        MethodTracer.o(108207);
    }

    @Override
    protected void onConversationLongClick(final Conversation conversation) {
        MethodTracer.i(108208);
        String[] options = null;
        String title = "";
        // Type 8 takes its title from a resource, type 7 offers only delete, and types 1 to 6 also
        // offer top or cancel-top. Any other type leaves the title empty, so no dialog is shown.
        switch (conversation.messageType) {
            case 8:
                title = getString(R.string.trend_messages_title);
                options = new String[]{getString(R.string.delete_conversation)};
                break;
            case 7:
                title = conversation.title;
                options = new String[]{getString(R.string.delete_conversation)};
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                title = conversation.title;
                options = new String[2];
                int index = 0;
                // The label depends on isTopped, and showConversationOptions compares the chosen
                // label's text to decide which action to run.
                options[index] = getString(conversation.isTopped ? R.string.cancel_top_conversation : R.string.top_conversation);
                index++;
                options[index] = getString(R.string.delete_conversation);
                break;
        }
        // Also skips the dialog when a type 1 to 7 conversation has a null or empty title.
        if (!StringUtils.isNullOrEmpty(title)) {
            showConversationOptions(title, options, conversation);
        }
        MethodTracer.o(108208);
    }

    @Override
    protected int getLoaderId() {
        // A fixed id that the base class uses for its cursor loader.
        return 1001;
    }

    @Override
    public void onFragmentVisibleChanged(boolean isFragmentVisible) {
        MethodTracer.i(108214);
        super.onFragmentVisibleChanged(isFragmentVisible);
        // Stored before any other step, so onResume sees the latest visibility.
        userVisible = isFragmentVisible;
        if (isFragmentVisible) {
            if (headerView != null) {
                headerView.onPageVisible();
            }
        }

        // listView is checked because visibility can change before the view exists; without it,
        // reloadVisibleList would dereference null.
        if (isFragmentVisible && listView != null) {
            MessageTabHelper.onTabVisible();
            reloadVisibleList();
            refreshIfStale();
        }

        if (isFragmentVisible) {
            if (headerView != null) {
                headerView.refreshOrderEntrance();
            }
        }

        // Notifications are turned off while the list is visible and back on when it is not.
        InAppNotifyManager.INSTANCE.setShowInAppNotify(!isFragmentVisible);
        MethodTracer.o(108214);
    }

    @Override
    public void onLazyLoad() {
        MethodTracer.i(108212);
        super.onLazyLoad();

        // Runs on lazy load and only asks the social service to fetch whether the order entrance
        // is shown.
        addIntimacyHeader();
        MethodTracer.o(108212);
    }

    // Resets the unread counts of the fixed sessions off the main thread, then notifies listeners.
    private void checkDefaultConversations() {
        MethodTracer.i(108204);
        // getData runs the database work, and onSucceed runs afterwards with its result.
        RxDB.execute(new RxDB.DBTask<Boolean>() {
            @Override
            public Boolean getData() {
                MethodTracer.i(109720);
                SessionDBHelper sessionDBHelper = SessionDBManager.getHelper();
                if (sessionDBHelper != null) {
                    // The three keys are set to 0 only when a session helper exists;
                    // clearUnreadByType still runs without one.
                    sessionDBHelper.setValue(2001, Integer.valueOf(0));
                    sessionDBHelper.setValue(2004, Integer.valueOf(0));
                    sessionDBHelper.setValue(2003, Integer.valueOf(0));
                }
                ChatDbManager.getInstance().clearUnreadByType(8);

                // The server read request is started from inside the database task, and its result
                // is observed on the main thread.
                addFollowUserBar();
                Boolean isSuccess = true;
                MethodTracer.o(109720);
                return isSuccess;
            }

            @Override
            public void onSucceed(Boolean bool) {
                MethodTracer.i(109721);
                super.onSucceed(bool);
                // Posted only after getData returns, so listeners see the counters already reset.
                EventBus.getDefault().post(new ConversationsChangedEvent());
                MethodTracer.o(109721);
            }
        });
        MethodTracer.o(108204);
    }

    // Tells the server that the messages have been read.
    public void addFollowUserBar() {
        MethodTracer.i(108205);
        // The request carries only the common head that RequestHeadHelper builds.
        ZalneRaBusiness.RequestPPSetMessageReaded.Builder builder = ZalneRaBusiness.RequestPPSetMessageReaded.newBuilder();
        builder.setHead(RequestHeadHelper.getHead());
        ZalneRaBusiness.ResponsePPSetMessageReaded.Builder responseBuilder = ZalneRaBusiness.ResponsePPSetMessageReaded.newBuilder();
        PBRxTask task = new PBRxTask<>(builder, responseBuilder);
        task.setOP(12376);
        // Turns the response builder into a built message before it is handed to the observer.
        task.observe().map(new Function<ZalneRaBusiness.ResponsePPSetMessageReaded.Builder, ZalneRaBusiness.ResponsePPSetMessageReaded>() {
            @Override
            public ZalneRaBusiness.ResponsePPSetMessageReaded apply(ZalneRaBusiness.ResponsePPSetMessageReaded.Builder b) {
                MethodTracer.i(108219);
                ZalneRaBusiness.ResponsePPSetMessageReaded readed = b.build();
                MethodTracer.o(108219);
                return readed;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new com.dorvinia.cylavik.common.base.mvp.BaseObserver<ZalneRaBusiness.ResponsePPSetMessageReaded>() {
            @Override
            public void onSubscribe(Disposable d) {
                MethodTracer.i(113480);
                super.onSubscribe(d);
                MethodTracer.o(113480);
            }

            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPSetMessageReaded responsePPSetMessageReaded) {
                MethodTracer.i(113481);
                onResponse(responsePPSetMessageReaded);
                MethodTracer.o(113481);
            }

            public void onResponse(ZalneRaBusiness.ResponsePPSetMessageReaded responsePPSetMessageReaded) {
            }
        });
        MethodTracer.o(108205);
    }

    public void addIntimacyHeader() {
        MethodTracer.i(108206);
        ModuleServiceUtil.socialService.fetchOrderEnrtanceShow();
        MethodTracer.o(108206);
    }

    protected void addGuideHeader() {
        MethodTracer.i(108197);
        // Options come from a string array, and the click handler picks an action by comparing the
        // chosen text against string resources, so an option that matches neither resource does
        // nothing.
        final String[] options = this.getResources().getStringArray(R.array.message_more_options);
        String title = this.getResources().getString(R.string.radio_list_item_more);
        Dialog dialog = CommonDialog.listDialog(this.getContext(), title, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.i(112751);
                if (options[which].equals(ConversationsFragment.this.getResources().getString(R.string.message_more_options_read))) {
                    ConversationsFragment.this.refreshData();
                } else if (options[which].equals(ConversationsFragment.this.getResources().getString(R.string.message_more_options_clear))) {
                    ConversationsFragment.this.onAfterInit();
                }
                MethodTracer.o(112751);
            }
        });
        // SafeDialog needs a BaseActivity, so the cast throws ClassCastException if the context is
        // any other type.
        SafeDialog safeDialog = new SafeDialog((BaseActivity) this.getContext(), dialog);
        safeDialog.show();
        MethodTracer.o(108197);
    }

    private void showConversationOptions(final String title, final String[] options, final Conversation conversation) {
        MethodTracer.i(108209);
        // A null or empty options array or a null conversation returns before any dialog is built.
        if (options == null || options.length <= 0 || conversation == null) {
            MethodTracer.o(108209);
            return;
        }
        Dialog dialog = CommonDialog.listDialog(getActivity(), title, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MethodTracer.i(113217);
                // The text is matched against the labels set in onConversationLongClick; topping
                // and untopping write directly to the chat database.
                if (options[which].equals(getResources().getString(R.string.top_conversation))) {
                    ChatDbManager.getInstance().setTopped(conversation.id, true);
                } else if (options[which].equals(getResources().getString(R.string.cancel_top_conversation))) {
                    ChatDbManager.getInstance().setTopped(conversation.id, false);
                } else if (options[which].equals(getResources().getString(R.string.delete_conversation))) {
                    // Delete asks for confirmation through the inherited showDeleteDialog, using
                    // the same title.
                    showDeleteDialog(conversation, title);
                }

                MethodTracer.o(113217);
            }
        });
        SafeDialog safeDialog = new SafeDialog((BaseActivity) getActivity(), dialog);
        safeDialog.show();
        MethodTracer.o(108209);
    }

    @Override
    protected void onCursorLoaded() {
        MethodTracer.i(108215);
        // After each cursor load the order entrance in the header is refreshed, if the header has
        // been created.
        super.onCursorLoaded();
        if (headerView != null) {
            headerView.refreshOrderEntrance();
        }
        MethodTracer.o(108215);
    }
}
