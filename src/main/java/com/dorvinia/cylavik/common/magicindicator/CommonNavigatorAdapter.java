/*
 * Supplies a navigator with a title count, one title view per index and one indicator. It also
 * carries a DataSetObservable, so a navigator can register to hear changes; CommonNavigator
 * rebuilds every title and its indicator when notified.
 */
package com.dorvinia.cylavik.common.magicindicator;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;

/**
 * Gives a CommonNavigator its tab titles and indicator.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * DataSetObservable throws if the same observer is registered twice, so registering again
     * needs an unregister first.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
