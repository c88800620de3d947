// Stand-in for MultiType 2.x (me.drakeet.multitype, not served by Maven Central): the pool that
// maps item classes to the providers that draw them. Only the members the app uses.
package me.drakeet.multitype;

import androidx.annotation.NonNull;

public interface TypePool {

    void register(@NonNull Class<? extends Item> clazz, @NonNull ItemViewProvider provider);

    /** Index of the provider for this class, or -1 when none is registered for it. */
    int indexOf(@NonNull Class<?> clazz);

    @NonNull
    ItemViewProvider getProviderByIndex(int index);

    @NonNull
    <T extends ItemViewProvider> T getProviderByClass(@NonNull Class<?> clazz);
}
