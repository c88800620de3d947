/*
 * Holds typed references for a layout whose root is an EditContentVoiceView and that contains one
 * required EditContentVoiceView child. The inflate overloads turn the layout resource into a view,
 * attach it to a parent if asked, and always finish by handing the root to bind. bind performs the
 * single id lookup and builds the holder. If the view is missing, bind throws a
 * NullPointerException and closes its MethodTracer pair before throwing.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.EditContentVoiceView;

public final class ViewEditContentVoiceContentBinding implements ViewBinding {
  /**
   * The root as received by bind. getRoot exposes it with the narrower EditContentVoiceView type
   * instead of plain View.
   */
  @NonNull
  private final EditContentVoiceView rootView;

  /**
   * Resolved from R.id.view_edit_content_voice_view. A lookup can also match the root itself, so
   * callers should not assume it is a distinct child.
   */
  @NonNull
  public final EditContentVoiceView viewEditContentVoiceView;

  /**
   * Only bind calls this, after confirming that the child lookup succeeded.
   */
  private ViewEditContentVoiceContentBinding(@NonNull EditContentVoiceView rootView,
      @NonNull EditContentVoiceView viewEditContentVoiceView) {
    this.rootView = rootView;
    this.viewEditContentVoiceView = viewEditContentVoiceView;
  }

  @Override
  @NonNull
  public EditContentVoiceView getRoot() {
    MethodTracer.i(89826);
    EditContentVoiceView root = this.rootView;
    MethodTracer.o(89826);
    return root;
  }

  @NonNull
  public static ViewEditContentVoiceContentBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(89823);
    ViewEditContentVoiceContentBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(89823);
    return binding;
  }

  @NonNull
  public static ViewEditContentVoiceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(89824);
    // attachToRoot is false even when attaching, so that the parent supplies LayoutParams here and
    // addView attaches the view explicitly afterwards.
    View root = inflater.inflate(R.layout.view_edit_content_voice_content, parent, false);
    // A true flag with a null parent fails on addView, so callers pass a parent whenever they ask
    // for attachment.
    if (attachToParent) {
      parent.addView(root);
    }

    ViewEditContentVoiceContentBinding binding = bind(root);
    MethodTracer.o(89824);
    return binding;
  }

  @NonNull
  public static ViewEditContentVoiceContentBinding bind(@NonNull View rootView) {
    MethodTracer.i(89825);
    EditContentVoiceView viewEditContentVoiceView;
    // The result is cast to EditContentVoiceView, so a view with this id but of another class
    // raises ClassCastException rather than the missing-view error.
    viewEditContentVoiceView = ((EditContentVoiceView) rootView.findViewById(R.id.view_edit_content_voice_view));
    if (viewEditContentVoiceView == null) {
      // The message uses the Java field name, not the resource id name: "Missing required view
      // with ID: viewEditContentVoiceView".
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("viewEditContentVoiceView"));
      MethodTracer.o(89825);
      throw exception;
    } else {
      // The root is cast as well, so bind only accepts a root of type EditContentVoiceView.
      ViewEditContentVoiceContentBinding binding = new ViewEditContentVoiceContentBinding((EditContentVoiceView) rootView, viewEditContentVoiceView);
      MethodTracer.o(89825);
      return binding;
    }
  }
}
