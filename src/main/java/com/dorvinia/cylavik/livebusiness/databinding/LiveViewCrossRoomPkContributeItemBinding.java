/*
 * Binds an avatar image and a score text found under a given root view, optionally inflating the
 * item layout into a parent first. inflate attaches the layout to the parent and passes that
 * parent to bind, so the binding's root is the parent itself. bind looks both children up in a
 * fixed order and either builds the binding or throws, naming the first ID it could not find.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 跨房 PK 贡献榜头像条目视图绑定。
 * 对应布局 `live_view_cross_room_pk_contribute_item.xml`。
 */
public final class LiveViewCrossRoomPkContributeItemBinding implements ViewBinding {
    /** 根视图。 */
    private final View rootView;
    /** 头像视图。 */
    public final ShapeableImageView avatarView;
    /** 贡献分数文案。 */
    public final PPIconFontTextView scoreText;

    /**
     * 使用已初始化的组件构造绑定对象。
     * @param rootView 根视图。
     * @param avatarView 头像组件。
     * @param scoreText 分数文本。
     */
    private LiveViewCrossRoomPkContributeItemBinding(
        @NonNull View rootView,
        @NonNull ShapeableImageView avatarView,
        @NonNull PPIconFontTextView scoreText
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.scoreText = scoreText;
    }

    /**
     * 返回当前绑定的根布局。
     * @return 根视图。
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static LiveViewCrossRoomPkContributeItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The same number is passed to MethodTracer.o on the throw path and on the return path, so
        // each exit closes the trace opened here.
        MethodTracer.i(22213);
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(22213);
            throw e;
        }
        // With a non-null parent, this two-argument inflate attaches the new views to it, which is
        // why bind is given parent rather than the returned view.
        inflater.inflate(R.layout.live_view_cross_room_pk_contribute_item, parent);
        LiveViewCrossRoomPkContributeItemBinding bind = bind(parent);
        MethodTracer.o(22213);
        return bind;
    }

    /**
     * 将已有根视图绑定为当前布局的绑定对象。
     * @param rootView 视图层级中的根节点。
     * @return 绑定成功后的对象。
     * @throws NullPointerException 当视图缺失时抛出异常。
     */
    @NonNull
    public static LiveViewCrossRoomPkContributeItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(22214);
        // 任意必需视图缺失时抛出异常。
        int id;
        missingId:
        {
            // Each ID is stored in id before its lookup, so a break leaves id holding the missing
            // one; if ivAvatar is found but tvScore is not, id is R.id.tvScore when the block
            // exits.
            id = R.id.ivAvatar;
            ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.tvScore;
            PPIconFontTextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            LiveViewCrossRoomPkContributeItemBinding bind = new LiveViewCrossRoomPkContributeItemBinding(
                rootView,
                avatarView,
                scoreText
            );

            MethodTracer.o(22214);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22214);
        throw npe;
    }
}
