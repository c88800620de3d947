package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.listeners.social.NotifyDBListener;
import com.dorvinia.cylavik.common.base.models.bean.SystemMessage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleDBService;
import com.dorvinia.cylavik.common.base.router.provider.social.ISocialModuleService;
import com.dorvinia.cylavik.common.base.views.activitys.LZTradeActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.ScrollableViewPager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.views.fragments.ProgramMessageFragment;

@NBSInstrumented
public class NotifyMsgActivity extends LZTradeActivity implements NotifyDBListener {
  public static final String KEY_EXTRA_CURRENT_PAGER = "current_pager";
  public static final String KEY_EXTRA_HAS_RENDERED = "has_rendered";
  public static final String KEY_EXTRA_FROM_NOTIFICATION = "from_notification";
  public static final int VIEW_PAGER_FOR_NOTIFY = 0;
  public static final int VIEW_PAGER_FOR_SNS = 1;
  public static final int VIEW_PAGER_FOR_PROGRAM = 2;
  public NBSTraceUnit _nbs_trace;
  private Header header;
  ISocialModuleDBService socialDBService = ModuleServiceUtil.SocialService.dbService;
  ISocialModuleService socialService = ModuleServiceUtil.SocialService.moduleService;
  private ScrollableViewPager viewPager;
  private TabPagerAdapter pagerAdapter;
  private TabLayout tabLayout;
  /**
   * -1 means no tab chosen yet, so the first selectTab call always passes the same-index check and
   * clears no badge.
   */
  private int currentPageIndex = -1;
  private boolean hasRendered;
  private boolean fromNotification;
  private ProgramMessageFragment programMessageFragment;
  private Fragment notifyFragment;
  private ProgramMessageFragment currentFragment;

  public static Intent intentFor(
      Context context, int index, boolean hasRendered, boolean isFromNotification) {
    IntentBuilder builder = new IntentBuilder(context, NotifyMsgActivity.class);
    builder.putInt(KEY_EXTRA_CURRENT_PAGER, index);
    builder.putBoolean(KEY_EXTRA_HAS_RENDERED, hasRendered);
    builder.putBoolean(KEY_EXTRA_FROM_NOTIFICATION, isFromNotification);
    return builder.build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_set, false);
    // With hasRendered true, onResume never chooses a tab, and the pager stays on its default
    // page.
    hasRendered = getIntent().getBooleanExtra(KEY_EXTRA_HAS_RENDERED, false);
    fromNotification = getIntent().getBooleanExtra(KEY_EXTRA_FROM_NOTIFICATION, false);
    initViews();
    socialDBService.getNotifyListStorage().addChangeListener(this);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    // The initial tab is chosen on the first resume only, so returning to this screen keeps the
    // user's tab.
    if (!hasRendered) {
      chooseInitialTab();
      hasRendered = true;
    }
    refreshBadges();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  private void chooseInitialTab() {
    // An explicit SNS index is kept as is. A launch from a notification keeps its requested index.
    // Otherwise notify unread wins, then program unread; for example 0 notify and 3 program unread
    // open the program tab.
    int index = getIntent().getIntExtra(KEY_EXTRA_CURRENT_PAGER, VIEW_PAGER_FOR_NOTIFY);
    if (index == VIEW_PAGER_FOR_SNS) {
      // do nothing
    } else if (!fromNotification) {
      int notifyUnRead =
          socialDBService.getNotifyListStorage().getUnReadCount();
      int programUnRead =
          socialDBService.getProgramMessageStorage().getUnReadCount();

      if (notifyUnRead > 0) {
        index = VIEW_PAGER_FOR_NOTIFY;
      } else if (programUnRead > 0) {
        index = VIEW_PAGER_FOR_PROGRAM;
      } else {
        index = VIEW_PAGER_FOR_NOTIFY;
      }
    }
    selectTab(index);
    Logger.info("tmk changSelectedTab onResume");
  }

  private void initViews() {
    header = findViewById(R.id.header);
    header.setTitle(R.string.my_notify_message);
    viewPager = findViewById(R.id.message_viewpager);
    tabLayout = findViewById(R.id.msg_group_tab_layout);
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    // Swiping is off and the tab strip is hidden, so pages change only through selectTab.
    viewPager.setCanScroll(false);
    tabLayout.setVisibility(View.GONE);

    header.setLeftButtonOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Leaving from the notify page marks all notifications read.
            if (viewPager.getCurrentItem() == VIEW_PAGER_FOR_NOTIFY) {
              clearNotifyBadge();
            }
            finish();
            NBSActionInstrumentation.onClickEventExit();
          }
        });
    header.setRightButtonOnClickListener(
        new View.OnClickListener() {
          final String[] items =
              getResources().getStringArray(R.array.message_more_options);

          @Override
          public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Dialog dialog =
                CommonDialog.createListDialog(
                    NotifyMsgActivity.this,
                    getResources().getString(R.string.radio_list_item_more),
                    items,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        // Options are matched by their label text from message_more_options, so
                        // the array entries must equal these strings.
                        if (items[which].equals(
                            getResources().getString(R.string.message_more_options_read))) {
                          switch (viewPager.getCurrentItem()) {
                            case VIEW_PAGER_FOR_NOTIFY:
                              clearNotifyBadge();
                              break;
                            case VIEW_PAGER_FOR_PROGRAM:
                              clearProgramBadge();
                              break;
                            default:
                              break;
                          }
                        }
                        else if (items[which].equals(
                            getResources().getString(R.string.message_more_options_clear))) {

                          switch (viewPager.getCurrentItem()) {
                            case VIEW_PAGER_FOR_NOTIFY:
                              showPosiNaviDialog(
                                      getString(R.string.notify_delete_item_title),
                                      getString(R.string.notify_delete_list_content),
                                      new Runnable() {
                                        @Override
                                        public void run() {
                                          // No badge redraw is done here; the storage change
                                          // listener calls removeAllNotify on this activity, which
                                          // redraws.
                                          NotifyMsgActivity.this.socialDBService
                                                  .getNotifyListStorage()
                                                  .removeAllNotify();
                                        }
                                      });
                              break;
                            case VIEW_PAGER_FOR_PROGRAM:
                              showPosiNaviDialog(
                                      getString(R.string.message_delete_item_title),
                                      getString(R.string.message_delete_list_content),
                                      new Runnable() {
                                        @Override
                                        public void run() {
                                          removeAllProgramMessages();
                                          // The program storage has no listener here, so the badge
                                          // is redrawn by hand after deleting.
                                          renderProgramBadge();
                                        }
                                      });
                              break;
                            default:
                              break;
                          }
                        }
                      }
                    });
            new SafeDialog(NotifyMsgActivity.this, dialog).showSafely();
            NBSActionInstrumentation.onClickEventExit();
          }
        });

    // Fragment order fixes page indexes: notify at 0, program at 1. VIEW_PAGER_FOR_PROGRAM is 2,
    // so a program index has no page in this adapter.
    if (notifyFragment == null) {
      notifyFragment = socialService.getSysMessageFragment();
    }

    pagerAdapter.addFragment(
        notifyFragment, getResources().getString(R.string.msg_notification_notify));
    if (programMessageFragment == null) {
      programMessageFragment = new ProgramMessageFragment();
    }

    pagerAdapter.addFragment(
        programMessageFragment, getResources().getString(R.string.msg_notification_comment));
    // Back key handling always goes to the program fragment, whatever page is showing.
    currentFragment = programMessageFragment;
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(final TabLayout.Tab tab) {
            selectTab(tab.getPosition());
          }

          @Override
          public void onTabUnselected(final TabLayout.Tab tab) {
            // Moving away from the notify tab marks its entries read.
            if (tab.getPosition() == VIEW_PAGER_FOR_NOTIFY) {
              clearNotifyBadge();
            }
          }

          @Override
          public void onTabReselected(final TabLayout.Tab tab) {
          }
        });
  }

  private void refreshBadges() {
    renderNotifyBadge();
    renderProgramBadge();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The listener is removed before badges are cleared, so the clear below does not call back
    // into this closing activity.
    socialDBService.getNotifyListStorage().removeChangeListener(this);
    NotificationCenter.getInstance().unregister(this);
    // Leaving the screen marks the page in view read.
    clearCurrentBadge();
  }

  /**
   * 清除当前页面的BadgeView
   */
  private void clearCurrentBadge() {
    if (getCurrentPageIndex() == VIEW_PAGER_FOR_PROGRAM) {
      clearProgramBadge();
    } else if (getCurrentPageIndex() == VIEW_PAGER_FOR_NOTIFY) {
      clearNotifyBadge();
    }
  }

  private void selectTab(final int curIndex) {
    switch (curIndex) {
      case VIEW_PAGER_FOR_NOTIFY:
        // The title is set even when the index is unchanged, so repeated calls keep it in step.
        header.setTitle(R.string.system_notification);
        break;
      case VIEW_PAGER_FOR_PROGRAM:
        header.setTitle(R.string.comment_message);
        break;
      default:
        break;
    }
    if (curIndex == currentPageIndex) {
      Logger.info("tmk changeSelectedTab return  curindex = %s", curIndex);
      return;
    }
    Logger.info("tmk changeSelectedTab mCurPageIndex = %s", currentPageIndex);
    // Badges of the page being left are cleared before currentPageIndex moves to the new page.
    int tab = getCurrentPageIndex();
    if (tab == VIEW_PAGER_FOR_NOTIFY) {
      clearNotifyBadge();
      Logger.info("tmk clearNotifyBadge on changSelectedTab");
    } else if (tab == VIEW_PAGER_FOR_PROGRAM) {
      clearProgramBadge();
      Logger.info("tmk clearNotifyBadge on changSelectedTab");
    }
    currentPageIndex = curIndex;
    viewPager.setCurrentItem(curIndex, true);
  }

  private int getCurrentPageIndex() {
    return currentPageIndex;
  }

  private void renderNotifyBadge() {
    Logger.error("jdoe renderNotifyBadge");
    SessionDBHelper sessionDBHelper = SessionManager.getSessionDBHelper();
    int count = socialDBService.getNotifyListStorage().getUnReadCount();
    // Without a session the badge is hidden even when unread rows exist.
    if (sessionDBHelper.hasSession() && count > 0) {
      tabLayout.setBadgeVisible(VIEW_PAGER_FOR_NOTIFY, true);
    } else {
      tabLayout.setBadgeVisible(VIEW_PAGER_FOR_NOTIFY, false);
    }
  }

  private void renderProgramBadge() {
    Logger.error("jdoe renderProgramBadge");
    SessionDBHelper sessionDBHelper = SessionManager.getSessionDBHelper();
    int count = socialDBService.getProgramMessageStorage().getUnReadCount();
    if (sessionDBHelper.hasSession() && count > 0) {
      tabLayout.setBadgeVisible(VIEW_PAGER_FOR_PROGRAM, true);
    } else {
      tabLayout.setBadgeVisible(VIEW_PAGER_FOR_PROGRAM, false);
    }
  }

  private void clearNotifyBadge() {
    Logger.error("NotifyMsgActivity clearNotifyBadge");
    // Marks every notification read in storage, then redraws so the badge is hidden.
    socialDBService.getNotifyListStorage().updateNotifyReadState();
    renderNotifyBadge();
  }

  private void clearProgramBadge() {
    Logger.error("NotifyMsgActivity clearProgramBadge");
    socialDBService.getProgramMessageStorage().updateMsgReadState();
    renderProgramBadge();
  }

  private void removeAllProgramMessages() {
    socialDBService.getProgramMessageStorage().removeAllMsg();
  }

  @Override
  public void add(SystemMessage systemMessage) {
    Logger.error("NotifyMsgActivity add");
    renderNotifyBadge();
  }

  @Override
  public void updateNotify() {

  }

  @Override
  public void removeAllNotify() {
    Logger.error("NotifyMsgActivity removeAllNotify");
    renderNotifyBadge();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back goes first to the program fragment; only if it does not consume the key does the
      // activity mark notifications read and finish.
      if (currentFragment != null && currentFragment.handleBackPressed()) {
        return true;
      } else {
        if (viewPager.getCurrentItem() == VIEW_PAGER_FOR_NOTIFY) {
          clearNotifyBadge();
        }
        finish();
        // Returns false after finish, so the superclass does not handle the back key again.
        return false;
      }
    }

    // All other keys return false without calling the superclass.
    return false;
  }

  @Override
  public void remove(SystemMessage systemMessage) {
    renderNotifyBadge();
  }

  @Override
  protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onStart() {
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
