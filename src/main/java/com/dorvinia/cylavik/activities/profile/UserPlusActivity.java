/*
 * Hosts a user detail screen as one UserPlusFragment, opened with a user id and a slide-to-top
 * flag that is passed on to that fragment. intentFor builds the launch intent. onCreate reads both
 * values from the saved state if there is one, otherwise from the intent, and onSaveInstanceState
 * writes them back under the same keys so they survive recreation. The lifecycle overrides only
 * wrap the base behaviour with NBS instrumentation calls placed around super.
 */
package com.dorvinia.cylavik.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.profile.fragment.UserPlusFragment;
import com.dorvinia.cylavik.common.base.views.activitys.IUserId;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

/**
 * 该页面已废弃
 * 用户详情页
 */
@RouteNode(path = "/UserPlusActivity")
@Deprecated
@NBSInstrumented
public class UserPlusActivity extends NeedLoginOrRegisterActivity implements IUserId {
  public NBSTraceUnit _nbs_trace;
  private long userId;
  private boolean isSlideToTop = false;
  private UserPlusFragment userPlusFragment;

  /**
   * Opens the screen with the slide-to-top flag off.
   */
  public static Intent intentFor(Context context, long userId) {
    return intentFor(context, userId, false);
  }

  /**
   * Both extras use the same keys that onCreate and onSaveInstanceState read and write, so all
   * three places must stay in step.
   */
  public static Intent intentFor(Context context, long userId, boolean isSlideToTop) {
    IntentBuilder builder = new IntentBuilder(context, UserPlusActivity.class);
    builder.withExtra("user_id", userId);
    builder.withExtra("key_extra_tag_is_slide_to_top", isSlideToTop);
    return builder.build();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super so the traced span covers the base class's creation work;
    // activityCreateEndIns at the end of this method closes it.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    
    Window window = getWindow();
    window.setBackgroundDrawable(null);
    // From API 21 the content is laid out behind a transparent status bar. The translucent flags
    // are cleared, the layout flags let the view draw under the bars, and
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
    if (Build.VERSION.SDK_INT >= 21) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
          | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      window.getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
    // Saved state takes priority over the intent, and a missing id falls back to 0.
    if (savedInstanceState != null) {
      userId = savedInstanceState.getLong("user_id", 0);
      isSlideToTop = savedInstanceState.getBoolean("key_extra_tag_is_slide_to_top", false);
    } else {
      userId = getIntent().getLongExtra("user_id", 0);
      isSlideToTop = getIntent().getBooleanExtra("key_extra_tag_is_slide_to_top", false);
    }

    setContentView(R.layout.activity_user_plus, false);

    FragmentManager fragmentManager = getSupportFragmentManager();
    // The tag is keyed on the user id, for example "user_id_42". After recreation the fragment
    // manager restores the earlier fragment under that tag. In that case nothing new is added, and
    // the userPlusFragment field stays null.
    String tag = "user_id_" + userId;
    if (fragmentManager.findFragmentByTag(tag) == null) {
      userPlusFragment = UserPlusFragment.newInstance(userId, isSlideToTop);
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // commitAllowingStateLoss lets the add go through even after the state has been saved, in
      // which case the transaction can be lost if the activity is later restored.
      transaction.add(R.id.user_plus_fragment_layout, userPlusFragment, tag).show(userPlusFragment)
          .commitAllowingStateLoss();
    }
    NBSAppInstrumentation.activityCreateEndIns();
  }

  /**
   * Returns the id read in onCreate: 0 before onCreate runs or when no id was passed.
   */
  @Override
  public long getUserId() {
    return userId;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("user_id", userId);
    outState.putBoolean("key_extra_tag_is_slide_to_top", isSlideToTop);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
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
