/*
 * Binds the cross-room panel's twenty-one child views under one root, optionally inflating the
 * panel layout into a parent first. These are the guideline, the background and cover images, both
 * rooms' avatar, level and name views, the result icons, the contributor lists, the progress and
 * stage widgets and the mute text. inflate attaches the layout to the parent and binds that
 * parent, so the parent becomes the root. bind looks each ID up in turn, stops at the first absent
 * one and throws with its resource name. Only when every view is found does it call the private
 * constructor, whose argument order decides which field each view lands in.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKContributeView;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKProgressView;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveCrossRoomPKStageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房 PK 信息面板绑定类。
 * 对应布局 `live_view_cross_room_pk_panel.xml`。
 */
public final class LiveViewCrossRoomPkPanelBinding implements ViewBinding {
    /** 根视图。 */
    private final View rootView;
    /** 面板中心参考线。 */
    public final Guideline centerGuideline;
    /** 贡献榜背景底图。 */
    public final ImageView contributeBarBg;
    /** 左侧房间封面。 */
    public final ImageView leftCover;
    /** 左侧面板背景。 */
    public final ImageView leftPanelBg;
    /** 左侧房间头像。 */
    public final ShapeableImageView leftRoomAvatar;
    /** 左侧房间等级标识。 */
    public final ImageView leftRoomLevel;
    /** 左侧顶部背景条。 */
    public final ImageView leftTopBg;
    /** 对手 PK 结果标识。 */
    public final ImageView pkOpponentResult;
    /** 自己的 PK 结果标识。 */
    public final ImageView pkResult;
    /** 右侧房间封面。 */
    public final ImageView rightCover;
    /** 右侧面板背景。 */
    public final ImageView rightPanelBg;
    /** 右侧房间头像。 */
    public final ShapeableImageView rightRoomAvatar;
    /** 右侧房间等级标识。 */
    public final ImageView rightRoomLevel;
    /** 右侧顶部背景条。 */
    public final ImageView rightTopBg;
    /** 左侧贡献榜视图。 */
    public final LiveCrossRoomPKContributeView leftContributors;
    /** 积分对比进度条。 */
    public final LiveCrossRoomPKProgressView pkProgressBar;
    /** PK 阶段信息视图。 */
    public final LiveCrossRoomPKStageView pkStageView;
    /** 右侧贡献榜视图。 */
    public final LiveCrossRoomPKContributeView rightContributors;
    /** 左侧房间名称文案。 */
    public final TextView leftRoomName;
    /** 右侧房间名称文案。 */
    public final TextView rightRoomName;
    /** 静音状态提示文案。 */
    public final IconFontTextView voiceMutedText;

    /**
     * 直接使用 ViewBinding 框架提供的组件引用构造对象。
     * @param rootView 根布局。
     * @param centerGuideline 中线分隔参考。
     * @param contributeBarBg 贡献榜背景。
     * @param leftCover 左侧封面。
     * @param leftPanelBg 左侧面板背景。
     * @param leftRoomAvatar 左侧头像。
     * @param leftRoomLevel 左侧等级图标。
     * @param leftTopBg 左侧顶部背景。
     * @param pkOpponentResult 对手 PK 结果图标。
     * @param pkResult 己方 PK 结果图标。
     * @param rightCover 右侧封面。
     * @param rightPanelBg 右侧面板背景。
     * @param rightRoomAvatar 右侧头像。
     * @param rightRoomLevel 右侧等级图标。
     * @param rightTopBg 右侧顶部背景。
     * @param leftContributors 左侧贡献榜。
     * @param pkProgressBar 对战进度条。
     * @param pkStageView 阶段信息面板。
     * @param rightContributors 右侧贡献榜。
     * @param leftRoomName 左侧房间名称。
     * @param rightRoomName 右侧房间名称。
     * @param voiceMutedText 静音提示文本。
     */
    private LiveViewCrossRoomPkPanelBinding(
        @NonNull View rootView,
        @NonNull Guideline centerGuideline,
        @NonNull ImageView contributeBarBg,
        @NonNull ImageView leftCover,
        @NonNull ImageView leftPanelBg,
        @NonNull ShapeableImageView leftRoomAvatar,
        @NonNull ImageView leftRoomLevel,
        @NonNull ImageView leftTopBg,
        @NonNull ImageView pkOpponentResult,
        @NonNull ImageView pkResult,
        @NonNull ImageView rightCover,
        @NonNull ImageView rightPanelBg,
        @NonNull ShapeableImageView rightRoomAvatar,
        @NonNull ImageView rightRoomLevel,
        @NonNull ImageView rightTopBg,
        @NonNull LiveCrossRoomPKContributeView leftContributors,
        @NonNull LiveCrossRoomPKProgressView pkProgressBar,
        @NonNull LiveCrossRoomPKStageView pkStageView,
        @NonNull LiveCrossRoomPKContributeView rightContributors,
        @NonNull TextView leftRoomName,
        @NonNull TextView rightRoomName,
        @NonNull IconFontTextView voiceMutedText
    ) {
        // Each argument becomes a public final field, so callers reach the views directly and the
        // references cannot be replaced after construction.
        this.rootView = rootView;
        this.centerGuideline = centerGuideline;
        this.contributeBarBg = contributeBarBg;
        this.leftCover = leftCover;
        this.leftPanelBg = leftPanelBg;
        this.leftRoomAvatar = leftRoomAvatar;
        this.leftRoomLevel = leftRoomLevel;
        this.leftTopBg = leftTopBg;
        this.pkOpponentResult = pkOpponentResult;
        this.pkResult = pkResult;
        this.rightCover = rightCover;
        this.rightPanelBg = rightPanelBg;
        this.rightRoomAvatar = rightRoomAvatar;
        this.rightRoomLevel = rightRoomLevel;
        this.rightTopBg = rightTopBg;
        // Both contributor fields share one type, LiveCrossRoomPKContributeView, so only the ID
        // used in bind tells the left list from the right.
        this.leftContributors = leftContributors;
        this.pkProgressBar = pkProgressBar;
        this.pkStageView = pkStageView;
        this.rightContributors = rightContributors;
        this.leftRoomName = leftRoomName;
        this.rightRoomName = rightRoomName;
        this.voiceMutedText = voiceMutedText;
    }

    /**
     * 返回绑定根布局视图。
     * @return 根视图。
     */
    @Override
    @NonNull
    public View getRoot() {
        // Returns the view that bind received; after inflate that is the caller's parent, not a
        // view created from the layout.
        return rootView;
    }

    public static LiveViewCrossRoomPkPanelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The trace number opened here is closed again before the throw and before the return, so
        // each exit path leaves the tracer balanced.
        MethodTracer.i(22217);
        // Despite the NonNull annotation, parent is checked at run time and a null value throws
        // NullPointerException with the message parent.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(22217);
            throw e;
        }
        // The two-argument inflate attaches the panel to parent, and bind then searches under
        // parent for the panel's views.
        inflater.inflate(R.layout.live_view_cross_room_pk_panel, parent);
        LiveViewCrossRoomPkPanelBinding bind = bind(parent);
        MethodTracer.o(22217);
        return bind;
    }

    /**
     * 根据传入的 View 绑定 ViewBinding。
     * @param rootView 视图层级中的根节点。
     * @return 绑定实例。
     * @throws NullPointerException 当视图缺失时抛出。
     */
    @NonNull
    public static LiveViewCrossRoomPkPanelBinding bind(@NonNull View rootView) {
        MethodTracer.i(22218);
        // 任意视图缺失时中断绑定并抛出异常。
        int id;
        missingId:
        {
            // Lookups run in alphabetical order of the ID names, from guidePanelCenter to
            // tvVoiceMuted, so when several views are missing the exception names only the first
            // in that order, for example ivLeftCover ahead of tvLeftRoomName.
            id = R.id.guidePanelCenter;
            // The return type is inferred from the variable, so a view carrying this ID but of
            // another class raises ClassCastException at this assignment instead of the
            // missing-view error.
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }

            id = R.id.ivContributeBarBg;
            ImageView contributeBarBg = ViewBindings.findChildViewById(rootView, id);
            if (contributeBarBg == null) {
                break missingId;
            }

            id = R.id.ivLeftCover;
            ImageView leftCover = ViewBindings.findChildViewById(rootView, id);
            if (leftCover == null) {
                break missingId;
            }

            id = R.id.ivLeftPanelBg;
            ImageView leftPanelBg = ViewBindings.findChildViewById(rootView, id);
            if (leftPanelBg == null) {
                break missingId;
            }

            id = R.id.ivLeftRoomAvatar;
            // Both room avatars are ShapeableImageView rather than plain ImageView, so the layout
            // must give these two IDs that class or the assignment fails.
            ShapeableImageView leftRoomAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftRoomAvatar == null) {
                break missingId;
            }

            id = R.id.ivLeftRoomLevel;
            ImageView leftRoomLevel = ViewBindings.findChildViewById(rootView, id);
            if (leftRoomLevel == null) {
                break missingId;
            }

            id = R.id.ivLeftTopBg;
            ImageView leftTopBg = ViewBindings.findChildViewById(rootView, id);
            if (leftTopBg == null) {
                break missingId;
            }

            // pkOpponentResult and pkResult are separate ImageViews; a missing ivPkOpponentResult
            // stops binding before ivPkResult is ever searched.
            id = R.id.ivPkOpponentResult;
            ImageView pkOpponentResult = ViewBindings.findChildViewById(rootView, id);
            if (pkOpponentResult == null) {
                break missingId;
            }

            id = R.id.ivPkResult;
            ImageView pkResult = ViewBindings.findChildViewById(rootView, id);
            if (pkResult == null) {
                break missingId;
            }

            // The right-side image lookups follow the same relative order as the left-side ones,
            // and a missing right view is reported only after every left image was found.
            id = R.id.ivRightCover;
            ImageView rightCover = ViewBindings.findChildViewById(rootView, id);
            if (rightCover == null) {
                break missingId;
            }

            id = R.id.ivRightPanelBg;
            ImageView rightPanelBg = ViewBindings.findChildViewById(rootView, id);
            if (rightPanelBg == null) {
                break missingId;
            }

            id = R.id.ivRightRoomAvatar;
            ShapeableImageView rightRoomAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightRoomAvatar == null) {
                break missingId;
            }

            id = R.id.ivRightRoomLevel;
            ImageView rightRoomLevel = ViewBindings.findChildViewById(rootView, id);
            if (rightRoomLevel == null) {
                break missingId;
            }

            id = R.id.ivRightTopBg;
            ImageView rightTopBg = ViewBindings.findChildViewById(rootView, id);
            if (rightTopBg == null) {
                break missingId;
            }

            // The contributor, progress and stage views are custom widget classes, so a layout
            // that puts a plain view under these IDs fails with ClassCastException.
            id = R.id.leftContributors;
            LiveCrossRoomPKContributeView leftContributors = ViewBindings.findChildViewById(rootView, id);
            if (leftContributors == null) {
                break missingId;
            }

            id = R.id.pkProgressBar;
            LiveCrossRoomPKProgressView pkProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (pkProgressBar == null) {
                break missingId;
            }

            id = R.id.pkStageView;
            LiveCrossRoomPKStageView pkStageView = ViewBindings.findChildViewById(rootView, id);
            if (pkStageView == null) {
                break missingId;
            }

            id = R.id.rightContributors;
            LiveCrossRoomPKContributeView rightContributors = ViewBindings.findChildViewById(rootView, id);
            if (rightContributors == null) {
                break missingId;
            }

            // Both room names are plain TextView while the mute text is IconFontTextView, so the
            // three text lookups differ in the class they require.
            id = R.id.tvLeftRoomName;
            TextView leftRoomName = ViewBindings.findChildViewById(rootView, id);
            if (leftRoomName == null) {
                break missingId;
            }

            id = R.id.tvRightRoomName;
            TextView rightRoomName = ViewBindings.findChildViewById(rootView, id);
            if (rightRoomName == null) {
                break missingId;
            }

            // tvVoiceMuted is the last lookup; once it succeeds no further break is possible and
            // the binding is built.
            id = R.id.tvVoiceMuted;
            IconFontTextView voiceMutedText = ViewBindings.findChildViewById(rootView, id);
            if (voiceMutedText == null) {
                break missingId;
            }

            // Many parameters share the type ImageView, so swapping two arguments, for example
            // leftCover and rightCover, still compiles and silently puts each view into the
            // other's field; this argument list must follow the constructor's parameter order.
            LiveViewCrossRoomPkPanelBinding bind = new LiveViewCrossRoomPkPanelBinding(
                rootView,
                centerGuideline,
                contributeBarBg,
                leftCover,
                leftPanelBg,
                leftRoomAvatar,
                leftRoomLevel,
                leftTopBg,
                pkOpponentResult,
                pkResult,
                rightCover,
                rightPanelBg,
                rightRoomAvatar,
                rightRoomLevel,
                rightTopBg,
                leftContributors,
                pkProgressBar,
                pkStageView,
                rightContributors,
                leftRoomName,
                rightRoomName,
                voiceMutedText
            );

            // The trace is closed before returning the finished binding, matching the i call at
            // the start of bind.
            MethodTracer.o(22218);
            return bind;
        }
        // Only reached through a break; getResourceName maps the saved integer to its resource
        // name, so the message reads Missing required view with ID: followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22218);
        throw npe;
    }
}
