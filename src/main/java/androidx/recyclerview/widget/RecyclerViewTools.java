/*
 * Gives code outside RecyclerView a way to read a ViewHolder's owner RecyclerView, which may be
 * null.
 */
package androidx.recyclerview.widget;

import androidx.annotation.Nullable;

public class RecyclerViewTools {

    @Nullable
    public static RecyclerView getHolderOwnerRecyclerView(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.mOwnerRecyclerView;
    }
}
