/*
 * Binds the activity_find_player_unit layout, whose root is a SmartRefreshLayout, to ten typed
 * view fields. Both inflate overloads funnel into bind. bind looks the ten children up one by one
 * in a fixed order and either builds the holder from all of them or stops at the first missing one
 * and throws. The fields are final and set only by the private constructor, so a binding never
 * changes which views it points at. Callers read the fields after creating the binding through
 * inflate or bind.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ActivityFindPlayerUnitBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout dynamicLayout;

  @NonNull
  public final IconFontTextView headerBackBtn;

  @NonNull
  public final LinearLayout homeSex;

  @NonNull
  public final FontTextView ppTabsBarView;

  @NonNull
  public final RelativeLayout ppTabsTitle;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Looked up by id like the other children. Because findViewById also checks the view it is
   * called on, this can be the root itself if the root carries that id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IconFontTextView sexSelectIcon;

  @NonNull
  public final TextView tvhomeSex;

  @NonNull
  public final ImageView vTabBgImage;

  private ActivityFindPlayerUnitBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout dynamicLayout, @NonNull IconFontTextView headerBackBtn,
      @NonNull LinearLayout homeSex, @NonNull FontTextView ppTabsBarView,
      @NonNull RelativeLayout ppTabsTitle, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull IconFontTextView sexSelectIcon,
      @NonNull TextView tvhomeSex, @NonNull ImageView vTabBgImage) {
    this.rootView = rootView;
    this.dynamicLayout = dynamicLayout;
    this.headerBackBtn = headerBackBtn;
    this.homeSex = homeSex;
    this.ppTabsBarView = ppTabsBarView;
    this.ppTabsTitle = ppTabsTitle;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.sexSelectIcon = sexSelectIcon;
    this.tvhomeSex = tvhomeSex;
    this.vTabBgImage = vTabBgImage;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that delegates with no parent and no attachment.
   */
  @NonNull
  public static ActivityFindPlayerUnitBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(71195);
    ActivityFindPlayerUnitBinding activityFindPlayerUnitBinding = inflate(inflater, null, false);
    MethodTracer.o(71195);
    return activityFindPlayerUnitBinding;
  }

  @NonNull
  public static ActivityFindPlayerUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(71196);
    // The inflater never attaches here, so the returned view is the layout root. A non-null parent
    // only shapes the root's layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_find_player_unit, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFindPlayerUnitBinding activityFindPlayerUnitBinding = bind(root);
    MethodTracer.o(71196);
    return activityFindPlayerUnitBinding;
  }

  @NonNull
  public static ActivityFindPlayerUnitBinding bind(@NonNull View rootView) {
    MethodTracer.i(71197);
    // A missing view is reported by the name of its binding field.
    String missingId;
    missingId: {
      // Lookups follow the field order and stop at the first null. For example, if dynamicLayout
      // is found but header_back_btn is not, the thrown message ends in headerBackBtn and the
      // later eight views are never searched.
      RelativeLayout dynamicLayout = rootView.findViewById(R.id.dynamicLayout);
      if (dynamicLayout == null) {
        missingId = "dynamicLayout";
        break missingId;
      }

      // findViewById infers its result type from the local, so a view with this id but another
      // class fails with ClassCastException, not with the missing-view message.
      IconFontTextView headerBackBtn = rootView.findViewById(R.id.header_back_btn);
      if (headerBackBtn == null) {
        missingId = "headerBackBtn";
        break missingId;
      }

      LinearLayout homeSex = rootView.findViewById(R.id.homeSex);
      if (homeSex == null) {
        missingId = "homeSex";
        break missingId;
      }

      FontTextView ppTabsBarView = rootView.findViewById(R.id.ppTabsBarView);
      if (ppTabsBarView == null) {
        missingId = "ppTabsBarView";
        break missingId;
      }

      RelativeLayout ppTabsTitle = rootView.findViewById(R.id.ppTabsTitle);
      if (ppTabsTitle == null) {
        missingId = "ppTabsTitle";
        break missingId;
      }

      RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        missingId = "recyclerview";
        break missingId;
      }

      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      IconFontTextView sexSelectIcon = rootView.findViewById(R.id.sexSelectIcon);
      if (sexSelectIcon == null) {
        missingId = "sexSelectIcon";
        break missingId;
      }

      TextView tvhomeSex = rootView.findViewById(R.id.tvhomeSex);
      if (tvhomeSex == null) {
        missingId = "tvhomeSex";
        break missingId;
      }

      ImageView vTabBgImage = rootView.findViewById(R.id.vTabBgImage);
      if (vTabBgImage == null) {
        missingId = "vTabBgImage";
        break missingId;
      }

      // Every lookup has passed, so each constructor argument is non-null; the root is cast to
      // SmartRefreshLayout only here.
      ActivityFindPlayerUnitBinding activityFindPlayerUnitBinding = new ActivityFindPlayerUnitBinding((SmartRefreshLayout) rootView, dynamicLayout, headerBackBtn, homeSex, ppTabsBarView, ppTabsTitle, recyclerview, refreshLayout, sexSelectIcon, tvhomeSex, vTabBgImage);
      MethodTracer.o(71197);
      return activityFindPlayerUnitBinding;
    }
    // Reached only through a break, so missingId holds the field name of the first view not found.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Paired with the call at the top of bind using the same number, as on the return path.
    MethodTracer.o(71197);
    throw exception;
  }
}
