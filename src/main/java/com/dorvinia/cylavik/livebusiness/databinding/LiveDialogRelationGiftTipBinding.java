/*
 * Turns an inflated view tree into typed references to eleven of its child views plus the
 * ConstraintLayout root. The static bind method looks up each child by id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id. When
 * every lookup succeeds, bind passes the root and the children to the private constructor. Callers
 * then read the public final view fields directly, or get the root from getRootLayout or getRoot.
 * The object holds no other state and nothing in it is reassigned after construction.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogRelationGiftTipBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. It is private and
   * reached only through getRootLayout and getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IconFontTextView giftCloseTv;

  @NonNull
  public final TextView canSendGiftTv;

  @NonNull
  public final TextView desc01Tv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView giftDesc01Tv;

  @NonNull
  public final TextView giftJumpTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final TextView userName01Tv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView showLevelExtraDescTv;

  /**
   * Only bind calls this, and only after all eleven lookups have returned non-null, so every
   * stored reference is non-null.
   */
  private LiveDialogRelationGiftTipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconFontTextView giftCloseTv, @NonNull TextView canSendGiftTv,
      @NonNull TextView desc01Tv, @NonNull TextView descTv, @NonNull TextView giftDesc01Tv,
      @NonNull TextView giftJumpTv, @NonNull TextView nameTv, @NonNull ImageView portrait,
      @NonNull TextView userName01Tv, @NonNull TextView userNameTv,
      @NonNull TextView showLevelExtraDescTv) {
    this.rootLayout = rootLayout;
    this.giftCloseTv = giftCloseTv;
    this.canSendGiftTv = canSendGiftTv;
    this.desc01Tv = desc01Tv;
    this.descTv = descTv;
    this.giftDesc01Tv = giftDesc01Tv;
    this.giftJumpTv = giftJumpTv;
    this.nameTv = nameTv;
    this.portrait = portrait;
    this.userName01Tv = userName01Tv;
    this.userNameTv = userNameTv;
    this.showLevelExtraDescTv = showLevelExtraDescTv;
  }

  @NonNull
  public static LiveDialogRelationGiftTipBinding bind(@NonNull View rootView) {
    // This is paired with MethodTracer.o(21606), which runs both before the return and before the
    // throw, so each way out of bind closes this call.
    MethodTracer.i(21606);
    // id holds the view id currently looked up, so the error can name the missing one
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below it. The block
    // itself can only end by returning, so the code after it runs only when a view is missing.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing the error names the
      // earliest one. For example, if both this close view and the portrait are absent, the
      // message names this id, not the portrait's.
      id = R.id.relaitonGiftCloseTv;
      IconFontTextView giftCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (giftCloseTv == null) {
        break missingId;
      }

      id = R.id.relationCanSendGiftTv;
      TextView canSendGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (canSendGiftTv == null) {
        break missingId;
      }

      id = R.id.relationDesc01Tv;
      TextView desc01Tv = ViewBindings.findChildViewById(rootView, id);
      if (desc01Tv == null) {
        break missingId;
      }

      id = R.id.relationDescTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.relationGiftDesc01;
      TextView giftDesc01Tv = ViewBindings.findChildViewById(rootView, id);
      if (giftDesc01Tv == null) {
        break missingId;
      }

      id = R.id.relationGiftJumpTv;
      TextView giftJumpTv = ViewBindings.findChildViewById(rootView, id);
      if (giftJumpTv == null) {
        break missingId;
      }

      id = R.id.relationNameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.relationPortrait;
      // findChildViewById is generic and infers ImageView here. If a view with this id exists but
      // is not an ImageView, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      ImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.relationUserName01;
      TextView userName01Tv = ViewBindings.findChildViewById(rootView, id);
      if (userName01Tv == null) {
        break missingId;
      }

      id = R.id.relationUserNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.tvShowLevelExtraDesc;
      TextView showLevelExtraDescTv = ViewBindings.findChildViewById(rootView, id);
      if (showLevelExtraDescTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the supplied tree is not a
      // ConstraintLayout, even after all eleven children were found.
      LiveDialogRelationGiftTipBinding binding = new LiveDialogRelationGiftTipBinding((ConstraintLayout) rootView,
          giftCloseTv, canSendGiftTv, desc01Tv, descTv, giftDesc01Tv, giftJumpTv, nameTv, portrait,
          userName01Tv, userNameTv, showLevelExtraDescTv);
      MethodTracer.o(21606);
      return binding;
    }
    // getResourceName turns the numeric id left by the last failed lookup into its full resource
    // name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21606);
    throw e;
  }

  /**
   * This returns the root typed as ConstraintLayout. getRoot returns the same object typed as View
   * for the ViewBinding interface.
   */
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21607);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(21607);
    return layout;
  }
}
