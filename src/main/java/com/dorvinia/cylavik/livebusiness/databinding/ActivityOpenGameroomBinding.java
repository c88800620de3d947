/*
 * Binds the activity_open_gameroom layout under a FrameLayout root. inflate builds the tree, bind
 * finds ten required children by ID in a fixed order, and the private constructor stores them as
 * final public fields. The first missing child stops the search and is reported by name in a
 * NullPointerException, so a binding is only ever constructed with every field non-null. getRoot
 * hands back the FrameLayout held in rootLayout, which is the same view that was passed to bind.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityOpenGameroomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final IconFontTextView icChangeIcon;

  @NonNull
  public final RelativeLayout rlChange;

  /**
   * Several field names differ from their IDs. gameTypeList comes from ryGameType, secondTitle and
   * thirdTitle from title2 and title3, and sureButton from tv_sure; errors report the ID form.
   */
  @NonNull
  public final RecyclerView gameTypeList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final ShapeTvTextView sureButton;

  private ActivityOpenGameroomBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout flRoot,
      @NonNull IconFontTextView icChangeIcon, @NonNull RelativeLayout rlChange,
      @NonNull RecyclerView gameTypeList, @NonNull TextView title, @NonNull TextView secondTitle,
      @NonNull TextView thirdTitle, @NonNull EditText titleInput,
      @NonNull ShapeTvTextView sureButton) {
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.flRoot = flRoot;
    this.icChangeIcon = icChangeIcon;
    this.rlChange = rlChange;
    this.gameTypeList = gameTypeList;
    this.title = title;
    this.secondTitle = secondTitle;
    this.thirdTitle = thirdTitle;
    this.titleInput = titleInput;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(100958);
    FrameLayout frameLayout = getRootLayout();
    MethodTracer.o(100958);
    return frameLayout;
  }

  @NonNull
  public static ActivityOpenGameroomBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(100955);
    // The one-argument form passes a null parent, so the layout root's own layout attributes have
    // no parent to resolve against and nothing is attached.
    ActivityOpenGameroomBinding activityOpenGameroomBinding = inflate(inflater, null, false);
    MethodTracer.o(100955);
    return activityOpenGameroomBinding;
  }

  @NonNull
  public static ActivityOpenGameroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(100956);
    // Inflates without attaching and adds the view by hand afterward, so bind always gets the
    // layout root rather than the parent the inflater would return on attach.
    View root = inflater.inflate(R.layout.activity_open_gameroom, parent, false);
    // When attachToParent is true the caller must supply a parent. The view is then added with the
    // layout params generated from that parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityOpenGameroomBinding activityOpenGameroomBinding = bind(root);
    MethodTracer.o(100956);
    return activityOpenGameroomBinding;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOpenGameroomBinding bind(@NonNull View rootView) {
    MethodTracer.i(100957);
    // missingId holds the name reported when the view being looked up is absent.
    String missingId;
    // Each break jumps past the constructor to the exception code, carrying whichever name was
    // assigned to missingId just before the failed lookup.
    missingId: {
      missingId = "contentContainer";
      LinearLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      missingId = "flRoot";
      FrameLayout flRoot = rootView.findViewById(R.id.fl_root);
      if (flRoot == null) {
        break missingId;
      }

      missingId = "icChangeIcon";
      IconFontTextView icChangeIcon = rootView.findViewById(R.id.ic_change_icon);
      if (icChangeIcon == null) {
        break missingId;
      }

      missingId = "rlChange";
      RelativeLayout rlChange = rootView.findViewById(R.id.rl_change);
      if (rlChange == null) {
        break missingId;
      }

      // The message uses ryGameType, the resource ID name, not the field name gameTypeList.
      missingId = "ryGameType";
      RecyclerView gameTypeList = rootView.findViewById(R.id.ryGameType);
      if (gameTypeList == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "title2";
      TextView secondTitle = rootView.findViewById(R.id.title2);
      if (secondTitle == null) {
        break missingId;
      }

      missingId = "title3";
      TextView thirdTitle = rootView.findViewById(R.id.title3);
      if (thirdTitle == null) {
        break missingId;
      }

      missingId = "titleInput";
      EditText titleInput = rootView.findViewById(R.id.title_input);
      if (titleInput == null) {
        break missingId;
      }

      missingId = "tvSure";
      ShapeTvTextView sureButton = rootView.findViewById(R.id.tv_sure);
      if (sureButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here even though every child was found.
      ActivityOpenGameroomBinding _result = new ActivityOpenGameroomBinding((FrameLayout) rootView,
          contentContainer, flRoot, icChangeIcon, rlChange, gameTypeList, title, secondTitle,
          thirdTitle, titleInput, sureButton);
      MethodTracer.o(100957);
      return _result;
    }
    // For example, a layout lacking title2 passes the first six lookups, breaks with missingId set
    // to title2, and that name ends the message.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // MethodTracer.o is called before throwing, pairing with the MethodTracer.i at entry as the
    // return path does.
    MethodTracer.o(100957);
    throw exception;
  }
}
