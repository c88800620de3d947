/*
 * Binds the more-actions popup layout. The inflate methods inflate the layout resource and pass
 * its root to bind, which looks up the required list view by ID and builds the binding. If the
 * list view is missing, bind throws a NullPointerException naming the resource. Otherwise the root
 * is cast to the shadow layout and kept with the list.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.shadow.widget.PPShadowLayout;
import com.zalnera.social.R;

/**
 * 私聊更多功能面板视图
 */
public final class SocialViewPrivateChatMorePopupBinding implements ViewBinding {
    @NonNull
    private final PPShadowLayout rootView;

    @NonNull
    public final ListView moreListView;

    private SocialViewPrivateChatMorePopupBinding(@NonNull PPShadowLayout rootView,
                                                  @NonNull ListView moreListView) {
        this.rootView = rootView;
        this.moreListView = moreListView;
    }

    @NonNull
    public PPShadowLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(133780);
        PPShadowLayout pPShadowLayout = getRootView();
        MethodTracer.o(133780);
        return pPShadowLayout;
    }

    @NonNull
    public static SocialViewPrivateChatMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(133777);
        // With no parent, the root is neither attached nor given layout params from a container.
        SocialViewPrivateChatMorePopupBinding inflateWithParent = inflateWithParent(inflater, null, false);
        MethodTracer.o(133777);
        return inflateWithParent;
    }

    @NonNull
    public static SocialViewPrivateChatMorePopupBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(133778);
        // The layout is always inflated unattached. When attachToParent is true, the root is added
        // to parent afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.social_view_private_chat_more_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialViewPrivateChatMorePopupBinding bind = bind(root);
        MethodTracer.o(133778);
        return bind;
    }

    @NonNull
    public static SocialViewPrivateChatMorePopupBinding bind(@NonNull View rootView) {
        MethodTracer.i(133779);
        int lvMore = R.id.lvMore;
        ListView moreListView = ViewBindings.findChildViewById(rootView, lvMore);
        if (moreListView == null) {
            // getResourceName gives the full name in package:type/entry form, which goes into the
            // message.
            String missingId = rootView.getResources().getResourceName(lvMore);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            // The tracer exit is recorded before the throw, so each entry still has a matching
            // exit.
            MethodTracer.o(133779);
            throw exception;
        }

        // The cast requires the layout's root to be a PPShadowLayout; any other root type throws
        // ClassCastException here.
        SocialViewPrivateChatMorePopupBinding binding = new SocialViewPrivateChatMorePopupBinding((PPShadowLayout) rootView, moreListView);
        MethodTracer.o(133779);
        return binding;
    }
}
