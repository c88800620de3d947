/*
 * Shared base for conversation-list screens: it shows conversations from a database cursor in a
 * ListView and leaves the loader, its id, the layout and click handling to subclasses.
 * onCreateView inflates the subclass layout, onViewCreated binds the list, adapter and click
 * listeners, and onActivityCreated starts the loader. Each loader result replaces the adapter
 * cursor and then calls the onCursorLoaded hook, and taps and long presses turn the tapped cursor
 * row into a Conversation first. onDestroy closes the cursor and destroys the loader, and the
 * deletion helpers remove the local row and, for some message types, the remote conversation.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.fragments;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.base.helper.MessageStateHelper;
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage;
import com.dorvinia.cylavik.socialbusiness.message.models.db.DBCursorLoader;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.ConversationAdapter;

import io.rong.imlib.model.Conversation.ConversationType;

import java.util.List;

/**
 * 消息界面 fragment复用了
 */
@NBSInstrumented
public abstract class BaseConversationsFragment extends BaseLazyFragment {


    ListView conversationListView;
    FrameLayout emptyConversationsView;
    /**
     * Taken from the host activity in initConversationLoader. onDestroy uses it, so
     * onActivityCreated must have run first.
     */
    LoaderManager loaderManager;

    ConversationAdapter conversationAdapter;

    /**
     * Builds the conversation cursor loader; the loader manager calls it on the first init and
     * again on each restart.
     */
    protected abstract DBCursorLoader createCursorLoader();

    /**
     * Id used to create, match and destroy the loader. The loader manager belongs to the activity,
     * so fragments in the same activity need different ids.
     */
    protected abstract int getLoaderId();

    protected abstract void onConversationClick(Conversation conversation);

    protected abstract void onConversationLongClick(Conversation conversation);

    protected abstract void refreshData();

    protected abstract void onDataRefreshed();

    protected abstract int getLayoutId();


    /**
     * These lifecycle overrides wrap the superclass call in performance-tracing hooks and add no
     * behavior of their own.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.socialbusiness.message.views.fragments.BaseConversationsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.socialbusiness.message.views.fragments.BaseConversationsFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.socialbusiness.message.views.fragments.BaseConversationsFragment", container);
        // Inflated without a parent, so layout attributes on the layout's root are not applied
        // against the container.
        View localView = inflater.inflate(getLayoutId(), null);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.socialbusiness.message.views.fragments.BaseConversationsFragment");
        return localView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter that updateCursor feeds already exists when
        // results arrive.
        initConversationLoader();
    }

    private void initConversationLoader() {

        long now = System.currentTimeMillis();
        Logz.tag("SocialBindDef").i("create default conversation finish,onLoaderInit now!!! ");

        // This is the activity's loader manager, not the fragment's, so loaders are shared with
        // the activity and keyed only by id.
        loaderManager = getActivity().getSupportLoaderManager();

        LoaderManager.LoaderCallbacks loaderCallBack = new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return createCursorLoader();
            }

            public void updateFromLoader(Loader<Cursor> loader, Cursor cursor) {
                // Results from other loaders are ignored. A matching result swaps in the cursor
                // first, then lets subclasses react through onCursorLoaded.
                if (loader.getId() == getLoaderId()) {
                    updateCursor(cursor);
                    onCursorLoaded();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object data) {
                updateFromLoader((Loader<Cursor>) loader, (Cursor) data);
            }

            @Override
            public void onLoaderReset(Loader loader) {
                Logz.d("onLoaderReset");
            }
        };
        // An existing loader with this id is restarted, so it reloads and delivers to the
        // callbacks created here; initLoader is used only the first time.
        Loader loader = loaderManager.getLoader(getLoaderId());
        if (loader == null) {
            loaderManager.initLoader(getLoaderId(), null, loaderCallBack);
        } else {
            loaderManager.restartLoader(getLoaderId(), null, loaderCallBack);
        }


        long now1 = System.currentTimeMillis();
        // Logs the milliseconds spent setting up the loader.
        Logz.d("BaseConversationsFragment onActivityCreated need time.....%s", (long) now1 - now);
    }


    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    private void initViews(View localView) {
        conversationListView = (ListView) localView.findViewById(R.id.conversations_list_view);
        emptyConversationsView = (FrameLayout) localView.findViewById(R.id.empty_conversations_view);
        View headerView = getHeaderView();
        // With a header the empty view is never attached, so the list and its header stay visible
        // even when there are no rows.
        if (headerView != null) {
            conversationListView.addHeaderView(headerView);
        } else {
            conversationListView.setEmptyView(emptyConversationsView);
        }
        // The adapter starts with no cursor; rows appear once the loader delivers its first cursor
        // through updateCursor.
        conversationAdapter = new ConversationAdapter(getActivity(), null);

        conversationListView.setAdapter(conversationAdapter);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);

                Conversation conversation = null;
                // The position counts header rows and the parent's adapter includes the header, so
                // tapping the header gives a null item and is ignored.
                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);

                if (cursor != null) {
                    conversation = ConversationStorage.fromCursor(cursor);
                    if (conversation != null) {
                        onConversationClick(conversation);
                    }
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = null;
                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
                if (cursor != null) {
                    conversation = ConversationStorage.fromCursor(cursor);
                    if (conversation != null) {
                        onConversationLongClick(conversation);
                    }
                }
                // The long press is always reported as handled, even when no conversation was
                // found, so no click follows it.
                return true;
            }
        });


    }

    private void updateCursor(Cursor cursor) {
        // A null cursor leaves the previous cursor in place, so the list keeps its last
        // rows instead of clearing.
        if (cursor != null) {
            conversationAdapter.changeCursor(cursor);
        }
    }


    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.socialbusiness.message.views.fragments.BaseConversationsFragment");

        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.socialbusiness.message.views.fragments.BaseConversationsFragment");
    }

    @Override
    public void onDestroy() {
        // Closes the cursor the adapter still holds, then destroys the loader so it stops
        // delivering results to this fragment's callbacks.
        if (conversationAdapter.getCursor() != null && !conversationAdapter.getCursor().isClosed()) {
            conversationAdapter.getCursor().close();
        }
        loaderManager.destroyLoader(getLoaderId());
        super.onDestroy();
    }

    /**
     * Hook called after each loaded cursor is placed in the adapter; it does nothing by default.
     */
    protected void onCursorLoaded() {
    }

    /**
     * Shows a confirm dialog built from resource strings, with the name filled into the message;
     * the Runnable carries out the deletion.
     */
    protected void showDeleteConfirm(final Conversation conversation, String name) {
        showConfirmDialog(getResources().getString(R.string.delete_conversation),
                getString(R.string.delete_conversation_msg, name),
                getString(R.string.cancel),
                getString(R.string.confirm),
                new Runnable() {
                    @Override
                    public void run() {
                        // Conversation id 7 goes through deleteConversationsById, which removes
                        // the matching remote conversations in the background; the local row is
                        // deleted in both branches.
                        if (conversation.id == 7) {
                            deleteConversationsById(7);
                            ConversationStorage.getInstance().deleteConversation(conversation.id);
                        } else {
                            // Only these message types map to a remote conversation type in
                            // removeFromRongCloud; other types are deleted locally only.
                            if (conversation.messageType == 5 || conversation.messageType == 7 || conversation.messageType == 6) {
                                removeFromRongCloud(conversation);
                            }
                            ConversationStorage.getInstance().deleteConversation(conversation.id);
                        }
                    }
                });
    }

    /**
     * Maps each conversation's messageType to a remote type, 5 to GROUP and 6 or 7 to PRIVATE,
     * then removes it using its id as the target id. For example, id 42 with type 6 removes the
     * PRIVATE conversation "42". Other types stay NONE and are skipped, and an empty array does
     * nothing.
     */
    protected void removeFromRongCloud(final Conversation... conversations) {
        if (conversations.length > 0) {
            for (Conversation conversation : conversations) {
                long conversationId = conversation.id;
                ConversationType type = ConversationType.NONE;
                switch (conversation.messageType) {
                    case 5:
                        type = ConversationType.GROUP;
                        break;
                    case 6:
                    case 7:
                        type = ConversationType.PRIVATE;
                        break;
                }
                if (type != ConversationType.NONE) {
                    MessageStateHelper.removeRongConversation(type, String.valueOf(conversationId));
                }
            }
        }
    }

    /**
     * Reads the matching conversations on the calling thread, then removes them remotely on a
     * background task while a progress dialog is shown. Local rows are not touched here, so
     * callers must delete them separately.
     */
    protected void deleteConversationsById(int... id) {
        List<Conversation> conversationList = ConversationStorage.getInstance().getConversationsByIds(id);
        new AsyncTask<Conversation, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before doInBackground, so the dialog is up before any
                // remote removal starts.
                showProgressDialog("", false, null);
            }

            @Override
            protected Void doInBackground(Conversation... params) {
                removeFromRongCloud(params);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Dismissed on the main thread after all passed conversations have been processed.
                dismissProgressDialog();
            }
        }.execute(conversationList.toArray(new Conversation[conversationList.size()]));
    }

    /**
     * Subclasses can return a view to add above the rows; the default null makes initViews use the
     * empty view instead.
     */
    protected View getHeaderView() {
        return null;
    }


}
