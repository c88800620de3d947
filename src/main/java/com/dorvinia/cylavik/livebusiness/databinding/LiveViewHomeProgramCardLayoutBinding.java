/*
 * Holds typed references to the views of the live home program card: a cover image, name, time and
 * title texts, a time-tag container, an animation layer and an indicator. inflate merges the
 * layout straight into a required parent and then runs bind on that parent, so the parent becomes
 * the binding's root. bind checks the seven views in a fixed order and stops at the first one
 * absent, throwing NullPointerException with that id's resource name; a binding is built only when
 * all seven are found.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.common.widget.SupportAlphaLayer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 业务层直播控件-直播首页节目卡片视图
 *
 * @see ViewBinding
 */
@SuppressWarnings("all")
public final class LiveViewHomeProgramCardLayoutBinding implements ViewBinding{
  /**
   * Root the views were looked up under; for bindings made by inflate this is the parent passed
   * in, not a view created from the card layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonEffectWalrusView indicator;

  /**
   * 动画层，支持alpha通道
   */
  @NonNull
  public final SupportAlphaLayer animLayer;

  /**
   * 封面
   */
  @NonNull
  public final ImageView cover;

  /**
   * 节目名称
   */
  @NonNull
  public final TextView name;

  /**
   * 节目时间
   */
  @NonNull
  public final TextView time;

  /**
   * 时间tag容器
   */
  @NonNull
  public final LinearLayout timeTag;

  /**
   * 标题
   */
  @NonNull
  public final TextView title;

  private LiveViewHomeProgramCardLayoutBinding(@NonNull View rootView,
      @NonNull CommonEffectWalrusView indicator, @NonNull SupportAlphaLayer animLayer,
      @NonNull ImageView cover, @NonNull TextView name, @NonNull TextView time,
      @NonNull LinearLayout timeTag, @NonNull TextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.animLayer = animLayer;
    this.cover = cover;
    this.name = name;
    this.time = time;
    this.timeTag = timeTag;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewHomeProgramCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Every exit of this method, the return and the throw, calls MethodTracer.o with the same
    // number passed to MethodTracer.i here, so enter and exit markers stay paired.
    MethodTracer.i(22309);
    // Parent is required despite @Nullable, because the layout is inflated into it and bind
    // searches it; a null parent closes the trace and throws NullPointerException("parent").
    if (parent == null) {
        MethodTracer.o(22309);
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which makes them parent's
    // descendants and lets bind(parent) find them by id.
    inflater.inflate(R.layout.live_view_home_program_card_layout, parent);
    LiveViewHomeProgramCardLayoutBinding binding= bind(parent);
    MethodTracer.o(22309);
    return binding;
  }

  @NonNull
  public static LiveViewHomeProgramCardLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(22310);
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; e.g. if
    // indicator and live_home_program_anim_layer resolve but live_home_program_cover does not, the
    // error names the cover id and the four later ids are never searched.
    missingId: {
      id = R.id.indicator;
      CommonEffectWalrusView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.live_home_program_anim_layer;
      SupportAlphaLayer animLayer = ViewBindings.findChildViewById(rootView, id);
      if (animLayer == null) {
        break missingId;
      }

      id = R.id.live_home_program_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.live_home_program_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.live_home_program_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.live_home_program_time_tag;
      LinearLayout timeTag = ViewBindings.findChildViewById(rootView, id);
      if (timeTag == null) {
        break missingId;
      }

      id = R.id.live_home_program_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      LiveViewHomeProgramCardLayoutBinding binding=  new LiveViewHomeProgramCardLayoutBinding(rootView, indicator, animLayer, cover,
          name, time, timeTag, title);
      MethodTracer.o(22310);
      return binding;
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    MethodTracer.o(22310);
    throw exception;
  }
}
