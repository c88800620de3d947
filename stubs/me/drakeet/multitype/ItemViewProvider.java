// Stand-in for MultiType 2.x (me.drakeet.multitype, not served by Maven Central): draws one item
// class of a MultiTypeAdapter list. Only the members the app uses.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewProvider<C extends Item, V extends RecyclerView.ViewHolder> {

    /** Set by the adapter before each bind: the holder's adapter position. */
    int position;
    /** Set by the adapter that creates this provider's holders. */
    RecyclerView.Adapter<?> adapter;

    @NonNull
    protected abstract V onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull V holder, @NonNull C c);

    protected final int getPosition() {
        return position;
    }

    protected final RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }
}
