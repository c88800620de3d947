// Stand-in for MultiType 2.x (me.drakeet.multitype, not served by Maven Central): a RecyclerView
// adapter over a list of Items, each drawn by the provider registered for its class. The items
// field keeps the library's shipped name `a`, which the app's subclasses read.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypePool {

    /** The items, as given; the adapter never copies them. */
    protected final List<? extends Item> a;
    protected TypePool delegate;
    private LayoutInflater inflater;

    public MultiTypeAdapter(@NonNull List<? extends Item> items) {
        this(items, new MultiTypePool());
    }

    public MultiTypeAdapter(@NonNull List<? extends Item> items, TypePool pool) {
        this.a = items;
        this.delegate = pool != null ? pool : new MultiTypePool();
    }

    @Override
    public void register(@NonNull Class<? extends Item> clazz, @NonNull ItemViewProvider provider) {
        delegate.register(clazz, provider);
    }

    @Override
    public int indexOf(@NonNull Class<?> clazz) {
        int index = delegate.indexOf(clazz);
        if (index < 0) {
            throw new IllegalStateException("No ItemViewProvider registered for " + clazz.getName());
        }
        return index;
    }

    @NonNull
    @Override
    public ItemViewProvider getProviderByIndex(int index) {
        return delegate.getProviderByIndex(index);
    }

    @NonNull
    @Override
    public <T extends ItemViewProvider> T getProviderByClass(@NonNull Class<?> clazz) {
        return delegate.getProviderByClass(clazz);
    }

    /** The item a row draws; subclasses may unwrap wrapper items here. */
    @NonNull
    public Item onFlattenItem(@NonNull Item item) {
        return item;
    }

    /** The class whose provider draws this item. */
    @NonNull
    public Class<?> onFlattenClass(@NonNull Item item) {
        return item.getClass();
    }

    @Override
    public int getItemViewType(int position) {
        return indexOf(onFlattenClass(a.get(position)));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int indexViewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemViewProvider provider = getProviderByIndex(indexViewType);
        provider.adapter = this;
        return provider.onCreateViewHolder(inflater, parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = a.get(position);
        ItemViewProvider provider = getProviderByIndex(getItemViewType(position));
        provider.position = holder.getAdapterPosition();
        provider.onBindViewHolder(holder, onFlattenItem(item));
    }

    @Override
    public int getItemCount() {
        return a.size();
    }
}
