/*
 * Stand-in for the fast-scroll library (com.futuremind.recyclerviewfastscroll, not served): only the
 * members the app calls.
 */
package com.futuremind.recyclerviewfastscroll;

/**
 * Stand-in for the recyclerviewfastscroll library (com.futuremind.recyclerfastscroll:fastscroll,
 * not served): an adapter that names the section of a position, shown while fast-scrolling.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
