// Stand-in for MultiType 2.x (me.drakeet.multitype, not served by Maven Central): the default
// TypePool, two parallel lists of item classes and their providers.
package me.drakeet.multitype;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MultiTypePool implements TypePool {

    private final List<Class<? extends Item>> contents = new ArrayList<>();
    private final List<ItemViewProvider> providers = new ArrayList<>();

    /** Registering a class again replaces its provider. */
    @Override
    public void register(@NonNull Class<? extends Item> clazz, @NonNull ItemViewProvider provider) {
        int index = contents.indexOf(clazz);
        if (index >= 0) {
            providers.set(index, provider);
        } else {
            contents.add(clazz);
            providers.add(provider);
        }
    }

    /** The exact class first, then the first registered class it extends. */
    @Override
    public int indexOf(@NonNull Class<?> clazz) {
        int index = contents.indexOf(clazz);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ItemViewProvider getProviderByIndex(int index) {
        return providers.get(index);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ItemViewProvider> T getProviderByClass(@NonNull Class<?> clazz) {
        int index = indexOf(clazz);
        if (index < 0) {
            throw new IllegalStateException("No ItemViewProvider registered for " + clazz.getName());
        }
        return (T) providers.get(index);
    }
}
