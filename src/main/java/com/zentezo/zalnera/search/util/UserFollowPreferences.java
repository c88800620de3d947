/*
 * Keeps, per login ID, a most-recent-first list of visited user IDs as a JSON array in a private
 * SharedPreferences file, keyed by the login ID as a string. addMostVisitFollow builds on the
 * filtered, capped list that getMostVisitFollows returns, so each write also drops IDs that
 * UserUtil no longer reports as followed.
 */
package com.zentezo.zalnera.search.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UserFollowPreferences {

    private static volatile UserFollowPreferences instance;

    private SharedPreferences preferences;

    private UserFollowPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(
                "_user_follow_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized UserFollowPreferences getInstance() {
        MethodTracer.i(36221);
        if (instance == null) {
            instance = new UserFollowPreferences(ApplicationContext.getAppContext());
        }
        UserFollowPreferences userFollowPreferences = instance;
        MethodTracer.o(36221);
        return userFollowPreferences;
    }

    public void addMostVisitFollow(long loginId, long userId) {
        MethodTracer.i(36223);
        PPLogUtil.logFormatted("addToMostVisitFollow loginId=%s,userId=%s", loginId, userId);
        // A LinkedList copy is needed because the read may return an immutable empty list or a
        // subList view, and neither can take removals or inserts.
        List<Long> userIds = new LinkedList<>();
        userIds.addAll(getMostVisitFollows(loginId));
        for (int i = 0; i < userIds.size(); ++i) {
            // The Long element unboxes, so IDs compare by value; only the first match is removed
            // before the loop stops.
            if (userIds.get(i) == userId) {
                userIds.remove(i);
                PPLogUtil.logFormatted("addToMostVisitFollow remove index=%s", i);
                break;
            }
        }

        // Example: stored [5, 9, 3] with userId 9 becomes [9, 5, 3]; with a new ID 4 it becomes
        // [4, 5, 9, 3].
        userIds.add(0, userId);
        PPLogUtil.logFormatted("addToMostVisitFollow add index=%s,userId=%s", 0, userId);
        PPLogUtil.logFormatted("addToMostVisitFollow result=%s", new Gson().toJson(userIds));

        // Reads cap at seven entries, so after this insert the stored array holds at most eight
        // IDs.
        preferences.edit().putString(String.valueOf(loginId), new Gson().toJson(userIds)).commit();
        MethodTracer.o(36223);
    }

    public List<Long> getMostVisitFollows(long loginId) {
        MethodTracer.i(36222);
        String data = preferences.getString(String.valueOf(loginId), "");
        if (TextUtils.isNullOrEmpty(data)) {
            List list = Collections.emptyList();
            MethodTracer.o(36222);
            return list;
        } else {
            Type type = new TypeToken<List<Long>>() {
            }.getType();
            List list = new Gson().fromJson(data, type);

            // Loops over a copy so that removing from list does not break iteration; remove
            // receives a Long, so it removes by value, not by index.
            List<Long> temp = new ArrayList<>(list);
            for (Long item : temp) {
                if (!UserUtil.isFollowedUser(item)) {
                    list.remove(item);
                }
            }

            // Keeps the seven most recent entries; for example, ten followed IDs stored yield only
            // the first seven.
            if (list.size() > 7) {
                list = list.subList(0, 7);
            }
            MethodTracer.o(36222);
            return list;
        }
    }
}
