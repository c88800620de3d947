/*
 * Binds a palace detail layout made of a background, a timeline, and two icon-and-value pairs
 * labelled total and update. inflate requires a parent, attaches the layout's content to it and
 * passes that parent to bind. bind fetches six required views in a fixed order and constructs the
 * binding only when none is missing. The first absent id ends the search and is reported by
 * resource name in a NullPointerException. Both static methods pair MethodTracer.i and
 * MethodTracer.o calls with the same number on every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveTimeLineView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewPalaceDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView palaceBg;
    @NonNull
    public final LiveTimeLineView timeLine;
    @NonNull
    public final ImageView totalIcon;
    @NonNull
    public final TextView totalValue;
    @NonNull
    public final ImageView updateIcon;
    @NonNull
    public final TextView updateValue;

    /**
     * Only bind constructs instances, after checking each view, so this constructor does no
     * checking of its own.
     */
    private LiveViewPalaceDetailBinding(@NonNull View rootView, @NonNull ImageView palaceBg,
            @NonNull LiveTimeLineView timeLine, @NonNull ImageView totalIcon, @NonNull TextView totalValue,
            @NonNull ImageView updateIcon, @NonNull TextView updateValue) {
        this.rootView = rootView;
        this.palaceBg = palaceBg;
        this.timeLine = timeLine;
        this.totalIcon = totalIcon;
        this.totalValue = totalValue;
        this.updateIcon = updateIcon;
        this.updateValue = updateValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Rejects a null parent with a NullPointerException, running the tracer exit first so that no
     * path leaves an unmatched entry call.
     */
    @NonNull
    public static LiveViewPalaceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        MethodTracer.i(22348);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(22348);
            throw nullPointerException;
        }
        // Because the content is attached to parent, getRoot on the result returns the parent
        // container itself.
        inflater.inflate(R.layout.live_view_palace_detail, parent);
        LiveViewPalaceDetailBinding bind = bind(parent);
        MethodTracer.o(22348);
        return bind;
    }

    @NonNull
    public static LiveViewPalaceDetailBinding bind(@NonNull View rootView) {
        MethodTracer.i(22349);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Order matters only for error reporting. With palaceBg and palaceTimeLine present but
            // palaceTotalIconIv absent, the third check breaks out with id equal to
            // R.id.palaceTotalIconIv, and the remaining three ids are never looked up.
            id = R.id.palaceBg;
            ImageView palaceBg = ViewBindings.findChildViewById(rootView, id);
            if (palaceBg == null) {
                break missingId;
            }

            id = R.id.palaceTimeLine;
            LiveTimeLineView timeLine = ViewBindings.findChildViewById(rootView, id);
            if (timeLine == null) {
                break missingId;
            }

            id = R.id.palaceTotalIconIv;
            ImageView totalIcon = ViewBindings.findChildViewById(rootView, id);
            if (totalIcon == null) {
                break missingId;
            }

            id = R.id.palaceTotalValue;
            TextView totalValue = ViewBindings.findChildViewById(rootView, id);
            if (totalValue == null) {
                break missingId;
            }

            id = R.id.palaceUpdateIconIv;
            ImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
            if (updateIcon == null) {
                break missingId;
            }

            id = R.id.palaceUpdateValue;
            TextView updateValue = ViewBindings.findChildViewById(rootView, id);
            if (updateValue == null) {
                break missingId;
            }

            // All six lookups succeeded at this point, so each field receives a non-null view.
            LiveViewPalaceDetailBinding liveViewPalaceDetailBinding =  new LiveViewPalaceDetailBinding(rootView, palaceBg, timeLine, totalIcon,
                    totalValue, updateIcon, updateValue);
            MethodTracer.o(22349);
            return liveViewPalaceDetailBinding;
        }
        // Converts the failed id to its resource name for the message; nothing is bound in this
        // case.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(22349);
        throw nullPointerException;
    }
}
