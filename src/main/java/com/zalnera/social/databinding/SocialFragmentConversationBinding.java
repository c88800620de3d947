/*
 * Binds an inflated conversation list layout, rooted in a ConstraintLayout, to its list, its empty
 * view and the views of a batch-delete bar. bind looks up nine children by id in a fixed order and
 * stops at the first it cannot find, putting that id's resource name into a NullPointerException.
 * It builds the binding only when all nine are present. The fields are then fixed for the life of
 * the binding, and getRoot returns the same root that was passed to bind. getRoot and bind each
 * open with MethodTracer.i and close with the matching MethodTracer.o on each exit.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.social.R;

public final class SocialFragmentConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerBatchDeleteBar;

  @NonNull
  public final PPEmptyView emptyConversationsView;

  @NonNull
  public final AppCompatImageView ivBatchSelectAll;

  /**
   * bind requires this child to be a ConstraintLayout; a view of another class under this id makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBatchDeleteBar;

  @NonNull
  public final LinearLayout llBatchSelectAll;

  @NonNull
  public final RecyclerView rvConversationList;

  @NonNull
  public final AppCompatTextView tvBatchDeleteCancel;

  @NonNull
  public final AppCompatTextView tvBatchDeleteConfirm;

  @NonNull
  public final AppCompatTextView tvBatchSelectAll;

  private SocialFragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBatchDeleteBar, @NonNull PPEmptyView emptyConversationsView,
      @NonNull AppCompatImageView ivBatchSelectAll, @NonNull ConstraintLayout llBatchDeleteBar,
      @NonNull LinearLayout llBatchSelectAll, @NonNull RecyclerView rvConversationList,
      @NonNull AppCompatTextView tvBatchDeleteCancel,
      @NonNull AppCompatTextView tvBatchDeleteConfirm,
      @NonNull AppCompatTextView tvBatchSelectAll) {
    this.rootView = rootView;
    this.dividerBatchDeleteBar = dividerBatchDeleteBar;
    this.emptyConversationsView = emptyConversationsView;
    this.ivBatchSelectAll = ivBatchSelectAll;
    this.llBatchDeleteBar = llBatchDeleteBar;
    this.llBatchSelectAll = llBatchSelectAll;
    this.rvConversationList = rvConversationList;
    this.tvBatchDeleteCancel = tvBatchDeleteCancel;
    this.tvBatchDeleteConfirm = tvBatchDeleteConfirm;
    this.tvBatchSelectAll = tvBatchSelectAll;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27402);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27402);
    return root;
  }

  @NonNull
  public static SocialFragmentConversationBinding bind(@NonNull View rootView) {
    MethodTracer.i(27401);
    int id;
    // Lookup order decides what is reported. With both rv_conversation_list and
    // tv_batch_select_all absent, the checks stop at rv_conversation_list, the sixth lookup, and
    // the error names only that id.
    missingId: {
      id = R.id.divider_batch_delete_bar;
      // findChildViewById searches the views below rootView, so an id set on rootView itself is
      // not matched here.
      View dividerBatchDeleteBar = ViewBindings.findChildViewById(rootView, id);
      if (dividerBatchDeleteBar == null) {
        break missingId;
      }

      id = R.id.empty_conversations_view;
      PPEmptyView emptyConversationsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyConversationsView == null) {
        break missingId;
      }

      id = R.id.iv_batch_select_all;
      AppCompatImageView ivBatchSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivBatchSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_batch_delete_bar;
      ConstraintLayout llBatchDeleteBar = ViewBindings.findChildViewById(rootView, id);
      if (llBatchDeleteBar == null) {
        break missingId;
      }

      id = R.id.ll_batch_select_all;
      LinearLayout llBatchSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llBatchSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_conversation_list;
      RecyclerView rvConversationList = ViewBindings.findChildViewById(rootView, id);
      if (rvConversationList == null) {
        break missingId;
      }

      id = R.id.tv_batch_delete_cancel;
      AppCompatTextView tvBatchDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchDeleteCancel == null) {
        break missingId;
      }

      id = R.id.tv_batch_delete_confirm;
      AppCompatTextView tvBatchDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.tv_batch_select_all;
      AppCompatTextView tvBatchSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSelectAll == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      SocialFragmentConversationBinding binding = new SocialFragmentConversationBinding((ConstraintLayout) rootView, dividerBatchDeleteBar, emptyConversationsView, ivBatchSelectAll, llBatchDeleteBar, llBatchSelectAll, rvConversationList, tvBatchDeleteCancel, tvBatchDeleteConfirm, tvBatchSelectAll);
      MethodTracer.o(27401);
      return binding;
    }
    // After a break, id holds the failing lookup's id; for example, R.id.ll_batch_select_all
    // becomes a name of the form package:id/ll_batch_select_all in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27401);
    throw exception;
  }
}
