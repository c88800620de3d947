/*
 * Binds the views of the view_live_manager_list layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each of the five child views by id, casts the root to LinearLayout and stores
 * everything in a new instance whose fields never change. A missing child stops binding with a
 * NullPointerException that names the field. Every method brackets its work with MethodTracer.i
 * and MethodTracer.o calls carrying the same number, and o runs on every exit, including just
 * before the throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveManagerListBinding implements ViewBinding {
    /**
     * Kept private and read only through getRoot; it is the exact view that bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout liveManagerLayout;

    @NonNull
    public final RefreshLoadRecyclerLayout liveManagerList;

    @NonNull
    public final TextView liveManagerListTitle;

    @NonNull
    public final IconFontTextView liveManagerListTitleHidn;

    /**
     * Held as a ViewStub, so the layout it refers to is not in the tree until the caller inflates
     * the stub, which then replaces the stub in its parent.
     */
    @NonNull
    public final ViewStub vLiveManageEmpty;

    /**
     * Private, so instances come only from bind, which passes a constructor argument only after
     * its lookup returned non-null.
     */
    private ViewLiveManagerListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liveManagerLayout,
                                       @NonNull RefreshLoadRecyclerLayout liveManagerList, @NonNull TextView liveManagerListTitle,
                                       @NonNull IconFontTextView liveManagerListTitleHidn,
                                       @NonNull ViewStub vLiveManageEmpty) {
        this.rootView = rootView;
        this.liveManagerLayout = liveManagerLayout;
        this.liveManagerList = liveManagerList;
        this.liveManagerListTitle = liveManagerListTitle;
        this.liveManagerListTitleHidn = liveManagerListTitleHidn;
        this.vLiveManageEmpty = vLiveManageEmpty;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        MethodTracer.i(104492);
        LinearLayout root = this.rootView;
        MethodTracer.o(104492);
        return root;
    }

    @NonNull
    public static ViewLiveManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(104489);
        // With a null parent and false, the root gets no layout params from a parent and is left
        // detached; the caller must add it to a hierarchy.
        ViewLiveManagerListBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(104489);
        return inflate;
    }

    @NonNull
    public static ViewLiveManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        MethodTracer.i(104490);
        // The parent is handed to the inflater so it can build layout params for the root, but
        // attachment is always false here, so the inflated root itself comes back. Adding to the
        // parent happens next only on request, and attachToParent true then needs a non-null
        // parent because addView is called on it.
        View root = inflater.inflate(R.layout.view_live_manager_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveManagerListBinding bind = bind(root);
        MethodTracer.o(104490);
        return bind;
    }

    @NonNull
    public static ViewLiveManagerListBinding bind(@NonNull View rootView) {
        MethodTracer.i(104491);
        // Holds the name of the view being looked up, reported if it is missing.
        String missingName;
        // Each step records its field name first and breaks out of this labelled block on a null
        // result, so only the first missing view in lookup order is reported and later ones are
        // not checked. For example, if live_manager_list is absent, missingName is
        // "liveManagerList" when the break fires.
        missingId: {
            missingName = "liveManagerLayout";
            LinearLayout liveManagerLayout = rootView.findViewById(R.id.live_manager_layout);
            if (liveManagerLayout == null) {
                break missingId;
            }

            missingName = "liveManagerList";
            RefreshLoadRecyclerLayout liveManagerList = rootView.findViewById(R.id.live_manager_list);
            if (liveManagerList == null) {
                break missingId;
            }

            missingName = "liveManagerListTitle";
            TextView liveManagerListTitle = rootView.findViewById(R.id.live_manager_list_title);
            if (liveManagerListTitle == null) {
                break missingId;
            }

            missingName = "liveManagerListTitleHidn";
            IconFontTextView liveManagerListTitleHidn = rootView.findViewById(R.id.live_manager_list_title_hidn);
            if (liveManagerListTitleHidn == null) {
                break missingId;
            }

            missingName = "vLiveManageEmpty";
            ViewStub vLiveManageEmpty = rootView.findViewById(R.id.v_live_manage_empty);
            if (vLiveManageEmpty == null) {
                break missingId;
            }

            // Reached only after all five lookups succeeded; the cast throws ClassCastException if
            // bind was given a root that is not a LinearLayout.
            ViewLiveManagerListBinding viewLiveManagerListBinding = new ViewLiveManagerListBinding((LinearLayout) rootView,
                    liveManagerLayout, liveManagerList, liveManagerListTitle, liveManagerListTitleHidn, vLiveManageEmpty);
            MethodTracer.o(104491);
            return viewLiveManagerListBinding;
        }
        // The message carries the field name rather than the resource id, e.g. "Missing required
        // view with ID: liveManagerList".
        NullPointerException e = new NullPointerException("Missing required view with ID: "
                .concat(missingName));
        MethodTracer.o(104491);
        throw e;
    }
}
