/*
 * Keeps an in-memory play list of SongInfo entries and a play mode, with one manager per name in a
 * static map; the only name requested here is "live". Callers fill the list with addMusic or
 * refreshMusicList, order it with sortMusicList, and ask getNextMusic for the song after the one
 * LiveMusicPlayManager reports as current. nextMode cycles the mode. saveMusicList writes the mode
 * and the list as JSON under the live_bg_music key of SharedStorage.
 */
package com.zentezo.zalnera.live.service.roomToolbar.manager;

import androidx.collection.ArrayMap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedModel;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 音乐播放列表的管理器
 */
public class BackgroundMusicManager {
    private final String tag = "BackgroundMusicManager";


    /**
     * The mode values form the range 0 to 2. nextMode cycles through this range and setMode
     * accepts only these values, so a new mode must be added to both checks.
     */
    public static int MODE_ORDER = 0;
    public static int MODE_SINGLE_LOOP = 1;
    public static int MODE_RANDOM = 2;

    private int mode = MODE_ORDER;
    private List<SongInfo> musicList = new LinkedList<>();

    /**
     * Each named manager is created on its first request. Nothing here removes entries, so it
     * persists once created.
     */
    private static Map<String, BackgroundMusicManager> instances = new ArrayMap<>();

    /**
     * Keys used by saveLiveBgList: KEY_MODE holds the mode number and KEY_SONG_LIST holds the
     * array of song objects.
     */
    public static String KEY_MODE = "order";
    public static String KEY_SONG_LIST = "songList";

    /**
     * Synchronized so that two threads asking for the same name get one shared manager instead of
     * each creating its own.
     */
    private static synchronized BackgroundMusicManager getInstance(String name) {
        MethodTracer.i(20990);
        BackgroundMusicManager backgroundMusicManager = instances.get(name);
        if (null == backgroundMusicManager) {
            backgroundMusicManager = new BackgroundMusicManager();
            instances.put(name, backgroundMusicManager);
        }
        MethodTracer.o(20990);
        return backgroundMusicManager;
    }


    public static BackgroundMusicManager getLiveInstance() {
        MethodTracer.i(20989);
        BackgroundMusicManager backgroundMusicManager = getInstance("live");
        MethodTracer.o(20989);
        return backgroundMusicManager;
    }

    private BackgroundMusicManager() {
        mode = MODE_ORDER;
        musicList = new LinkedList<>();
    }

    public void addMusic(SongInfo musicInfo) {
        MethodTracer.i(20991);
        PPLogUtil.logFormatted("%s addMusic %s", tag, musicInfo);
        // Appends without checking for duplicates. Call containsMusic first if the same path must
        // not appear twice.
        musicList.add(musicInfo);
        MethodTracer.o(20991);
    }


    public void removeMusic(SongInfo musicInfo) {
        MethodTracer.i(20992);
        PPLogUtil.logFormatted("%s removeMusic %s", tag, musicInfo);
        // List.remove(Object) drops only the first element equal by SongInfo.equals, while
        // containsMusic matches by path.
        musicList.remove(musicInfo);
        MethodTracer.o(20992);
    }

    /**
     * Orders by isAudioEffect alone: false maps to 0 and true to 1, so songs without the flag come
     * first. Example: o1 false and o2 true gives 0 - 1 = -1, so o1 sorts before o2.
     */
    private Comparator comparator = new Comparator<SongInfo>() {
        private int toInt(boolean b) {
            return b ? 1 : 0;
        }

        public int compareAudio(SongInfo o1, SongInfo o2) {
            MethodTracer.i(20986);
            int ret = toInt(o1.isAudioEffect) - toInt(o2.isAudioEffect);
            MethodTracer.o(20986);
            return ret;
        }

        @Override
        public int compare(SongInfo o1, SongInfo o2) {
            MethodTracer.i(20987);
            int ret = compareAudio(o1, o2);
            MethodTracer.o(20987);
            return ret;
        }
    };

    public void refreshMusicList(List<SongInfo> dataList) {
        MethodTracer.i(20993);
        PPLogUtil.logFormatted("%s refreshAllData dataList size: %s, mMusicList size: %d", tag, null == dataList ? -1 : dataList.size(), musicList.size());
        // The list is cleared and refilled in place, so any reference obtained from getMusicList
        // sees the new contents. A null dataList leaves the list empty.
        musicList.clear();
        if (null != dataList) {
            musicList.addAll(dataList);
        }
        MethodTracer.o(20993);
    }

    public void sortMusicList() {
        MethodTracer.i(20994);
        if (null == musicList) {
            MethodTracer.o(20994);
            return;
        }
        // Collections.sort is stable, so songs with the same isAudioEffect value keep their
        // previous relative order.
        Collections.sort(musicList, comparator);
        MethodTracer.o(20994);
    }

    public List<SongInfo> getMusicList() {
        // Returns the list itself. Changes made through it change this manager's list and what
        // saveMusicList writes.
        return musicList;
    }

    // 从正在播放的歌曲之后查找本地文件存在的歌曲，找不到则从列表开头重新查找
    public SongInfo getNextMusic() {
        MethodTracer.i(20996);
        try {
            int targetIndex = 0;
            boolean find=false;
            SongInfo resultMusicInfo = null;
            // The outer loop finds the entry that LiveMusicPlayManager.hasPath accepts as the
            // current song. The inner scan then takes the first later entry whose file exists. If
            // there is none, a second scan restarts at index 0 and can land on the current song
            // itself. Example: list A, B, C with B current and C's file missing, so the wrap scan
            // returns A.
            for (int i = 0; i < musicList.size(); i++) {
                SongInfo songInfo = musicList.get(i);
                if (LiveMusicPlayManager.getInstance().hasPath(songInfo.path)) {
                    for (int k = i + 1; k < musicList.size(); k++) {
                        SongInfo curSongInfo = musicList.get(k);
                        if (curSongInfo != null && FileUtils.isFileExists(curSongInfo.path)) {
                            find=true;
                            targetIndex=k;
                            break;
                        }
                    }
                    if (!find) {
                        Logz.tag("LiveMusicViewModel").d("最后一首了，从0开始找...");
                        for (int k = 0; k < musicList.size(); k++) {
                            SongInfo curSongInfo = musicList.get(k);
                            if (curSongInfo != null && FileUtils.isFileExists(curSongInfo.path)) {
                                find=true;
                                targetIndex=k;
                                break;
                            }
                        }
                    }
                    if(find){
                        break;
                    }
                }
            }
            // Null is returned when no entry matches the current song, when no listed file exists,
            // or when an exception is caught. The play mode is not read here.
            if(find){
                if(targetIndex<0){
                    targetIndex=0;
                }
                if(targetIndex>musicList.size()){
                    targetIndex=0;
                }
                if (musicList.size() > targetIndex) {
                    resultMusicInfo = musicList.get(targetIndex);
                }

                MethodTracer.o(20996);
                return resultMusicInfo;
            }
        }catch (Exception e){
            Logz.e(e);
        }
        MethodTracer.o(20996);
        return null;
    }

    /**
     * Matching is by path string, so two distinct SongInfo objects for the same file count as
     * present. A null argument counts as absent.
     */
    public boolean containsMusic(SongInfo musicInfo) {
        MethodTracer.i(20997);
        if (musicInfo == null) {
            MethodTracer.o(20997);
            return false;
        }

        for (SongInfo info : musicList) {
            if (info != null && info.path.equals(musicInfo.getPath())) {
                MethodTracer.o(20997);
                return true;
            }
        }
        MethodTracer.o(20997);
        return false;
    }

    public void nextMode() {
        MethodTracer.i(20998);
        // Cycles 0, 1, 2 and back to 0: from MODE_RANDOM (2) the increment gives 3, which resets
        // to MODE_ORDER. The new mode is saved at once together with the list.
        mode++;
        if (mode > MODE_RANDOM) {
            mode = MODE_ORDER;
        }
        saveMusicList();
        MethodTracer.o(20998);
    }

    public void setMode(int newMode) {
        // Values outside the three modes are ignored and the old mode stays. Unlike nextMode, this
        // method does not save.
        if (MODE_ORDER != newMode
                && MODE_SINGLE_LOOP != newMode
                && MODE_RANDOM != newMode) {
            return;
        }
        this.mode = newMode;
    }

    public int getMode() {
        return mode;
    }

    public void clearMusic() {
        MethodTracer.i(20999);
        musicList.clear();
        MethodTracer.o(20999);
    }

    public void saveMusicList() {
        MethodTracer.i(21000);
        // The write is handed to PPRxDB.saveDbData through a listener. Its loadData calls
        // saveLiveBgList, which does the actual serialization and storage.
        PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
            @Override
            public Object loadData() {
                MethodTracer.i(20985);
                Boolean result = saveLiveBgList();
                MethodTracer.o(20985);
                return result;
            }

            public Boolean saveLiveBgList() {
                MethodTracer.i(20984);
                PPLogUtil.logFormatted("%s saveLiveBgList", tag);
                try {
                    List<SongInfo> songList = getMusicList();
                    PPLogUtil.logFormatted("%s saveLiveBgList, music size: %s", tag, null == songList ? -1 : songList.size());
                    JSONArray originJson = new JSONArray();
                    for (int i = 0; i < songList.size(); i++) {
                        SongInfo songInfo = songList.get(i);
                        JSONObject songJson = songInfo.getJsonObject();
                        // Songs whose getJsonObject returns null are left out of the array.
                        if (null != songJson) {
                            originJson.put(songJson);
                        }
                    }
                    PPLogUtil.logFormatted("%s saveLiveBgList, origin json array: %s", tag, originJson);
                    JSONObject target = new JSONObject();
                    // With no serializable songs the object stays empty, so the stored value is
                    // "{}" and the mode is not saved either.
                    if (originJson.length() > 0) {
                        target.put(KEY_MODE, getMode());
                        target.put(KEY_SONG_LIST, originJson);
                    }
                    PPLogUtil.logFormatted("%s saveLiveBgList, json to save: %s", tag, target);

                    SharedModel sharedModel = new SharedModel();
                    sharedModel.key = "live_bg_music";
                    sharedModel.value = target.toString();
                    // Remove and save run in one transaction on one handle. If save throws,
                    // setTransactionSuccessful is skipped and the transaction ends unmarked.
                    int trans = SqliteDB.getInstance().beginTransaction();
                    try {
                        SharedStorage.getInstance().remove("live_bg_music");
                        SharedStorage.getInstance().save(sharedModel);

                        SqliteDB.getInstance().setTransactionSuccessful(trans);
                    } finally {
                        SqliteDB.getInstance().endTransaction(trans);
                    }

                    PPLogUtil.logFormatted("%s saveLiveBgList addShaedModel %s, key: %s, value: %s", tag, sharedModel, sharedModel.key, sharedModel.value);
                    // The value is read back only to log what was stored.
                    SharedModel sharedModel2 = SharedStorage.getInstance().query("live_bg_music");
                    PPLogUtil.logFormatted("%s saveLiveBgList read key:%s, value:%s", tag, sharedModel2.key, sharedModel2.value);
                } catch (Exception e) {
                    Logz.e(e, "%s saveLiveBgList", tag);
                }
                // false is returned on every path, whether the write succeeded or not.
                Boolean bool = false;
                MethodTracer.o(20984);
                return bool;
            }

        });
        MethodTracer.o(21000);
    }
}
