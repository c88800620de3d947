package com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.helper;

/**
 * The page position of a ConvenientBanner: the current item as the banner turns it.
 */
public class CBLoopScaleHelper {

    private int currentItem;

    public int getCurrentItem() {
        return currentItem;
    }

    /** The current page; the banner wraps it into its data's range itself. */
    public int getRealCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        currentItem = item;
    }
}
