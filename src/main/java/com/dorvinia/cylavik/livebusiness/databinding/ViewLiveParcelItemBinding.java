/*
 * Binds the views of the view_live_parcel_item layout: an icon, count, expiry, image, name and tag
 * of an item, a price container with its text and icon, a selection background and an image
 * container. Unlike a binding that owns its own root, inflate places the layout's contents
 * straight into the given parent and then binds that parent, so the parent becomes the root. bind
 * looks up eleven views by id and throws a NullPointerException naming the first one missing. bind
 * and inflate are bracketed by MethodTracer calls with a shared number; getRoot is not.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveParcelItemBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever view bind received; after inflate it is the
     * caller's parent, not a view created by this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final IconFontTextView parcelIcon;

    @NonNull
    public final TextView parcelItemCount;

    @NonNull
    public final TextView parcelItemExpireTime;

    @NonNull
    public final ImageView parcelItemImg;

    @NonNull
    public final TextView parcelItemName;

    @NonNull
    public final TextView parcelItemTag;

    @NonNull
    public final RelativeLayout parcelPriceCotainer;

    @NonNull
    public final TextView parcelPriceTv;

    /**
     * Stored as a plain View, so any view class placed under parcel_select_background satisfies
     * the lookup.
     */
    @NonNull
    public final View parcelSelectBackground;

    @NonNull
    public final IconFontTextView priceIv;

    @NonNull
    public final RelativeLayout rlImgcontent;

    private ViewLiveParcelItemBinding(@NonNull View rootView, @NonNull IconFontTextView parcelIcon,
                                      @NonNull TextView parcelItemCount, @NonNull TextView parcelItemExpireTime,
                                      @NonNull ImageView parcelItemImg, @NonNull TextView parcelItemName,
                                      @NonNull TextView parcelItemTag, @NonNull RelativeLayout parcelPriceCotainer,
                                      @NonNull TextView parcelPriceTv, @NonNull View parcelSelectBackground,
                                      @NonNull IconFontTextView priceIv, @NonNull RelativeLayout rlImgcontent) {
        this.rootView = rootView;
        this.parcelIcon = parcelIcon;
        this.parcelItemCount = parcelItemCount;
        this.parcelItemExpireTime = parcelItemExpireTime;
        this.parcelItemImg = parcelItemImg;
        this.parcelItemName = parcelItemName;
        this.parcelItemTag = parcelItemTag;
        this.parcelPriceCotainer = parcelPriceCotainer;
        this.parcelPriceTv = parcelPriceTv;
        this.parcelSelectBackground = parcelSelectBackground;
        this.priceIv = priceIv;
        this.rlImgcontent = rlImgcontent;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the field directly, without the MethodTracer bracket used by the other methods.
        return rootView;
    }

    /**
     * The only inflate overload; there is no form without a parent, because the layout is always
     * added into one.
     */
    @NonNull
    public static ViewLiveParcelItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(106919);
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // with the message "parent", after the tracer bracket is closed.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(106919);
            throw e;
        } else {
            // The two-argument LayoutInflater.inflate attaches the inflated contents to parent
            // when parent is non-null and returns parent, so the result is not needed and bind is
            // run on parent itself. Lookups then search all of parent's descendants, not only the
            // views just added.
            inflater.inflate(R.layout.view_live_parcel_item, parent);
            ViewLiveParcelItemBinding bind = bind(parent);
            MethodTracer.o(106919);
            return bind;
        }
    }

    @NonNull
    public static ViewLiveParcelItemBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing.
        String missingName;
        // The tracer entry follows the local declaration here, but the bracket still covers every
        // lookup and both exits.
        MethodTracer.i(106920);
        // Eleven lookups run in field order; each stores its field name before searching, and a
        // null result breaks out so only that first absent view is reported. For example, if
        // parcel_select_background is missing, the first eight succeed, missingName becomes
        // "parcelSelectBackground", and priceIv and rlImgcontent are not looked up.
        missingId: {
            missingName = "parcelIcon";
            IconFontTextView parcelIcon = rootView.findViewById(R.id.parcel_icon);
            if (parcelIcon == null) {
                break missingId;
            }

            missingName = "parcelItemCount";
            TextView parcelItemCount = rootView.findViewById(R.id.parcel_item_count);
            if (parcelItemCount == null) {
                break missingId;
            }

            missingName = "parcelItemExpireTime";
            TextView parcelItemExpireTime = rootView.findViewById(R.id.parcel_item_expireTime);
            if (parcelItemExpireTime == null) {
                break missingId;
            }

            missingName = "parcelItemImg";
            ImageView parcelItemImg = rootView.findViewById(R.id.parcel_item_img);
            if (parcelItemImg == null) {
                break missingId;
            }

            missingName = "parcelItemName";
            TextView parcelItemName = rootView.findViewById(R.id.parcel_item_name);
            if (parcelItemName == null) {
                break missingId;
            }

            missingName = "parcelItemTag";
            TextView parcelItemTag = rootView.findViewById(R.id.parcel_item_tag);
            if (parcelItemTag == null) {
                break missingId;
            }

            missingName = "parcelPriceCotainer";
            RelativeLayout parcelPriceCotainer = rootView.findViewById(R.id.parcelPriceCotainer);
            if (parcelPriceCotainer == null) {
                break missingId;
            }

            missingName = "parcelPriceTv";
            TextView parcelPriceTv = rootView.findViewById(R.id.parcelPriceTv);
            if (parcelPriceTv == null) {
                break missingId;
            }

            missingName = "parcelSelectBackground";
            View parcelSelectBackground = rootView.findViewById(R.id.parcel_select_background);
            if (parcelSelectBackground == null) {
                break missingId;
            }

            missingName = "priceIv";
            IconFontTextView priceIv = rootView.findViewById(R.id.priceIv);
            if (priceIv == null) {
                break missingId;
            }

            missingName = "rlImgcontent";
            RelativeLayout rlImgcontent = rootView.findViewById(R.id.rl_imgcontent);
            if (rlImgcontent == null) {
                break missingId;
            }

            // No cast is applied to the root, since the field is a plain View; any view that holds
            // all eleven children can be bound.
            ViewLiveParcelItemBinding viewLiveParcelItemBinding = new ViewLiveParcelItemBinding(rootView, parcelIcon,
                    parcelItemCount, parcelItemExpireTime, parcelItemImg, parcelItemName, parcelItemTag,
                    parcelPriceCotainer, parcelPriceTv, parcelSelectBackground, priceIv, rlImgcontent);
            MethodTracer.o(106920);
            return viewLiveParcelItemBinding;
        }
        // The message names the field, e.g. "Missing required view with ID:
        // parcelSelectBackground".
        NullPointerException e = new NullPointerException("Missing required view with ID: "
                .concat(missingName));
        MethodTracer.o(106920);
        throw e;
    }
}
