/*
 * Gives typed access to the about screen's views, so callers need not look each one up by hand.
 * Both inflate overloads end in bind, which finds eleven required children by id in a fixed order.
 * bind builds the binding only when every one of them is present. The first child it cannot find
 * stops the search and raises a NullPointerException that names it. After the constructor runs,
 * the fields never change, and getRoot returns the scroll view that all children were found under.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.view.BorderScrollView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * This is typed as BorderScrollView because bind casts the view it is given to that class, so a
   * layout with a different top view fails in bind.
   */
  @NonNull
  private final BorderScrollView root;

  @NonNull
  public final Header header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView openLive;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView version;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llPrivacyReset;

  @NonNull
  public final TextView tvMorePrivacy;

  @NonNull
  public final TextView tvPoliciesContent;

  @NonNull
  public final TextView tvVersionDesc;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityAboutBinding(@NonNull BorderScrollView rootView, @NonNull Header header,
      @NonNull ImageView logo, @NonNull TextView mark, @NonNull TextView openLive,
      @NonNull TextView subtitle, @NonNull TextView version, @NonNull View line1,
      @NonNull LinearLayout llPrivacyReset, @NonNull TextView tvMorePrivacy,
      @NonNull TextView tvPoliciesContent, @NonNull TextView tvVersionDesc) {
    this.root = rootView;
    this.header = header;
    this.logo = logo;
    this.mark = mark;
    this.openLive = openLive;
    this.subtitle = subtitle;
    this.version = version;
    this.line1 = line1;
    this.llPrivacyReset = llPrivacyReset;
    this.tvMorePrivacy = tvMorePrivacy;
    this.tvPoliciesContent = tvPoliciesContent;
    this.tvVersionDesc = tvVersionDesc;
  }

  @Override
  @NonNull
  public BorderScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84215);
        ActivityAboutBinding result = inflate(inflater, null, false);
        MethodTracer.o(84215);
        return result;
  }

  /**
   * The layout is inflated with attachToParent set to false so that parent still supplies layout
   * params for the root, and the root is then added by hand; when attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84216);
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
        // bind runs on the fresh tree, so a layout missing any required id fails here at inflate
        // time rather than at first use.
        ActivityAboutBinding result = bind(root);
        MethodTracer.o(84216);
        return result;
  }

  /**
   * Each findViewById result is cast to its field's class, so a view with the right id but the
   * wrong class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    MethodTracer.i(84217);
    // Leaves the block with the name of the first view that could not be found.
    String missingId;
    missingId: {
      // The stored name follows the layout id (about_header becomes aboutHeader), not the field
      // name header.
      missingId = "aboutHeader";
      Header header = (Header) rootView.findViewById(R.id.about_header);
      if (header == null) {
        break missingId;
      }

      missingId = "aboutLogo";
      ImageView logo = (ImageView) rootView.findViewById(R.id.about_logo);
      if (logo == null) {
        break missingId;
      }

      missingId = "aboutMark";
      TextView mark = (TextView) rootView.findViewById(R.id.about_mark);
      if (mark == null) {
        break missingId;
      }

      missingId = "aboutOpenLive";
      TextView openLive = (TextView) rootView.findViewById(R.id.about_open_live);
      if (openLive == null) {
        break missingId;
      }

      missingId = "aboutSubtitle02";
      TextView subtitle = (TextView) rootView.findViewById(R.id.about_subtitle_02);
      if (subtitle == null) {
        break missingId;
      }

      missingId = "aboutTvVersion";
      TextView version = (TextView) rootView.findViewById(R.id.about_tv_version);
      if (version == null) {
        break missingId;
      }

      missingId = "line1";
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "llPrivacyReset";
      LinearLayout llPrivacyReset = (LinearLayout) rootView.findViewById(R.id.ll_privacy_reset);
      if (llPrivacyReset == null) {
        break missingId;
      }

      missingId = "tvMorePrivacy";
      TextView tvMorePrivacy = (TextView) rootView.findViewById(R.id.tv_more_privacy);
      if (tvMorePrivacy == null) {
        break missingId;
      }

      missingId = "tvPoliciesContent";
      TextView tvPoliciesContent = (TextView) rootView.findViewById(R.id.tv_policies_content);
      if (tvPoliciesContent == null) {
        break missingId;
      }

      missingId = "tvVersionDesc";
      TextView tvVersionDesc = (TextView) rootView.findViewById(R.id.tv_version_desc);
      if (tvVersionDesc == null) {
        break missingId;
      }

      // This point is reached only after all eleven lookups return non-null, and rootView is cast
      // to BorderScrollView only here.
      ActivityAboutBinding binding = new ActivityAboutBinding((BorderScrollView) rootView, header,
          logo, mark, openLive, subtitle, version, line1, llPrivacyReset, tvMorePrivacy,
          tvPoliciesContent, tvVersionDesc);
              MethodTracer.o(84217);
              return binding;
    }
    // Example: if header and logo are found but about_mark is absent, missingId is still
    // "aboutMark", the message reads "Missing required view with ID: aboutMark", and later views
    // are never searched.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(84217);
        throw exception;
  }
}
