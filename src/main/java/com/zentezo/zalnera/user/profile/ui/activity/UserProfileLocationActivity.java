/*
 * Shows a tappable list of provinces, plus an abroad entry, or the cities of one province, and
 * returns country, province and city as a result. preInit fills items from LocationUtils according
 * to show_type, and the adapter reads items directly. Picking a province opens a second instance
 * of this screen in city mode with request code 4. onActivityResult then passes that instance's
 * result on unchanged and closes, so the original caller gets one result from either level.
 */
package com.zentezo.zalnera.user.profile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.setting.main.util.LocationUtils;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;

import java.util.ArrayList;
import java.util.List;

public class UserProfileLocationActivity extends BaseActivity {

    public static final String KEY_COUNTRY = "country";
    public static final String KEY_PROVICE = "province";
    public static final String KEY_CITY = "city";

    public static final int TYPE_SHOW_COUTRIES = 1;
    public static final int TYPE_SHOW_PROVICES = 2;
    public static final int TYPE_SHOW_CITIES = 3;

    private int showType;
    private Header header;
    private SwipeLoadListView listView;
    private String province;
    /**
     * A raw list holding strings. getView casts each item to CharSequence, and the select methods
     * cast items to String.
     */
    private List items = new ArrayList();

    /**
     * showType picks the list. The province extra is what city mode reads. The title extra becomes
     * the header text.
     */
    public static Intent intentFor(Context context, String title, int showType, String country, String province) {
        MethodTracer.i(34792);
        IntentBuilder builder = new IntentBuilder(context, UserProfileLocationActivity.class);
        builder.withExtra("title", title);
        builder.withExtra("show_type", showType);
        builder.withExtra(KEY_COUNTRY, country);
        builder.withExtra(KEY_PROVICE, province);
        Intent intent = builder.build();
        MethodTracer.o(34792);
        return intent;
    }

    @Override
    protected void initView() {
        MethodTracer.i(34794);
        setContentView(R.layout.user_profile_activity_location);
        header = findViewById(R.id.header);
        listView = findViewById(R.id.location_list);
        listView.setCanLoadMore(false);

        header.setTitle(getIntent().getStringExtra("title"));
        header.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(34787);
                CobraClickReport.startTrace(v);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34787);
            }
        });
        listView.setAdapter(new LocationAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodTracer.i(34788);
                // Only province and city types react to clicks. Any other type falls to the
                // default case.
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
                MethodTracer.o(34788);
            }
        });
        MethodTracer.o(34794);
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(34793);
        super.preInit(savedInstanceState);
        // When no show_type extra is present, the province list is shown.
        showType = getIntent().getIntExtra("show_type", TYPE_SHOW_PROVICES);
        items.clear();
        switch (showType) {
            // The default branch covers every type except cities, so types 1 and 2 both load
            // provinces. The abroad entry is always appended last.
            default:
                items.addAll(LocationUtils.getProvinces());
                // An empty province list closes the screen at once, since there would be nothing
                // to pick.
                if (items == null || items.size() <= 0) {
                    finish();
                    MethodTracer.o(34793);
                    return;
                }
                items.add(getString(R.string.user_profile_abroad));
                break;
            case TYPE_SHOW_CITIES:
                province = getIntent().getStringExtra(KEY_PROVICE);
                // City mode needs the province extra to look up cities. The screen closes when it
                // is missing or empty.
                if (TextUtils.isNullOrEmpty(province)) {
                    finish();
                    MethodTracer.o(34793);
                    return;
                }
                items.addAll(LocationUtils.getCities(province));
                if (items == null || items.size() <= 0) {
                    finish();
                    MethodTracer.o(34793);
                    return;
                }
                break;
        }
        MethodTracer.o(34793);
    }

    private class LocationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            MethodTracer.i(34789);
            int size = items.size();
            MethodTracer.o(34789);
            return size;
        }

        @Override
        public Object getItem(int position) {
            MethodTracer.i(34790);
            Object obj = items.get(position);
            MethodTracer.o(34790);
            return obj;
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position is used.
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            MethodTracer.i(34791);
            // A fresh row is inflated on every call, and it gets 16dp of horizontal padding.
            View view = LayoutInflater.from(UserProfileLocationActivity.this).
                    inflate(R.layout.user_profile_location_list_item, null);
            ((TextView) view.findViewById(R.id.location_list_item))
                    .setText((CharSequence) items.get(position));

            view.setPadding(ViewUtils.dpToPx(UserProfileLocationActivity.this, 16.0F), 0, ViewUtils.dpToPx(
                    UserProfileLocationActivity.this, 16.0F), 0);
            MethodTracer.o(34791);
            return view;
        }
    }

    /**
     * Choosing abroad returns the abroad label as the country with an empty province and city.
     * Choosing any other row opens the city list titled with that province, using request code 4.
     */
    private void selectProvince(int position) {
        MethodTracer.i(34795);
        // 如果选择的是海外
        if (getString(R.string.user_profile_abroad).equals(items.get(position))) {
            finishWithResult((String) items.get(position), "", "");
        } else {// 选择了国内
            String province = (String) items.get(position);
            startActivityForResult(intentFor(this, province, TYPE_SHOW_CITIES, null, province), 4);
        }
        MethodTracer.o(34795);
    }

    private void selectCity(int position) {
        MethodTracer.i(34796);
        // The bounds check guards against a position outside items.
        if (items != null && items.size() > position) {
            // A city pick always reports the localized China string as the country, along with the
            // province this screen was opened for.
            finishWithResult(getString(R.string.user_profile_china), province, (String) items.get(position));
        }
        MethodTracer.o(34796);
    }

    private void finishWithResult(String country, String province, String city) {
        MethodTracer.i(34797);
        Intent data = new Intent();
        data.putExtra(KEY_COUNTRY, country);
        data.putExtra(KEY_PROVICE, province);
        data.putExtra(KEY_CITY, city);
        setResult(RESULT_OK, data);
        finish();
        MethodTracer.o(34797);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(34798);
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city picker with request code 4 is passed on. A cancelled
        // city pick leaves the province list open for another choice.
        if (resultCode == RESULT_OK && requestCode == 4) {
            setResult(RESULT_OK, data);
            finish();
        }
        MethodTracer.o(34798);
    }
}
