/*
 * Binds the feedback-form layout (a LinearLayout root holding a header, a scroller, two text
 * inputs, an upload image, a list, three labels and a delete button) to typed public fields. The
 * one-argument inflate funnels into the three-argument one. That method inflates without
 * attaching, adds the root to the parent on request, and hands it to bind. bind checks ten child
 * IDs in a fixed order and either calls the private constructor with all of them or throws a
 * NullPointerException naming the first absent one. Each public method wraps its work in
 * MethodTracer i/o calls sharing one number.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView defaultTxt;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final EditText inputComments;

  @NonNull
  public final EditText inputContact;

  @NonNull
  public final TextView promptTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectedTxt;

  @NonNull
  public final Header header;

  @NonNull
  public final ScrollView scroller;

  /**
   * Only bind calls this, after confirming every view is non-null, so all fields are non-null for
   * the life of the binding.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull TextView defaultTxt, @NonNull ImageView imgUpload,
      @NonNull EditText inputComments, @NonNull EditText inputContact,
      @NonNull TextView promptTxt, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectedTxt, @NonNull Header header, @NonNull ScrollView scroller) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.defaultTxt = defaultTxt;
    this.imgUpload = imgUpload;
    this.inputComments = inputComments;
    this.inputContact = inputContact;
    this.promptTxt = promptTxt;
    this.recyclerView = recyclerView;
    this.selectedTxt = selectedTxt;
    this.header = header;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(91637);
    LinearLayout root = rootView;
    MethodTracer.o(91637);
    return root;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(91634);
    ActivityFeedbackBinding binding = inflate(inflater, null, false);
    MethodTracer.o(91634);
    return binding;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(91635);
    // The inflater is told not to attach, so it returns the layout root itself; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFeedbackBinding binding = bind(root);
    MethodTracer.o(91635);
    return binding;
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    MethodTracer.i(91636);
    // Looks up each required child in turn; the first missing one is reported by name.
    String id;
    // The reported names are layout-side strings, not field names: a missing deleteButton is
    // reported as "feedbackBtnDel". Because the checks run in order, if both header and scroller
    // are missing, only "header" appears, since it is checked ninth and scroller tenth.
    missingId: {
      id = "feedbackBtnDel";
      Button deleteButton = rootView.findViewById(R.id.feedback_btn_del);
      if (deleteButton == null) {
        break missingId;
      }

      id = "feedbackDefaultTxt";
      TextView defaultTxt = rootView.findViewById(R.id.feedback_default_txt);
      if (defaultTxt == null) {
        break missingId;
      }

      id = "feedbackImgUpload";
      ImageView imgUpload = rootView.findViewById(R.id.feedback_img_upload);
      if (imgUpload == null) {
        break missingId;
      }

      id = "feedbackInputComments";
      EditText inputComments = rootView.findViewById(R.id.feedback_input_comments);
      if (inputComments == null) {
        break missingId;
      }

      id = "feedbackInputContact";
      EditText inputContact = rootView.findViewById(R.id.feedback_input_contact);
      if (inputContact == null) {
        break missingId;
      }

      id = "feedbackPromptTxt";
      TextView promptTxt = rootView.findViewById(R.id.feedback_prompt_txt);
      if (promptTxt == null) {
        break missingId;
      }

      id = "feedbackRecyclerview";
      RecyclerView recyclerView = rootView.findViewById(R.id.feedback_recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      id = "feedbackSelectedTxt";
      TextView selectedTxt = rootView.findViewById(R.id.feedback_selected_txt);
      if (selectedTxt == null) {
        break missingId;
      }

      id = "header";
      Header header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = "scroller";
      ScrollView scroller = rootView.findViewById(R.id.scroller);
      if (scroller == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a root that is not a LinearLayout fails this cast
      // with ClassCastException instead of the missing-view exception.
      ActivityFeedbackBinding binding = new ActivityFeedbackBinding((LinearLayout) rootView,
          deleteButton, defaultTxt, imgUpload, inputComments, inputContact, promptTxt,
          recyclerView, selectedTxt, header, scroller);
      MethodTracer.o(91636);
      return binding;
    }
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(id));
    // Closes the tracer entry on the failure path before throwing, mirroring the success exit.
    MethodTracer.o(91636);
    throw exception;
  }
}
