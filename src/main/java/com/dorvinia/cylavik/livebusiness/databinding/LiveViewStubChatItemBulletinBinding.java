/*
 * Binds the chat bulletin item layout, whose root is a LinearLayoutCompat holding a show-more
 * container plus title and content text views. inflate creates the layout without attaching it,
 * adds it to the parent only on request, and passes it to bind. bind resolves the three children
 * or throws naming the first missing id. getRoot and getRootView return the same root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewStubChatItemBulletinBinding implements ViewBinding {

    public final LinearLayoutCompat showMoreButton;

    public final AppCompatTextView bulletinContentView;

    public final AppCompatTextView bulletinTitleView;

    private final LinearLayoutCompat rootView;

    private LiveViewStubChatItemBulletinBinding(LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayoutCompat;
        // The show-more control is a LinearLayoutCompat found by R.id.btn_show_more, not a button
        // widget.
        this.showMoreButton = linearLayoutCompat2;
        this.bulletinContentView = appCompatTextView;
        this.bulletinTitleView = appCompatTextView2;
    }

    /**
     * Checks btn_show_more, then tv_bulletin_content, then tv_bulletin_title, updating viewId
     * before each lookup so the error names the first absent one. For example, the error names
     * R.id.tv_bulletin_content when only the first child is present. The root is cast to
     * LinearLayoutCompat, so view must be one.
     */
    public static LiveViewStubChatItemBulletinBinding bind(View view) {
        MethodTracer.i(22390);
        int viewId = R.id.btn_show_more;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, viewId);
        if (linearLayoutCompat != null) {
            viewId = R.id.tv_bulletin_content;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
            if (appCompatTextView != null) {
                viewId = R.id.tv_bulletin_title;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                if (appCompatTextView2 != null) {
                    LiveViewStubChatItemBulletinBinding liveViewStubChatItemBulletinBinding = new LiveViewStubChatItemBulletinBinding((LinearLayoutCompat) view, linearLayoutCompat, appCompatTextView, appCompatTextView2);
                    MethodTracer.o(22390);
                    return liveViewStubChatItemBulletinBinding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        MethodTracer.o(22390);
        throw nullPointerException;
    }

    public static LiveViewStubChatItemBulletinBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        MethodTracer.i(22389);
        // Passing false here keeps inflate from attaching the view; addView below attaches it only
        // when asked, and in that case viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.live_view_stub_chat_item_bulletin, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LiveViewStubChatItemBulletinBinding bind = bind(inflate);
        MethodTracer.o(22389);
        return bind;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22391);
        LinearLayoutCompat rootView = getRootView();
        MethodTracer.o(22391);
        return rootView;
    }

    public LinearLayoutCompat getRootView() {
        return this.rootView;
    }
}
