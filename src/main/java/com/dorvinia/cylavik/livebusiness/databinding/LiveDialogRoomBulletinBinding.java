/*
 * Maps a LinearLayout-rooted view tree onto seven typed child references. The static bind method
 * looks up each id in turn beneath the root, and the first miss ends the labeled block and throws
 * a NullPointerException carrying that id's resource name. When all seven are found, the root and
 * the children go to the private constructor. The resulting object only hands them out, through
 * its public final fields, getRootLayout and getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 直播间公告弹窗布局
 */
public final class LiveDialogRoomBulletinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * This is a child RoundConstraintLayout, a different view from the LinearLayout root.
   * findChildViewById searches below rootView and does not match rootView itself.
   */
  @NonNull
  public final RoundConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * The declared widget types here must match the layout. A view with the right id but an
   * incompatible class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final PPIconFontTextView reportIcon;

  @NonNull
  public final AppCompatTextView reportTv;

  @NonNull
  public final AppCompatTextView bulletinContentTv;

  @NonNull
  public final AppCompatTextView bulletinTitleTv;

  @NonNull
  public final AppCompatTextView titleHintTv;

  private LiveDialogRoomBulletinBinding(@NonNull LinearLayout rootLayout,
      @NonNull RoundConstraintLayout contentContainer, @NonNull AppCompatImageView arrowIcon,
      @NonNull PPIconFontTextView reportIcon, @NonNull AppCompatTextView reportTv,
      @NonNull AppCompatTextView bulletinContentTv, @NonNull AppCompatTextView bulletinTitleTv,
      @NonNull AppCompatTextView titleHintTv) {
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.arrowIcon = arrowIcon;
    this.reportIcon = reportIcon;
    this.reportTv = reportTv;
    this.bulletinContentTv = bulletinContentTv;
    this.bulletinTitleTv = bulletinTitleTv;
    this.titleHintTv = titleHintTv;
  }

  @NonNull
  public static LiveDialogRoomBulletinBinding bind(@NonNull View rootView) {
    // Every exit from bind, whether it returns or throws, first calls MethodTracer.o with this
    // same number.
    MethodTracer.i(21610);
    // id holds the view id currently looked up, so the error can name the missing one
    int id;
    missingId: {
      // Lookups go in this order, so the first missing id in the sequence is the one the exception
      // reports.
      id = R.id.contentContainer;
      RoundConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.live_popup_report_icofont;
      PPIconFontTextView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.live_popup_report_tv;
      AppCompatTextView reportTv = ViewBindings.findChildViewById(rootView, id);
      if (reportTv == null) {
        break missingId;
      }

      id = R.id.tvBulletinContent;
      AppCompatTextView bulletinContentTv = ViewBindings.findChildViewById(rootView, id);
      if (bulletinContentTv == null) {
        break missingId;
      }

      id = R.id.tvBulletinTitle;
      AppCompatTextView bulletinTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bulletinTitleTv == null) {
        break missingId;
      }

      id = R.id.tvTitleHint;
      AppCompatTextView titleHintTv = ViewBindings.findChildViewById(rootView, id);
      if (titleHintTv == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all seven lookups have already passed.
      LiveDialogRoomBulletinBinding binding = new LiveDialogRoomBulletinBinding((LinearLayout) rootView,
          contentContainer, arrowIcon, reportIcon, reportTv, bulletinContentTv, bulletinTitleTv,
          titleHintTv);
      MethodTracer.o(21610);
      return binding;
    }
    // For example, if tvTitleHint were the only missing view, the six earlier lookups pass. The
    // message then ends with that id's resource name, the part after "id/" being tvTitleHint.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21610);
    throw e;
  }

  /**
   * This gives the root typed as LinearLayout, while getRoot returns the same reference as a plain
   * View.
   */
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    // getRoot adds only the tracer calls around getRootLayout and returns the identical object.
    MethodTracer.i(21611);
    LinearLayout layout = getRootLayout();
    MethodTracer.o(21611);
    return layout;
  }
}
