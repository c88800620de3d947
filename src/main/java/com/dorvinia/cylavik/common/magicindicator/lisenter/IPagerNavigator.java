/*
 * The contract a magic indicator's content fulfils: pager scroll, selection and state events,
 * attach and detach notices, and data-change requests.
 */
package com.dorvinia.cylavik.common.magicindicator.lisenter;

/**
 * What a MagicIndicator shows: receives the pager's events.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
