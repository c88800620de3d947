/*
 * Holds typed references to the views of a singing stage layout, gathered by the static bind
 * method from a tree that is already inflated. bind looks up sixteen children by ID in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find. Otherwise the given
 * view and every child go to the private constructor. The root is kept as a plain View with no
 * cast, and the lyric area is held as the ViewStub itself rather than as the content it would
 * inflate.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.SupportAlphaLayer;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

public final class LiveSingStageViewBinding implements ViewBinding {
   /**
    * The exact view passed to bind, stored with no cast or type check.
    */
   @NonNull
   private final View rootView;
   /**
    * Filled from ID btn_anim_layer.
    */
   @NonNull
   public final SupportAlphaLayer layer;
   @NonNull
   public final ConstraintLayout clSingingInfo;
   /**
    * Filled from ID ent_mode_wave_back; entModeWaveFront below comes from ent_mode_wave_front.
    */
   @NonNull
   public final ImageView entModeWaveBack;
   @NonNull
   public final ImageView entModeWaveFront;
   @NonNull
   public final AppCompatImageView ivBtnGiftPanelEnter;
   @NonNull
   public final AppCompatImageView ivBtnManage;
   @NonNull
   public final AppCompatImageView ivBtnSingOrder;
   @NonNull
   public final AppCompatImageView ivRoomOwnerAvatarRing;
   @NonNull
   public final AppCompatImageView ivSingNote;
   @NonNull
   public final AppCompatImageView ivSingerAvatar;
   /**
    * Filled from ID live_ktv_lyric_area_layout and kept as the ViewStub itself. Nothing in this
    * class inflates it, so callers that want the lyric views must inflate the stub.
    */
   @NonNull
   public final ViewStub lyricAreaStub;
   /**
    * Filled from ID live_sing_stage_area_layout.
    */
   @NonNull
   public final ConstraintLayout singStageArea;
   /**
    * Filled from ID lsivSingerAvatarBg.
    */
   @NonNull
   public final LiveSvgaImageView singerAvatarBg;
   /**
    * Filled from ID mtvSingerInfo.
    */
   @NonNull
   public final MarqueeControlTextView singerInfo;
   @NonNull
   public final AppCompatTextView tvRoomOwnerName;
   @NonNull
   public final AppCompatTextView tvSingerName;

   /**
    * Only stores its arguments. bind calls it solely after every one of the sixteen lookups has
    * returned non-null.
    */
   private LiveSingStageViewBinding(
      @NonNull View rootView,
      @NonNull SupportAlphaLayer layer,
      @NonNull ConstraintLayout clSingingInfo,
      @NonNull ImageView entModeWaveBack,
      @NonNull ImageView entModeWaveFront,
      @NonNull AppCompatImageView ivBtnGiftPanelEnter,
      @NonNull AppCompatImageView ivBtnManage,
      @NonNull AppCompatImageView ivBtnSingOrder,
      @NonNull AppCompatImageView ivRoomOwnerAvatarRing,
      @NonNull AppCompatImageView ivSingNote,
      @NonNull AppCompatImageView ivSingerAvatar,
      @NonNull ViewStub lyricAreaStub,
      @NonNull ConstraintLayout singStageArea,
      @NonNull LiveSvgaImageView singerAvatarBg,
      @NonNull MarqueeControlTextView singerInfo,
      @NonNull AppCompatTextView tvRoomOwnerName,
      @NonNull AppCompatTextView tvSingerName
   ) {
      this.rootView = rootView;
      this.layer = layer;
      this.clSingingInfo = clSingingInfo;
      this.entModeWaveBack = entModeWaveBack;
      this.entModeWaveFront = entModeWaveFront;
      this.ivBtnGiftPanelEnter = ivBtnGiftPanelEnter;
      this.ivBtnManage = ivBtnManage;
      this.ivBtnSingOrder = ivBtnSingOrder;
      this.ivRoomOwnerAvatarRing = ivRoomOwnerAvatarRing;
      this.ivSingNote = ivSingNote;
      this.ivSingerAvatar = ivSingerAvatar;
      this.lyricAreaStub = lyricAreaStub;
      this.singStageArea = singStageArea;
      this.singerAvatarBg = singerAvatarBg;
      this.singerInfo = singerInfo;
      this.tvRoomOwnerName = tvRoomOwnerName;
      this.tvSingerName = tvSingerName;
   }

   /**
    * Returns the stored root directly, without the tracer calls that bind makes.
    */
   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   /**
    * view must contain all sixteen children. findChildViewById searches beneath view and returns
    * null for an absent ID, which ends the nested checks early. A view with the right ID but
    * another class makes its cast throw ClassCastException instead.
    */
   @NonNull
   public static LiveSingStageViewBinding bind(@NonNull View view) {
      MethodTracer.i(22128);
      // id always names the lookup being tried and is not changed after a null, so the code past
      // the nesting knows which ID was missing.
      int id = R.id.btn_anim_layer;
      SupportAlphaLayer layer = (SupportAlphaLayer)ViewBindings.findChildViewById(view, id);
      if (layer != null) {
         id = R.id.clSingingInfo;
         ConstraintLayout clSingingInfo = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (clSingingInfo != null) {
            id = R.id.ent_mode_wave_back;
            ImageView entModeWaveBack = (ImageView)ViewBindings.findChildViewById(view, id);
            if (entModeWaveBack != null) {
               id = R.id.ent_mode_wave_front;
               ImageView entModeWaveFront = (ImageView)ViewBindings.findChildViewById(view, id);
               if (entModeWaveFront != null) {
                  id = R.id.ivBtnGiftPanelEnter;
                  AppCompatImageView ivBtnGiftPanelEnter = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                  if (ivBtnGiftPanelEnter != null) {
                     id = R.id.ivBtnManage;
                     AppCompatImageView ivBtnManage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                     if (ivBtnManage != null) {
                        id = R.id.ivBtnSingOrder;
                        AppCompatImageView ivBtnSingOrder = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                        if (ivBtnSingOrder != null) {
                           id = R.id.ivRoomOwnerAvatarRing;
                           AppCompatImageView ivRoomOwnerAvatarRing = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                           if (ivRoomOwnerAvatarRing != null) {
                              id = R.id.ivSingNote;
                              AppCompatImageView ivSingNote = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                              if (ivSingNote != null) {
                                 id = R.id.ivSingerAvatar;
                                 AppCompatImageView ivSingerAvatar = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                                 if (ivSingerAvatar != null) {
                                    id = R.id.live_ktv_lyric_area_layout;
                                    // The stub is looked up like any other child, so it must be
                                    // present under this ID when bind runs or binding fails here.
                                    ViewStub lyricAreaStub = (ViewStub)ViewBindings.findChildViewById(view, id);
                                    if (lyricAreaStub != null) {
                                       id = R.id.live_sing_stage_area_layout;
                                       ConstraintLayout singStageArea = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                       if (singStageArea != null) {
                                          id = R.id.lsivSingerAvatarBg;
                                          LiveSvgaImageView singerAvatarBg = (LiveSvgaImageView)ViewBindings.findChildViewById(view, id);
                                          if (singerAvatarBg != null) {
                                             id = R.id.mtvSingerInfo;
                                             MarqueeControlTextView singerInfo = (MarqueeControlTextView)ViewBindings.findChildViewById(view, id);
                                             if (singerInfo != null) {
                                                id = R.id.tvRoomOwnerName;
                                                AppCompatTextView tvRoomOwnerName = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                if (tvRoomOwnerName != null) {
                                                   id = R.id.tvSingerName;
                                                   AppCompatTextView tvSingerName = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                   if (tvSingerName != null) {
                                                      // The root is passed through without a cast, so no
                                                      // type check on view happens at construction.
                                                      LiveSingStageViewBinding binding = new LiveSingStageViewBinding(view, layer, clSingingInfo, entModeWaveBack, entModeWaveFront, ivBtnGiftPanelEnter, ivBtnManage, ivBtnSingOrder, ivRoomOwnerAvatarRing, ivSingNote, ivSingerAvatar, lyricAreaStub, singStageArea, singerAvatarBg, singerInfo, tvRoomOwnerName, tvSingerName);
                                                      // The exit call comes before the return so it pairs
                                                      // with the entry call at the top.
                                                      MethodTracer.o(22128);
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

      // Example: if the first nine lookups succeed but no child has ID ivSingerAvatar, id still
      // equals R.id.ivSingerAvatar and the exception message ends with that ID's resource name.
      String resourceName = view.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
      // The exit is recorded before the throw, so the tracer sees the same pairing as on success.
      MethodTracer.o(22128);
      throw exception;
   }
}
