/*
 * Debug screen for opening any URL in WebViewActivity. Submitting the SearchView turns the typed
 * text into a URL, opens it, and records it in both the shared DebugUtil history and the list
 * adapter. Typing in the box filters that list, and tapping a row opens that row's URL.
 */
package com.dorvinia.cylavik.activities.debug;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SearchView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.databinding.ActivityWebTestBinding;
import com.dorvinia.cylavik.page.json.WebViewActivity;

import java.util.ArrayList;

public class WebTestActivity extends BaseActivity {

    /**
     * Builds a plain intent for this screen with no extras.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(1325);
        Intent intent = new IntentBuilder(context, WebTestActivity.class)
                .build();
        MethodTracer.o(1325);
        return intent;
    }

    private ArrayAdapter adapter;
    private ActivityWebTestBinding binding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        MethodTracer.i(1326);
        binding = ActivityWebTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.webTestHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(1321);
                CobraClickReport.startTrace(v);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1321);
            }
        });
        // The adapter is built over a copy of the shared history list, so URLs entered earlier in
        // this process reappear on reopen and a submit adds to each list once.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>(DebugUtil.urlHistory));
        binding.listView.setAdapter(adapter);
        // Text filtering must be enabled on the ListView for setFilterText in onQueryTextChange to
        // filter the adapter.
        binding.listView.setTextFilterEnabled(true);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                MethodTracer.i(1322);
                // Blank submits do nothing and are not recorded; MethodTracer.o runs before this
                // return too, so the trace entry still gets its exit.
                if (TextUtils.isEmptyOrNull(query)) {
                    MethodTracer.o(1322);
                    return false;
                }
                if (!query.startsWith("http://") && !query.startsWith("https://")) {
                    query = "http://" + query;
                }
                startActivity(WebViewActivity.intentFor(WebTestActivity.this, query, query));
                DebugUtil.urlHistory.add(query);
                // The URL goes into the static history and into this adapter, which holds its own
                // copy, so the list updates now and the URL is still there when the screen is
                // reopened.
                adapter.add(query);

                MethodTracer.o(1322);
                // Returning false leaves the SearchView free to run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                MethodTracer.i(1323);
                if (!TextUtils.isNullOrEmpty(newText)) {
                    binding.listView.setFilterText(newText);
                } else {
                    binding.listView.clearTextFilter();
                }
                MethodTracer.o(1323);
                return false;
            }
        });
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodTracer.i(1324);
                // While a filter is active, ArrayAdapter.getItem resolves the position against the
                // filtered rows, so the URL opened is the one that was tapped; unlike a submit,
                // the second argument is empty and the URL is not added to history again.
                startActivity(WebViewActivity.intentFor(WebTestActivity.this, (String) adapter.getItem(position), ""));
                MethodTracer.o(1324);
            }
        });
        MethodTracer.o(1326);
    }
}
