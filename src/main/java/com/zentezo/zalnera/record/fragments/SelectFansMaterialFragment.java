/*
 * Lists the logged-in user's stored contributions of kind Contribution.IS_RECORD_SOURCE as
 * selectable songs. onCreateView inflates the layout, initViews wires the list view, adapter and
 * empty view, and loadContributions then reads storage synchronously and fills the adapter. Row
 * selections go through the anonymous listener to the base class's onItemSelected. The lifecycle
 * overrides bracket the superclass calls with NBS tracing calls.
 */
package com.zentezo.zalnera.record.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.record.adapters.SongListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.models.bean.Contribution;
import com.dorvinia.cylavik.common.base.views.widget.LZEmptyView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.common.managers.SongInfoConverter;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectFansMaterialFragment extends BaseSelectSongInfoFragment {

    /**
     * Static, so the last loaded list is shared by all instances and outlives the fragment. It is
     * replaced, never appended to, on each non-empty load.
     */
    private static List<SongInfo> songInfos = new ArrayList<>();
    private LZEmptyView emptyView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end tracing calls bracket all of view creation, including the synchronous
        // storage read.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectFansMaterialFragment", container);
        View contentView = inflater.inflate(R.layout.fragment_select_fans_material, null);
        initViews(contentView);
        // Runs after initViews because loading writes into the adapter and list view created
        // there.
        loadContributions();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectFansMaterialFragment");
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews(View contentView) {
        // listView and adapter are not declared in this class, so they are the fields from
        // BaseSelectSongInfoFragment that initListView works with.
        listView = (SwipeLoadListView) contentView.findViewById(R.id.fans_material_list);
        // The whole list comes from one storage read, so load-more is turned off.
        listView.setCanLoadMore(false);
        adapter = new SongListAdapter(getActivity(), new SimpleSongItem.OnItemSelectListener() {
            @Override public void onItemSelect(boolean isSelected, SongInfo songInfo) {
                onItemSelected(isSelected, songInfo);

            }

        });
        listView.setAdapter(adapter);

        // Called only after the adapter is attached, so the base class set-up sees a ready list.
        initListView();

        emptyView = (LZEmptyView) contentView.findViewById(R.id.lz_empty_view);
        listView.setEmptyView(emptyView);
    }

    private void loadContributions() {
        long sessionId = getSessionId();
        // A session id of 0 means logged out, so nothing is loaded and the list shows the empty
        // view.
        if (sessionId > 0) {
            long curTime = System.currentTimeMillis();
            List<Contribution> contributions =
                    com.dorvinia.cylavik.common.base.models.storage.ContributionStorage.getInstance().getContributions(sessionId, Contribution.IS_RECORD_SOURCE);
            // Logs the elapsed milliseconds of the storage read; the second log includes
            // conversion and adapter set-up.
            Logger.debug("yks get Contribution from database time = %s",
                    (System.currentTimeMillis() - curTime));
            // An empty result leaves the new adapter without data, so only the empty view shows.
            if (contributions.size() > 0) {
                songInfos = convertToSongInfos(contributions);
                adapter.setData(songInfos);

                Logger.debug("yks get songInfos time = %s",
                        (System.currentTimeMillis() - curTime));
            }
            listView.setEmptyView(emptyView);
        }
    }

    /**
     * Returns the session uid only when logged in, and otherwise 0, which loadContributions treats
     * as "skip loading".
     */
    private long getSessionId() {
        SessionDBHelper dbHelper = SessionManager.getSessionDBHelper();
        return dbHelper.isLoggedIn() ? dbHelper.getSessionUid() : 0;
    }

    /**
     * Converts one to one, keeping the storage order of the contributions.
     */
    private List<SongInfo> convertToSongInfos(List<Contribution> contributions) {
        List<SongInfo> list = new ArrayList<SongInfo>();
        for (Contribution contribution : contributions) {
            SongInfo songInfo = SongInfoConverter.toSongInfo(contribution);
            list.add(songInfo);
        }
        return list;
    }

    /**
     * Only delegates, so selection behaviour is the base class's.
     */
    @Override protected void onItemSelected(boolean isSelect, SongInfo songInfo) {
        super.onItemSelected(isSelect, songInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the superclass work is inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported with the current visibility before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume-begin and resume-end calls bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectFansMaterialFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectFansMaterialFragment");
    }

    @Override
    public void onStart() {
        // The start call is reported before super.onStart, and the end call after it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectFansMaterialFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectFansMaterialFragment");
    }
}
