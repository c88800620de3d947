/*
 * Shows a list of provinces, or of one province's cities, and returns the pick to the caller as
 * country, province and city extras. Choosing a province launches this same activity in city mode
 * with request code 4. Choosing a city finishes with RESULT_OK, and the province-level screen
 * forwards that result upward unchanged in onActivityResult, so the original caller gets one
 * result from the two-level chain. The province list ends with an abroad entry that returns at
 * once with empty province and city. loadLocations fills items before initViews, and the adapter
 * and click handlers then read items directly.
 */
package com.dorvinia.cylavik.activities.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.zentezo.zalnera.user.setting.main.util.LocationUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LocationActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private Header header;
    private SwipeLoadListView locationList;
    /**
     * Shared by loadLocations, the adapter and the click handlers; a row position in the list view
     * indexes straight into it.
     */
    private List<String> items = new ArrayList<String>();
    private int showType;
    /**
     * Set only in city mode, where it is copied into the result.
     */
    private String province;

    public static final String KEY_COUNTRY = "country";
    public static final String KEY_PROVICE = "province";
    public static final String KEY_CITY = "city";

    public static final int TYPE_SHOW_COUTRIES = 1;
    public static final int TYPE_SHOW_PROVICES = 2;
    public static final int TYPE_SHOW_CITIES = 3;

    /**
     * This class reads the title and show_type extras; in city mode it loads cities for the
     * province extra.
     */
    public static Intent intentFor(Context context, String title, int showType, String defaultCountry, String defaultProvince) {
        IntentBuilder i = new IntentBuilder(context, LocationActivity.class);
        i.withExtra("title", title);
        i.withExtra("show_type", showType);
        i.withExtra("country", defaultCountry);
        i.withExtra("province", defaultProvince);
        return i.build();
    }

    // The older base screen's form: the views are set up by initViews() after the layout is set.
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location, false);
        // A missing show_type falls back to the province list.
        showType = getIntent().getIntExtra("show_type", TYPE_SHOW_PROVICES);
        loadLocations();
        initViews();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadLocations() {
        items.clear();

        // Any type other than TYPE_SHOW_CITIES, TYPE_SHOW_COUTRIES included, loads provinces. The
        // click handler acts only on the province and city types, so in country mode taps do
        // nothing.
        switch (showType) {
            default:
                items.addAll(LocationUtils.getProvinces());
                if (items == null || items.size() <= 0) {
                    // finish() only marks the screen to close; onCreate still goes on to initViews
                    // after this return.
                    finish();
                    return;
                }
                // Added last, after the loaded provinces, and matched by its text in
                // selectProvince.
                items.add(getString(R.string.user_profile_abroad));
                break;

            case TYPE_SHOW_CITIES:
                province = getIntent().getStringExtra(KEY_PROVICE);
                // City mode needs the province extra; without it the screen closes with no result
                // set, which the caller receives as RESULT_CANCELED.
                if (StringUtils.isNullOrEmpty(province)) {
                    finish();
                    return;
                }
                items.addAll(LocationUtils.getCities(province));
                if (items == null || items.size() <= 0) {
                    finish();
                    return;
                }
                break;
        }
    }

    private void initViews() {
        header = (Header) findViewById(R.id.header);
        locationList = (SwipeLoadListView) findViewById(R.id.location_list);
        locationList.setCanLoadMore(false);
        // 设置头部标题
        header.setTitle(getIntent().getStringExtra("title"));
        // 设置返回
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        locationList.setAdapter(new LocationAdapter());
        locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                switch (showType) {
                    case TYPE_SHOW_PROVICES:
                        selectProvince(position);
                        break;
                    case TYPE_SHOW_CITIES:
                        selectCity(position);
                        break;
                    default:
                        break;
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    private void selectProvince(int position) {
        // The abroad entry is recognised by its label and returns that label as the country, with
        // empty province and city.
        if (getString(R.string.user_profile_abroad).equals(items.get(position))) {
            finishWithResult(items.get(position), "", "");
        } else {
            String selectProvince = items.get(position);
            // The province name is both the child screen's title and its province extra; request
            // code 4 must match the check in onActivityResult.
            startActivityForResult(intentFor(this, selectProvince, TYPE_SHOW_CITIES, null, selectProvince), 4);
        }
    }

    private void selectCity(int position) {
        // Positions at or past the end of items are ignored.
        if (items == null || items.size() <= position) {
            return;
        }
        // In this path the country is the localized china string, and the province is the one this
        // city screen was opened for.
        finishWithResult(getString(R.string.china), province, items.get(position));
    }

    private void finishWithResult(String country, String province, String city) {
        Intent data = new Intent();
        data.putExtra(KEY_COUNTRY, country);
        data.putExtra(KEY_PROVICE, province);
        data.putExtra(KEY_CITY, city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child result leaves this province list open for another choice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {
                // 将城市选择结果直接回传给上层
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    private class LocationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, without reusing convertView; the 16dp
            // horizontal padding is set in code on the row's root view.
            View view = LayoutInflater.from(LocationActivity.this).inflate(R.layout.location_list_item, null);
            TextView location_list_item = (TextView) view.findViewById(R.id.location_list_item);
            location_list_item.setText(items.get(position));
            view.setPadding(DensityUtils.dpToPx(LocationActivity.this, 16.0F), 0, DensityUtils.dpToPx(LocationActivity.this, 16.0F), 0);
            return view;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
