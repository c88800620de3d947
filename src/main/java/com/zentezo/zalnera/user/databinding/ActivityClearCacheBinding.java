/*
 * Binds the clear-cache screen: a Header and one SettingsButton under a LinearLayout root. Both
 * inflate overloads end in bind, which looks up the two views by id. bind either returns a binding
 * with both set or throws a NullPointerException naming the first one not found.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;

public final class ActivityClearCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final SettingsButton settingsClearProgramCache;

  /**
   * The constructor is private, so every instance passes through the null checks in bind.
   */
  private ActivityClearCacheBinding(@NonNull LinearLayout rootView, @NonNull Header header,
      @NonNull SettingsButton settingsClearProgramCache) {
    this.rootView = rootView;
    this.header = header;
    this.settingsClearProgramCache = settingsClearProgramCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84927);
        ActivityClearCacheBinding result = inflate(inflater, null, false);
        MethodTracer.o(84927);
        return result;
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84928);
    // The root is inflated against parent but not attached; it is attached below only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
        ActivityClearCacheBinding result = bind(root);
        MethodTracer.o(84928);
        return result;
  }

  @NonNull
  public static ActivityClearCacheBinding bind(@NonNull View rootView) {
    MethodTracer.i(84929);
    // Leaves the block with the name of the first view that could not be found.
    String missingId;
    // header is checked first, so a layout missing both ids reports "header", never
    // "settingsClearProgramCache".
    missingId: {
      missingId = "header";
      Header header = (Header) rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "settingsClearProgramCache";
      // Because of this cast, a view of another class under this id throws ClassCastException, not
      // the missing-view exception.
      SettingsButton settingsClearProgramCache = (SettingsButton) rootView.findViewById(R.id.settings_clear_program_cache);
      if (settingsClearProgramCache == null) {
        break missingId;
      }

      ActivityClearCacheBinding binding = new ActivityClearCacheBinding((LinearLayout) rootView,
          header, settingsClearProgramCache);
              MethodTracer.o(84929);
              return binding;
    }
    // MethodTracer.o receives the same number as MethodTracer.i on both the return path and this
    // throw path, so each entry call has exactly one matching exit call.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(84929);
        throw exception;
  }
}
