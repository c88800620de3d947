/*
 * Wraps an inflated invite-on-mic dialog view tree and holds typed references to its
 * ConstraintLayout root and nine child views. The static bind method is the only way to get an
 * instance. It looks up each child by resource ID under the given root and stops at the first one
 * that is absent. It then either builds the object through the private constructor or throws a
 * NullPointerException naming the missing ID. Every field is final and was checked for null before
 * construction, so callers can read them without checks.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogInviteOnMicBinding implements ViewBinding {
  /**
   * The root view passed to bind and cast to ConstraintLayout there. getRootLayout and getRoot
   * both return this same object, typed differently.
   */
  private final ConstraintLayout rootLayout;

  public final ConstraintLayout inviteAcceptContainer;

  public final TextView inviteOnMicAcceptTime;

  public final IconFontTextView inviteOnMicClose;

  public final ImageView inviteOnMicCover;

  public final TextView inviteOnMicDesc;

  public final IconFontTextView inviteOnMicIcon;

  public final TextView inviteOnMicName;

  public final TextView inviteOnMicTag;

  public final WalrusAnimView wavInvite;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is non-null.
   */
  private LiveDialogInviteOnMicBinding(ConstraintLayout rootLayout,
      ConstraintLayout inviteAcceptContainer, TextView inviteOnMicAcceptTime,
      IconFontTextView inviteOnMicClose, ImageView inviteOnMicCover,
      TextView inviteOnMicDesc, IconFontTextView inviteOnMicIcon,
      TextView inviteOnMicName, TextView inviteOnMicTag,
      WalrusAnimView wavInvite) {
    this.rootLayout = rootLayout;
    this.inviteAcceptContainer = inviteAcceptContainer;
    this.inviteOnMicAcceptTime = inviteOnMicAcceptTime;
    this.inviteOnMicClose = inviteOnMicClose;
    this.inviteOnMicCover = inviteOnMicCover;
    this.inviteOnMicDesc = inviteOnMicDesc;
    this.inviteOnMicIcon = inviteOnMicIcon;
    this.inviteOnMicName = inviteOnMicName;
    this.inviteOnMicTag = inviteOnMicTag;
    this.wavInvite = wavInvite;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    // MethodTracer.i and MethodTracer.o receive the same number, 21587, and bracket the lookup of
    // the root.
    MethodTracer.i(21587);
    ConstraintLayout tmpLy = getRootLayout();
    MethodTracer.o(21587);
    return tmpLy;
  }

  /**
   * Checks the nine child IDs in a fixed order. A failed check breaks out of the labeled block
   * with id still holding that lookup's ID. For example, if both inviteOnMicCover and wavInvite
   * are absent, the search stops at inviteOnMicCover and the message names it; wavInvite is never
   * checked.
   */
  public static LiveDialogInviteOnMicBinding bind(View rootView) {
    MethodTracer.i(21586);
    int id;
    missingId: {
      id = R.id.inviteAcceptContainer;
      ConstraintLayout inviteAcceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteAcceptContainer == null) {
        break missingId;
      }

      id = R.id.inviteOnMicAcceptTime;
      TextView inviteOnMicAcceptTime = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnMicAcceptTime == null) {
        break missingId;
      }

      id = R.id.inviteOnMicClose;
      IconFontTextView inviteOnMicClose = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnMicClose == null) {
        break missingId;
      }

      id = R.id.inviteOnMicCover;
      ImageView inviteOnMicCover = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnMicCover == null) {
        break missingId;
      }

      id = R.id.inviteOnMicDesc;
      TextView inviteOnMicDesc = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnMicDesc == null) {
        break missingId;
      }

      id = R.id.inviteOnMicIcon;
      IconFontTextView inviteOnMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnMicIcon == null) {
        break missingId;
      }

      id = R.id.inviteOnMicName;
      TextView inviteOnMicName = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnMicName == null) {
        break missingId;
      }

      id = R.id.inviteOnMicTag;
      TextView inviteOnMicTag = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnMicTag == null) {
        break missingId;
      }

      id = R.id.wavInvite;
      WalrusAnimView wavInvite = ViewBindings.findChildViewById(rootView, id);
      if (wavInvite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all nine lookups have succeeded.
      LiveDialogInviteOnMicBinding binding = new LiveDialogInviteOnMicBinding((ConstraintLayout) rootView, inviteAcceptContainer, inviteOnMicAcceptTime, inviteOnMicClose, inviteOnMicCover, inviteOnMicDesc, inviteOnMicIcon, inviteOnMicName, inviteOnMicTag, wavInvite);
      MethodTracer.o(21586);
      return binding;
    }
    // Reached only through a break. The last ID assigned is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Called before throwing, so this path also passes the entry number 21586 to MethodTracer.o,
    // just as the return path does.
    MethodTracer.o(21586);
    throw exception;
  }
}
