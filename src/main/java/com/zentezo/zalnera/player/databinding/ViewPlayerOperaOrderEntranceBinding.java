/*
 * Builds a typed holder for the view tree of layout view_player_opera_order_entrance, giving
 * direct references to a status image, an inner LinearLayout and a status text. Both inflate
 * overloads end in bind. bind looks up the three child views by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a binding exists only when all
 * three were found. The root must be a LinearLayout because bind casts it to that type.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewPlayerOperaOrderEntranceBinding implements ViewBinding {
    /**
     * Holds the view that bind received, returned by getRoot. findViewById also matches the view
     * it is called on, so orderEntranceView is this same object only if the root itself carries
     * llOperaOrderEntranceView.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView statusImg;

    @NonNull
    public final LinearLayout orderEntranceView;

    @NonNull
    public final TextView statusTxt;

    /**
     * Private, so instances come only from bind, after every reference has been checked to be
     * non-null.
     */
    private ViewPlayerOperaOrderEntranceBinding(@NonNull LinearLayout rootView,
                                                @NonNull ImageView statusImg,
                                                @NonNull LinearLayout orderEntranceView,
                                                @NonNull TextView statusTxt) {
        this.rootView = rootView;
        this.statusImg = statusImg;
        this.orderEntranceView = orderEntranceView;
        this.statusTxt = statusTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlayerOperaOrderEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned root has no parent and the caller
        // must add getRoot() to a container itself.
        MethodTracer.i(40930);
        ViewPlayerOperaOrderEntranceBinding viewPlayerOperaOrderEntranceBinding = inflate(inflater, null, false);
        MethodTracer.o(40930);
        return viewPlayerOperaOrderEntranceBinding;
    }

    @NonNull
    public static ViewPlayerOperaOrderEntranceBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(40931);
        // Inflates with attachToRoot false even when attaching, then adds the root by hand; a
        // non-null parent still supplies the root's layout params. When attachToParent is true,
        // parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.view_player_opera_order_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlayerOperaOrderEntranceBinding viewPlayerOperaOrderEntranceBinding = bind(root);
        MethodTracer.o(40931);
        return viewPlayerOperaOrderEntranceBinding;
    }

    @NonNull
    public static ViewPlayerOperaOrderEntranceBinding bind(@NonNull View rootView) {
        MethodTracer.i(40932);
        String missingId;
        // The lookups run in order and stop at the first null, so only one missing ID is ever
        // reported. For example, if the image exists but llOperaOrderEntranceView does not, the
        // text view is never looked up and the message reads "Missing required view with ID:
        // llOperaOrderEntranceView".
        ImageView statusImg = rootView.findViewById(R.id.ivPlayOpreaEntranceStatusImg);
        if (statusImg == null) {
            missingId = "ivPlayOpreaEntranceStatusImg";
        }
        else
        {
            LinearLayout orderEntranceView = rootView.findViewById(R.id.llOperaOrderEntranceView);
            if (orderEntranceView == null) {
                missingId = "llOperaOrderEntranceView";
            }
            else
            {
                TextView statusTxt = rootView.findViewById(R.id.tvPlayOpreaEntranceStatusTxt);
                if (statusTxt == null) {
                    missingId = "tvPlayOpreaEntranceStatusTxt";
                }
                else
                {
                    // The cast assumes the layout's root is a LinearLayout; any other root type
                    // throws ClassCastException here, after all three lookups have succeeded.
                    ViewPlayerOperaOrderEntranceBinding viewPlayerOperaOrderEntranceBinding = new ViewPlayerOperaOrderEntranceBinding((LinearLayout) rootView, statusImg, orderEntranceView, statusTxt);
                    MethodTracer.o(40932);
                    return viewPlayerOperaOrderEntranceBinding;
                }
            }
        }
        // MethodTracer.o is called with the same number before the throw, so the failing exit is
        // paired with the entry call just as the returning exit is.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(40932);
        throw nullPointerException;
    }
}
