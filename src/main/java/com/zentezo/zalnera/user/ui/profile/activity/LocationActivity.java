/*
 * Shows a one-level location list and returns the chosen country, province and city as an activity
 * result under KEY_COUNTRY, KEY_PROVICE and KEY_CITY. In province mode it lists CityDataProvider's
 * provinces plus an abroad entry. Tapping a province starts a new instance of this activity in
 * city mode for a result, and onActivityResult passes that child's OK result straight back to its
 * own caller and finishes. In city mode a tap returns the china string as country, together with
 * the stored province and the tapped city. showType, set once in onCreate, decides both what
 * loadItems puts into items and how taps are handled.
 */
package com.zentezo.zalnera.user.ui.profile.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.util.CityDataProvider;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils2;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity {

    public static final String KEY_PROVICE = "province";
    public static final String KEY_CITY = "city";
    public static final String KEY_COUNTRY = "country";
    private static final String TITLE_KEY = "title";
    /**
     * TYPE_SHOW_COUTRIES loads the same list as province mode, but item clicks are handled only
     * for TYPE_SHOW_PROVICES and TYPE_SHOW_CITIES, so taps in this mode do nothing.
     */
    public static final int TYPE_SHOW_COUTRIES = 0x01;
    public static final int TYPE_SHOW_PROVICES = 0x02;
    public static final int TYPE_SHOW_CITIES = 0x03;
    private static final String SHOW_TYPE_KEY = "show_type";

    private Header header;
    private SwipeLoadListView listView;
    /**
     * Backing list for LocationAdapter, filled by loadItems before the adapter is attached.
     */
    private List<String> items = new ArrayList<String>();
    private int showType;
    private String selectedProvince;
    /**
     * Request code for the child city list started from selectCountry.
     */
    private static final int REQUEST_CODE_PICK = 4;

    private String pendingCountry;

    /**
     * In city mode the child takes its header title from title and its province from the province
     * argument.
     */
    public static Intent intentFor(Context context, String title, int showType, String country, String province) {
        MethodTracer.i(86563);
        IntentBuilder builder = new IntentBuilder(context, LocationActivity.class);
        builder.put(TITLE_KEY, title);
        builder.put(SHOW_TYPE_KEY, showType);
        builder.put(KEY_COUNTRY, country);
        builder.put(KEY_PROVICE, province);
        Intent intent = builder.build();
        MethodTracer.o(86563);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(86571);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only an OK result is forwarded, unchanged, so the child's country, province and city
            // extras reach this activity's caller. A cancelled child leaves this list open for
            // another pick.
            case REQUEST_CODE_PICK:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
        MethodTracer.o(86571);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(86564);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location, false);
        // A missing show type defaults to province mode. loadItems runs before setupViews so the
        // adapter sees a filled list. When loadItems calls finish, onCreate still goes on into
        // setupViews, because finish only schedules the close.
        showType = this.getIntent().getIntExtra(SHOW_TYPE_KEY, TYPE_SHOW_PROVICES);
        loadItems();
        setupViews();
        MethodTracer.o(86564);
    }

    private void loadItems() {
        MethodTracer.i(86565);
        items.clear();
        switch (showType) {
            case TYPE_SHOW_COUTRIES:
            case TYPE_SHOW_PROVICES:
            default:
                items.addAll(CityDataProvider.getProvinces());
                // An empty province list closes the screen without setting a result.
                if (items == null || items.size() <= 0) {
                    finish();
                    MethodTracer.o(86565);
                    return;
                }
                // The abroad entry is appended after the provinces, so it is the last row; three
                // provinces give four rows, with abroad at position 3.
                items.add(getString(R.string.abroad));
                break;
            case TYPE_SHOW_CITIES:
                selectedProvince = this.getIntent().getStringExtra(KEY_PROVICE);
                // City mode needs a province from the launch intent. Without one, or with no
                // cities for it, the screen closes without setting a result.
                if (StringUtils2.isEmpty(selectedProvince)) {
                    finish();
                    MethodTracer.o(86565);
                    return;
                }
                items.addAll(CityDataProvider.getCities(selectedProvince));
                if (items == null || items.size() <= 0) {
                    finish();
                    MethodTracer.o(86565);
                    return;
                }
                break;
        }
        MethodTracer.o(86565);
    }

    private void setupViews() {
        MethodTracer.i(86566);
        header = (Header) findViewById(R.id.header);
        listView = (SwipeLoadListView) findViewById(R.id.location_list);
        listView.setCanLoadMore(false);
        header.setTitle(this.getIntent().getStringExtra(TITLE_KEY));
        header.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(90100);
                long tracerIn = SystemClock.elapsedRealtime();
                LocationActivity.this.finish();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - tracerIn, 0);
                MethodTracer.o(90100);
            }
        });
        listView.setAdapter(new LocationAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodTracer.i(87020);
                // Positions map straight into items, since the adapter indexes the same list.
                switch (showType) {
                    case TYPE_SHOW_PROVICES:
                        selectCountry(position);
                        break;
                    case TYPE_SHOW_CITIES:
                        selectProvince(position);
                        break;
                    default:
                        break;
                }
                MethodTracer.o(87020);
            }
        });
        MethodTracer.o(86566);
    }

    private void selectCountry(int position) {
        MethodTracer.i(86567);
        // The abroad row finishes at once, with that string as country and empty province and
        // city. Any other row is a province, which becomes both the child's title and its province
        // extra.
        if (getString(R.string.abroad).equals(items.get(position))) {
            finishWithResult(items.get(position), "", "");
        } else {
            String country = items.get(position);
            Intent intent = LocationActivity
                    .intentFor(LocationActivity.this, country, TYPE_SHOW_CITIES, null, country);
            startActivityForResult(intent, REQUEST_CODE_PICK);
        }
        MethodTracer.o(86567);
    }

    private void selectProvince(int position) {
        MethodTracer.i(86568);
        // Checks the position against the list size before reading the tapped city.
        if (items != null && items.size() > position) {
            finishWithResult(getString(R.string.china), selectedProvince, items.get(position));
        }
        MethodTracer.o(86568);
    }

    private void finishWithResult(String country, String province, String city) {
        MethodTracer.i(86569);
        Intent intent = new Intent();
        intent.putExtra(KEY_COUNTRY, country);
        intent.putExtra(KEY_PROVICE, province);
        intent.putExtra(KEY_CITY, city);
        setResult(RESULT_OK, intent);
        finish();
        MethodTracer.o(86569);
    }

    /**
     * Reads items directly, so the rows always match the current list. Each getView inflates a
     * fresh row and pads it 16dp on the left and right.
     */
    private class LocationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            MethodTracer.i(91088);
            int count = items.size();
            MethodTracer.o(91088);
            return count;
        }

        @Override
        public Object getItem(int position) {
            MethodTracer.i(91089);
            Object item = items.get(position);
            MethodTracer.o(91089);
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MethodTracer.i(91090);
            View view = LayoutInflater.from(LocationActivity.this)
                    .inflate(R.layout.location_list_item, null);
            TextView itemView = (TextView) view.findViewById(R.id.location_list_item);
            itemView.setText(items.get(position));
            view.setPadding(DensityUtils.dpToPx(LocationActivity.this, 16.0F), 0, DensityUtils
                    .dpToPx(LocationActivity.this, 16.0F), 0);
            MethodTracer.o(91090);
            return view;
        }

    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(86575);
        // Back closes this level only and sets no result, so a parent list gets a non-OK result
        // and stays open.
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(86575);
    }

}
