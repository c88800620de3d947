/*
 * Holds typed references to the rebind result screen: the header, a result button, a success image
 * and two success texts. bind finds these five children by resource id in field order and builds
 * the binding through the private constructor when all are present. Otherwise it throws a
 * NullPointerException naming the first missing resource. getRoot returns the root given to bind
 * as a View, and getRootLayout returns it as a ConstraintLayout.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.login.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

/**
 * Only bind creates instances; every view field is final and set once.
 */
public final class LoginUserPhoneRebindResultFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 绑定手机号结果按钮
     */
    @NonNull
    public final PPButton bindPhoneResultButton;

    /**
     * 头部
     */
    @NonNull
    public final Header header;

    /**
     * 成功的图片
     */
    @NonNull
    public final ImageView rebindSuccessImage;

    /**
     * 重新绑定成功提示
     */
    @NonNull
    public final TextView rebindSuccessTipsText;

    /**
     * 重新绑定成功文字
     */
    @NonNull
    public final TextView rebindSuccessText;

    /**
     * Runs after bind has found all five children, so it stores the arguments without checking
     * them.
     */
    private LoginUserPhoneRebindResultFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PPButton bindPhoneResultButton,
            @NonNull Header header,
            @NonNull ImageView rebindSuccessImage,
            @NonNull TextView rebindSuccessTipsText,
            @NonNull TextView rebindSuccessText) {
        this.rootLayout = rootView;
        this.bindPhoneResultButton = bindPhoneResultButton;
        this.header = header;
        this.rebindSuccessImage = rebindSuccessImage;
        this.rebindSuccessTipsText = rebindSuccessTipsText;
        this.rebindSuccessText = rebindSuccessText;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Shares 29212 with the o call below; bind uses its own number, 29211.
        MethodTracer.i(29212);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(29212);
        return rootLayout;
    }

    /**
     * rootView must be the inflated root of this layout; otherwise the ConstraintLayout cast at
     * construction throws ClassCastException, and only after the five lookups have passed.
     */
    @NonNull
    public static LoginUserPhoneRebindResultFragmentBinding bind(@NonNull View rootView) {
        MethodTracer.i(29211);
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // Example: if rebindSuccessTipsTv is absent, the first three lookups succeed and id is
            // set to R.id.rebindSuccessTipsTv; the fourth lookup returns null and control jumps to
            // the error path.
            id = R.id.bindPhoneResult;
            PPButton bindPhoneResultButton = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneResultButton == null) {
                break missingId;
            }

            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.rebindPhoneSuccessIv;
            ImageView rebindSuccessImage = ViewBindings.findChildViewById(rootView, id);
            if (rebindSuccessImage == null) {
                break missingId;
            }

            id = R.id.rebindSuccessTipsTv;
            TextView rebindSuccessTipsText = ViewBindings.findChildViewById(rootView, id);
            if (rebindSuccessTipsText == null) {
                break missingId;
            }

            id = R.id.rebindSuccessTv;
            TextView rebindSuccessText = ViewBindings.findChildViewById(rootView, id);
            if (rebindSuccessText == null) {
                break missingId;
            }

            // The two TextView arguments share a type, so swapping rebindSuccessTipsText and
            // rebindSuccessText would compile and bind each field to the other view.
            LoginUserPhoneRebindResultFragmentBinding binding = new LoginUserPhoneRebindResultFragmentBinding((ConstraintLayout) rootView, bindPhoneResultButton,
                    header, rebindSuccessImage, rebindSuccessTipsText, rebindSuccessText);
            MethodTracer.o(29211);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is called before the throw, as on the success path, so each exit closes the 29211
        // pair.
        MethodTracer.o(29211);
        throw e;

    }
}
