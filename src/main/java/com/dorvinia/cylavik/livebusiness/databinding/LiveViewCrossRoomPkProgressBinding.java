/*
 * Binds the views of the PK progress strip under one root, optionally inflating the progress
 * layout into a parent first. These are a guideline, an effect view, a track widget and the two
 * score texts. inflate attaches the layout to the parent and binds that parent, so the binding's
 * root is the parent. bind checks the five IDs in order and throws with the name of the first one
 * it cannot find; the constructor only stores the references.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKProgressTrackView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房 PK 进度视图绑定类。
 * 对应布局 `live_view_cross_room_pk_progress.xml`。
 */
public final class LiveViewCrossRoomPkProgressBinding implements ViewBinding {
    /** 根视图。 */
    private final View rootView;
    /** 分割参考线。 */
    public final Guideline splitGuideline;
    /** 火焰特效。 */
    public final CommonEffectWalrusView flameEffect;
    /** 进度轨道视图。 */
    public final LiveCrossRoomPKProgressTrackView trackView;
    /** 左侧得分文案。 */
    public final PPIconFontTextView leftScoreText;
    /** 右侧得分文案。 */
    public final PPIconFontTextView rightScoreText;

    /**
     * 使用绑定框架提供的控件引用构造对象。
     * @param rootView 根容器。
     * @param splitGuideline 分割线。
     * @param flameEffect 特效视图。
     * @param trackView 轨道视图。
     * @param leftScoreText 左侧分数文案。
     * @param rightScoreText 右侧分数文案。
     */
    private LiveViewCrossRoomPkProgressBinding(
        @NonNull View rootView,
        @NonNull Guideline splitGuideline,
        @NonNull CommonEffectWalrusView flameEffect,
        @NonNull LiveCrossRoomPKProgressTrackView trackView,
        @NonNull PPIconFontTextView leftScoreText,
        @NonNull PPIconFontTextView rightScoreText
    ) {
        // The constructor does no checks of its own; bind has already confirmed that each
        // reference is non-null before calling it.
        this.rootView = rootView;
        this.splitGuideline = splitGuideline;
        this.flameEffect = flameEffect;
        this.trackView = trackView;
        this.leftScoreText = leftScoreText;
        this.rightScoreText = rightScoreText;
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

    public static LiveViewCrossRoomPkProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The trace opened with this number is closed on both the throw path and the return path.
        MethodTracer.i(22219);
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(22219);
            throw e;
        }
        // Attaching to parent places the inflated views under parent, and bind searches there for
        // the five IDs.
        inflater.inflate(R.layout.live_view_cross_room_pk_progress, parent);
        LiveViewCrossRoomPkProgressBinding bind = bind(parent);
        MethodTracer.o(22219);
        return bind;
    }

    /**
     * 将根视图绑定为当前布局的绑定对象。
     * @param rootView 视图层级中的根节点。
     * @return 绑定成功后的对象。
     * @throws NullPointerException 当必要视图缺失时抛出。
     */
    @NonNull
    public static LiveViewCrossRoomPkProgressBinding bind(@NonNull View rootView) {
        MethodTracer.i(22220);
        // 找不到必需视图即抛出异常。
        int id;
        // id is updated before every lookup, so after a break it still holds the ID that failed;
        // if guideSplit and pagFlame are found but trackView is not, id equals R.id.trackView.
        missingId:
        {
            id = R.id.guideSplit;
            Guideline splitGuideline = ViewBindings.findChildViewById(rootView, id);
            if (splitGuideline == null) {
                break missingId;
            }

            id = R.id.pagFlame;
            // The field is flameEffect but its ID is pagFlame; only this lookup links the two, so
            // renaming either one requires updating this line.
            CommonEffectWalrusView flameEffect = ViewBindings.findChildViewById(rootView, id);
            if (flameEffect == null) {
                break missingId;
            }

            id = R.id.trackView;
            // A view found under this ID that is not a LiveCrossRoomPKProgressTrackView fails with
            // ClassCastException at this assignment, not with the missing-view message.
            LiveCrossRoomPKProgressTrackView trackView = ViewBindings.findChildViewById(rootView, id);
            if (trackView == null) {
                break missingId;
            }

            id = R.id.tvLeftScore;
            // leftScoreText and rightScoreText share one class, so a swapped pair of IDs or
            // constructor arguments would still compile and show each score on the other side.
            PPIconFontTextView leftScoreText = ViewBindings.findChildViewById(rootView, id);
            if (leftScoreText == null) {
                break missingId;
            }

            id = R.id.tvRightScore;
            PPIconFontTextView rightScoreText = ViewBindings.findChildViewById(rootView, id);
            if (rightScoreText == null) {
                break missingId;
            }

            LiveViewCrossRoomPkProgressBinding bind = new LiveViewCrossRoomPkProgressBinding(
                rootView,
                splitGuideline,
                flameEffect,
                trackView,
                leftScoreText,
                rightScoreText
            );
            MethodTracer.o(22220);
            return bind;
        }
        // Reached only via break; the message is Missing required view with ID: followed by the
        // resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22220);
        throw npe;
    }
}
