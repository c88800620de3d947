/*
 * Binds the pop_window_certification layout, a LinearLayout root, to six required views: four
 * ImageViews, an IconFontTextView and a TextView. inflate produces the root and passes it to bind.
 * bind looks each view up once, in order, and either returns a binding holding all six or throws
 * naming the first one absent. Two fields drop the id prefix: finish comes from tv_finish and
 * serviceDetail from tv_service_detail.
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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class PopWindowCertificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bgImg;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final ImageView levelNamePic;

    @NonNull
    public final ImageView mask;

    /**
     * Typed IconFontTextView, so the layout must declare that class or a subclass under
     * R.id.tv_finish, else the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final IconFontTextView finish;

    @NonNull
    public final TextView serviceDetail;

    /**
     * Four ImageView parameters come in a row, so their order must match bind's call exactly; a
     * swap compiles and wires the wrong images.
     */
    private PopWindowCertificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImg,
                                          @NonNull ImageView levelIcon, @NonNull ImageView levelNamePic, @NonNull ImageView mask,
                                          @NonNull IconFontTextView finish, @NonNull TextView serviceDetail) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.levelIcon = levelIcon;
        this.levelNamePic = levelNamePic;
        this.mask = mask;
        this.finish = finish;
        this.serviceDetail = serviceDetail;
    }

    /**
     * Same object as getRootLayout, typed as View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(43010);
        LinearLayout root = getRootLayout();
        MethodTracer.o(43010);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PopWindowCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(43006);
        // Delegates with no parent and no attach, so the returned root has no parent.
        PopWindowCertificationBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(43006);
        return inflate;
    }

    @NonNull
    public static PopWindowCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(43007);
        // The parent is used only to build the root's layout params; false makes inflate return
        // the root itself for the optional addView below.
        View root = inflater.inflate(R.layout.pop_window_certification, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        PopWindowCertificationBinding bind = bind(root);
        MethodTracer.o(43007);
        return bind;
    }

    @NonNull
    public static PopWindowCertificationBinding bind(@NonNull View rootView) {
        MethodTracer.i(43008);
        // Leaves the block with the name of the first required view that is missing
        String idName;
        missingId:
        {
            // idName is set before each lookup so a break leaves it naming the view that was not
            // found.
            idName = "bgImg";
            ImageView bgImg = rootView.findViewById(R.id.bgImg);
            if (bgImg == null) {
                break missingId;
            }

            idName = "levelIcon";
            ImageView levelIcon = rootView.findViewById(R.id.levelIcon);
            if (levelIcon == null) {
                break missingId;
            }

            idName = "levelNamePic";
            ImageView levelNamePic = rootView.findViewById(R.id.levelNamePic);
            if (levelNamePic == null) {
                break missingId;
            }

            idName = "mask";
            ImageView mask = rootView.findViewById(R.id.mask);
            if (mask == null) {
                break missingId;
            }

            idName = "tvFinish";
            // The local is named finish but the recorded name is tvFinish, so an error names
            // tvFinish rather than the field.
            IconFontTextView finish = rootView.findViewById(R.id.tv_finish);
            if (finish == null) {
                break missingId;
            }

            idName = "tvServiceDetail";
            TextView serviceDetail = rootView.findViewById(R.id.tv_service_detail);
            if (serviceDetail == null) {
                break missingId;
            }

            // All six views were found; the cast throws ClassCastException unless the root is a
            // LinearLayout.
            PopWindowCertificationBinding binding = new PopWindowCertificationBinding((LinearLayout) rootView, bgImg,
                    levelIcon, levelNamePic, mask, finish, serviceDetail);
            MethodTracer.o(43008);
            return binding;
        }
        // Example: if mask is missing, bgImg, levelIcon and levelNamePic are found, the fourth
        // check breaks, and the message ends in mask; tv_finish and tv_service_detail are never
        // searched.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(idName));
        MethodTracer.o(43008);
        throw exception;
    }
}
