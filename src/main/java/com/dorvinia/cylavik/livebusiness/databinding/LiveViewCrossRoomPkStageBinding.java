/*
 * Binds the stage label and its countdown text under a given root, optionally inflating the stage
 * layout into a parent first. inflate attaches the layout to parent and binds parent, so the
 * parent is the binding's root. bind looks up tvPkStage and then tvPkStageCountdown, and throws
 * with the resource name of the first missing ID.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房 PK 阶段面板绑定类。
 * 对应布局 `live_view_cross_room_pk_stage.xml`。
 */
public final class LiveViewCrossRoomPkStageBinding implements ViewBinding {
    /** 根视图。 */
    private final View rootView;
    /** 阶段文案。 */
    public final TextView stageText;
    /** 阶段倒计时文案。 */
    public final PPIconFontTextView countdownText;

    /**
     * 构造绑定对象。
     * @param rootView 当前容器的根视图。
     * @param stageText 阶段说明文本。
     * @param countdownText 倒计时文本。
     */
    private LiveViewCrossRoomPkStageBinding(
        @NonNull View rootView,
        @NonNull TextView stageText,
        @NonNull PPIconFontTextView countdownText
    ) {
        // Both views become public final fields, so callers read the two text views directly and
        // the references cannot change after construction.
        this.rootView = rootView;
        this.stageText = stageText;
        this.countdownText = countdownText;
    }

    /**
     * 返回绑定的根布局。
     * @return 根视图。
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static LiveViewCrossRoomPkStageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The number given to MethodTracer.i is passed to MethodTracer.o again before the throw
        // and before the return.
        MethodTracer.i(22225);
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(22225);
            throw e;
        }
        // Because parent receives the inflated views, bind(parent) finds the stage views beneath
        // it.
        inflater.inflate(R.layout.live_view_cross_room_pk_stage, parent);
        LiveViewCrossRoomPkStageBinding bind = bind(parent);
        MethodTracer.o(22225);
        return bind;
    }

    /**
     * 将根视图绑定为对应布局的绑定对象。
     * @param rootView 视图层级中的根节点。
     * @return 绑定成功后的对象。
     * @throws NullPointerException 当视图缺失时抛出。
     */
    @NonNull
    public static LiveViewCrossRoomPkStageBinding bind(@NonNull View rootView) {
        MethodTracer.i(22226);
        // 缺失控件时直接抛出异常。
        int id;
        // id is set before each lookup; if tvPkStage exists but tvPkStageCountdown does not, the
        // break leaves id as R.id.tvPkStageCountdown and that name goes into the message.
        missingId:
        {
            id = R.id.tvPkStage;
            TextView stageText = ViewBindings.findChildViewById(rootView, id);
            if (stageText == null) {
                break missingId;
            }

            id = R.id.tvPkStageCountdown;
            // The countdown must be a PPIconFontTextView, while the stage label may be any
            // TextView; a countdown ID on a plain TextView fails with ClassCastException here.
            PPIconFontTextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            LiveViewCrossRoomPkStageBinding bind = new LiveViewCrossRoomPkStageBinding(
                rootView,
                stageText,
                countdownText
            );
            MethodTracer.o(22226);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22226);
        throw npe;
    }
}
