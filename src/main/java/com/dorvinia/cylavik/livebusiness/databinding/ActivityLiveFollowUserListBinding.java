/*
 * Holds typed references to the views of R.layout.activity_live_follow_user_list: a Header, a
 * SmartRefreshLayout, a RecyclerView and a ViewStub. The inflate overloads inflate that layout and
 * pass the root to bind. bind finds each child by id and builds the holder, or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the root
 * LinearLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityLiveFollowUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Header header;

  @NonNull
  public final SmartRefreshLayout liveFollowUserList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind requires this stub to be present in the tree. An inflated ViewStub removes itself from
   * its parent, so binding the same tree again after inflating it fails on this id.
   */
  @NonNull
  public final ViewStub vLiveFolowUserEmpty;

  private ActivityLiveFollowUserListBinding(@NonNull LinearLayout rootLayout,
      @NonNull Header header, @NonNull SmartRefreshLayout liveFollowUserList,
      @NonNull RecyclerView recyclerView, @NonNull ViewStub vLiveFolowUserEmpty) {
    this.rootLayout = rootLayout;
    this.header = header;
    this.liveFollowUserList = liveFollowUserList;
    this.recyclerView = recyclerView;
    this.vLiveFolowUserEmpty = vLiveFolowUserEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(21139);
    LinearLayout res = rootLayout;
    MethodTracer.o(21139);
    return res;
  }

  @NonNull
  public static ActivityLiveFollowUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    MethodTracer.i(21136);
    ActivityLiveFollowUserListBinding binding = inflate(inflater, null, false);
    MethodTracer.o(21136);
    return binding;
  }

  @NonNull
  public static ActivityLiveFollowUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21137);
    // Always inflates unattached and adds the root by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_follow_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLiveFollowUserListBinding binding = ActivityLiveFollowUserListBinding.bind(root);
    MethodTracer.o(21137);
    return binding;
  }

  @NonNull
  public static ActivityLiveFollowUserListBinding bind(@NonNull View rootView) {
    MethodTracer.i(21138);
    // Looks up every required child view; the first one missing ends in the exception below.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found; a break
    // jumps past the success return to the exception code.
    missingId: {
      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.live_follow_user_list;
      SmartRefreshLayout liveFollowUserList = ViewBindings.findChildViewById(rootView, id);
      if (liveFollowUserList == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_live_folow_user_empty;
      ViewStub vLiveFolowUserEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vLiveFolowUserEmpty == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if the layout's root is not a LinearLayout, this
      // throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      ActivityLiveFollowUserListBinding res = new ActivityLiveFollowUserListBinding(rootLayout,
          header, liveFollowUserList, recyclerView, vLiveFolowUserEmpty);
      MethodTracer.o(21138);
      return res;
    }
    // Resolves the id to its resource name for the message; for example, a missing recyclerview
    // gives text ending in id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21138);
    throw exception;
  }
}
