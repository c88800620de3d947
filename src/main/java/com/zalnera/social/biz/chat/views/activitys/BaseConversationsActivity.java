/*
 * Lists chat conversations from a database cursor and leaves to subclasses what to load and what
 * opening, long-pressing, marking read or clearing a row does. onCreate binds the views, gives the
 * list an adapter with no cursor, then starts or restarts a loader whose id and DBCursorLoader
 * come from the subclass. Each finished load is swapped into the adapter and the optional guide
 * header, then onCursorLoaded and a forced visible-item refresh run. Row clicks rebuild a
 * Conversation from the cursor row and pass it to the subclass. Deletion removes local rows and,
 * for message types 5, 6 and 7, the matching conversation through RongConversationHelper.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.zentezo.component.tekiapm.cobra.click.ClickTracker;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.models.db.ChatDbManager;
import com.zalnera.social.biz.chat.models.db.DBCursorLoader;
import com.zalnera.social.biz.chat.views.adapters.ConversationCursorAdapter;
import com.zalnera.social.biz.chat.views.widget.ConversationGuideHeader;
import com.zalnera.social.chat.im.rong.helper.RongConversationHelper;
import com.dorvinia.cylavik.common.base.stats.EventStatistics;
import com.dorvinia.cylavik.common.base.models.bean.Conversation;
import com.dorvinia.cylavik.common.base.models.prefs.CommonPreferences;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.DialogWrapper;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.managers.notification.NotificationHelper;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

/**
 * Subclasses supply the layout, which must contain the header, conversations_list_view and
 * empty_conversations_view ids the bindings require, plus the loader id and the loader itself.
 */
public abstract class BaseConversationsActivity extends NeedLoginOrRegisterActivity {

  protected static final int REQUEST_CODE_FIRST = 1001;

  protected static final int REQUEST_CODE_SECOND = 1002;
  //toolbar
  @BindView(R.id.header)
  Header header;

  @BindView(R.id.conversations_list_view)
  protected ListView conversationsListView;

  @BindView(R.id.empty_conversations_view)
  FrameLayout emptyConversationsView;

  /**
   * Created in onCreate with a null cursor; each accepted load result replaces its cursor, and
   * onDestroy closes whatever cursor it holds last.
   */
  protected ConversationCursorAdapter conversationsAdapter;
  /**
   * Not assigned in this class; when a subclass sets it, swapCursor hands it each non-empty cursor
   * and null for an empty or missing one.
   */
  protected ConversationGuideHeader conversationsWidget;
  LoaderManager loaderManager;
  /**
   * Not assigned in this class, so closePush does nothing until a subclass sets it.
   */
  View pushReminderView;

  protected abstract int getLayoutId();

  /**
   * A non-null view is added as a list header and the empty frame is then never attached; the
   * default null attaches the empty frame instead.
   */
  protected View getHeaderView() {
    return null;
  }

  /**
   * Must return the same id on every call, because onCreate starts the loader by it,
   * handleLoadFinished filters results by it and onDestroy destroys by it.
   */
  protected abstract int getLoaderId();

  protected abstract DBCursorLoader createCursorLoader();

  protected abstract void openConversation(Conversation conversation);

  protected abstract void showConversationMenu(Conversation conversation);

  protected abstract void markAllRead();

  protected abstract void clearConversations();

  /**
   * Gates updateAdapterScroll; with the default false the adapter's updateVisibleItems is never
   * called.
   */
  protected boolean supportsScrollRefresh() {
    return false;
  }

  private void setupScrollListener() {
    MethodTracer.i(110133);
    conversationsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        MethodTracer.i(111262);
        // Only the idle state triggers an unforced refresh; onScroll is left empty, so movement
        // alone does nothing.
        if (scrollState == SCROLL_STATE_IDLE) {
          updateAdapterScroll(false);
        }
        MethodTracer.o(111262);
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

      }
    });
    MethodTracer.o(110133);

  }

  /**
   * With no reminder view this returns before recording anything; otherwise it hides the view,
   * stores false in CommonPreferences and logs the close event.
   */
  public void closePush(View v) {
    MethodTracer.i(110132);
    if (pushReminderView == null) {
      MethodTracer.o(110132);
      return;
    }

    pushReminderView.setVisibility(View.GONE);
    CommonPreferences.setPushReminderVisible(false);
    EventStatistics.onEvent("EVENT_PUSH_REMINDER_CLOSE");
    MethodTracer.o(110132);
  }

  /**
   * Hook run after each accepted load, after the cursor swap and before the forced refresh.
   */
  protected void onCursorLoaded() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    MethodTracer.i(110121);
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId(), false);
    // Binding has to follow setContentView so the required views exist; a missing one makes the
    // binding throw.
    ButterKnife.bind(this);
    conversationsListView.setVerticalScrollBarEnabled(false);
    header.setLeftButtonOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        MethodTracer.i(113772);
        // Times onBackPressed and reports that duration with the click.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        onBackPressed();
        ClickTracker.trackClick(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
        MethodTracer.o(113772);
      }
    });
    header.setRightButtonOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MethodTracer.i(107936);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        showMoreOptionsDialog();
        ClickTracker.trackClick(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
        MethodTracer.o(107936);
      }
    });

    View headerView = getHeaderView();
    // The header view and the empty frame are exclusive: the empty frame is attached only when no
    // header is supplied.
    if (headerView != null) {
      conversationsListView.addHeaderView(headerView);
    } else {
      conversationsListView.setEmptyView(emptyConversationsView);
    }
    // Starts without a cursor, so the list is empty until the first load finishes.
    conversationsAdapter = new ConversationCursorAdapter(this.getApplicationContext(), null);
    conversationsListView.setAdapter(conversationsAdapter);
    loaderManager = this.getSupportLoaderManager();
    LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
      @Override
      public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        MethodTracer.i(108655);
        DBCursorLoader dbCursorLoader = createCursorLoader();
        MethodTracer.o(108655);
        return dbCursorLoader;
      }

      public void handleLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        MethodTracer.i(108656);
        // Results from any loader whose id differs from getLoaderId are ignored.
        if (cursorLoader.getId() == BaseConversationsActivity.this.getLoaderId()) {
          swapCursor(cursor);
          BaseConversationsActivity.this.onCursorLoaded();
          BaseConversationsActivity.this.updateAdapterScroll(true);
        }
        MethodTracer.o(108656);
      }

      @Override
      public void onLoadFinished(Loader cursorLoader, Object cursor) {
        MethodTracer.i(108658);
        handleLoadFinished(cursorLoader, (Cursor) cursor);
        MethodTracer.o(108658);
      }

      @Override
      public void onLoaderReset(Loader cursorLoader) {
        MethodTracer.i(108657);
        Logz.d("onLoaderReset");
        MethodTracer.o(108657);
      }
    };


    // A loader already registered under this id, such as one kept across a configuration change,
    // is restarted so it reports to these new callbacks and queries again; otherwise a new one is
    // created.
    Loader loader = loaderManager.getLoader(getLoaderId());
    if (loader == null) {
      loaderManager.initLoader(getLoaderId(), null, loaderCallbacks);
    } else {
      loaderManager.restartLoader(getLoaderId(), null, loaderCallbacks);
    }
    setupScrollListener();
    MethodTracer.o(110121);
  }

  /**
   * An empty or null result clears the guide header. The adapter always takes the new cursor,
   * so a list that becomes empty shows no rows. changeCursor closes the cursor it
   * replaces.
   */
  private void swapCursor(Cursor cursor) {
    MethodTracer.i(110122);
    if (cursor == null || cursor.getCount() == 0) {
      if (conversationsWidget != null) {
        conversationsWidget.bindCursor(null);
      }
    } else {
      if (conversationsWidget != null) {
        conversationsWidget.bindCursor(cursor);
      }
    }
    conversationsAdapter.changeCursor(cursor);
    MethodTracer.o(110122);
  }

  @Override
  protected void onDestroy() {
    MethodTracer.i(110124);
    // The last cursor is closed here before the loader is destroyed; the checks skip a load that
    // never delivered a cursor and one already closed.
    if (conversationsAdapter.getCursor() != null && !conversationsAdapter.getCursor().isClosed()) {
      conversationsAdapter.getCursor().close();
    }
    loaderManager.destroyLoader(getLoaderId());
    super.onDestroy();
    MethodTracer.o(110124);
  }

  /**
   * The chosen entry is matched by its text against two string resources, not by position, so any
   * entry matching neither does nothing.
   */
  protected void showMoreOptionsDialog() {
    MethodTracer.i(110125);
    String[] options = getResources().getStringArray(R.array.message_more_options);
    Dialog moreOptionsDialog = CommonDialog.createListDialog(this,
        getResources().getString(R.string.radio_list_item_more), options, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            MethodTracer.i(112232);
            if (options[which].equals(getResources().getString(R.string.message_more_options_read))) {
              markAllRead();
            } else if (options[which].equals(getResources().getString(R.string.message_more_options_clear))) {
              clearConversations();
            }
            MethodTracer.o(112232);
          }
        });
    DialogWrapper fullScreenDialogWrapper = new DialogWrapper(this, moreOptionsDialog);
    fullScreenDialogWrapper.show();
    MethodTracer.o(110125);
  }

  protected void showDeleteConversationDialog(final Conversation conversation, String conversationTitle) {
    MethodTracer.i(110126);
    showPosiNaviDialog(getResources().getString(R.string.delete_conversation),
        getString(R.string.delete_conversation_msg, conversationTitle), getString(R.string.cancel),
        getString(R.string.confirm), new Runnable() {
          @Override
          public void run() {
            MethodTracer.i(110100);
            // Id 7 goes through the bulk path, which deletes through
            // ChatDbManager.deleteConversations and removes the returned conversations in a
            // background task behind a progress dialog; every other id is handled inline below.
            if (conversation.id == 7L) {
              deleteConversationsByIds(7);
            } else {
              Conversation rongConv = conversation;

              // 如果是融云回话，先删除融云会话
              if (rongConv.messageType == 5
                  || rongConv.messageType == 7
                  || rongConv.messageType == 6) {
                removeRongConversations(conversation);
              }

              // The local row is deleted for every id other than 7, whatever its message type.
              ChatDbManager.getInstance().deleteConversation(conversation.id);
            }
            MethodTracer.o(110100);
          }

        });
    MethodTracer.o(110126);
  }

  /**
   * Maps each messageType to a conversation type, 5 to GROUP and 6 or 7 to PRIVATE, and skips
   * every other type as NONE. The local id becomes the target id as a decimal string, so a type-6
   * conversation with id 42 removes the PRIVATE conversation "42". An empty array does nothing.
   */
  protected void removeRongConversations(Conversation... conversations) {
    MethodTracer.i(110127);
    if (conversations.length > 0) {
      for (Conversation tmpConv : conversations) {
        long messageId = tmpConv.id;
        io.rong.imlib.model.Conversation.ConversationType conType = io.rong.imlib.model.Conversation.ConversationType.NONE;
        switch (tmpConv.messageType) {
          case 5:
            conType = io.rong.imlib.model.Conversation.ConversationType.GROUP;
            break;
          case 6:
          case 7:
            conType = io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
            break;
          default:
            break;
        }
        if (conType != io.rong.imlib.model.Conversation.ConversationType.NONE) {
          // 删除融云的会话
          RongConversationHelper.removeConversation(conType, String.valueOf(messageId));
        }
      }
    }
    MethodTracer.o(110127);
  }

  protected void deleteConversationsByIds(int... ids) {
    MethodTracer.i(110128);
    // The local deletion runs synchronously on the calling thread; only the remote removal of the
    // conversations it returns moves to the AsyncTask.
    List<Conversation> conversationList = ChatDbManager.getInstance().deleteConversations(ids);

    // The progress dialog is shown in onPreExecute and dismissed in onPostExecute, so an empty
    // list still shows it and then dismisses it.
    new AsyncTask< Conversation, Integer, Void >(){

      @Override
      protected void onPreExecute() {
        MethodTracer.i(111612);
        BaseConversationsActivity.this.showProgressDialog("", false, null);
        MethodTracer.o(111612);
      }

      @Override
      protected Void doInBackground(Conversation... conversations) {
        MethodTracer.i(111613);
        removeRongConversations(conversations);
        MethodTracer.o(111613);
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        MethodTracer.i(111615);
        finishRemoval(aVoid);
        MethodTracer.o(111615);
      }

      protected void finishRemoval(Void aVoid) {
        MethodTracer.i(111614);
        BaseConversationsActivity.this.dismissProgressDialog();
        MethodTracer.o(111614);
      }
    }.execute(conversationList.toArray(new Conversation[conversationList.size()]));
    MethodTracer.o(110128);
  }

  @OnItemClick(R.id.conversations_list_view)
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    MethodTracer.i(110129);
    // A cursor adapter's getItem returns its cursor moved to that row, which fromCursor then
    // reads. With a header view the position counts the header and the wrapping adapter returns
    // null for it, so the null checks drop header clicks.
    Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
    if (cursor != null) {
      Conversation conversation = ChatDbManager.fromCursor(cursor);
      if (conversation != null) {
        openConversation(conversation);
      }
    }
    MethodTracer.o(110129);
  }

  @OnItemLongClick(R.id.conversations_list_view)
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    MethodTracer.i(110130);
    Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
    if (cursor != null) {
      Conversation conversation = ChatDbManager.fromCursor(cursor);
      if (conversation != null) {
        showConversationMenu(conversation);
      }
    }
    MethodTracer.o(110130);
    // Always consumes the long press, even when no conversation was found, so no ordinary click
    // follows it.
    return true;
  }

  @Override
  public void onBackPressed() {
    MethodTracer.i(110137);
    super.onBackPressed();
    ClickTracker.trackBackPressed();
    MethodTracer.o(110137);
  }


  @Override
  protected void onResume() {
    MethodTracer.i(110123);
    super.onResume();
    // Forces a visible-item refresh each time the screen resumes, as after a load.
    updateAdapterScroll(true);
    MethodTracer.o(110123);
  }

  public void openPush(View v) {
    MethodTracer.i(110131);
    NotificationHelper.openNotificationSettings(this);
    EventStatistics.onEvent("EVENT_PUSH_REMINDER_BEGIN");
    MethodTracer.o(110131);
  }


  private void updateAdapterScroll(boolean force) {
    MethodTracer.i(110134);
    // Force is true after loads and on resume and false on scroll idle; the null checks cover
    // calls made before onCreate has set the adapter and list.
    if (supportsScrollRefresh() && conversationsAdapter != null && conversationsListView != null) {
      conversationsAdapter.updateVisibleItems(conversationsListView, force);
    }
    MethodTracer.o(110134);
  }

}
