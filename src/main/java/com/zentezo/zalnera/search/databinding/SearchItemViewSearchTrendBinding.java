/*
 * Binds the trend search item layout. inflate builds the view tree and passes the root to bind,
 * which resolves fourteen child views by id and stores them, with the root ConstraintLayout, in
 * final fields. Two of those views are ViewStubs, so the binding holds the stubs themselves and
 * not the layouts they may later inflate. A missing id stops bind with a NullPointerException that
 * names it. Each public method except getRootLayout brackets its body with a MethodTracer.i call
 * and a MethodTracer.o call that share one tag.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 包名 com.zentezo.zalnera.search.databinding
 */
public final class SearchItemViewSearchTrendBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clExtraContent;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final IconFontTextView iftvArrow;

  @NonNull
  public final IconFontTextView iftvCity;

  @NonNull
  public final IconFontTextView iftvGender;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvTime;

  /**
   * A ViewStub takes itself out of the hierarchy when it is inflated, so this field keeps pointing
   * at the stub, not at the view that replaces it.
   */
  @NonNull
  public final ViewStub vbTrendLiveCard;

  /**
   * Same as vbTrendLiveCard: this is the stub reference captured at bind time.
   */
  @NonNull
  public final ViewStub vbTrendPhotos;

  /**
   * Held as a plain View, so any view class at this id satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, with the fourteen views it has already found, so no field starts out
   * null.
   */
  private SearchItemViewSearchTrendBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clExtraContent, @NonNull FrameLayout flAvatar,
      @NonNull IconFontTextView iftvArrow, @NonNull IconFontTextView iftvCity,
      @NonNull IconFontTextView iftvGender, @NonNull ShapeableImageView ivAvatar,
      @NonNull TextView tvCity, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvShowMore, @NonNull TextView tvTime, @NonNull ViewStub vbTrendLiveCard,
      @NonNull ViewStub vbTrendPhotos, @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.clExtraContent = clExtraContent;
    this.flAvatar = flAvatar;
    this.iftvArrow = iftvArrow;
    this.iftvCity = iftvCity;
    this.iftvGender = iftvGender;
    this.ivAvatar = ivAvatar;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvShowMore = tvShowMore;
    this.tvTime = tvTime;
    this.vbTrendLiveCard = vbTrendLiveCard;
    this.vbTrendPhotos = vbTrendPhotos;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is read through getRootLayout inside the tracer pair; both methods return the same
    // object.
    MethodTracer.i(35857);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(35857);
    return layout;
  }

  @NonNull
  public static SearchItemViewSearchTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(35855);
    // false keeps the inflated root unattached while parent still supplies its layout params. The
    // root is then added only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_item_view_search_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs right after inflation, while both ViewStubs are still in the tree. Once a stub has
    // been inflated and removed, its lookup would no longer find it.
    SearchItemViewSearchTrendBinding binding = bind(root);
    MethodTracer.o(35855);
    return binding;
  }

  @NonNull
  public static SearchItemViewSearchTrendBinding bind(@NonNull View rootView) {
    MethodTracer.i(35856);
    // id holds the view being looked up, so a missing one can be reported by name
    int id = R.id.clExtraContent;
    // The fourteen lookups run in the order below, each nested inside the previous one's success.
    ConstraintLayout clExtraContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (clExtraContent != null) {
      id = R.id.flAvatar;
      FrameLayout flAvatar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAvatar != null) {
        id = R.id.iftvArrow;
        IconFontTextView iftvArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
        if (iftvArrow != null) {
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
                  id = R.id.tvContent;
                  TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvContent != null) {
                    id = R.id.tvName;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvName != null) {
                      id = R.id.tvShowMore;
                      TextView tvShowMore = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (tvShowMore != null) {
                        id = R.id.tvTime;
                        TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTime != null) {
                          id = R.id.vbTrendLiveCard;
                          // These two lookups succeed only while the stubs are uninflated, because
                          // they are cast to ViewStub.
                          ViewStub vbTrendLiveCard = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                          if (vbTrendLiveCard != null) {
                            id = R.id.vbTrendPhotos;
                            ViewStub vbTrendPhotos = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                            if (vbTrendPhotos != null) {
                              id = R.id.viewDivider;
                              // There is no cast here, so only a missing id can make this step
                              // fail.
                              View viewDivider = ViewBindings.findChildViewById(rootView, id);
                              if (viewDivider != null) {
                                // Reached only when all fourteen views exist. The root cast throws
                                // ClassCastException if rootView is not a ConstraintLayout.
                                SearchItemViewSearchTrendBinding binding = new SearchItemViewSearchTrendBinding((ConstraintLayout) rootView, clExtraContent, flAvatar, iftvArrow, iftvCity, iftvGender, ivAvatar, tvCity, tvContent, tvName, tvShowMore, tvTime, vbTrendLiveCard, vbTrendPhotos, viewDivider);
                                MethodTracer.o(35856);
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
    }

    // id holds the id that failed first. For example, if vbTrendPhotos has already been inflated
    // and is gone, eleven views and vbTrendLiveCard pass, and the message names
    // R.id.vbTrendPhotos.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // The tracer is closed before the exception leaves bind so that the tagged entry and exit stay
    // matched.
    MethodTracer.o(35856);
    throw exception;
  }
}
