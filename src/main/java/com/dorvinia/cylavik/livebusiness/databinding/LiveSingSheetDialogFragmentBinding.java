/*
 * Holds typed references to the views of a sing-sheet dialog layout, gathered once by the static
 * bind method from a view tree that is already inflated. bind looks up seventeen child views by ID
 * in a fixed order. It stops at the first one it cannot find and throws a NullPointerException
 * naming that ID. Otherwise it passes the bound root and every child to the private constructor.
 * The root is kept as a RoundConstraintLayout and is exposed both through getRootLayout and, as a
 * plain View, through getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Instances come only from bind, because the constructor is private. The class has no inflate
 * method, so the layout must be inflated elsewhere and its root handed to bind.
 */
public final class LiveSingSheetDialogFragmentBinding implements ViewBinding {
   /**
    * The view passed to bind itself, cast to RoundConstraintLayout. It is the root of the bound
    * tree, not a child found by ID.
    */
   @NonNull
   private final RoundConstraintLayout rootLayout;
   @NonNull
   public final ConstraintLayout clContainer;
   @NonNull
   public final ConstraintLayout firstRecordContainer;
   /**
    * Filled from the view with ID ivOrderAvator. The field and the resource ID are spelled
    * differently, so search the layout by the ID when tracing this view.
    */
   @NonNull
   public final ImageView ivOrderAvatar;
   /**
    * Looked up with R.id.ivOrderName and typed as a TextView.
    */
   @NonNull
   public final TextView ivOrderName;
   /**
    * Filled from ID ivSingAvator, which is again spelled differently from the field.
    */
   @NonNull
   public final ImageView ivSingAvatar;
   /**
    * Filled from ID rSingSheet.
    */
   @NonNull
   public final RecyclerView singSheetList;
   @NonNull
   public final SmartRefreshLayout singRecordRefresh;
   @NonNull
   public final CommonEffectWalrusView svgaSingPlaying;
   @NonNull
   public final TextView tvClearSingRecord;
   /**
    * Filled from ID tvEmptyView and typed as PPEmptyView.
    */
   @NonNull
   public final PPEmptyView emptyView;
   @NonNull
   public final TextView tvNoSing;
   @NonNull
   public final ShapeTextView tvSingNum;
   @NonNull
   public final ShapeTextView tvSingOffStage;
   @NonNull
   public final TextView tvSingOrder;
   @NonNull
   public final TextView tvSingPlayName;
   @NonNull
   public final IconFontTextView tvSingRecordRule;
   @NonNull
   public final TextView tvSingSheetTitle;

   private LiveSingSheetDialogFragmentBinding(
      @NonNull RoundConstraintLayout rootLayout,
      @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout firstRecordContainer,
      @NonNull ImageView ivOrderAvatar,
      @NonNull TextView ivOrderName,
      @NonNull ImageView ivSingAvatar,
      @NonNull RecyclerView singSheetList,
      @NonNull SmartRefreshLayout singRecordRefresh,
      @NonNull CommonEffectWalrusView svgaSingPlaying,
      @NonNull TextView tvClearSingRecord,
      @NonNull PPEmptyView emptyView,
      @NonNull TextView tvNoSing,
      @NonNull ShapeTextView tvSingNum,
      @NonNull ShapeTextView tvSingOffStage,
      @NonNull TextView tvSingOrder,
      @NonNull TextView tvSingPlayName,
      @NonNull IconFontTextView tvSingRecordRule,
      @NonNull TextView tvSingSheetTitle
   ) {
      this.rootLayout = rootLayout;
      this.clContainer = clContainer;
      this.firstRecordContainer = firstRecordContainer;
      this.ivOrderAvatar = ivOrderAvatar;
      this.ivOrderName = ivOrderName;
      this.ivSingAvatar = ivSingAvatar;
      this.singSheetList = singSheetList;
      this.singRecordRefresh = singRecordRefresh;
      this.svgaSingPlaying = svgaSingPlaying;
      this.tvClearSingRecord = tvClearSingRecord;
      this.emptyView = emptyView;
      this.tvNoSing = tvNoSing;
      this.tvSingNum = tvSingNum;
      this.tvSingOffStage = tvSingOffStage;
      this.tvSingOrder = tvSingOrder;
      this.tvSingPlayName = tvSingPlayName;
      this.tvSingRecordRule = tvSingRecordRule;
      this.tvSingSheetTitle = tvSingSheetTitle;
   }

   /**
    * Returns the root with its RoundConstraintLayout type, for callers that need that type without
    * casting the result of getRoot.
    */
   @NonNull
   public RoundConstraintLayout getRootLayout() {
      return this.rootLayout;
   }

   /**
    * Satisfies ViewBinding by delegating to getRootLayout between MethodTracer.i and
    * MethodTracer.o with one shared argument; o runs before the return.
    */
   @Override
   @NonNull
   public View getRoot() {
      MethodTracer.i(22126);
      RoundConstraintLayout layout = this.getRootLayout();
      MethodTracer.o(22126);
      return layout;
   }

   /**
    * Expects view to be the inflated root of the layout. Success needs all seventeen children and
    * a root that really is a RoundConstraintLayout, since the root cast at construction throws
    * ClassCastException otherwise.
    */
   @NonNull
   public static LiveSingSheetDialogFragmentBinding bind(@NonNull View view) {
      MethodTracer.i(22125);
      // id is reassigned before every lookup and left alone after a failed one, so when control
      // falls out of the nesting it still holds the ID that was not found.
      int id = R.id.clContainer;
      // ViewBindings.findChildViewById searches beneath view and yields null when no view carries
      // the ID. A view found under the ID but of another class makes this cast throw
      // ClassCastException instead of the NullPointerException, and the same holds for every
      // lookup below.
      ConstraintLayout clContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (clContainer != null) {
         id = R.id.firstRecordContainer;
         ConstraintLayout firstRecordContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (firstRecordContainer != null) {
            id = R.id.ivOrderAvator;
            ImageView ivOrderAvatar = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivOrderAvatar != null) {
               id = R.id.ivOrderName;
               TextView ivOrderName = (TextView)ViewBindings.findChildViewById(view, id);
               if (ivOrderName != null) {
                  id = R.id.ivSingAvator;
                  ImageView ivSingAvatar = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (ivSingAvatar != null) {
                     id = R.id.rSingSheet;
                     RecyclerView singSheetList = (RecyclerView)ViewBindings.findChildViewById(view, id);
                     if (singSheetList != null) {
                        id = R.id.singRecordRefresh;
                        SmartRefreshLayout singRecordRefresh = (SmartRefreshLayout)ViewBindings.findChildViewById(view, id);
                        if (singRecordRefresh != null) {
                           id = R.id.svgaSingPlaying;
                           CommonEffectWalrusView svgaSingPlaying = (CommonEffectWalrusView)ViewBindings.findChildViewById(view, id);
                           if (svgaSingPlaying != null) {
                              id = R.id.tvClearSingRecord;
                              TextView tvClearSingRecord = (TextView)ViewBindings.findChildViewById(view, id);
                              if (tvClearSingRecord != null) {
                                 id = R.id.tvEmptyView;
                                 PPEmptyView emptyView = (PPEmptyView)ViewBindings.findChildViewById(view, id);
                                 if (emptyView != null) {
                                    id = R.id.tvNoSing;
                                    TextView tvNoSing = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (tvNoSing != null) {
                                       id = R.id.tvSingNum;
                                       ShapeTextView tvSingNum = (ShapeTextView)ViewBindings.findChildViewById(view, id);
                                       if (tvSingNum != null) {
                                          id = R.id.tvSingOffStage;
                                          ShapeTextView tvSingOffStage = (ShapeTextView)ViewBindings.findChildViewById(view, id);
                                          if (tvSingOffStage != null) {
                                             id = R.id.tvSingOrder;
                                             TextView tvSingOrder = (TextView)ViewBindings.findChildViewById(view, id);
                                             if (tvSingOrder != null) {
                                                id = R.id.tvSingPlayName;
                                                TextView tvSingPlayName = (TextView)ViewBindings.findChildViewById(view, id);
                                                if (tvSingPlayName != null) {
                                                   id = R.id.tvSingRecordRule;
                                                   IconFontTextView tvSingRecordRule = (IconFontTextView)ViewBindings.findChildViewById(view, id);
                                                   if (tvSingRecordRule != null) {
                                                      id = R.id.tvSingSheetTitle;
                                                      TextView tvSingSheetTitle = (TextView)ViewBindings.findChildViewById(view, id);
                                                      if (tvSingSheetTitle != null) {
                                                         // Reached only after all seventeen lookups returned
                                                         // non-null; the cast of the root happens here, last.
                                                         LiveSingSheetDialogFragmentBinding binding = new LiveSingSheetDialogFragmentBinding((RoundConstraintLayout)view, clContainer, firstRecordContainer, ivOrderAvatar, ivOrderName, ivSingAvatar, singSheetList, singRecordRefresh, svgaSingPlaying, tvClearSingRecord, emptyView, tvNoSing, tvSingNum, tvSingOffStage, tvSingOrder, tvSingPlayName, tvSingRecordRule, tvSingSheetTitle);
                                                         MethodTracer.o(22125);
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
            }
         }
      }

      // Reached only when a lookup returned null. Example: if clContainer and firstRecordContainer
      // are found but no child has ID ivOrderAvator, id still equals R.id.ivOrderAvator and the
      // message ends with that ID's full resource name.
      String resourceName = view.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
      // The tracer exit is recorded before the throw too, so entry and exit stay paired on the
      // failure path.
      MethodTracer.o(22125);
      throw exception;
   }
}
