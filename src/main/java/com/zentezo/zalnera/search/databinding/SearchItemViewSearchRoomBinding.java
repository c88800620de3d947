/*
 * Binds the live-room search item layout. inflate creates the view tree from the room layout and
 * hands the root to bind. bind resolves twelve child views under that root one after another,
 * including three nested ConstraintLayout containers, and stores them in final fields for callers.
 * The first id that cannot be found stops the search and turns into a NullPointerException
 * carrying that id's resource name. Every traced method calls MethodTracer.o with the same tag it
 * passed to MethodTracer.i before it returns or throws.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 搜索-直播间模块UI实现
 */
public final class SearchItemViewSearchRoomBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind requires the view it receives to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CommonEffectWalrusView cewWave;

  @NonNull
  public final ConstraintLayout clEnterRoom;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clOperation;

  @NonNull
  public final IconFontTextView iftvAdd;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEnterRoom;

  @NonNull
  public final TextView tvFollow;

  /**
   * Although named like a text view, this field is typed IconFontTextView, and bind casts to that
   * type, so the layout must declare that class for this id.
   */
  @NonNull
  public final IconFontTextView tvHeat;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all twelve views have been found, so each field holds a live view
   * from the same tree.
   */
  private SearchItemViewSearchRoomBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonEffectWalrusView cewWave, @NonNull ConstraintLayout clEnterRoom,
      @NonNull ConstraintLayout clFollow, @NonNull ConstraintLayout clOperation,
      @NonNull IconFontTextView iftvAdd, @NonNull ShapeableImageView ivCover,
      @NonNull TextView tvDesc, @NonNull TextView tvEnterRoom, @NonNull TextView tvFollow,
      @NonNull IconFontTextView tvHeat, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.cewWave = cewWave;
    this.clEnterRoom = clEnterRoom;
    this.clFollow = clFollow;
    this.clOperation = clOperation;
    this.iftvAdd = iftvAdd;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvEnterRoom = tvEnterRoom;
    this.tvFollow = tvFollow;
    this.tvHeat = tvHeat;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot satisfies the ViewBinding contract by returning the same ConstraintLayout that
    // getRootLayout exposes.
    MethodTracer.i(35853);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(35853);
    return layout;
  }

  @NonNull
  public static SearchItemViewSearchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(35851);
    // The root is always inflated unattached and added by hand, so inflate returns the same root
    // object whichever way attachToParent is set. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_item_view_search_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SearchItemViewSearchRoomBinding binding = bind(root);
    MethodTracer.o(35851);
    return binding;
  }

  @NonNull
  public static SearchItemViewSearchRoomBinding bind(@NonNull View rootView) {
    MethodTracer.i(35852);
    // id holds the view being looked up, so a missing one can be reported by name
    int id = R.id.cewWave;
    // Lookups run in the fixed order below, and each one runs only if the one before it found a
    // view.
    CommonEffectWalrusView cewWave = (CommonEffectWalrusView) ViewBindings.findChildViewById(rootView, id);
    if (cewWave != null) {
      id = R.id.clEnterRoom;
      // clEnterRoom, clFollow and clOperation are looked up as ConstraintLayout, so changing any
      // of them to another container type breaks these casts.
      ConstraintLayout clEnterRoom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEnterRoom != null) {
        id = R.id.clFollow;
        ConstraintLayout clFollow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clFollow != null) {
          id = R.id.clOperation;
          ConstraintLayout clOperation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
          if (clOperation != null) {
            id = R.id.iftvAdd;
            IconFontTextView iftvAdd = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (iftvAdd != null) {
              id = R.id.ivCover;
              ShapeableImageView ivCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
              if (ivCover != null) {
                id = R.id.tvDesc;
                TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvDesc != null) {
                  id = R.id.tvEnterRoom;
                  TextView tvEnterRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvEnterRoom != null) {
                    id = R.id.tvFollow;
                    TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvFollow != null) {
                      id = R.id.tvHeat;
                      IconFontTextView tvHeat = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                      if (tvHeat != null) {
                        id = R.id.tvTag;
                        TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTag != null) {
                          id = R.id.tvTitle;
                          TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                          if (tvTitle != null) {
                            // Every one of the twelve lookups has succeeded at this point.
                            // rootView itself is cast to ConstraintLayout, which throws
                            // ClassCastException for any other root type.
                            SearchItemViewSearchRoomBinding binding = new SearchItemViewSearchRoomBinding((ConstraintLayout) rootView, cewWave, clEnterRoom, clFollow, clOperation, iftvAdd, ivCover, tvDesc, tvEnterRoom, tvFollow, tvHeat, tvTag, tvTitle);
                            MethodTracer.o(35852);
                            return binding;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // id names the first lookup that failed. For example, if cewWave is found but clEnterRoom is
    // absent, the message reports R.id.clEnterRoom and no later id is tried.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // The failure path closes the tracer before throwing, the same way the success path does
    // before returning.
    MethodTracer.o(35852);
    throw exception;
  }
}
