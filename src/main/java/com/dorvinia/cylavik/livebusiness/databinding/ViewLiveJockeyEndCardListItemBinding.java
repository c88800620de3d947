/*
 * Inflates or wraps the layout for one row of the jockey end card list and exposes its five child
 * views as typed fields. Both inflate overloads end in bind, which looks up each id in a fixed
 * order. bind then either builds the binding or throws a NullPointerException naming the first
 * missing id. Every static method is bracketed by MethodTracer calls with a shared number, and the
 * closing call runs before both the return and the throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveJockeyEndCardListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView lizhiCount;

    @NonNull
    public final LinearLayout lizhiCountLayout;

    @NonNull
    public final TextView rankNumber;

    @NonNull
    public final UserIconHollowImageView rankUserImage;

    @NonNull
    public final TextView userName;

    /**
     * Private, so every instance has come through bind's lookups and casts.
     */
    private ViewLiveJockeyEndCardListItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView lizhiCount,
            @NonNull LinearLayout lizhiCountLayout,
            @NonNull TextView rankNumber,
            @NonNull UserIconHollowImageView rankUserImage,
            @NonNull TextView userName
    ) {
        this.root = rootView;
        this.lizhiCount = lizhiCount;
        this.lizhiCountLayout = lizhiCountLayout;
        this.rankNumber = rankNumber;
        this.rankUserImage = rankUserImage;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewLiveJockeyEndCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(110189);
        
        // A null parent and false give an unattached row with no parent layout params.
        ViewLiveJockeyEndCardListItemBinding result = inflate(inflater, null, false);
        MethodTracer.o(110189);
        return result;
    }

    @NonNull
    public static ViewLiveJockeyEndCardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(110190);
        
        // attachToRoot is always false, so the row layout, not the parent, is what gets returned
        // and bound; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.view_live_jockey_end_card_list_item, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveJockeyEndCardListItemBinding result = bind(root);
        MethodTracer.o(110190);
        return result;
    }

    @NonNull
    public static ViewLiveJockeyEndCardListItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(110191);
        
        // Holds the name of the first required view that is missing.
        String id;
        missingId: {
            // Order matters for reporting; if lizhi_count_layout and user_name are both absent,
            // the message reads "Missing required view with ID: lizhiCountLayout".
            TextView lizhiCount = (TextView) rootView.findViewById(R.id.lizhi_count);
            if (lizhiCount == null) {
                id = "lizhiCount";
                break missingId;
            }

            LinearLayout lizhiCountLayout = (LinearLayout) rootView.findViewById(R.id.lizhi_count_layout);
            if (lizhiCountLayout == null) {
                id = "lizhiCountLayout";
                break missingId;
            }

            TextView rankNumber = (TextView) rootView.findViewById(R.id.rank_number);
            if (rankNumber == null) {
                id = "rankNumber";
                break missingId;
            }

            // A view with this id that is not a UserIconHollowImageView makes this cast throw
            // ClassCastException rather than the missing-view error.
            UserIconHollowImageView rankUserImage = (UserIconHollowImageView) rootView.findViewById(R.id.rank_user_image);
            if (rankUserImage == null) {
                id = "rankUserImage";
                break missingId;
            }

            TextView userName = (TextView) rootView.findViewById(R.id.user_name);
            if (userName == null) {
                id = "userName";
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            ViewLiveJockeyEndCardListItemBinding result =  new ViewLiveJockeyEndCardListItemBinding((RelativeLayout) rootView,

                    lizhiCount,

                    lizhiCountLayout,

                    rankNumber,

                    rankUserImage,

                    userName);
            MethodTracer.o(110191);
            return result;
        }
        // id is always set here, because the only way out of the block without returning is a
        // break that assigns it.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(110191);
        throw e;
    }
}
