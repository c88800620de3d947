/*
 * Binds a game-list item layout with nine required children, among them a ViewStub and a
 * RecyclerView. It has a single inflate, which requires a parent. That inflate puts the layout
 * straight into the parent and then calls bind on the parent itself, so the stored root is the
 * caller's ViewGroup. bind checks each id in turn and throws a NullPointerException naming the
 * first one missing. Traced methods pair MethodTracer.i and MethodTracer.o with one numeric id,
 * including on the throw paths.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewMakeGameMainItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout itemOptionsLayout;

    @NonNull
    public final TextView emptyText;

    /**
     * Holds the stub itself. Calling inflate on a ViewStub replaces it in the hierarchy, so after
     * that this field refers to a view that is no longer attached.
     */
    @NonNull
    public final ViewStub gameListRefreshStub;

    @NonNull
    public final RecyclerView gameListView;

    @NonNull
    public final RelativeLayout itemTitleLayout;

    @NonNull
    public final TextView itemTabName;

    @NonNull
    public final TextView itemTabTag;

    private ViewMakeGameMainItemBinding(@NonNull View rootView,
            @NonNull ImageView itemIcon, @NonNull LinearLayout emptyLayout,
            @NonNull LinearLayout itemOptionsLayout, @NonNull TextView emptyText,
            @NonNull ViewStub gameListRefreshStub, @NonNull RecyclerView gameListView,
            @NonNull RelativeLayout itemTitleLayout, @NonNull TextView itemTabName,
            @NonNull TextView itemTabTag) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.emptyLayout = emptyLayout;
        this.itemOptionsLayout = itemOptionsLayout;
        this.emptyText = emptyText;
        this.gameListRefreshStub = gameListRefreshStub;
        this.gameListView = gameListView;
        this.itemTitleLayout = itemTitleLayout;
        this.itemTabName = itemTabName;
        this.itemTabTag = itemTabTag;
    }

    @NonNull
    public static ViewMakeGameMainItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // There is no attach flag and no detached variant here. The layout's views always end up
        // inside parent.
        MethodTracer.i(82621);
        // A null parent gets a NullPointerException with the message "parent". The trace is closed
        // with o first, so the i/o pair stays balanced.
        if (parent == null) { MethodTracer.o(82621); throw new NullPointerException("parent"); }
        inflater.inflate(R.layout.view_make_game_main_item, parent);
        // Binds against parent rather than the inflated result, so findViewById searches the whole
        // parent subtree and returns the first view carrying each id.
        ViewMakeGameMainItemBinding viewMakeGameMainItemBinding = bind(parent);
        MethodTracer.o(82621);
        return viewMakeGameMainItemBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the field directly without tracing. After inflate this is the same object as the
        // parent that was passed in.
        return rootView;
    }

    @NonNull
    public static ViewMakeGameMainItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(82622);
        String missingId;
        // The nine lookups run in this order and stop at the first null. If both llEmptyLayout and
        // tvItemTabTag are absent, only llEmptyLayout is reported.
        missingId: {
            ImageView itemIcon = rootView.findViewById(R.id.ivItemIcon);
            if (itemIcon == null) {
                missingId = "ivItemIcon";
                break missingId;
            }
            LinearLayout emptyLayout = rootView.findViewById(R.id.llEmptyLayout);
            if (emptyLayout == null) {
                missingId = "llEmptyLayout";
                break missingId;
            }
            LinearLayout itemOptionsLayout = rootView.findViewById(R.id.llItemOptionsLayout);
            if (itemOptionsLayout == null) {
                missingId = "llItemOptionsLayout";
                break missingId;
            }
            TextView emptyText = rootView.findViewById(R.id.mEmptyText);
            if (emptyText == null) {
                missingId = "mEmptyText";
                break missingId;
            }
            ViewStub gameListRefreshStub = rootView.findViewById(R.id.rlGameListRefreshViewStub);
            if (gameListRefreshStub == null) {
                missingId = "rlGameListRefreshViewStub";
                break missingId;
            }
            RecyclerView gameListView = rootView.findViewById(R.id.rlGameListView);
            if (gameListView == null) {
                missingId = "rlGameListView";
                break missingId;
            }
            RelativeLayout itemTitleLayout = rootView.findViewById(R.id.rlItemTitleLayout);
            if (itemTitleLayout == null) {
                missingId = "rlItemTitleLayout";
                break missingId;
            }
            TextView itemTabName = rootView.findViewById(R.id.tvItemTabName);
            if (itemTabName == null) {
                missingId = "tvItemTabName";
                break missingId;
            }
            TextView itemTabTag = rootView.findViewById(R.id.tvItemTabTag);
            if (itemTabTag == null) {
                missingId = "tvItemTabTag";
                break missingId;
            }
            // Reached only when all nine lookups returned non-null views. The root is stored
            // without a cast.
            ViewMakeGameMainItemBinding viewMakeGameMainItemBinding = new ViewMakeGameMainItemBinding(rootView, itemIcon, emptyLayout, itemOptionsLayout, emptyText, gameListRefreshStub, gameListView, itemTitleLayout, itemTabName, itemTabTag);
            MethodTracer.o(82622);
            return viewMakeGameMainItemBinding;
        }
        // For a missing tab tag the message reads "Missing required view with ID: tvItemTabTag".
        // The o call comes before the throw so the trace closes.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(82622);
        throw nullPointerException;
    }
}
