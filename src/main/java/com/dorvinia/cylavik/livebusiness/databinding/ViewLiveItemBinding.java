/*
 * Binds the live item layout into a caller-supplied parent and exposes nine child views as fields.
 * inflate requires a parent, adds the layout's contents to it, and then binds the parent itself,
 * so getRoot returns that parent rather than a new view. bind checks nine ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. MethodTracer calls with a
 * shared number open and close each static method on every exit path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveItemBinding implements ViewBinding {
    /**
     * Typed as View, and bind applies no cast to it, so any view that contains the nine children
     * can serve as root.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final View line;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView playImg;

    @NonNull
    public final TextView playPreText;

    @NonNull
    public final TextView playText;

    @NonNull
    public final View shadow;

    @NonNull
    public final TextView time;

    /**
     * Private; only bind calls it, after every lookup and cast has succeeded.
     */
    private ViewLiveItemBinding(@NonNull View rootView, @NonNull ImageView cover,
            @NonNull RelativeLayout layout, @NonNull View line, @NonNull TextView name,
            @NonNull ImageView playImg, @NonNull TextView playPreText,
            @NonNull TextView playText, @NonNull View shadow, @NonNull TextView time) {
        this.root = rootView;
        this.cover = cover;
        this.layout = layout;
        this.line = line;
        this.name = name;
        this.playImg = playImg;
        this.playPreText = playPreText;
        this.playText = playText;
        this.shadow = shadow;
        this.time = time;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ViewLiveItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        MethodTracer.i(110029);
        // @NonNull is not enforced at runtime, so this explicit check fails fast with the message
        // "parent" before anything is inflated.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(110029);
            throw e;
        }
        // The two-argument inflate attaches to a non-null parent, so the layout's views become
        // children of parent and the return value is not needed.
        inflater.inflate(R.layout.view_live_item, parent);
        // Binding parent rather than an inflated root means the lookups search everything under
        // parent.
        ViewLiveItemBinding result = bind(parent);
        MethodTracer.o(110029);
        return result;
    }

    @NonNull
    public static ViewLiveItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(110030);
        // Holds the name of the first required view that is missing.
        String id;
        missingId: {
            // Checked in this order, so a view missing both item_live_cover and item_live_time
            // reports "itemLiveCover".
            ImageView cover = (ImageView) rootView.findViewById(R.id.item_live_cover);
            if (cover == null) {
                id = "itemLiveCover";
                break missingId;
            }

            RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.item_live_layout);
            if (layout == null) {
                id = "itemLiveLayout";
                break missingId;
            }

            // line and shadow are looked up as plain View with no cast, so any view type with
            // these ids passes.
            View line = rootView.findViewById(R.id.item_live_line);
            if (line == null) {
                id = "itemLiveLine";
                break missingId;
            }

            TextView name = (TextView) rootView.findViewById(R.id.item_live_name);
            if (name == null) {
                id = "itemLiveName";
                break missingId;
            }

            ImageView playImg = (ImageView) rootView.findViewById(R.id.item_live_play_img);
            if (playImg == null) {
                id = "itemLivePlayImg";
                break missingId;
            }

            TextView playPreText = (TextView) rootView.findViewById(R.id.item_live_play_pre_text);
            if (playPreText == null) {
                id = "itemLivePlayPreText";
                break missingId;
            }

            TextView playText = (TextView) rootView.findViewById(R.id.item_live_play_text);
            if (playText == null) {
                id = "itemLivePlayText";
                break missingId;
            }

            View shadow = rootView.findViewById(R.id.item_live_shadow);
            if (shadow == null) {
                id = "itemLiveShadow";
                break missingId;
            }

            TextView time = (TextView) rootView.findViewById(R.id.item_live_time);
            if (time == null) {
                id = "itemLiveTime";
                break missingId;
            }

            // rootView is passed uncast, matching the View type of root.
            ViewLiveItemBinding result = new ViewLiveItemBinding(rootView,
                    cover,

                    layout,

                    line,

                    name,

                    playImg,

                    playPreText,

                    playText,

                    shadow,

                    time);
            MethodTracer.o(110030);
            return result;
        }
        // Only reachable by a break, so id always holds the name of the first missing view.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(110030);
        throw e;
    }
}
