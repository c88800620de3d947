/*
 * Renders a row of tappable entry items from the "items" array of a page-model JSON and reports
 * clicks and exposures for them. parse fills the Data array. getViewInternal inflates the
 * container once, adds one equal-weight item view per entry and tags each view with its array
 * index. checkViewsVisibility, called by the fragment this model registers with, maps visible
 * tagged views back to their Data to report exposures. releaseSelf drops the cached view, the
 * tracked views and both fragment registrations.
 */
package com.dorvinia.cylavik.page.json.model;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NeedCheckViewsVisibility;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入口
 */
public class EntranceModel extends PageModel implements PageFragment.OnViewAddedListener, NeedCheckViewsVisibility {
    public EntranceModel() {
        this(null);
    }

    public EntranceModel(PageFragment context) {
        super(context);
    }

    @Override
    protected void setContentListeners(PageFragment context) {
        // Registering as a visibility checker is what makes the fragment call
        // checkViewsVisibility; releaseSelf removes both registrations.
        context.addViewAddedListener((PageFragment.OnViewAddedListener) this);
        context.addVisibilityChecker((NeedCheckViewsVisibility) this);
    }

    /**
     * Parsed entries, indexed the same way as the item views' report tags; it starts empty, so
     * getViewInternal builds no items before parse runs.
     */
    private Data[] array = new Data[]{};

    @Override
    public void parse(JSONObject jo) {
        super.parse(jo);
        try {
        if (jo.has("items")) {
            JSONArray items = jo.getJSONArray("items");
            // A missing or empty array leaves the previous entries in place rather than clearing
            // them.
            if (items.length() > 0) {
                array = new Data[items.length()];
                for (int i = 0, size = items.length(); i < size; ++i) {
                    // If reading an entry throws, the catch below ends the loop and the later
                    // slots stay null; those slots still get item views, with no title or icon.
                    array[i] = new Data(items.getJSONObject(i));
                }
            }
        }
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    /**
     * Inflated once and reused; it stays null until getViewInternal runs with a fragment attached.
     */
    private View entranceView;

    @Override
    public View getViewInternal() {
        // Stays null when nothing is cached and there is no fragment to inflate from, for example
        // after releaseSelf.
        View view = null;
        if (entranceView != null) {
            view = entranceView;
        } else if (mContext != null) {
            final Activity activity = mContext.getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);
            entranceView = inflater.inflate(R.layout.view_entrance, null);
            LinearLayout entranceContainer = (LinearLayout) entranceView.findViewById(R.id.entrance_container);
            for (int i = 0, size = array.length; i < size; ++i) {
                final Data data = array[i];
                final int index = i;
                // Inflating with the container as parent but without attaching gives the item
                // LinearLayout params, which the cast below relies on; addView attaches it.
                View entranceItemView = inflater.inflate(R.layout.view_entrance_item, entranceContainer, false);
                if (data != null) {
                    TextView titleView = (TextView) entranceItemView.findViewById(R.id.entrance_item_title);
                    titleView.setText(data.title);
                    if (data.icon != null && data.icon.thumb != null) {
                        LZImageLoader.getInstance().displayImage(data.icon.thumb.file, (ImageView) entranceItemView.findViewById(R.id.entrance_item_icon));
                    }
                }
                entranceContainer.addView(entranceItemView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) entranceItemView.getLayoutParams();
                // Every item gets the same weight, so with three entries each one takes a third of
                // the container's weighted space.
                layoutParams.weight = 1f;
                mNeedReportViews.add(entranceItemView);
                // checkViewsVisibility reads this array index to find the entry; for example, the
                // third item is tagged 2 and reports array[2].
                entranceItemView.setTag(R.id.tag_for_page_view_report, i);
                entranceItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // A null data entry still gets a view and a listener, but clicking it does
                        // nothing; an entry without an action is clickable but does nothing.
                        if (data != null && data.action != null) {
                            // The entry title is passed both to the action and as the event label,
                            // along with the item index and this model's row.
                            ActionEngine.getInstance().action(data.action, activity, data.title);
                            EventReporter.reportPageEvent(mContext.getActivity(), "EVENT_FINDER_MODULE_CLICK",
                                    mContext.getPageId(), getType(), data.title, index, getRow(), 1, 1);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            view = entranceView;
        }
        return view;
    }

    @Override
    public void onModelClicked() {

    }

    /**
     * One entry; title, icon or action each stay null when its key is absent or malformed.
     */
    class Data {
        String title;
        Photo icon;
        Action action;

        public Data(JSONObject data) {
            try {
                if (data.has("title")) {
                    title = data.getString("title");
                }
                if (data.has("icon")) {
                    icon = Photo.parseJson(data.getJSONObject("icon"));
                }
                if (data.has("action")) {
                    // Reading the fragment's title means mContext must be set before parse runs.
                    action = Action.parseJson(data.getJSONObject("action"), mContext.getTitle());
                }
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void onViewAdded(PageFragment context, View view) {
    }

    @Override
    public void releaseSelf() {
        try {
            if (entranceView != null) {
                // Dropping the cached view makes a later getViewInternal rebuild it, but that call
                // returns null because mContext is cleared below.
                entranceView = null;
            }
            if (mNeedReportViews != null) {
                mNeedReportViews.clear();
            }
            if (mContext != null) {
                mContext.removeViewAddedListener((PageFragment.OnViewAddedListener) this);
                mContext.removeVisibilityChecker((NeedCheckViewsVisibility) this);
                mContext = null;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Item views awaiting exposure checks. Views are added each time the row is built and stay
     * until releaseSelf, so every check can report the same item again.
     */
    private HashSet<View> mNeedReportViews = new HashSet<>();

    @Override
    public void checkViewsVisibility() {
        if (mNeedReportViews.size() > 0) {
            Rect globalRect = new Rect();
            boolean isGlobalVisible = true;
            // When the root view has no on-screen area the whole row is skipped; when there is no
            // root view, the items are still checked one by one.
            if (entranceView != null && !entranceView.getGlobalVisibleRect(globalRect)) {
                isGlobalVisible = false;
            }
            if (isGlobalVisible) {
                Iterator<View> iterator = mNeedReportViews.iterator();
                while (iterator.hasNext()) {
                    View view = iterator.next();
                    if (DensityUtils.isViewVisible(view)) {
                        Integer elementIndex = (Integer) (view.getTag(R.id.tag_for_page_view_report));
                        // Skips views whose tag is missing or points past the current entries, for
                        // example after a re-parse with fewer items.
                        if (elementIndex != null && array != null && array.length > elementIndex) {
                            Data data = array[elementIndex];
                            EventReporter.reportPageEvent(mContext.getActivity(), "EVENT_FINDER_MODULE_EXPOSURE",
                                    mContext.getPageId(), getType(), data.title, elementIndex, getRow(), 1, 1);
                        }
                    }
                }

            }
        }
    }
}
