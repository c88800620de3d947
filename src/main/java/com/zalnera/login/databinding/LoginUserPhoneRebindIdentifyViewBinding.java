/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, holding two
 * EditTexts, two TextViews and a plain View. inflate first rejects a null parent, then inflates
 * the layout into it and calls bind on the parent, so the parent itself becomes the binding's
 * root. bind accepts any View as root, looks up the five children in order, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zalnera.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;

public final class LoginUserPhoneRebindIdentifyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final EditText editIdentifyId;
    @NonNull
    public final EditText editRealName;
    @NonNull
    public final View horizontalView;
    @NonNull
    public final TextView tvIdentifyId;
    @NonNull
    public final TextView tvRealName;

    private LoginUserPhoneRebindIdentifyViewBinding(@NonNull View rootView, @NonNull EditText editIdentifyId,
                                                    @NonNull EditText editRealName, @NonNull View horizontalView,
                                                    @NonNull TextView tvIdentifyId, @NonNull TextView tvRealName) {
        this.rootView = rootView;
        this.editIdentifyId = editIdentifyId;
        this.editRealName = editRealName;
        this.horizontalView = horizontalView;
        this.tvIdentifyId = tvIdentifyId;
        this.tvRealName = tvRealName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root directly, with no tracer calls around it.
        return rootView;
    }

    @NonNull
    public static LoginUserPhoneRebindIdentifyViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @NonNull ViewGroup parent) {
        MethodTracer.i(29187);
        // The parent check runs before inflation, so a null parent throws a NullPointerException
        // with message "parent" and nothing is inflated.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(29187);
            throw nullPointerException;
        }
        // With a non-null root, LayoutInflater.inflate attaches the inflated views to parent,
        // which is why bind can then find them beneath parent.
        inflater.inflate(R.layout.login_user_phone_rebind_identify_view, parent);
        LoginUserPhoneRebindIdentifyViewBinding bind = bind(parent);
        MethodTracer.o(29187);
        return bind;
    }

    @NonNull
    public static LoginUserPhoneRebindIdentifyViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(29188);
        int id;
        // Each lookup sets id first. If editIdentifyId is found but editRealName is not, the break
        // leaves id as R.id.editRealName and that name goes into the message.
        missingId: {
            id = R.id.editIdentifyId;
            EditText editIdentifyId = ViewBindings.findChildViewById(rootView, id);
            if (editIdentifyId == null) {
                break missingId;
            }

            id = R.id.editRealName;
            EditText editRealName = ViewBindings.findChildViewById(rootView, id);
            if (editRealName == null) {
                break missingId;
            }

            id = R.id.horizontalView;
            // horizontalView is fetched as a plain View, so any view class under this id passes.
            View horizontalView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalView == null) {
                break missingId;
            }

            id = R.id.tvIdentifyId;
            TextView tvIdentifyId = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentifyId == null) {
                break missingId;
            }

            id = R.id.tvRealName;
            TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
            if (tvRealName == null) {
                break missingId;
            }

            LoginUserPhoneRebindIdentifyViewBinding bind =  new LoginUserPhoneRebindIdentifyViewBinding(rootView,
                    editIdentifyId, editRealName, horizontalView,
                    tvIdentifyId, tvRealName);
            MethodTracer.o(29188);
            return bind;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(29188);
        throw nullPointerException;
    }
}
