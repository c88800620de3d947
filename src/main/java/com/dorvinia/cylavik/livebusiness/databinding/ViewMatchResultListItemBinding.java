/*
 * Binds a match-result row layout with eight required children: two LinearLayouts, a
 * GenderAndAgeLayout, a CircleImageView avatar and four TextViews. inflate takes a parent that
 * must be non-null. It inflates into that parent and binds on the parent itself, so the parent
 * becomes the stored root. bind checks ids in a fixed order and throws a NullPointerException
 * naming the first that is missing. MethodTracer.i and MethodTracer.o pairs share one id per
 * method and are closed on every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewMatchResultListItemBinding implements ViewBinding {
    /**
     * Stored uncast as a View. Via inflate it is the caller's parent; via a direct bind call it is
     * whatever view was passed.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout resultTimeLayout;

    @NonNull
    public final GenderAndAgeLayout resultGender;

    @NonNull
    public final CircleImageView resultAvatar;

    @NonNull
    public final TextView resultChat;

    @NonNull
    public final TextView resultName;

    @NonNull
    public final LinearLayout resultNameLayout;

    @NonNull
    public final TextView resultTime;

    @NonNull
    public final TextView startTime;

    private ViewMatchResultListItemBinding(@NonNull View rootView,
            @NonNull LinearLayout resultTimeLayout, @NonNull GenderAndAgeLayout resultGender,
            @NonNull CircleImageView resultAvatar, @NonNull TextView resultChat,
            @NonNull TextView resultName, @NonNull LinearLayout resultNameLayout,
            @NonNull TextView resultTime, @NonNull TextView startTime) {
        this.rootView = rootView;
        this.resultTimeLayout = resultTimeLayout;
        this.resultGender = resultGender;
        this.resultAvatar = resultAvatar;
        this.resultChat = resultChat;
        this.resultName = resultName;
        this.resultNameLayout = resultNameLayout;
        this.resultTime = resultTime;
        this.startTime = startTime;
    }

    @NonNull
    public static ViewMatchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        MethodTracer.i(101648);
        // A null parent throws NullPointerException("parent"), closing the trace id first so no i
        // call is left open.
        if (parent == null) { MethodTracer.o(101648); throw new NullPointerException("parent"); }
        // Adds the layout's views to parent right away and discards the returned view.
        inflater.inflate(R.layout.view_match_result_list_item, parent);
        // Looks the children up under parent, so the search covers everything that parent holds,
        // not only the newly inflated views.
        ViewMatchResultListItemBinding viewMatchResultListItemBinding = bind(parent);
        MethodTracer.o(101648);
        return viewMatchResultListItemBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMatchResultListItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(101649);
        String missingId;
        // Each lookup that returns null records its id name and breaks here. Construction is
        // skipped and the shared throw below is reached.
        missingId: {
            // Checked first, so a missing llMtachResultTime is reported even if other views are
            // also absent. The id is used exactly as spelled in R.id.
            LinearLayout resultTimeLayout = rootView.findViewById(R.id.llMtachResultTime);
            if (resultTimeLayout == null) {
                missingId = "llMtachResultTime";
                break missingId;
            }
            GenderAndAgeLayout resultGender = rootView.findViewById(R.id.matchGender);
            if (resultGender == null) {
                missingId = "matchGender";
                break missingId;
            }
            CircleImageView resultAvatar = rootView.findViewById(R.id.matchResultAvatar);
            if (resultAvatar == null) {
                missingId = "matchResultAvatar";
                break missingId;
            }
            TextView resultChat = rootView.findViewById(R.id.matchResultChat);
            if (resultChat == null) {
                missingId = "matchResultChat";
                break missingId;
            }
            TextView resultName = rootView.findViewById(R.id.matchResultName);
            if (resultName == null) {
                missingId = "matchResultName";
                break missingId;
            }
            LinearLayout resultNameLayout = rootView.findViewById(R.id.matchResultNameLayout);
            if (resultNameLayout == null) {
                missingId = "matchResultNameLayout";
                break missingId;
            }
            TextView resultTime = rootView.findViewById(R.id.matchResultTime);
            if (resultTime == null) {
                missingId = "matchResultTime";
                break missingId;
            }
            TextView startTime = rootView.findViewById(R.id.matchStartTime);
            if (startTime == null) {
                missingId = "matchStartTime";
                break missingId;
            }
            // Reached only when all eight lookups returned non-null views, and the root is stored
            // as passed.
            ViewMatchResultListItemBinding viewMatchResultListItemBinding = new ViewMatchResultListItemBinding(rootView, resultTimeLayout, resultGender, resultAvatar, resultChat, resultName, resultNameLayout, resultTime, startTime);
            MethodTracer.o(101649);
            return viewMatchResultListItemBinding;
        }
        // For example, a missing start time yields "Missing required view with ID:
        // matchStartTime".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(101649);
        throw nullPointerException;
    }
}
