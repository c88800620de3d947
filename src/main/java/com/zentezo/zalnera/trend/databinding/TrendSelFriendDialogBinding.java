/*
 * Binds the thirteen child views of the friend selection dialog layout under a ConstraintLayout
 * root. They are back and confirm buttons, a search field with its cancel and delete controls, two
 * friend RecyclerViews, a content FrameLayout, empty and loading views, two titles and a top
 * background. bind is the only path to an instance. It checks each ID in turn and passes the found
 * views to the private constructor, so the final public fields are never null on a returned
 * binding. A missing ID ends bind with a NullPointerException naming the first one not found.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zentezo.zalnera.trend.R;
import com.zalnera.component.ui.loading.widget.PPSimpleLoadingView;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class TrendSelFriendDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PPButton btnBack;

    @NonNull
    public final PPIFontButton btnConfirm;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final PPEmptyView emptyLayout;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final RecyclerView friendsRev;

    @NonNull
    public final RecyclerView searchFriendsRev;

    @NonNull
    public final PPButton searchHistoryCancel;

    @NonNull
    public final IconFontTextView searchHistoryDelete;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Typed as a plain View, so whatever view class sits under R.id.top_background is accepted
     * without a cast.
     */
    @NonNull
    public final View topBackground;

    @NonNull
    public final PPSimpleLoadingView viewLoading;

    /**
     * Private and called only from bind, after every argument has passed its null check.
     */
    private TrendSelFriendDialogBinding(@NonNull ConstraintLayout rootView, @NonNull PPButton btnBack,
                                        @NonNull PPIFontButton btnConfirm, @NonNull FrameLayout contentLayout,
                                        @NonNull PPEmptyView emptyLayout, @NonNull AppCompatEditText etSearch,
                                        @NonNull RecyclerView friendsRev, @NonNull RecyclerView searchFriendsRev,
                                        @NonNull PPButton searchHistoryCancel,
                                        @NonNull IconFontTextView searchHistoryDelete, @NonNull TextView subTitle,
                                        @NonNull TextView title, @NonNull View topBackground,
                                        @NonNull PPSimpleLoadingView viewLoading) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.etSearch = etSearch;
        this.friendsRev = friendsRev;
        this.searchFriendsRev = searchFriendsRev;
        this.searchHistoryCancel = searchHistoryCancel;
        this.searchHistoryDelete = searchHistoryDelete;
        this.subTitle = subTitle;
        this.title = title;
        this.topBackground = topBackground;
        this.viewLoading = viewLoading;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the same root as getRootLayout but typed as View, as ViewBinding requires. The
     * paired MethodTracer calls share the number 39798.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39798);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(39798);
        return constraintLayout;
    }

    /**
     * Looks up the thirteen IDs in field order and nests one null check per lookup. The local id
     * always holds the ID being tried, so the failure path below can report exactly which view was
     * absent.
     */
    @NonNull
    public static TrendSelFriendDialogBinding bind(@NonNull View rootView) {
        MethodTracer.i(39797);
        // Most IDs here are snake_case and map to camelCase fields, for example btn_back to
        // btnBack and search_friends_rev to searchFriendsRev. emptyLayout and title keep the same
        // spelling in both. Renaming an ID in the layout means changing the matching R.id
        // reference here.
        int id = R.id.btn_back;
        PPButton btnBack = (PPButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btn_confirm;
            PPIFontButton btnConfirm = (PPIFontButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm != null) {
                id = R.id.content_layout;
                FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = R.id.emptyLayout;
                    PPEmptyView emptyLayout = (PPEmptyView) ViewBindings.findChildViewById(rootView, id);
                    if (emptyLayout != null) {
                        id = R.id.et_search;
                        AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                        if (etSearch != null) {
                            id = R.id.friends_rev;
                            RecyclerView friendsRev = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (friendsRev != null) {
                                id = R.id.search_friends_rev;
                                RecyclerView searchFriendsRev = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (searchFriendsRev != null) {
                                    id = R.id.search_history_cancel;
                                    PPButton searchHistoryCancel = (PPButton) ViewBindings.findChildViewById(rootView, id);
                                    if (searchHistoryCancel != null) {
                                        id = R.id.search_history_delete;
                                        // The cast targets the IconFontTextView imported from the
                                        // authentication widgets package. A view of any other
                                        // class under search_history_delete throws
                                        // ClassCastException.
                                        IconFontTextView searchHistoryDelete = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (searchHistoryDelete != null) {
                                            id = R.id.sub_title;
                                            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (subTitle != null) {
                                                id = R.id.title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    id = R.id.top_background;
                                                    View topBackground = ViewBindings.findChildViewById(rootView, id);
                                                    if (topBackground != null) {
                                                        id = R.id.view_loading;
                                                        PPSimpleLoadingView viewLoading = (PPSimpleLoadingView) ViewBindings.findChildViewById(rootView, id);
                                                        if (viewLoading != null) {
                                                            // Reached only when all thirteen lookups succeeded,
                                                            // and the ConstraintLayout cast applies to rootView
                                                            // itself. Arguments must follow the constructor's
                                                            // parameter order. btnBack and searchHistoryCancel
                                                            // share the PPButton type, friendsRev and
                                                            // searchFriendsRev share RecyclerView, and subTitle
                                                            // and title share TextView, so a swap among them
                                                            // would still compile.
                                                            TrendSelFriendDialogBinding binding = new TrendSelFriendDialogBinding((ConstraintLayout) rootView, btnBack, btnConfirm, contentLayout, emptyLayout, etSearch, friendsRev, searchFriendsRev, searchHistoryCancel, searchHistoryDelete, subTitle, title, topBackground,
                                                                    viewLoading);
                                                            MethodTracer.o(39797);
                                                            return binding;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from the first failed check. For example, if every view up to title is found but
        // top_background is missing, id equals R.id.top_background and its resource name ends the
        // message.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
        // The exit call with 39797 comes before the throw, so it pairs with the entry call just as
        // it does on the return path.
        MethodTracer.o(39797);
        throw exception;
    }
}
