package com.dorvinia.cylavik.plugin.imagepicker.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import androidx.viewpager.widget.PagerAdapter;

/**
 * {@link PagerAdapter} which represents each page as a {@link View} that can be recycled.
 * <p/>
 * For best results, the implementation should take care not to set a {@link android.view.View.OnClickListener}
 * in the {@link #getView(int, View, ViewGroup)} method as it may cause a leak. One approach would be to implement a custom
 * {@link android.view.View.OnClickListener}, in which you call an interface method that can be set on the PagerAdapter for
 * each view.
 */
public abstract class RecyclingPagerAdapter extends  PagerAdapter {

    /**
     * One bin per adapter, sized from getViewTypeCount() in the constructor.
     */
    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // This runs inside the constructor, so a subclass override of getViewTypeCount runs before
        // that subclass's own fields are set.
        this.recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(72166);

        // Each page object is the View itself, which is what isViewFromObject compares against.
        final View view = (View) object;

        container.removeView(view);

        // Scrap is keyed by the position the page was removed from, so returning to that page
        // tends to get its old view back.
        int viewType = getScrapViewType(position);
        // -1 means the view is not recycled
        if (viewType != -1) {
            recycleBin.addScrapView(view, position, viewType);
        }

        MethodTracer.o(72166);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        MethodTracer.i(72165);

        // Check the recycle bin for a view
        int viewType = getScrapViewType(position);
        final View recycledView;
        if (viewType != -1) {
            recycledView = recycleBin.getScrapView(position, viewType);
        } else {
            recycledView = null;
        }

        // recycledView may be null, or a view from another position of the same type. getView must
        // fully rebind it.
        View cardView = getView(position, recycledView, container);

        container.addView(cardView);

        MethodTracer.o(72165);
        return cardView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void notifyDataSetChanged() {
        MethodTracer.i(72164);

        // Active views are flushed to scrap before the pager asks for pages again.
        recycleBin.moveToScrap();

        super.notifyDataSetChanged();
        MethodTracer.o(72164);
    }

    /**
     * Defines the number of different view types. The default implementation treats all views as the same (returns 1.)
     * See Adapter#getViewTypeCount()
     *
     * @return between 1 and Integer#MAX_VALUE
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Get the type id associated with the given page position. The default implementation treats all positions as the
     * same. Any value >= 0 will be reused. The contract imposed by this method is that
     * if a.getViewType(x) == b.getViewType(y) then a.getView(x, ...) must be interchangeable with b.getView(y, ...).
     * <p/>
     * See Adapter#getItemViewType()
     *
     * @param position the page position for which to find the associated view type
     * @return an integer between 0 and getViewTypeCount() - 1 inclusive, or -1 for no recycling
     */
    public int getScrapViewType(int position) {
        return 0;
    }

    /**
     * Return the View to be used for the given position. Convert View is provided for smooth scrolling.
     * <p/>
     * See Adapter#getView(int, android.view.View, android.view.ViewGroup)
     *
     * @param position    The position of the desired page
     * @param convertView The view to reuse
     * @param parent      The view containing the future card view
     * @return a valid View to be used
     */
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public static class RecycleBin {

        @SuppressWarnings({"unchecked"})
        private SparseArray<View>[] scrapArrays;
        private SparseArray<View> currentScrapArray;
        private View[] activeViews = new View[0];
        private int[] activeViewTypes = new int[0];
        private int viewTypeCount;

        /**
         * Keeps at most activeViews.length scrap views per type and drops the highest keys first.
         * With activeViews of length 0, every pile is emptied.
         */
        private void trimViews() {
            MethodTracer.i(72036);

            final int activeLength = activeViews.length;
            final int viewTypeCount = this.viewTypeCount;
            final SparseArray<View>[] scrapArrays = this.scrapArrays;

            // Drop the scrap views that exceed the number of active views, from the end
            for (int i = 0; i < viewTypeCount; ++i) {
                SparseArray<View> scrapPile = scrapArrays[i];
                final int scrapSize = scrapPile.size();

                final int extras = scrapSize - activeLength;
                int index = scrapSize - 1;

                for (int j = 0; j < extras; j++) {
                    // SparseArray keeps its keys sorted, so walking down from the last index
                    // removes the highest positions first.
                    scrapPile.remove(scrapPile.keyAt(index));
                    index--;
                }
            }

            MethodTracer.o(72036);
        }

        static View retrieveFromScrap(SparseArray<View> scrapList, int position) {
            MethodTracer.i(72037);

            int size = scrapList.size();

            if (size > 0) {
                // See if we still have a view for this position.
                for (int i = 0; i < size; i++) {
                    int key = scrapList.keyAt(i);
                    View view = scrapList.get(key);
                    if (key == position) {
                        scrapList.remove(key);
                        MethodTracer.o(72037);
                        return view;
                    }
                }
                int index = size - 1;
                View r = scrapList.valueAt(index);
                scrapList.remove(scrapList.keyAt(index));
                MethodTracer.o(72037);

                return r;
            } else {
                MethodTracer.o(72037);

                return null;
            }
        }

        void addScrapView(View view, int position, int viewType) {
            MethodTracer.i(72034);

            // With one type, viewType is ignored and everything goes to currentScrapArray. With
            // several types, viewType must lie within 0..count-1, or the array index throws.
            if (viewTypeCount == 1) {
                currentScrapArray.put(position, view);
            } else {
                scrapArrays[viewType].put(position, view);
            }

            // Reset the accessibility delegate before the view is reused.
            view.setAccessibilityDelegate(null);

            MethodTracer.o(72034);
        }

        View getScrapView(int position, int viewType) {
            MethodTracer.i(72033);

            View view;
            // A type outside the valid range yields null, so the caller builds a new view.
            if (viewTypeCount == 1) {
                view = retrieveFromScrap(currentScrapArray, position);
            } else if (viewType >= 0 && viewType < scrapArrays.length) {
                view = retrieveFromScrap(scrapArrays[viewType], position);
            } else {
                view = null;
            }

            MethodTracer.o(72033);
            return view;
        }

        /**
         * Move all views remaining in activeViews to scrapViews.
         */
        void moveToScrap() {
            MethodTracer.i(72035);

            final View[] activeViews = this.activeViews;
            final int[] activeViewTypes = this.activeViewTypes;
            final int count = activeViews.length;

            final boolean multipleScraps = viewTypeCount > 1;
            SparseArray<View> viewScrap = currentScrapArray;

            // Each slot is nulled, and its type set to -1, before the recycle check. This way even
            // views that are not recycled are released.
            for (int i = count - 1; i >= 0; i--) {
                final View victim = activeViews[i];
                if (victim != null) {
                    int whichScrap = activeViewTypes[i];

                    activeViews[i] = null;
                    activeViewTypes[i] = -1;

                    if (!shouldRecycleViewType(whichScrap)) {
                        continue;
                    }

                    if (multipleScraps) {
                        viewScrap = scrapArrays[whichScrap];
                    }
                    // Keyed by the slot index i, which is used as the position key in the scrap
                    // pile.
                    viewScrap.put(i, victim);

                    // Reset the accessibility delegate before the view is reused.
                    victim.setAccessibilityDelegate(null);
                }
            }

            trimViews();


            MethodTracer.o(72035);
        }

        public void setViewTypeCount(int viewTypeCount) {
            MethodTracer.i(72032);

            if (viewTypeCount < 1) {
                IllegalArgumentException exception = new IllegalArgumentException("Can't have a viewTypeCount < 1");
                MethodTracer.o(72032);
                throw exception;
            }
            //noinspection unchecked
            SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
            for (int i = 0; i < viewTypeCount; i++) {
                scrapViews[i] = new SparseArray<View>();
            }
            this.viewTypeCount = viewTypeCount;
            // currentScrapArray aliases scrapArrays[0] and serves the single-type fast path.
            currentScrapArray = scrapViews[0];
            scrapArrays = scrapViews;
            MethodTracer.o(72032);
        }

        protected boolean shouldRecycleViewType(int viewType) {
            return viewType >= 0;
        }
    }
}
