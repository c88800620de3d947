/*
 * Inflates or wraps a header layout whose root is a ConstraintLayout and gives typed, non-null
 * access to fifteen child views. inflate builds the view tree, optionally adds it to a parent, and
 * then calls bind. bind looks up each child by id in a fixed order. It returns a binding only when
 * all fifteen are present, and otherwise throws an error naming the first id it could not find.
 * getRoot and getRootLayout both return the root passed to bind, and every field is final, set
 * once by the private constructor.
 */
package com.zalnera.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.match.R;
import com.zalnera.match.ui.widgets.SwitchView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 心动空间站顶部栏目
 * 在顶部需要添加展示星座
 * 在顶部需要添加展示是否推荐自己给别人
 */
public final class ViewMatchSpaceStationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * Each constellation slot, 1 and 2, comes as a layout, an icon and a text looked up separately
   * by id; bind fills all three or none of them.
   */
  @NonNull
  public final RoundConstraintLayout constellation1Layout;

  @NonNull
  public final ImageView constellation1Icon;

  @NonNull
  public final TextView constellation1Text;

  @NonNull
  public final RoundConstraintLayout constellation2Layout;

  @NonNull
  public final ImageView constellation2Icon;

  @NonNull
  public final TextView constellation2Text;

  /**
   * These three mine fields are declared icon, layout, text, which matches the order of both the
   * constructor parameters and the lookups in bind.
   */
  @NonNull
  public final ImageView mineConstellationIcon;

  @NonNull
  public final RoundConstraintLayout mineConstellationLayout;

  @NonNull
  public final TextView mineConstellationText;

  @NonNull
  public final IconFontTextView recommendRuleView;

  @NonNull
  public final LinearLayout recommendedSwitchLayout;

  @NonNull
  public final ImageView headerButton;

  @NonNull
  public final ImageView headerMiddleIcon;

  @NonNull
  public final SwitchView switchView;

  /**
   * All sixteen arguments are positional, and many share a type: five ImageView, three TextView,
   * three RoundConstraintLayout and two ConstraintLayout including the root. Swapping two of the
   * same type in the call from bind would compile but assign the wrong views.
   */
  private ViewMatchSpaceStationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout,
      @NonNull RoundConstraintLayout constellation1Layout, @NonNull ImageView constellation1Icon,
      @NonNull TextView constellation1Text,
      @NonNull RoundConstraintLayout constellation2Layout, @NonNull ImageView constellation2Icon,
      @NonNull TextView constellation2Text,
      @NonNull ImageView mineConstellationIcon,
      @NonNull RoundConstraintLayout mineConstellationLayout,
      @NonNull TextView mineConstellationText,
      @NonNull IconFontTextView recommendRuleView,
      @NonNull LinearLayout recommendedSwitchLayout, @NonNull ImageView headerButton,
      @NonNull ImageView headerMiddleIcon, @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.constellation1Layout = constellation1Layout;
    this.constellation1Icon = constellation1Icon;
    this.constellation1Text = constellation1Text;
    this.constellation2Layout = constellation2Layout;
    this.constellation2Icon = constellation2Icon;
    this.constellation2Text = constellation2Text;
    this.mineConstellationIcon = mineConstellationIcon;
    this.mineConstellationLayout = mineConstellationLayout;
    this.mineConstellationText = mineConstellationText;
    this.recommendRuleView = recommendRuleView;
    this.recommendedSwitchLayout = recommendedSwitchLayout;
    this.headerButton = headerButton;
    this.headerMiddleIcon = headerMiddleIcon;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(40833);
    ConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(40833);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates the header layout and returns its binding; any missing child surfaces as the
   * exception thrown by bind, after the view may already have been added to parent.
   */
  @NonNull
  public static ViewMatchSpaceStationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(40831);
    // Attachment is never delegated to the inflater; a non-null parent here only supplies layout
    // parameters to the inflated root.
    View root = inflater.inflate(R.layout.view_match_space_station_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind makes its own i and o calls with a different number, and they nest inside this method's
    // pair.
    ViewMatchSpaceStationHeaderBinding bind = bind(root);
    MethodTracer.o(40831);
    return bind;
  }

  @NonNull
  public static ViewMatchSpaceStationHeaderBinding bind(@NonNull View rootView) {
    MethodTracer.i(40832);
    int id;
    // The fifteen lookups run in this order, and the first null one breaks out with id still
    // holding it. For example, if matchConstellation2Iv and switchView are both absent, only
    // matchConstellation2Iv is reported, and no lookup after it runs.
    missingId: {
      id = R.id.emptyCl;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.matchConstellation1Cl;
      RoundConstraintLayout constellation1Layout = ViewBindings.findChildViewById(rootView, id);
      if (constellation1Layout == null) {
        break missingId;
      }

      id = R.id.matchConstellation1Iv;
      ImageView constellation1Icon = ViewBindings.findChildViewById(rootView, id);
      if (constellation1Icon == null) {
        break missingId;
      }

      id = R.id.matchConstellation1Tv;
      TextView constellation1Text = ViewBindings.findChildViewById(rootView, id);
      if (constellation1Text == null) {
        break missingId;
      }

      id = R.id.matchConstellation2Cl;
      RoundConstraintLayout constellation2Layout = ViewBindings.findChildViewById(rootView, id);
      if (constellation2Layout == null) {
        break missingId;
      }

      id = R.id.matchConstellation2Iv;
      ImageView constellation2Icon = ViewBindings.findChildViewById(rootView, id);
      if (constellation2Icon == null) {
        break missingId;
      }

      id = R.id.matchConstellation2Tv;
      TextView constellation2Text = ViewBindings.findChildViewById(rootView, id);
      if (constellation2Text == null) {
        break missingId;
      }

      id = R.id.mineConstellationIV;
      ImageView mineConstellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineConstellationIcon == null) {
        break missingId;
      }

      id = R.id.mineConstellationRCL;
      RoundConstraintLayout mineConstellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineConstellationLayout == null) {
        break missingId;
      }

      id = R.id.mineConstellationTv;
      TextView mineConstellationText = ViewBindings.findChildViewById(rootView, id);
      if (mineConstellationText == null) {
        break missingId;
      }

      id = R.id.recommendRuleView;
      IconFontTextView recommendRuleView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRuleView == null) {
        break missingId;
      }

      id = R.id.recommendedSwitchLl;
      LinearLayout recommendedSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSwitchLayout == null) {
        break missingId;
      }

      id = R.id.spaceStationHeaderBtn;
      ImageView headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.spaceStationHeaderMiddle;
      ImageView headerMiddleIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerMiddleIcon == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root is cast rather than
      // checked, so a root that is not a ConstraintLayout throws ClassCastException here.
      ViewMatchSpaceStationHeaderBinding binding = new ViewMatchSpaceStationHeaderBinding((ConstraintLayout) rootView,
          emptyLayout, constellation1Layout, constellation1Icon, constellation1Text, constellation2Layout,
          constellation2Icon, constellation2Text, mineConstellationIcon, mineConstellationLayout,
          mineConstellationText, recommendRuleView, recommendedSwitchLayout, headerButton, headerMiddleIcon,
          switchView);
      MethodTracer.o(40832);
      return binding;
    }
    // The id left by the break becomes a readable resource name for the message; o is called
    // before the throw, mirroring the successful return.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(40832);
    throw e;
  }
}
