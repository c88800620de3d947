/*
 * A guide panel that inflates its own layout, binds a label whose text comes from setData, and
 * forwards clicks to an optional OnMedalGuideListener. The buy button calls onGetMedalClick, and
 * either of two about views calls onRuleClick. Every constructor runs init, so the bound fields
 * are ready before any public method can be called.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFansMedalGuideView extends ConstraintLayout implements ICustomLayout {

  @BindView(R.id.medal_guide_label)
  TextView mGuideLabel;

  private OnMedalGuideListener listener;

  public LiveFansMedalGuideView(@NonNull Context context) {
    super(context);
    init(context, null, 0);
  }

  public LiveFansMedalGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public LiveFansMedalGuideView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  @Override
  public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    // Inflate must run before ButterKnife.bind, because binding looks up the label and the click
    // targets among the children that inflate has just attached.
    inflate(context, getLayoutId(), this);
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.live_view_fans_medal_empty_guide;
  }

  public void setData(String label) {
    mGuideLabel.setText(label);
  }

  @OnClick(R.id.guide_buy_btn)
  void buyMedal() {
    if (listener != null) {
      listener.onGetMedalClick();
    }
    // The analytics event is recorded on every buy click, even when no listener is set.
    UmsAgent.d(getContext(), "EVENT_LIVE_SENDWORD_FANSMEDAL_SENDGIFT");
  }

  /**
   * The icon and the text both lead to the same handler, so either can open the rules.
   */
  @OnClick({R.id.medal_guide_about_icon, R.id.medal_guide_about})
  void aboutMedal() {
    if (listener != null) {
      listener.onRuleClick();
    }
  }

  public void setOnMedalGuideListener(OnMedalGuideListener listener) {
    this.listener = listener;
  }

  public interface OnMedalGuideListener {

    void onGetMedalClick();

    void onRuleClick();
  }
}
