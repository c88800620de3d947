/*
 * Base activity that puts each screen in one root layout, with a toolbar above a content frame.
 * initView fills that frame either by inflating getLayoutId() or by adding the fragment from
 * createContentFragment(), and sets up the toolbar from the ToolBarBuilder the subclass returns.
 * preInit keeps the restore bundle so that initView can reuse a fragment the fragment manager
 * restored rather than add a second one. applyToolBar hides the toolbar and stretches the frame
 * when the builder is null, and keeps the frame's original layout params so a later reloadTitleBar
 * with a builder can put them back. handleBackPress exits only after two presses within two
 * seconds.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.lzlogan.Logz;

public abstract class AbstractZalneRaActivity extends AbstractActivity {
  private Toolbar toolbar;
  private FrameLayout leftButtonView;
  private IconFontTextView rightIconView;
  private ShapeTvTextView rightShapeTextView;
  private IconFontTextView leftButtonTextView;
  private MarqueeControlTextView titleView;
  private ImageView rightIconImageView;
  private FrameLayout contentRootLayout;
  private ViewGroup.LayoutParams originalContentLayoutParams;
  private Fragment contentFragment;
  private Bundle savedBundle;
  protected long lastBackPressTime;

  @Override protected void onDestroy() {
    MethodTracer.i(51614);
    super.onDestroy();
    MethodTracer.o(51614);
  }

  protected abstract ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder);

  @Override
  protected void preInit(Bundle args) {
    MethodTracer.i(51612);
    super.preInit(args);
    // A non-null bundle means the activity is being recreated, and initView then looks for a
    // content fragment that already exists.
    savedBundle = args;
    MethodTracer.o(51612);
  }

  @Override protected void initView() {
    MethodTracer.i(51613);
    // The root layout provides the toolbar and fl_content_root ids that this method and
    // applyToolBar look up, so it must be set first.
    setContentView(R.layout.activity_pp_root);
    super.initView();
    if (null != savedBundle) {
      // On recreation the fragment manager re-attaches the earlier fragment to fl_content_root,
      // and keeping it here stops the else branch from adding a duplicate.
      contentFragment = getSupportFragmentManager().findFragmentById(
          R.id.fl_content_root);
    }
    applyToolBar(createToolBarBuilder(ToolBarBuilder.Builder.create()));
    // A positive layout id takes precedence, so the fragment path runs only when getLayoutId
    // returns 0 or less, as the default does.
    if (getLayoutId() > 0) {
      ViewGroup flContentRoot =
          (ViewGroup) findViewById(R.id.fl_content_root);
      getLayoutInflater().inflate(getLayoutId(), flContentRoot, true);
    } else {
      if (null == contentFragment) {
        // If the subclass returns null, nothing is added and the frame stays empty.
        // commitAllowingStateLoss lets the add go through even after the state has been saved.
        if ((contentFragment = createContentFragment()) != null) {
          getSupportFragmentManager().beginTransaction()
              .add(R.id.fl_content_root, contentFragment, "real_content")
              .commitAllowingStateLoss();
        }
      }
    }
    MethodTracer.o(51613);
  }

  protected int getLayoutId() {
    return 0;
  }

  protected Fragment createContentFragment() {
    return null;
  }

  public void reloadTitleBar(ToolBarBuilder builder) {
    MethodTracer.i(51616);
    applyToolBar(builder);
    MethodTracer.o(51616);
  }

  private void applyToolBar(final ToolBarBuilder builder) {
    MethodTracer.i(51615);
    this.toolbar = (Toolbar) findViewById(R.id.toolbar);
    // The header view fields are filled only on the non-null path, which is why
    // postInvalidateToolBar and hideLeftNavBtnView do nothing until a builder has been applied.
    if (null == builder) {
      toolbar.setVisibility(View.GONE);
      // The params are captured only once, so repeated null builders never overwrite the original
      // params with the full-size ones set below.
      if (originalContentLayoutParams == null) {
        originalContentLayoutParams = findViewById(R.id.fl_content_root).getLayoutParams();
      }
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      params.topMargin = 0;
      setContentLayoutParams(params);
      MethodTracer.o(51615);
      return;
    }
    this.leftButtonView = (FrameLayout) findViewById(R.id.header_left_button);
    this.rightIconView =
        (IconFontTextView) findViewById(R.id.header_right_icon);
    this.titleView =
        (MarqueeControlTextView) findViewById(R.id.header_title);
    this.leftButtonTextView =
        (IconFontTextView) findViewById(R.id.header_left_button_tv);
    this.rightIconImageView =
        (ImageView) findViewById(R.id.header_right_icon_img);
    this.rightShapeTextView =
        (ShapeTvTextView) findViewById(R.id.header_right_shape_tv);
    toolbar.setVisibility(View.VISIBLE);
    // This restores the params captured when the toolbar was hidden. On the first call with a
    // builder they are still null, and the layout's own params stay.
    if (originalContentLayoutParams != null) {
      findViewById(R.id.fl_content_root).setLayoutParams(originalContentLayoutParams);
    }

    leftButtonTextView.setText(builder.leftText);
    leftButtonTextView.setTextColor(builder.rightTextColor);
    // With no custom listener, the left button acts as back and calls onBackPressed inside a click
    // trace.
    leftButtonView.setOnClickListener(
        builder.leftClickListener == null ? new View.OnClickListener() {
          @Override public void onClick(View v) {
            MethodTracer.i(51610);
            CobraClickReport.startTrace(v);
            onBackPressed();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(51610);
          }
        } : builder.leftClickListener);
    // Each right-side view is shown only when its own builder field is set: non-empty rightText,
    // non-zero rightIcon, or non-empty subtitle. Several can be visible at once, and all of them
    // share rightClickListener.
    if (!TextUtils.isEmpty(builder.rightText)) {
      rightIconView.setText(builder.rightText);
      rightIconView.setOnClickListener(builder.rightClickListener);
      rightIconView.setVisibility(View.VISIBLE);
    } else {
      rightIconView.setVisibility(View.GONE);
    }
    if (builder.rightIcon != 0) {
      rightIconImageView.setVisibility(View.VISIBLE);
      rightIconImageView.setImageResource(builder.rightIcon);
      rightIconImageView.setOnClickListener(builder.rightClickListener);
    } else {
      rightIconImageView.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(builder.subtitle)) {
      rightShapeTextView.setVisibility(View.VISIBLE);
      rightShapeTextView.setText(builder.subtitle);
      // Here the listener is assigned only when it is non-null, so a listener from an earlier
      // builder stays on this view.
      if(builder.rightClickListener!=null) {
        rightShapeTextView.setOnClickListener(builder.rightClickListener);
      }
    } else {
      rightShapeTextView.setVisibility(View.GONE);
    }

    titleView.setText(builder.title);
    titleView.setTextColor(builder.titleColor);
    toolbar.setBackgroundColor(builder.backgroundColor);
    // The toolbar becomes the action bar, and its own title is turned off because titleView shows
    // the title.
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    MethodTracer.o(51615);
  }

  /**
   * 帧布局参数
   */
  protected void setContentLayoutParams(FrameLayout.LayoutParams params) {
    MethodTracer.i(51619);
    // Null params are ignored and leave the frame unchanged.
    if (params == null) {
      MethodTracer.o(51619);
      return;
    }
    // The frame is looked up once and then cached for later calls.
    if (contentRootLayout == null) {
      contentRootLayout = (FrameLayout) findViewById(R.id.fl_content_root);
    }
    contentRootLayout.setLayoutParams(params);
    MethodTracer.o(51619);
  }

  protected void canFinish() {
    MethodTracer.i(51621);
    // Starts the activity that the host module service returns as the finish entry point. This
    // method does not finish the current activity itself.
    startActivity(ModuleServiceUtil.HostService.hostModuleService.getFinishEntryPointActivity(this));
    MethodTracer.o(51621);
  }

  public void hideLeftNavBtnView() {
    MethodTracer.i(51618);
    if (leftButtonView != null) {
      leftButtonView.setVisibility(View.GONE);
    }
    MethodTracer.o(51618);
  }

  /**
   * Updates only the left button, title and background; the right-side views keep their current
   * state. It does nothing until applyToolBar has run with a builder.
   */
  public void postInvalidateToolBar(ToolBarBuilder builder) {
    MethodTracer.i(51617);
    if (toolbar == null || leftButtonView == null) {
      MethodTracer.o(51617);
      return;
    }
    leftButtonTextView.setText(builder.leftText);
    leftButtonTextView.setTextColor(builder.rightTextColor);
    leftButtonView.setOnClickListener(
        builder.leftClickListener == null ? new View.OnClickListener() {
          @Override public void onClick(View v) {
            MethodTracer.i(51611);
            CobraClickReport.startTrace(v);
            onBackPressed();
            CobraClickReport.reportSafely(0);
            MethodTracer.o(51611);
          }
        } : builder.leftClickListener);

    titleView.setText(builder.title);
    titleView.setTextColor(builder.titleColor);
    toolbar.setBackgroundColor(builder.backgroundColor);
    MethodTracer.o(51617);
  }



  /**
   * 处理back事件
   */
  protected void handleBackPress() {
    MethodTracer.i(51620);
    // Example: with lastBackPressTime at 0, a press at 10000 ms shows the toast and stores 10000.
    // A press at 11500 (1500 ms later) exits. A press at 12500 instead (2500 ms later) shows the
    // toast again and resets the time. A gap of exactly 2000 ms counts as the second press.
    if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
      ShowUtils.showConfigToast(this, getResources().getString(R.string.exit_tost));
      lastBackPressTime = System.currentTimeMillis();
    } else {
      // The entry-point activity is started before the default back handling. Any exception from
      // super.onBackPressed is logged and not rethrown.
      canFinish();
      try {
        super.onBackPressed();
      } catch (Exception e) {
        Logz.e(e);
      }
    }
    MethodTracer.o(51620);
  }

}
