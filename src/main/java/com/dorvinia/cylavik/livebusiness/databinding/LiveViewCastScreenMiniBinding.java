/*
 * Holds typed references to the views of the minimized cast-screen layout, with the same seven
 * children and IDs as the expanded binding. inflate adds the mini layout to a parent that must not
 * be null and binds that parent, which becomes the root. bind checks each child in a fixed order.
 * On the first miss, bind throws a NullPointerException naming the missing ID.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomCastScreen.widget.ControlScrollView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 投屏最小化显示
 */
public final class LiveViewCastScreenMiniBinding implements ViewBinding {
   /**
    * Whatever view bind received. Through inflate this is the parent, which contains the mini
    * layout's views.
    */
   @NonNull
   private final View rootView;
   @NonNull
   public final ConstraintLayout clContainer;
   @NonNull
   public final FrameLayout flImageContainer;
   @NonNull
   public final ImageView ivCurrCastScreen;
   @NonNull
   public final ImageView ivMinimize;
   @NonNull
   public final ImageView ivNextCastScreen;
   @NonNull
   public final ControlScrollView svCastScreen;
   @NonNull
   public final TextView tvIndex;

   private LiveViewCastScreenMiniBinding(@NonNull View rootView, @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flImageContainer, @NonNull ImageView ivCurrCastScreen, @NonNull ImageView ivMinimize, @NonNull ImageView ivNextCastScreen, @NonNull ControlScrollView svCastScreen, @NonNull TextView tvIndex) {
      this.rootView = rootView;
      this.clContainer = clContainer;
      this.flImageContainer = flImageContainer;
      this.ivCurrCastScreen = ivCurrCastScreen;
      this.ivMinimize = ivMinimize;
      this.ivNextCastScreen = ivNextCastScreen;
      this.svCastScreen = svCastScreen;
      this.tvIndex = tvIndex;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LiveViewCastScreenMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
      MethodTracer.i(22143);
      if (parent == null) {
         NullPointerException exception = new NullPointerException("parent");
         MethodTracer.o(22143);
         throw exception;
      } else {
         // Passing parent as root attaches the inflated views to it, so bind must search parent
         // and not a separately returned view.
         inflater.inflate(R.layout.live_view_cast_screen_mini, parent);
         LiveViewCastScreenMiniBinding binding = bind(parent);
         MethodTracer.o(22143);
         return binding;
      }
   }

   /**
    * The lookups run in declaration order, and the first null stops them. A view found under an ID
    * but of the wrong class fails its cast with ClassCastException rather than reaching the
    * NullPointerException below.
    */
   @NonNull
   public static LiveViewCastScreenMiniBinding bind(@NonNull View view) {
      MethodTracer.i(22144);
      // id tracks the current lookup, so after a miss it still holds the ID that failed.
      int id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (clContainer != null) {
         id = R.id.flImageContainer;
         FrameLayout flImageContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
         if (flImageContainer != null) {
            id = R.id.ivCurrCastScreen;
            ImageView ivCurrCastScreen = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivCurrCastScreen != null) {
               id = R.id.ivMinimize;
               ImageView ivMinimize = (ImageView)ViewBindings.findChildViewById(view, id);
               if (ivMinimize != null) {
                  id = R.id.ivNextCastScreen;
                  ImageView ivNextCastScreen = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (ivNextCastScreen != null) {
                     id = R.id.svCastScreen;
                     ControlScrollView svCastScreen = (ControlScrollView)ViewBindings.findChildViewById(view, id);
                     if (svCastScreen != null) {
                        id = R.id.tvIndex;
                        TextView tvIndex = (TextView)ViewBindings.findChildViewById(view, id);
                        if (tvIndex != null) {
                           // Reached only when all seven children exist; view becomes the root
                           // unchanged.
                           LiveViewCastScreenMiniBinding binding = new LiveViewCastScreenMiniBinding(view, clContainer, flImageContainer, ivCurrCastScreen, ivMinimize, ivNextCastScreen, svCastScreen, tvIndex);
                           MethodTracer.o(22144);
                           return binding;
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if the first six children are found but tvIndex is absent, id equals R.id.tvIndex
      // and the message ends with that ID's resource name.
      String resourceName = view.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
      // The tracer exit precedes the throw so both exits of bind are paired with the entry call.
      MethodTracer.o(22144);
      throw exception;
   }
}
