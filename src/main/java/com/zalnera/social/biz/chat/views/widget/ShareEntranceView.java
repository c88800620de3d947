/*
 * Displays a title and a formatted count in a row inflated from view_share_entrance, with a
 * minimum height of 50 dp. Each constructor inflates the layout and binds the two text views, so
 * the setters can be called as soon as the view exists.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.common.utils.NumberUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class ShareEntranceView extends FrameLayout {

  @BindView(R.id.name_view)
  TextView mNameView;

  @BindView(R.id.people_count_view)
  TextView mPeopleCountView;

  public ShareEntranceView(@NonNull Context context) {
    super(context);
    initView(context, null);
  }

  public ShareEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public ShareEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ShareEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    MethodTracer.i(112493);
    inflate(context, R.layout.view_share_entrance, this);
    // Must come after inflate, since the bound text views live in the inflated layout.
    ButterKnife.bind(this);
    // dpToPx converts 50 dp into pixels for the screen density, and the result becomes the view's
    // suggested minimum height.
    setMinimumHeight(ViewUtils.dpToPx(50.0F));
    MethodTracer.o(112493);
  }

  public void setTitle(String title) {
    MethodTracer.i(112494);
    mNameView.setText(title);
    MethodTracer.o(112494);
  }

  /**
   * Takes a string resource id, which TextView.setText resolves, unlike the String overload above.
   */
  public void setTitle(@StringRes int strRes) {
    MethodTracer.i(112495);
    mNameView.setText(strRes);
    MethodTracer.o(112495);
  }

  public void setCount(long count) {
    MethodTracer.i(112496);
    // NumberUtil.formatCount turns the long count into display text before it is shown.
    mPeopleCountView.setText(NumberUtil.formatCount(count));
    MethodTracer.o(112496);
  }
}
