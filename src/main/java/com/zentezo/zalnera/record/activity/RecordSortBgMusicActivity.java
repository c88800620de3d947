/*
 * Lets the user reorder the song list passed in through the SORT_DATALIST extra, then returns the
 * new order as the activity result. loadSongs reads the list and addSectionLabels inserts String
 * heading rows, so the adapter holds a mix of SongInfo items and headings. The drag-sort list view
 * calls dropListener to move a row and removeListener to delete one. The header's left button or
 * the first back-key press runs returnSortedSongs, which strips the headings and finishes with
 * RESULT_OK.
 */
package com.zentezo.zalnera.record.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zentezo.zalnera.record.adapter.SortBgMusicAdapter;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dragsortlistview.DragSortListView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import e.e.a.a.a.b;

import java.util.ArrayList;

@b(path = "/RecordSortBgMusicActivity")
public class RecordSortBgMusicActivity extends BaseActivity {

    /**
     * Extra key used both to read the incoming song list and to write the sorted list back.
     */
    public static String SORT_DATALIST = "SORT_DATALIST";

    private DragSortListView sortListView;
    private Header header;
    private TextView emptyTextView;
    private SortBgMusicAdapter adapter;
    /**
     * Raw list because it holds SongInfo entries and, after addSectionLabels, String heading rows;
     * the adapter is constructed from it.
     */
    private java.util.ArrayList songList;

    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (from == to) {
                return;
            }
            // Headings are Strings, so a drag that starts or ends on a heading row is ignored.
            Object fromObj = adapter.getItem(from);
            if (!(fromObj instanceof SongInfo)) {
                return;
            }
            Object toObj = adapter.getItem(to);
            if (!(toObj instanceof SongInfo)) {
                return;
            }
            SongInfo fromItem = (SongInfo) fromObj;
            SongInfo toItem = (SongInfo) toObj;
            // Items may only move within their own kind, so a drag between an audio effect and a
            // non-effect song is rejected and each group stays under its heading.
            if (fromItem.isAudioEffect && !toItem.isAudioEffect) {
                return;
            }
            if (toItem.isAudioEffect && !fromItem.isAudioEffect) {
                return;
            }
            // Remove, reinsert at the target index, refresh, and move the list view's check state
            // to match, all while holding the adapter's monitor.
            synchronized (adapter) {
                adapter.removeItem(fromItem);
                adapter.insertItem(fromItem, to);
                adapter.notifyDataSetChanged();
                sortListView.moveCheckState(from, to);
            }
        }
    };

    private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            Object fObj = adapter.getItem(which);
            if (!(fObj instanceof SongInfo)) {
                return;
            }
            synchronized (adapter) {
                SongInfo temInfo = (SongInfo) fObj;
                adapter.removeItem(fObj);
                // hasAudioEffect is false when no SongInfo of the removed item's kind is left; the
                // row just above is then dropped if it is a heading. Example: [music heading, m1,
                // effect heading, e1] with which = 3 takes out e1, finds no effects left, and
                // removes the effect heading at index 2.
                if (!hasAudioEffect(temInfo.isAudioEffect) && which - 1 >= 0
                        && !(adapter.getData().get(which - 1) instanceof SongInfo)) {
                    Object obj = adapter.getData().get(which - 1);
                    adapter.removeItem(obj);
                }
                adapter.notifyDataSetChanged();
                updateEmptyView();
            }
        }
    };

    private void initViews() {
        header = (Header) findViewById(com.zalnera.login.R.id.header);
        header.setRightBtnShown(false);
        emptyTextView = (TextView) findViewById(com.dorvinia.cylavik.R.id.emptyTextViewId);
        sortListView = (DragSortListView) findViewById(com.dorvinia.cylavik.R.id.sortListViewId);
        // The adapter must already exist here, which is why onCreate calls loadSongs before
        // initViews.
        sortListView.setAdapter(adapter);
        sortListView.setDropListener(dropListener);
        sortListView.setRemoveListener(removeListener);
    }

    /**
     * 在歌曲列表中插入分组标题
     */
    private void addSectionLabels() {
        // songList is null when the extra was absent; no headings are added then.
        if (songList == null) {
            return;
        }
        boolean haveEffect = false;
        boolean haveOther = false;
        int firstEffectIndex = 0;
        // Whatever the names say, haveEffect ends up true when the first song is not an audio
        // effect, and haveOther is true when it is. The code reads the list as non-effect songs
        // first, then effect songs.
        if (songList.size() > 0) {
            SongInfo sInfo = (SongInfo) songList.get(0);
            if (sInfo.isAudioEffect) {
                haveEffect = false;
                haveOther = true;
            } else {
                haveEffect = true;
                haveOther = false;
            }
        }
        if (haveEffect && songList.size() > 1) {
            for (int i = 1; i < songList.size(); i++) {
                SongInfo sInfo = (SongInfo) songList.get(i);
                if (sInfo.isAudioEffect) {
                    haveOther = true;
                    firstEffectIndex = i;
                    break;
                }
            }
        }
        // Example: [m, m, e] gives firstEffectIndex 2. The music heading goes in at 0, giving
        // [music heading, m, m, e], so the effect heading goes in at 2 + 1 = 3.
        if (haveEffect) {
            songList.add(0, getString(com.zalnera.login.R.string.live_music_file));
            if (haveOther) {
                songList.add(firstEffectIndex + 1, getString(com.zalnera.login.R.string.live_sound_effect_file));
            }
        } else if (haveOther) {
            // The list starts with an effect, so firstEffectIndex is still 0 and only the effect
            // heading is added at the front.
            songList.add(firstEffectIndex, getString(com.zalnera.login.R.string.live_sound_effect_file));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.dorvinia.cylavik.R.layout.activity_record_sort_bgmusic, false);
        // Order matters: initViews sets the adapter built here, and setListeners needs the views
        // that initViews finds.
        loadSongs();
        initViews();
        setListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down of a held back key returns the result; repeats go to the
            // default handling.
            if (event.getRepeatCount() == 0) {
                returnSortedSongs();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnSortedSongs() {
        Intent intent = new Intent();
        // Only SongInfo rows are copied, so heading Strings never reach the caller.
        ArrayList<SongInfo> sortedSongs = new ArrayList<SongInfo>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object obj = adapter.getItem(i);
            if (obj instanceof SongInfo) {
                sortedSongs.add((SongInfo) obj);
            }
        }
        intent.putExtra(SORT_DATALIST, sortedSongs);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 加载歌曲
     */
    private void loadSongs() {
        songList = new ArrayList();
        songList = (ArrayList) getIntent().getSerializableExtra(SORT_DATALIST);
        addSectionLabels();
        adapter = new SortBgMusicAdapter(RecordSortBgMusicActivity.this, songList);
    }

    private void setListeners() {
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSortedSongs();
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * True when any SongInfo in the adapter data has isAudioEffect equal to isEffect; heading rows
     * are skipped.
     */
    private boolean hasAudioEffect(boolean isEffect) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object obj = adapter.getData().get(i);
            if (obj instanceof SongInfo && ((SongInfo) obj).isAudioEffect == isEffect) {
                return true;
            }
        }
        return false;
    }

    private void updateEmptyView() {
        // Shows the empty text once the adapter count is zero; nothing here hides it again.
        boolean hasEffect = adapter.getCount() > 0;
        if (!hasEffect) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
