package com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.listener;

/**
 * Told when a ConvenientBanner shows another page (the banner hands its listener out through
 * getOnPageChangeListener).
 */
public interface OnPageChangeListener {
}
