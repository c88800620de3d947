/*
 * Binds the app_item_user_eva_tag_view layout, a LinearLayout root holding two TextViews, to typed
 * fields. Both inflate overloads end in bind, which builds an instance only when both children are
 * found.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

/**
 * Each instance holds its root and two child TextViews in final fields, set once in the private
 * constructor.
 */
public final class AppItemUserEvaTagViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView evaTagCount;
    @NonNull
    public final TextView evaTagText;

    private AppItemUserEvaTagViewBinding(@NonNull LinearLayout rootView, @NonNull TextView evaTagCount,
            @NonNull TextView evaTagText) {
        this.rootLayout = rootView;
        this.evaTagCount = evaTagCount;
        this.evaTagText = evaTagText;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, with no lookup.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(67057);
        LinearLayout linearLayout = rootLayout;
        MethodTracer.o(67057);
        return linearLayout;
    }

    @NonNull
    public static AppItemUserEvaTagViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(67054);
        AppItemUserEvaTagViewBinding appItemUserEvaTagViewBinding = inflate(layoutInflater, null, false);
        MethodTracer.o(67054);
        return appItemUserEvaTagViewBinding;
    }

    @NonNull
    public static AppItemUserEvaTagViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(67055);
        // Inflated with attachToRoot false, then attached by addView only when z is true. Passing
        // z true with a null viewGroup throws a NullPointerException from addView.
        View inflate = layoutInflater.inflate(R.layout.app_item_user_eva_tag_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        AppItemUserEvaTagViewBinding bind = bind(inflate);
        MethodTracer.o(67055);
        return bind;
    }

    /**
     * evaTagCount is checked before evaTagText, so if both are missing the message names only
     * "evaTagCount". The root is cast to LinearLayout last, after both lookups succeed.
     */
    @NonNull
    public static AppItemUserEvaTagViewBinding bind(@NonNull View view) {
        String str;
        MethodTracer.i(67056);
        TextView textView = (TextView) view.findViewById(R.id.evaTagCount);
        if (textView != null) {
            TextView textView2 = (TextView) view.findViewById(R.id.evaTagText);
            if (textView2 != null) {
                AppItemUserEvaTagViewBinding appItemUserEvaTagViewBinding = new AppItemUserEvaTagViewBinding((LinearLayout) view, textView, textView2);
                MethodTracer.o(67056);
                return appItemUserEvaTagViewBinding;
            }
            str = "evaTagText";
        } else {
            str = "evaTagCount";
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(67056);
        throw nullPointerException;
    }
}
