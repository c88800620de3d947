/*
 * Turns a clicked web URL into in-app navigation and returns 1 after a jump is started, 2 when the
 * input is unusable or the type is not handled, and 3 for an unknown type id. handleWebUrlClick
 * first splits the encoded query on commas and takes the type id from the value after "=" in the
 * first piece. If anything in that path throws, it falls back to the "clientparams" query
 * parameter, whose first comma field is the type id. Both paths dispatch by type to helpers that
 * read params[1] and open the matching screen through module services or PageActivity, or run it
 * through ActionEngine.
 */
package com.dorvinia.cylavik.page.json.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 解析跳转页面的URL
 */
public class WebUrlUtils {
    /**
     * Query parameter read by the fallback format in handleWebUrlClick.
     */
    private static final String KEY_PARAM = "clientparams";
    private static final int TYPE_PROGRAM_INFO_ACTIVITY = 1;//节目详情
    private static final int TYPE_USER_INFO_ACTIVITY = 6;//用户主页
    private static final int TYPE_PAGE_ACTIVITY = 9;//Page页
    private static final int TYPE_PROGRAM_COMMENTS_ACTIVITY = 10;//节目评论
    private static final int TYPE_RECORD_ACTIVITY = 11;//录音界面
    private static final int TYPE_DRAFT_LIST_ACTIVITY = 12;//草稿箱
    private static final int TYPE_GENERAL_COMMENTS_ACTIVITY = 13;//普通评论
    private static final int TYPE_PROPS_LIST_ACTIVITY = 15;//道具商店
    private static final int TYPE_LIVE_ACTIVITY = 17;//直播间
    /**
     * The second field for this type is URL-encoded action JSON that ActionEngine runs, rather
     * than an id for a fixed screen.
     */
    private static final int TYPE_ACTION = 18;

    /**
     * Example: the query "type=9,42" splits to ["type=9", "42"], type 9 is read from the first
     * piece, and PageActivity opens page 42, returning 1. The whole split list is passed on, so
     * params[1] is the first value after the type piece.
     */
    public static int handleWebUrlClick(Context context, String url) {
        MethodTracer.i(2086);
        int result = 2;
        if (context == null) {
            MethodTracer.o(2086);
            return 2;
        }
        Uri uri = Uri.parse(url);
        String query = uri.getEncodedQuery();
        // A URL with no query returns 2 before any parsing.
        String[] queryList = query == null ? null : query.split(",");
        if (queryList == null || queryList.length == 0) {
            MethodTracer.o(2086);
            return 2;
        }
        try {
            String idStr = queryList[0];
            if (!TextUtils.isEmptyOrNull(idStr) && idStr.contains("=")) {
                String[] ids = idStr.split("=");
                // Only ids[1] is used, so "type=9=x" still yields 9; a piece like "type=" splits
                // to one element and leaves result at 2.
                if (ids != null && ids.length > 1) {
                    result = handlePageJump(context, Integer.parseInt(ids[1]), queryList);
                }
            }
        } catch (Exception e) {
            /** 以上匹配失败按老的格式走 */
            String param = uri.getQueryParameter(KEY_PARAM);
            PPLogUtil.logFormatted("yks getQueryParameter = %s", param);
            if (TextUtils.isEmptyOrNull(param)) {
                MethodTracer.o(2086);
                return 2;
            }
            String[] queryParams = param.split(",");
            try {
                result = handlePageJump(context, queryParams);
            } catch (Exception ee) {
                Logz.e("yks handlePageJump " + ee);
            }

            // The first exception is logged even when the fallback succeeded.
            Logz.e("yks handlePageJump " + e);
        }
        MethodTracer.o(2086);
        return result;
    }

    /**
     * 根据参数进行跳转
     *
     * @param context
     * @param typeId
     * @param params
     * @throws UnsupportedEncodingException
     */
    private static int handlePageJump(Context context, int typeId, String[] params) throws UnsupportedEncodingException {
        MethodTracer.i(2087);
        if (params == null || params.length == 0) {
            MethodTracer.o(2087);
            return 2;
        }
        // The program, comment, record, draft and general comment types are recognised but not
        // opened and return 2 here; the fallback overload returns 0 for the same types.
        switch (typeId) {
            case TYPE_PROGRAM_INFO_ACTIVITY:
            case TYPE_PROGRAM_COMMENTS_ACTIVITY:
            case TYPE_RECORD_ACTIVITY:
            case TYPE_DRAFT_LIST_ACTIVITY:
            case TYPE_GENERAL_COMMENTS_ACTIVITY:
                MethodTracer.o(2087);
                return 2;
            case TYPE_USER_INFO_ACTIVITY:
                MethodTracer.o(2087);
                return goToUserProfileActivity(context, params);
            case TYPE_PAGE_ACTIVITY:
                MethodTracer.o(2087);
                return goToPageActivity(context, params);
            case TYPE_LIVE_ACTIVITY:
                MethodTracer.o(2087);
                return goLiveStudioActivity(context, params);
            case TYPE_ACTION:
                MethodTracer.o(2087);
                return goActionActivity(context, params);
            default:
                MethodTracer.o(2087);
                return 3;
        }
    }

    /**
     * In the old format params[0] is the numeric type, so "17,123,x" opens live 123. A non-numeric
     * params[0] throws NumberFormatException to the caller, which logs it.
     */
    private static int handlePageJump(Context context, String[] params) throws UnsupportedEncodingException {
        MethodTracer.i(2088);
        if (params == null || params.length == 0) {
            MethodTracer.o(2088);
            return 2;
        }
        int typeId = Integer.parseInt(params[0]);
        switch (typeId) {
            case TYPE_PROGRAM_INFO_ACTIVITY:
            case TYPE_PROGRAM_COMMENTS_ACTIVITY:
            case TYPE_RECORD_ACTIVITY:
            case TYPE_DRAFT_LIST_ACTIVITY:
            case TYPE_GENERAL_COMMENTS_ACTIVITY:
                MethodTracer.o(2088);
                return 0;
            case TYPE_USER_INFO_ACTIVITY:
                MethodTracer.o(2088);
                return goToUserProfileActivity(context, params);
            case TYPE_PAGE_ACTIVITY:
                MethodTracer.o(2088);
                return goToPageActivity(context, params);
            case TYPE_LIVE_ACTIVITY:
                MethodTracer.o(2088);
                return goLiveStudioActivity(context, params);
            case TYPE_ACTION:
                MethodTracer.o(2088);
                return goActionActivity(context, params);
            default:
                MethodTracer.o(2088);
                return 3;
        }
    }

    private static int goActionActivity(Context context, String[] params) {
        MethodTracer.i(2089);
        if (params.length < 2) {
            Logz.e("TYPE_ACTION paramError");
            MethodTracer.o(2089);
            return 2;
        }
        try {
            // params[1] is URL-decoded and each \" is then turned into a plain quote before JSON
            // parsing, so {\"a\":1} becomes {"a":1}; any parse or action error returns 2 instead
            // of propagating.
            String json = Uri.decode(params[1]);
            JSONObject jsonObject = new JSONObject(json.replace("\\\"", "\""));
            Action action = Action.parseJson(jsonObject, "");
            ActionEngine.getInstance().action(action, context, "");
        } catch (Exception e) {
            Logz.e(e);
            MethodTracer.o(2089);
            return 2;
        }
        MethodTracer.o(2089);
        return 1;
    }

    private static int goLiveStudioActivity(Context context, String[] params) {
        MethodTracer.i(2092);
        // Requires at least three fields although only params[1], the live id, is read, so a
        // two-field link returns 2.
        if (params.length < 3) {
            MethodTracer.o(2092);
            return 2;
        }
        long liveId = Long.parseLong(params[1]);
        // Starts the live studio with zeros for both numeric arguments and empty strings for the
        // rest.
        ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(context, liveId, 0, 0, "", "", "");
        MethodTracer.o(2092);
        return 1;
    }


    private static int goToPageActivity(Context context, String[] params) {
        MethodTracer.i(2091);
        if (params.length < 2) {
            MethodTracer.o(2091);
            return 2;
        }
        // A non-numeric page id throws NumberFormatException up to handleWebUrlClick rather than
        // returning 2.
        int pageId = Integer.parseInt(params[1]);
        Intent intent = PageActivity.intentFor(context, pageId, "", true);
        context.startActivity(intent);
        MethodTracer.o(2091);
        return 1;
    }

    private static int goToUserProfileActivity(Context context, String[] params) {
        MethodTracer.i(2090);

        if (params.length < 2) {
            MethodTracer.o(2090);
            return 2;
        }
        // A bad user id number throws to the caller rather than returning 2.
        long userId = Long.parseLong(params[1]);
        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, userId);
        MethodTracer.o(2090);
        return 1;
    }

}
