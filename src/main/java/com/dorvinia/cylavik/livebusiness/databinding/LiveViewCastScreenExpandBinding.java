/*
 * Holds typed references to the views of the expanded cast-screen layout. inflate adds that layout
 * to a required parent and then binds the parent itself, so the parent becomes the binding's root.
 * bind can also wrap on its own any view that already contains the seven children. bind looks them
 * up by ID in a fixed order and throws a NullPointerException naming the first one it cannot find.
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
 * 投屏全屏显示
 */
public final class LiveViewCastScreenExpandBinding implements ViewBinding {
   /**
    * The view given to bind. After inflate it is the parent the layout was added to, not a view
    * taken from the layout file.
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

   private LiveViewCastScreenExpandBinding(@NonNull View rootView, @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flImageContainer, @NonNull ImageView ivCurrCastScreen, @NonNull ImageView ivMinimize, @NonNull ImageView ivNextCastScreen, @NonNull ControlScrollView svCastScreen, @NonNull TextView tvIndex) {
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
   public static LiveViewCastScreenExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
      MethodTracer.i(22141);
      if (parent == null) {
         NullPointerException exception = new NullPointerException("parent");
         MethodTracer.o(22141);
         throw exception;
      } else {
         // With a non-null root, this two-argument inflate attaches the inflated views to parent.
         // That is why parent, and not the return value, is passed to bind.
         inflater.inflate(R.layout.live_view_cast_screen_expand, parent);
         LiveViewCastScreenExpandBinding binding = bind(parent);
         MethodTracer.o(22141);
         return binding;
      }
   }

   /**
    * Each findChildViewById searches beneath view and returns null for an absent ID, and the first
    * null ends the nesting. A found view of the wrong class makes its cast throw
    * ClassCastException instead.
    */
   @NonNull
   public static LiveViewCastScreenExpandBinding bind(@NonNull View view) {
      MethodTracer.i(22142);
      // id is set before each lookup and not after a miss, so it names the missing view when
      // control leaves the nesting.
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
                           // view is stored as the root without a cast; when reached through
                           // inflate it is the parent.
                           LiveViewCastScreenExpandBinding binding = new LiveViewCastScreenExpandBinding(view, clContainer, flImageContainer, ivCurrCastScreen, ivMinimize, ivNextCastScreen, svCastScreen, tvIndex);
                           MethodTracer.o(22142);
                           return binding;
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if clContainer, flImageContainer and ivCurrCastScreen are found but ivMinimize is
      // not, id is R.id.ivMinimize and the message ends with its resource name.
      String resourceName = view.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
      // The exit is recorded before the throw, matching the success path.
      MethodTracer.o(22142);
      throw exception;
   }
}
