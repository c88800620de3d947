/*
 * Shows a country calling-code list and returns the chosen entry to the caller through setResult.
 * initView wires a RecyclerView, its adapter and a FastScroller. initData asks LzAuthManager for
 * the codes, with this activity as listener, and shows a progress dialog until the success or
 * failure callback dismisses it. A row click goes from the adapter's shared OnClickListener to
 * onItemClick, using the position stored in the row's tag; onItemClick puts the title and code in
 * the result intent and finishes.
 */
package com.zalnera.login.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.zentezo.component.auth.authsdk.sdk.LzAuthManager;
import com.zentezo.component.auth.authsdk.sdk.bean.CountryCodeBean;
import com.zentezo.component.auth.authsdk.sdk.listener.QueryCountryCodeListener;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.login.R;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressLint("DefaultLocale")
public class CountryCodeSelectActivity extends BaseActivity implements QueryCountryCodeListener, AdapterView.OnItemClickListener {

    private CountryCodeAdapter adapter;
    private RecyclerView recyclerView;
    private FastScroller fastScroller;


    @Override
    protected void onDestroy() {
        MethodTracer.i(28992);
        super.onDestroy();
        // Dismisses the progress dialog in case the activity is destroyed before either query
        // callback has run.
        dismissProgressDialog();
        MethodTracer.o(28992);
    }

    @Override
    public void finish() {
        MethodTracer.i(28993);
        super.finish();
        MethodTracer.o(28993);
    }


    @Override
    protected void initView() {
        MethodTracer.i(28990);
        setContentView(R.layout.activity_login_country_select);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        fastScroller = (FastScroller) findViewById(R.id.fastscroll);
        adapter = new CountryCodeAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        // The fast scroller reads section letters through the adapter's getSectionTitle, so it is
        // bound to this RecyclerView with that adapter.
        fastScroller.setRecyclerView(recyclerView);
        MethodTracer.o(28990);
    }

    @Override
    protected void initData() {
        MethodTracer.i(28991);
        // The device id and application context are passed with this activity as
        // QueryCountryCodeListener, so the result arrives in onQueryCountryCodeSuccess or
        // onQueryCountryCodeFailed.
        LzAuthManager.getInstance().queryCountryCode(
                ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(), this
        );
        showProgressDialog("", true, null);
        MethodTracer.o(28991);
    }

    public void back(View view) {
        MethodTracer.i(28994);
        finish();
        MethodTracer.o(28994);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodTracer.i(28995);
        // position comes from the row's tag set in bindItem, and parent is null when called from
        // the adapter, so only position is used here.
        CountryCodeBean item = adapter.items.get(position);
        if (item != null) {
            Intent intent = new Intent();
            // The caller reads the result from the extras "country_title" and "country_code" when
            // resultCode is RESULT_OK.
            intent.putExtra("country_title", item.getTitle());
            intent.putExtra("country_code", item.getCode());
            setResult(RESULT_OK, intent);
            finish();
        }
        MethodTracer.o(28995);
    }


    @Override
    public void onQueryCountryCodeSuccess(@NotNull List<CountryCodeBean> countryCodeBeans) {
        MethodTracer.i(28996);
        // The list object is stored as given, not copied, and the whole list is redrawn at once
        // with notifyDataSetChanged.
        adapter.setItems(countryCodeBeans);
        adapter.notifyDataSetChanged();
        dismissProgressDialog();
        MethodTracer.o(28996);
    }

    @Override
    public void onQueryCountryCodeFailed(int i, String s) {
        MethodTracer.i(28997);
        dismissProgressDialog();
        // The failure code and message are not shown; the user only sees a fixed toast, and the
        // list stays empty since items was never set.
        ShowUtils.showConfigToast(getApplicationContext(), "查询国家码失败!");
        MethodTracer.o(28997);
    }

    /**
     * Adapter that holds the country list and acts as the single click listener for every row view
     * it inflates.
     */
    private static class CountryCodeAdapter extends RecyclerView.Adapter implements View.OnClickListener, SectionTitleProvider {

        private List<CountryCodeBean> items;

        private AdapterView.OnItemClickListener itemClickListener;


        public void setItems(List<CountryCodeBean> items) {
            this.items = items;
        }

        public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MethodTracer.i(28989);
            CountryCodeViewHolder countryCodeViewHolder = inflateViewHolder(parent, viewType);
            MethodTracer.o(28989);
            return countryCodeViewHolder;
        }

        public CountryCodeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            MethodTracer.i(28983);
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_login_country_code_list_item, parent, false);
            // One listener instance serves all rows; onClick tells them apart by the position tag
            // that bindItem writes.
            view.setOnClickListener(this);
            CountryCodeViewHolder viewHolder = new CountryCodeViewHolder(view);
            MethodTracer.o(28983);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MethodTracer.i(28988);
            bindItem((CountryCodeViewHolder) holder, position);
            MethodTracer.o(28988);
        }

        public void bindItem(CountryCodeViewHolder countryCodeViewHolder, int position) {
            MethodTracer.i(28984);
            CountryCodeBean item = items.get(position);
            if (item != null) {
                countryCodeViewHolder.nameView.setText(item.getTitle());
                countryCodeViewHolder.codeView.setText(item.getCode());
                // Storing the adapter position as an Integer tag lets onClick map the clicked view
                // back to its item; a null item leaves the row's texts and tag unchanged.
                countryCodeViewHolder.itemView.setTag(position);
            }
            MethodTracer.o(28984);
        }

        @Override
        public int getItemCount() {
            MethodTracer.i(28985);
            // items is null until the query succeeds, which gives zero rows, so the list starts
            // empty.
            int count = items == null ? 0 : items.size();
            MethodTracer.o(28985);
            return count;
        }

        @Override
        public void onClick(View v) {
            MethodTracer.i(28986);
            CobraClickReport.startTrace(v);
            // Views without an Integer tag are ignored; reportSafely runs whether or not the
            // listener fired.
            if (itemClickListener != null && v.getTag() instanceof Integer) {
                itemClickListener.onItemClick(null, v, (Integer) v.getTag(), 0);
            }
            CobraClickReport.reportSafely(0);
            MethodTracer.o(28986);
        }


        @Override
        public String getSectionTitle(int position) {
            MethodTracer.i(28987);
            // Returns the entry's sort letters, which FastScroller shows as the section label.
            String sectionTitle = items.get(position).getSortLetters();
            MethodTracer.o(28987);
            return sectionTitle;
        }
    }

    private static class CountryCodeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView codeView;

        /**
         * Looks up the name and code text views once per row, so bindItem doesn't search for them
         * on each bind.
         */
        CountryCodeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.country_name);
            codeView = (TextView) itemView.findViewById(R.id.country_code);
        }

    }

}
