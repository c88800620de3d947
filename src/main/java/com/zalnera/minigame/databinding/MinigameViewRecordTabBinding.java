/*
 * Binds the record tab layout: a LinearLayout root holding two RoundConstraintLayout tabs plus,
 * for recent and total records, a TextView and a PPIconFontTextView suffix. inflate loads it
 * detached, optionally adds it to the parent and calls bind. bind looks up the six children by id
 * in order and casts the root to LinearLayout for the rootLayout field. If a child is missing, it
 * throws a NullPointerException naming the first missing id. The rootView and rootLayout fields
 * refer to the same object.
 */
package com.zalnera.minigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.minigame.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class MinigameViewRecordTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundConstraintLayout llRecentRecordTab;

    /**
     * Same object as rootView, but public; bind takes it from the root instead of looking it up by
     * id.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RoundConstraintLayout llTotalRecordTab;

    @NonNull
    public final TextView tvRecentRecord;

    @NonNull
    public final PPIconFontTextView tvRecentRecordSuffix;

    @NonNull
    public final TextView tvTotalRecord;

    @NonNull
    public final PPIconFontTextView tvTotalRecordSuffix;

    /**
     * Called only from bind, which passes the root twice: once as rootView and once as rootLayout.
     */
    private MinigameViewRecordTabBinding(@NonNull LinearLayout rootView,
                                         @NonNull RoundConstraintLayout llRecentRecordTab,
                                         @NonNull LinearLayout rootLayout,
                                         @NonNull RoundConstraintLayout llTotalRecordTab,
                                         @NonNull TextView tvRecentRecord,
                                         @NonNull PPIconFontTextView tvRecentRecordSuffix,
                                         @NonNull TextView tvTotalRecord,
                                         @NonNull PPIconFontTextView tvTotalRecordSuffix) {
        this.rootView = rootView;
        this.llRecentRecordTab = llRecentRecordTab;
        this.rootLayout = rootLayout;
        this.llTotalRecordTab = llTotalRecordTab;
        this.tvRecentRecord = tvRecentRecord;
        this.tvRecentRecordSuffix = tvRecentRecordSuffix;
        this.tvTotalRecord = tvTotalRecord;
        this.tvTotalRecordSuffix = tvTotalRecordSuffix;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44467);
        LinearLayout rootView = getRootLayout();
        MethodTracer.o(44467);
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it after the
     * detached inflate.
     */
    @NonNull
    public static MinigameViewRecordTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        MethodTracer.i(44465);
        View root = inflater.inflate(R.layout.minigame_view_record_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws while the view is already attached to
        // parent.
        MinigameViewRecordTabBinding binding = bind(root);
        MethodTracer.o(44465);
        return binding;
    }

    @NonNull
    public static MinigameViewRecordTabBinding bind(@NonNull View rootView) {
        MethodTracer.i(44466);
        // Leaves the block with the id of the first missing child view.
        int id;
        // id is set before each lookup, so a break leaves it naming the child that was not found.
        missingId:
        {
            id = R.id.llRecentRecordTab;
            RoundConstraintLayout llRecentRecordTab = ViewBindings.findChildViewById(rootView, id);
            if (llRecentRecordTab == null) {
                break missingId;
            }

            // This cast sits between the first and second lookups. A root that is not a
            // LinearLayout but has llRecentRecordTab fails here with ClassCastException, while a
            // root lacking llRecentRecordTab reports the missing id first.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.llTotalRecordTab;
            RoundConstraintLayout llTotalRecordTab = ViewBindings.findChildViewById(rootView, id);
            if (llTotalRecordTab == null) {
                break missingId;
            }

            id = R.id.tvRecentRecord;
            TextView tvRecentRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentRecord == null) {
                break missingId;
            }

            id = R.id.tvRecentRecordSuffix;
            PPIconFontTextView tvRecentRecordSuffix = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentRecordSuffix == null) {
                break missingId;
            }

            id = R.id.tvTotalRecord;
            TextView tvTotalRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalRecord == null) {
                break missingId;
            }

            id = R.id.tvTotalRecordSuffix;
            PPIconFontTextView tvTotalRecordSuffix = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalRecordSuffix == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast repeats the one made for
            // rootLayout, so both fields hold the same reference.
            MinigameViewRecordTabBinding binding = new MinigameViewRecordTabBinding((LinearLayout) rootView, llRecentRecordTab,
                    rootLayout, llTotalRecordTab, tvRecentRecord, tvRecentRecordSuffix,
                    tvTotalRecord, tvTotalRecordSuffix);
            MethodTracer.o(44466);
            return binding;
        }
        // Break path only: getResourceName turns the id into a readable name. For example, if
        // tvTotalRecord is missing after the earlier children were found, the message names
        // tvTotalRecord.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44466);
        throw nullPointerException;
    }
}
