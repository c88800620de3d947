package com.dorvinia.cylavik.share.base.providers;

/**
 * Holds the provider of the share in progress (written from the share edit page, which reads it
 * with {@link #getCurrentProvider()} and takes its data from {@link #getProvider(boolean)}).
 */
public class ShareProviderHolder {

    private static final ShareProviderHolder INSTANCE = new ShareProviderHolder();

    private ShareViewAndDataProvider currentProvider;

    public static ShareProviderHolder getInstance() {
        return INSTANCE;
    }

    /** Sets the provider of the share now in progress (null ends it). */
    public synchronized void setCurrentProvider(ShareViewAndDataProvider provider) {
        currentProvider = provider;
    }

    public synchronized ShareViewAndDataProvider getCurrentProvider() {
        return currentProvider;
    }

    /**
     * The current provider; with keep false it is handed out once and the holder let go of it.
     */
    public synchronized ShareViewAndDataProvider getProvider(boolean keep) {
        ShareViewAndDataProvider provider = currentProvider;
        if (!keep) {
            currentProvider = null;
        }
        return provider;
    }
}
