/*
 * Binds the normal-background settings layout: a rule icon, a background RecyclerView, and rule
 * title and description texts. inflate builds the layout using parent only for layout parameters,
 * adds it to parent if asked, and then hands the new root to bind. bind finds every child by id,
 * throws a NullPointerException naming the first one missing, and casts the root to
 * ConstraintLayout. getRoot returns the root through getRootView. getRoot, inflate and bind are
 * each bracketed by MethodTracer calls.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class SocialViewChatNormalBgSettingsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it is given; a root of another type
   * fails there with ClassCastException, after all children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView iftvNormalBgRule;

  @NonNull
  public final RecyclerView normalBgList;

  @NonNull
  public final TextView ruleDesc;

  @NonNull
  public final TextView ruleTitle;

  private SocialViewChatNormalBgSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView iftvNormalBgRule, @NonNull RecyclerView normalBgList,
      @NonNull TextView ruleDesc, @NonNull TextView ruleTitle) {
    this.rootView = rootView;
    this.iftvNormalBgRule = iftvNormalBgRule;
    this.normalBgList = normalBgList;
    this.ruleDesc = ruleDesc;
    this.ruleTitle = ruleTitle;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27612);
    ConstraintLayout layout = getRootView();
    MethodTracer.o(27612);
    return layout;
  }

  @NonNull
  public static SocialViewChatNormalBgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27610);
    // Passing false means parent only supplies layout parameters; attaching happens separately
    // below, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.social_view_chat_normal_bg_settings, parent, false);
    // When attachToParent is true and parent is null, addView throws a NullPointerException,
    // because parent is allowed to be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialViewChatNormalBgSettingsBinding viewBinding = bind(root);
    MethodTracer.o(27610);
    return viewBinding;
  }

  @NonNull
  public static SocialViewChatNormalBgSettingsBinding bind(@NonNull View rootView) {
    MethodTracer.i(27611);
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iftvNormalBgRule;
      IconFontTextView iftvNormalBgRule = ViewBindings.findChildViewById(rootView, id);
      if (iftvNormalBgRule == null) {
        break missingId;
      }

      // Field names differ from ids: normalBgList comes from rvNormalBg, and ruleDesc and
      // ruleTitle from tvNormalBgRuleDesc and tvNormalBgRuleTitle; the error message uses the id
      // name.
      id = R.id.rvNormalBg;
      RecyclerView normalBgList = ViewBindings.findChildViewById(rootView, id);
      if (normalBgList == null) {
        break missingId;
      }

      id = R.id.tvNormalBgRuleDesc;
      TextView ruleDesc = ViewBindings.findChildViewById(rootView, id);
      if (ruleDesc == null) {
        break missingId;
      }

      id = R.id.tvNormalBgRuleTitle;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      SocialViewChatNormalBgSettingsBinding viewBinding = new SocialViewChatNormalBgSettingsBinding((ConstraintLayout) rootView, iftvNormalBgRule, normalBgList, ruleDesc,
          ruleTitle);
      MethodTracer.o(27611);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27611);
    throw exception;
  }
}
