/*
 * Binds a sound-effect editing row made of a drag handle and a name label under a RelativeLayout
 * root. Both inflate overloads create the row detached and hand it to bind. bind looks up the two
 * children and fails with a NullPointerException naming the first one that is absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ItemLiveSoundEffectEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final IconFontTextView dragHandle;

  @NonNull
  public final TextView soundEffectName;

  private ItemLiveSoundEffectEditBinding(@NonNull RelativeLayout root,
      @NonNull IconFontTextView dragHandle, @NonNull TextView soundEffectName) {
    this.root = root;
    this.dragHandle = dragHandle;
    this.soundEffectName = soundEffectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveSoundEffectEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the row's root are not turned into layout params; the
    // container the row is later added to supplies its own.
    MethodTracer.i(88215);
    ItemLiveSoundEffectEditBinding _result = inflate(inflater, null, false);
    MethodTracer.o(88215);
    return _result;
  }

  @NonNull
  public static ItemLiveSoundEffectEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88216);
    // Inflates detached even when attaching is requested, so the returned root is the row itself.
    // Attachment follows through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_live_sound_effect_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemLiveSoundEffectEditBinding _result = bind(root);
    MethodTracer.o(88216);
    return _result;
  }

  @NonNull
  public static ItemLiveSoundEffectEditBinding bind(@NonNull View rootView) {
    MethodTracer.i(88217);
    String missingId;
    // dragHandle is checked before soundEffectName, so a layout missing both reports
    // iftvDragHandle.
    missingId: {
      IconFontTextView dragHandle = rootView.findViewById(R.id.iftv_drag_handle);
      if (dragHandle == null) {
        missingId = "iftvDragHandle";
        break missingId;
      }

      TextView soundEffectName = rootView.findViewById(R.id.tv_sound_effect_name);
      if (soundEffectName == null) {
        missingId = "tvSoundEffectName";
        break missingId;
      }

      // The cast assumes the top view is a RelativeLayout; any other root type throws
      // ClassCastException here, after both lookups have passed.
      ItemLiveSoundEffectEditBinding _result = new ItemLiveSoundEffectEditBinding((RelativeLayout) rootView,
          dragHandle, soundEffectName);
      MethodTracer.o(88217);
      return _result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(88217);
    throw e;
  }
}
