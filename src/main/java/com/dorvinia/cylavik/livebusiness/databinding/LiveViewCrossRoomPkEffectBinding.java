/*
 * Binds the effect view found under a given root, optionally inflating the effect layout into a
 * parent first. inflate attaches the layout to the parent and then binds that parent, so getRoot
 * returns the caller's parent. bind needs just this one child; when it is absent, the resource
 * name of its ID goes into the thrown exception.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房 PK 特效容器绑定类。
 * 对应布局 `live_view_cross_room_pk_effect.xml`。
 */
public final class LiveViewCrossRoomPkEffectBinding implements ViewBinding {
    /** 根视图。 */
    private final View rootView;
    /** 特效展示控件。 */
    public final CommonEffectWalrusView effectView;

    /**
     * 直接由 ViewBinding 构造函数注入控件引用。
     * @param rootView 根视图。
     * @param effectView 特效视图组件。
     */
    private LiveViewCrossRoomPkEffectBinding(
        @NonNull View rootView,
        @NonNull CommonEffectWalrusView effectView
    ) {
        this.rootView = rootView;
        this.effectView = effectView;
    }

    /**
     * 返回当前绑定的根布局视图。
     * @return 根视图。
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static LiveViewCrossRoomPkEffectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(22215);
        // Even though the parameter is annotated NonNull, the explicit check throws
        // NullPointerException with the message parent, after closing the trace.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(22215);
            throw e;
        }
        inflater.inflate(R.layout.live_view_cross_room_pk_effect, parent);
        LiveViewCrossRoomPkEffectBinding bind = bind(parent);
        MethodTracer.o(22215);
        return bind;
    }

    /**
     * 将已有的根视图绑定为当前布局的绑定对象。
     * @param rootView XML 布局中的根容器。
     * @return 绑定对象。
     * @throws NullPointerException 当必要视图缺失时抛出。
     */
    @NonNull
    public static LiveViewCrossRoomPkEffectBinding bind(@NonNull View rootView) {
        MethodTracer.i(22216);
        // 当必要控件缺失时直接抛出异常。
        int id;
        missingId:
        {
            id = R.id.cewEffect;
            // The view type is inferred from the assignment, so a view with this ID but of another
            // class causes ClassCastException here rather than the missing-view error.
            CommonEffectWalrusView effectView = ViewBindings.findChildViewById(rootView, id);
            if (effectView == null) {
                break missingId;
            }

            LiveViewCrossRoomPkEffectBinding bind = new LiveViewCrossRoomPkEffectBinding(
                rootView,
                effectView
            );
            MethodTracer.o(22216);
            return bind;
        }
        // Reached only through the break, when id is R.id.cewEffect; getResourceName turns the
        // integer into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22216);
        throw npe;
    }
}
