/*
 * Binds the popup_live_topic layout: a LivePopupShadow root holding a title and a content
 * TextView, plus a report row made of a LinearLayout, an icon-font view and a TextView. Inflation
 * and binding follow one path: each inflate overload ends in bind, which resolves seven IDs in
 * order. bind returns a binding only when every lookup succeeds. Otherwise it stops at the first
 * null and throws with that field's name. All fields are final and set once in the private
 * constructor.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.popup.LivePopupShadow;

public final class PopupLiveTopicBinding implements ViewBinding {
  @NonNull
  private final LivePopupShadow rootView;

  @NonNull
  public final TextView livePopupContentTv;

  @NonNull
  public final RelativeLayout livePopupLayout;

  @NonNull
  public final IconFontTextView livePopupReportIcofont;

  @NonNull
  public final LinearLayout livePopupReportLayout;

  @NonNull
  public final TextView livePopupReportTv;

  @NonNull
  public final LivePopupShadow livePopupShadowLayout;

  @NonNull
  public final TextView livePopupTitleTv;

  private PopupLiveTopicBinding(@NonNull LivePopupShadow rootView,
      @NonNull TextView livePopupContentTv, @NonNull RelativeLayout livePopupLayout,
      @NonNull IconFontTextView livePopupReportIcofont, @NonNull LinearLayout livePopupReportLayout,
      @NonNull TextView livePopupReportTv, @NonNull LivePopupShadow livePopupShadowLayout,
      @NonNull TextView livePopupTitleTv) {
    this.rootView = rootView;
    this.livePopupContentTv = livePopupContentTv;
    this.livePopupLayout = livePopupLayout;
    this.livePopupReportIcofont = livePopupReportIcofont;
    this.livePopupReportLayout = livePopupReportLayout;
    this.livePopupReportTv = livePopupReportTv;
    this.livePopupShadowLayout = livePopupShadowLayout;
    this.livePopupTitleTv = livePopupTitleTv;
  }

  @Override
  @NonNull
  public LivePopupShadow getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveTopicBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(78547);
    // Passing a null parent means no layout parameters from a container are applied. The returned
    // root is unattached, and the caller decides where it goes.
    PopupLiveTopicBinding viewInflate = inflate(inflater, null, false);
    MethodTracer.o(78547);
    return viewInflate;
  }

  @NonNull
  public static PopupLiveTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(78549);
    // attachToRoot is fixed at false, so inflate returns the popup root rather than the parent.
    // The optional addView below keeps that root as the view handed to bind.
    View root = inflater.inflate(R.layout.popup_live_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupLiveTopicBinding viewBind = bind(root);
    MethodTracer.o(78549);
    return viewBind;
  }

  @NonNull
  public static PopupLiveTopicBinding bind(@NonNull View rootView) {
    MethodTracer.i(78551);
    String idName;
    // Each step first records the field name and then looks up the view. A break therefore reports
    // whichever view was missing, in the order content, layout, report icon, report layout, report
    // text, shadow, title.
    missingId: {
      idName = "livePopupContentTv";
      TextView livePopupContentTv = rootView.findViewById(R.id.live_popup_content_tv);
      if (livePopupContentTv == null) {
        break missingId;
      }

      idName = "livePopupLayout";
      RelativeLayout livePopupLayout = rootView.findViewById(R.id.live_popup_layout);
      if (livePopupLayout == null) {
        break missingId;
      }

      // The field keeps the spelling Icofont from the ID name live_popup_report_icofont. Code that
      // refers to it must use that exact name.
      idName = "livePopupReportIcofont";
      IconFontTextView livePopupReportIcofont = rootView.findViewById(R.id.live_popup_report_icofont);
      if (livePopupReportIcofont == null) {
        break missingId;
      }

      idName = "livePopupReportLayout";
      LinearLayout livePopupReportLayout = rootView.findViewById(R.id.live_popup_report_layout);
      if (livePopupReportLayout == null) {
        break missingId;
      }

      idName = "livePopupReportTv";
      TextView livePopupReportTv = rootView.findViewById(R.id.live_popup_report_tv);
      if (livePopupReportTv == null) {
        break missingId;
      }

      idName = "livePopupShadowLayout";
      // findViewById also checks the view it is called on. If the root carries this ID, this field
      // and getRoot refer to the same LivePopupShadow.
      LivePopupShadow livePopupShadowLayout = rootView.findViewById(R.id.live_popup_shadow_layout);
      if (livePopupShadowLayout == null) {
        break missingId;
      }

      idName = "livePopupTitleTv";
      TextView livePopupTitleTv = rootView.findViewById(R.id.live_popup_title_tv);
      if (livePopupTitleTv == null) {
        break missingId;
      }

      // The root is cast, not found by ID. A view of another class passed to bind throws
      // ClassCastException here, after all seven lookups have succeeded.
      PopupLiveTopicBinding viewNew = new PopupLiveTopicBinding((LivePopupShadow) rootView,
          livePopupContentTv, livePopupLayout, livePopupReportIcofont, livePopupReportLayout,
          livePopupReportTv, livePopupShadowLayout, livePopupTitleTv);
      MethodTracer.o(78551);
      return viewNew;
    }
    // Only reached by a break. For example, if the title view is the only one absent, all six
    // earlier lookups pass and the message ends in "livePopupTitleTv".
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(78551);
    throw e;
  }
}
