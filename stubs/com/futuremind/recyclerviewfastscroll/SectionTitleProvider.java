package com.futuremind.recyclerviewfastscroll;

/**
 * Stand-in for the recyclerviewfastscroll library (com.futuremind.recyclerfastscroll:fastscroll,
 * not served): an adapter that names the section of a position, shown while fast-scrolling.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
