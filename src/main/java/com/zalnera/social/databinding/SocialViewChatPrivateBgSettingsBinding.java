/*
 * Binds the private-background settings layout: an empty-state view, a rule icon, a background
 * RecyclerView, and rule title and description texts. inflate adds the layout's views directly
 * into a required parent and binds that parent, so the parent becomes the root. bind resolves all
 * five children by id before constructing. The first child it cannot find makes it throw a
 * NullPointerException carrying that id's resource name. inflate and bind each pair MethodTracer.i
 * and MethodTracer.o on every exit.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class SocialViewChatPrivateBgSettingsBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot returns a container the binding did not
   * create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PPEmptyView emptyView;

  @NonNull
  public final IconFontTextView ruleIcon;

  @NonNull
  public final RecyclerView privateBgList;

  @NonNull
  public final TextView ruleDesc;

  @NonNull
  public final TextView ruleTitle;

  private SocialViewChatPrivateBgSettingsBinding(@NonNull View rootView,
      @NonNull PPEmptyView emptyView, @NonNull IconFontTextView ruleIcon,
      @NonNull RecyclerView privateBgList, @NonNull TextView ruleDesc,
      @NonNull TextView ruleTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ruleIcon = ruleIcon;
    this.privateBgList = privateBgList;
    this.ruleDesc = ruleDesc;
    this.ruleTitle = ruleTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialViewChatPrivateBgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(27613);
    // Explicit null check throws a NullPointerException with the message parent, even though the
    // parameter is annotated as non-null.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(27613);
      throw exception;
    }
    // The two-argument inflate attaches the new views under parent, so bind below must search
    // parent.
    inflater.inflate(R.layout.social_view_chat_private_bg_settings, parent);
    SocialViewChatPrivateBgSettingsBinding viewBinding = bind(parent);
    MethodTracer.o(27613);
    return viewBinding;
  }

  @NonNull
  public static SocialViewChatPrivateBgSettingsBinding bind(@NonNull View rootView) {
    MethodTracer.i(27614);
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Ids and fields differ: evPrivateBg becomes emptyView, iftvPrivateBgRule becomes ruleIcon
      // and rvPrivateBg becomes privateBgList; error messages name the id.
      id = R.id.evPrivateBg;
      PPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iftvPrivateBgRule;
      IconFontTextView ruleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruleIcon == null) {
        break missingId;
      }

      id = R.id.rvPrivateBg;
      RecyclerView privateBgList = ViewBindings.findChildViewById(rootView, id);
      if (privateBgList == null) {
        break missingId;
      }

      id = R.id.tvPrivateBgRuleDesc;
      TextView ruleDesc = ViewBindings.findChildViewById(rootView, id);
      if (ruleDesc == null) {
        break missingId;
      }

      id = R.id.tvPrivateBgRuleTitle;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      SocialViewChatPrivateBgSettingsBinding viewBinding = new SocialViewChatPrivateBgSettingsBinding(rootView, emptyView, ruleIcon, privateBgList, ruleDesc,
          ruleTitle);
      MethodTracer.o(27614);
      return viewBinding;
    }
    // Reached only by a break. For example, if emptyView and ruleIcon resolve but rvPrivateBg does
    // not, the message names rvPrivateBg's resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27614);
    throw exception;
  }
}
