/*
 * Binds the fragment_match_old_list layout. inflate builds the views and passes the root to bind,
 * which finds a MatchAutoUserView, a RecyclerView and a SmartRefreshLayout by ID. bind wraps those
 * three views and the root in a new instance. A missing child ends binding with a
 * NullPointerException naming its ID, and a root that is not a ConstraintLayout fails the cast in
 * bind.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.MatchAutoUserView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentMatchOldListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID mMatchAutoView, the same ID FragmentMatchListBinding looks up for its own
   * MatchAutoUserView.
   */
  @NonNull
  public final MatchAutoUserView matchAutoUserView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshMatchHomeLayout;

  private FragmentMatchOldListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MatchAutoUserView matchAutoUserView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshMatchHomeLayout) {
    this.rootView = rootView;
    this.matchAutoUserView = matchAutoUserView;
    this.recyclerView = recyclerView;
    this.refreshMatchHomeLayout = refreshMatchHomeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(89023);
    ConstraintLayout constraintLayout = rootView;
    MethodTracer.o(89023);
    return constraintLayout;
  }

  @NonNull
  public static FragmentMatchOldListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root is returned detached and without parent
    // layout params.
    MethodTracer.i(89020);
    FragmentMatchOldListBinding fragmentMatchOldListBinding = inflate(inflater, null, false);
    MethodTracer.o(89020);
    return fragmentMatchOldListBinding;
  }

  @NonNull
  public static FragmentMatchOldListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(89021);
    // Attaching is done by the next lines, not by the inflater; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_match_old_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentMatchOldListBinding fragmentMatchOldListBinding = bind(root);
    MethodTracer.o(89021);
    return fragmentMatchOldListBinding;
  }

  /**
   * Checks run in field order, so the reported ID is the first missing one; with recyclerView and
   * refreshMatchHomeLayout both absent, the message names recyclerView.
   */
  @NonNull
  public static FragmentMatchOldListBinding bind(@NonNull View rootView) {
    MethodTracer.i(89022);
    // Each lookup records its view's name first, so a break reports the missing one.
    String missingId;
    missingId: {
      missingId = "mMatchAutoView";
      MatchAutoUserView matchAutoUserView = rootView.findViewById(R.id.mMatchAutoView);
      if (matchAutoUserView == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshMatchHomeLayout";
      SmartRefreshLayout refreshMatchHomeLayout = rootView.findViewById(R.id.refreshMatchHomeLayout);
      if (refreshMatchHomeLayout == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other type throws ClassCastException after
      // all three lookups succeed.
      FragmentMatchOldListBinding fragmentMatchOldListBinding = new FragmentMatchOldListBinding(
          (ConstraintLayout) rootView, matchAutoUserView, recyclerView, refreshMatchHomeLayout);
      MethodTracer.o(89022);
      return fragmentMatchOldListBinding;
    }
    // Only a break reaches this line, because the success path returns inside the block.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(89022);
    throw nullPointerException;
  }
}
