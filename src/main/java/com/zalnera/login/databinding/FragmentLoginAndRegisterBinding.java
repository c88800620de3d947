/*
 * Holds typed references to the views of the fragment_login_and_register layout, so callers can
 * reach the phone and code inputs, buttons and texts without looking them up again. Callers get an
 * instance from an inflate method, which inflates the layout and passes the root to bind, or they
 * call bind directly on a view that is already inflated. bind looks up the thirteen required child
 * ids in a fixed order and stops at the first missing one, throwing a NullPointerException that
 * names it. Otherwise it casts the root to RelativeLayout and hands every view to the private
 * constructor.
 */
package com.zalnera.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class FragmentLoginAndRegisterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editLoginInputPhone;

    @NonNull
    public final EditText editVerificationCodeInput;

    @NonNull
    public final ImageView ivLoginInputClear;

    /**
     * bind casts this view to ShapeTvTextView before its null check, so the view at this id must
     * be that class or a subclass, or binding fails with a ClassCastException.
     */
    @NonNull
    public final ShapeTvTextView shapeTvGetVerificationCode;

    /**
     * The view at tv_login_area_more must be an IconFontTextView, for the same cast reason as the
     * other typed fields.
     */
    @NonNull
    public final IconFontTextView tvLoginAreaMore;

    @NonNull
    public final TextView tvLoginAreaNum;

    @NonNull
    public final TextView tvLoginButton;

    @NonNull
    public final TextView tvLoginContact;

    @NonNull
    public final TextView tvLoginProtocol;

    @NonNull
    public final TextView tvLoginTitle;

    @NonNull
    public final TextView tvLoginVerificationCodeTip;

    /**
     * This is kept as a plain View with no cast, so a view of any type at v_login_line1 is
     * accepted.
     */
    @NonNull
    public final View vLoginLine1;

    @NonNull
    public final View vLoginLine2;

    /**
     * The constructor is private, so instances come only from bind, which has already checked each
     * argument for null; it only stores the references.
     */
    private FragmentLoginAndRegisterBinding(@NonNull RelativeLayout rootView,
        @NonNull EditText editLoginInputPhone, @NonNull EditText editVerificationCodeInput,
        @NonNull ImageView ivLoginInputClear, @NonNull ShapeTvTextView shapeTvGetVerificationCode,
        @NonNull IconFontTextView tvLoginAreaMore, @NonNull TextView tvLoginAreaNum,
        @NonNull TextView tvLoginButton, @NonNull TextView tvLoginContact,
        @NonNull TextView tvLoginProtocol, @NonNull TextView tvLoginTitle,
        @NonNull TextView tvLoginVerificationCodeTip, @NonNull View vLoginLine1,
        @NonNull View vLoginLine2) {
        this.rootView = rootView;
        this.editLoginInputPhone = editLoginInputPhone;
        this.editVerificationCodeInput = editVerificationCodeInput;
        this.ivLoginInputClear = ivLoginInputClear;
        this.shapeTvGetVerificationCode = shapeTvGetVerificationCode;
        this.tvLoginAreaMore = tvLoginAreaMore;
        this.tvLoginAreaNum = tvLoginAreaNum;
        this.tvLoginButton = tvLoginButton;
        this.tvLoginContact = tvLoginContact;
        this.tvLoginProtocol = tvLoginProtocol;
        this.tvLoginTitle = tvLoginTitle;
        this.tvLoginVerificationCodeTip = tvLoginVerificationCodeTip;
        this.vLoginLine1 = vLoginLine1;
        this.vLoginLine2 = vLoginLine2;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout and returns the same object that bind
     * received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the XML layout params of the root are not
     * resolved against any parent, and the caller must add getRoot() to the hierarchy itself.
     */
    @NonNull
    public static FragmentLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(115301);
        FragmentLoginAndRegisterBinding binding = inflate(inflater, null, false);
        MethodTracer.o(115301);
        return binding;
    }

    @NonNull
    public static FragmentLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(115302);
        // attachToRoot is always false here, because with true, inflate would return the parent
        // instead of the inflated root. parent is still passed so the root gets layout params from
        // it.
        View root = inflater.inflate(R.layout.fragment_login_and_register, parent, false);
        // parent is marked @Nullable, but passing attachToParent true with a null parent throws
        // here, so a parent is required whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added to parent before bind runs, so if bind throws, the root stays attached
        // to parent.
        FragmentLoginAndRegisterBinding binding = bind(root);
        MethodTracer.o(115302);
        return binding;
    }

    @NonNull
    public static FragmentLoginAndRegisterBinding bind(@NonNull View rootView) {
        MethodTracer.i(115303);
        // The first required view that cannot be found names the error
        String missingName;
        // Each failed lookup breaks out of this labelled block to the shared throw at the end,
        // with missingName already set. Only the path that finds every view returns from inside
        // the block, so missingName is always assigned when the throw is reached.
        missingId: {
            // Lookups run in this fixed order. If both the phone input and the title are missing,
            // the message names editLoginInputPhone, and the title is never looked up.
            EditText editLoginInputPhone = (EditText) rootView.findViewById(R.id.edit_login_input_phone);
            if (editLoginInputPhone == null) {
                missingName = "editLoginInputPhone";
                break missingId;
            }

            EditText editVerificationCodeInput = (EditText) rootView.findViewById(R.id.edit_verification_code_input);
            if (editVerificationCodeInput == null) {
                missingName = "editVerificationCodeInput";
                break missingId;
            }

            ImageView ivLoginInputClear = (ImageView) rootView.findViewById(R.id.iv_login_input_clear);
            if (ivLoginInputClear == null) {
                missingName = "ivLoginInputClear";
                break missingId;
            }

            ShapeTvTextView shapeTvGetVerificationCode = (ShapeTvTextView) rootView.findViewById(R.id.shape_tv_get_verification_code);
            if (shapeTvGetVerificationCode == null) {
                missingName = "shapeTvGetVerificationCode";
                break missingId;
            }

            IconFontTextView tvLoginAreaMore = (IconFontTextView) rootView.findViewById(R.id.tv_login_area_more);
            if (tvLoginAreaMore == null) {
                missingName = "tvLoginAreaMore";
                break missingId;
            }

            TextView tvLoginAreaNum = (TextView) rootView.findViewById(R.id.tv_login_area_num);
            if (tvLoginAreaNum == null) {
                missingName = "tvLoginAreaNum";
                break missingId;
            }

            TextView tvLoginButton = (TextView) rootView.findViewById(R.id.tv_login_button);
            if (tvLoginButton == null) {
                missingName = "tvLoginButton";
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

            TextView tvLoginTitle = (TextView) rootView.findViewById(R.id.tv_login_title);
            if (tvLoginTitle == null) {
                missingName = "tvLoginTitle";
                break missingId;
            }

            TextView tvLoginVerificationCodeTip = (TextView) rootView.findViewById(R.id.tv_login_verification_code_tip);
            if (tvLoginVerificationCodeTip == null) {
                missingName = "tvLoginVerificationCodeTip";
                break missingId;
            }

            // The two line views use no cast, unlike the typed lookups above.
            View vLoginLine1 = rootView.findViewById(R.id.v_login_line1);
            if (vLoginLine1 == null) {
                missingName = "vLoginLine1";
                break missingId;
            }

            View vLoginLine2 = rootView.findViewById(R.id.v_login_line2);
            if (vLoginLine2 == null) {
                missingName = "vLoginLine2";
                break missingId;
            }

            // This is reached only when all thirteen lookups succeeded.
            FragmentLoginAndRegisterBinding binding = new FragmentLoginAndRegisterBinding((RelativeLayout) rootView,
                editLoginInputPhone, editVerificationCodeInput, ivLoginInputClear,
                shapeTvGetVerificationCode, tvLoginAreaMore, tvLoginAreaNum, tvLoginButton,
                tvLoginContact, tvLoginProtocol, tvLoginTitle, tvLoginVerificationCodeTip,
                vLoginLine1, vLoginLine2);
            // MethodTracer.o is called before this return and before the throw below, so each exit
            // closes the MethodTracer.i call with the same number.
            MethodTracer.o(115303);
            return binding;
        }
        // The message is the fixed prefix plus the field name, for example "Missing required view
        // with ID: tvLoginButton", rather than the resource name tv_login_button.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        MethodTracer.o(115303);
        throw exception;
    }
}
