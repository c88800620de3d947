/*
 * Binds the user search item layout. inflate creates the view tree and calls bind on its root.
 * bind finds thirteen child views by id in a fixed order and exposes them, with the root
 * ConstraintLayout, as final fields. If any id is missing, bind stops at the first absent one and
 * throws a NullPointerException with that id's resource name, so callers never get a partly filled
 * binding. Tracer entry and exit calls with a shared tag surround the work in each public method
 * except getRootLayout.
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
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 搜索-用户模块UI实现
 */
public final class SearchItemViewSearchUserBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it must be a ConstraintLayout, because bind casts rootView to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CommonEffectWalrusView cewWave;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clLiveStatus;

  @NonNull
  public final IconFontTextView iftvCity;

  @NonNull
  public final IconFontTextView iftvGender;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvViewUserData;

  @NonNull
  public final TextView tvWaveBand;

  /**
   * Declared as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * bind casts the view at this id to WalrusAnimView, so the layout has to declare that class
   * here.
   */
  @NonNull
  public final WalrusAnimView waAvatarFrame;

  /**
   * Only bind invokes this, after every lookup has returned a view, so each field is non-null from
   * the start.
   */
  private SearchItemViewSearchUserBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonEffectWalrusView cewWave, @NonNull ConstraintLayout clAvatar,
      @NonNull ConstraintLayout clLiveStatus, @NonNull IconFontTextView iftvCity,
      @NonNull IconFontTextView iftvGender, @NonNull ShapeableImageView ivAvatar,
      @NonNull TextView tvCity, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvViewUserData, @NonNull TextView tvWaveBand, @NonNull View viewDivider,
      @NonNull WalrusAnimView waAvatarFrame) {
    this.rootLayout = rootLayout;
    this.cewWave = cewWave;
    this.clAvatar = clAvatar;
    this.clLiveStatus = clLiveStatus;
    this.iftvCity = iftvCity;
    this.iftvGender = iftvGender;
    this.ivAvatar = ivAvatar;
    this.tvCity = tvCity;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvViewUserData = tvViewUserData;
    this.tvWaveBand = tvWaveBand;
    this.viewDivider = viewDivider;
    this.waAvatarFrame = waAvatarFrame;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout as getRootLayout, wrapped in the tracer pair.
    MethodTracer.i(35861);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(35861);
    return layout;
  }

  @NonNull
  public static SearchItemViewSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(35859);
    // Inflating with attachToRoot false still uses parent for the root's layout params. Attachment
    // happens only through the explicit addView below, which throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_item_view_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the root whether or not it was added to parent; attaching does not change which
    // views it finds.
    SearchItemViewSearchUserBinding binding = bind(root);
    MethodTracer.o(35859);
    return binding;
  }

  @NonNull
  public static SearchItemViewSearchUserBinding bind(@NonNull View rootView) {
    MethodTracer.i(35860);
    // id holds the view being looked up, so a missing one can be reported by name
    int id = R.id.cewWave;
    // Lookups proceed in this order, and each later lookup runs only if the earlier ones found
    // their views.
    CommonEffectWalrusView cewWave = (CommonEffectWalrusView) ViewBindings.findChildViewById(rootView, id);
    if (cewWave != null) {
      id = R.id.clAvatar;
      ConstraintLayout clAvatar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAvatar != null) {
        id = R.id.clLiveStatus;
        ConstraintLayout clLiveStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clLiveStatus != null) {
          id = R.id.iftvCity;
          IconFontTextView iftvCity = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
          if (iftvCity != null) {
            id = R.id.iftvGender;
            IconFontTextView iftvGender = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (iftvGender != null) {
              id = R.id.ivAvatar;
              ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
              if (ivAvatar != null) {
                id = R.id.tvCity;
                TextView tvCity = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCity != null) {
                  id = R.id.tvName;
                  TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvName != null) {
                    id = R.id.tvStatus;
                    TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvStatus != null) {
                      id = R.id.tvViewUserData;
                      TextView tvViewUserData = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (tvViewUserData != null) {
                        id = R.id.tvWaveBand;
                        TextView tvWaveBand = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvWaveBand != null) {
                          id = R.id.viewDivider;
                          // This is the only lookup without a cast, so a missing id is its only
                          // failure case.
                          View viewDivider = ViewBindings.findChildViewById(rootView, id);
                          if (viewDivider != null) {
                            id = R.id.waAvatarFrame;
                            WalrusAnimView waAvatarFrame = (WalrusAnimView) ViewBindings.findChildViewById(rootView, id);
                            if (waAvatarFrame != null) {
                              // All thirteen views are present here. The rootView cast throws
                              // ClassCastException if the root is not a ConstraintLayout.
                              SearchItemViewSearchUserBinding binding = new SearchItemViewSearchUserBinding((ConstraintLayout) rootView, cewWave, clAvatar, clLiveStatus, iftvCity, iftvGender, ivAvatar, tvCity, tvName, tvStatus, tvViewUserData, tvWaveBand, viewDivider, waAvatarFrame);
                              MethodTracer.o(35860);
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
    }

    // id keeps the first id that came back null. For example, if tvStatus is absent, the first
    // eight lookups succeed, the message ends with the resource name of R.id.tvStatus, and
    // tvViewUserData onward are never looked up.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // The tracer exit runs before the throw so that the entry call made at the top of bind is
    // still paired.
    MethodTracer.o(35860);
    throw exception;
  }
}
