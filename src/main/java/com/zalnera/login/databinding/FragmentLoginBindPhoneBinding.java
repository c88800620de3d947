/*
 * Holds typed references to the nine required views of the fragment_login_bind_phone layout, which
 * include a phone input, a back icon and prompt texts. The inflate methods inflate the layout and
 * pass the root to bind, and bind can also be called directly on an inflated view. bind looks up
 * each id in turn and throws a NullPointerException naming the first one missing; when all nine
 * are found, it casts the root to RelativeLayout and builds the instance through the private
 * constructor.
 */
package com.zalnera.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class FragmentLoginBindPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editLoginInputPhone;

    @NonNull
    public final LinearLayout llPhoneLayout;

    /**
     * This is declared as a plain TextView, whereas FragmentLoginAndRegisterBinding uses
     * ShapeTvTextView for the same id, so any TextView subclass at shape_tv_get_verification_code
     * binds here.
     */
    @NonNull
    public final TextView shapeTvGetVerificationCode;

    /**
     * bind casts this view to ShapeTextView before checking it for null, so the view at
     * tv_back_icon must be that class or a subclass.
     */
    @NonNull
    public final ShapeTextView tvBackIcon;

    @NonNull
    public final TextView tvLoginAreaNum;

    @NonNull
    public final TextView tvLoginContact;

    @NonNull
    public final TextView tvLoginProtocol;

    @NonNull
    public final TextView tvPhoneAsk;

    @NonNull
    public final TextView tvPhoneInputTip;

    /**
     * The constructor is private, so instances come only from bind after all nine views were found
     * non-null; it stores the references unchanged.
     */
    private FragmentLoginBindPhoneBinding(@NonNull RelativeLayout rootView,
        @NonNull EditText editLoginInputPhone, @NonNull LinearLayout llPhoneLayout,
        @NonNull TextView shapeTvGetVerificationCode, @NonNull ShapeTextView tvBackIcon,
        @NonNull TextView tvLoginAreaNum, @NonNull TextView tvLoginContact,
        @NonNull TextView tvLoginProtocol, @NonNull TextView tvPhoneAsk,
        @NonNull TextView tvPhoneInputTip) {
        this.rootView = rootView;
        this.editLoginInputPhone = editLoginInputPhone;
        this.llPhoneLayout = llPhoneLayout;
        this.shapeTvGetVerificationCode = shapeTvGetVerificationCode;
        this.tvBackIcon = tvBackIcon;
        this.tvLoginAreaNum = tvLoginAreaNum;
        this.tvLoginContact = tvLoginContact;
        this.tvLoginProtocol = tvLoginProtocol;
        this.tvPhoneAsk = tvPhoneAsk;
        this.tvPhoneInputTip = tvPhoneInputTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a parent
     * itself.
     */
    @NonNull
    public static FragmentLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(115407);
        FragmentLoginBindPhoneBinding binding = inflate(inflater, null, false);
        MethodTracer.o(115407);
        return binding;
    }

    @NonNull
    public static FragmentLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(115408);
        // attachToRoot is kept false so that inflate returns the inflated root rather than parent;
        // attaching happens in the next step.
        View root = inflater.inflate(R.layout.fragment_login_bind_phone, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentLoginBindPhoneBinding binding = bind(root);
        MethodTracer.o(115408);
        return binding;
    }

    @NonNull
    public static FragmentLoginBindPhoneBinding bind(@NonNull View rootView) {
        MethodTracer.i(115409);
        // The first required view that cannot be found names the error
        String missingName;
        // A failed lookup sets missingName and breaks to the throw after the block. Only a
        // complete set of views returns from inside, so missingName is always assigned at the
        // throw.
        missingId: {
            // The order of lookups decides the error message. With both llPhoneLayout and
            // tvPhoneAsk missing, the exception names llPhoneLayout.
            EditText editLoginInputPhone = (EditText) rootView.findViewById(R.id.edit_login_input_phone);
            if (editLoginInputPhone == null) {
                missingName = "editLoginInputPhone";
                break missingId;
            }

            LinearLayout llPhoneLayout = (LinearLayout) rootView.findViewById(R.id.ll_phone_layout);
            if (llPhoneLayout == null) {
                missingName = "llPhoneLayout";
                break missingId;
            }

            TextView shapeTvGetVerificationCode = (TextView) rootView.findViewById(R.id.shape_tv_get_verification_code);
            if (shapeTvGetVerificationCode == null) {
                missingName = "shapeTvGetVerificationCode";
                break missingId;
            }

            ShapeTextView tvBackIcon = (ShapeTextView) rootView.findViewById(R.id.tv_back_icon);
            if (tvBackIcon == null) {
                missingName = "tvBackIcon";
                break missingId;
            }

            TextView tvLoginAreaNum = (TextView) rootView.findViewById(R.id.tv_login_area_num);
            if (tvLoginAreaNum == null) {
                missingName = "tvLoginAreaNum";
                break missingId;
            }

            TextView tvLoginContact = (TextView) rootView.findViewById(R.id.tv_login_contact);
            if (tvLoginContact == null) {
                missingName = "tvLoginContact";
                break missingId;
            }

            TextView tvLoginProtocol = (TextView) rootView.findViewById(R.id.tv_login_protocol);
            if (tvLoginProtocol == null) {
                missingName = "tvLoginProtocol";
                break missingId;
            }

            TextView tvPhoneAsk = (TextView) rootView.findViewById(R.id.tv_phone_ask);
            if (tvPhoneAsk == null) {
                missingName = "tvPhoneAsk";
                break missingId;
            }

            TextView tvPhoneInputTip = (TextView) rootView.findViewById(R.id.tv_phone_input_tip);
            if (tvPhoneInputTip == null) {
                missingName = "tvPhoneInputTip";
                break missingId;
            }

            // This is reached only after every lookup above has succeeded.
            FragmentLoginBindPhoneBinding binding = new FragmentLoginBindPhoneBinding((RelativeLayout) rootView,
                editLoginInputPhone, llPhoneLayout, shapeTvGetVerificationCode, tvBackIcon,
                tvLoginAreaNum, tvLoginContact, tvLoginProtocol, tvPhoneAsk, tvPhoneInputTip);
            // MethodTracer.o is called on both the return path and the throw path, so every exit
            // closes the MethodTracer.i call made on entry.
            MethodTracer.o(115409);
            return binding;
        }
        // The message uses the field name, for example "Missing required view with ID:
        // tvPhoneInputTip", rather than the resource name tv_phone_input_tip.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        MethodTracer.o(115409);
        throw exception;
    }
}
