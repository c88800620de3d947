/*
 * Holds one home live tab. copyFrom fills it from the ZalneRaBusiness message, copying only the
 * fields the message has, and then reads tabType, userType and the card background colour out of
 * extraJson. Sub-tabs arrive as a JSON string, which getSubTabs parses with Gson on first use and
 * then caches. SubTab is Parcelable and is written and read in the same order, exId first and then
 * tabName.
 */
package com.zentezo.zalnera.live.livehome.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.LtGsonUtil;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;

import java.lang.reflect.Type;
import java.util.List;

import me.drakeet.multitype.Item;

import org.json.JSONObject;

public class ppHomeLiveTab implements Item, ItemBean {

    public static final int TYPE_OLD_USER = 2;

    public static final int TYPE_NEW_USER = 1;

    public String exId;

    public String tabName;

    public String tabIcon;

    /**
     * Filled from the message's proto type, and 0 when the message has none.
     */
    public int protoStyle = 0;

    public String selectedIcon;

    public String selectedLightIcon;

    public String subTabJsonStr;

    /**
     * Cache for getSubTabs. It stays null until the JSON string has been parsed to a non-null
     * list.
     */
    private List<SubTab> subTabs;

    public int immersive;

    @Nullable
    public String extraJson;

    /**
     * TYPE_NEW_USER or TYPE_OLD_USER, from the extraJson's "userType" (0 when it has none).
     */
    public int userType;

    // tabType==1 代表是推荐Tab
    public int tabType = LiveHomeTabType.TYPE_UNDEFINE;

    @Nullable
    public String tabCardBgColor;

    public static final String TAB_GAME_ID = "10018";

    public static ppHomeLiveTab copyFrom(ZalneRaBusiness.ppHomeLiveTab tab) {
        MethodTracer.i(19441);
        ppHomeLiveTab result = new ppHomeLiveTab();
        if (tab.hasExId()) {
            result.exId = tab.getExId();
        }
        if (tab.hasTabName()) {
            result.tabName = tab.getTabName();
        }
        if (tab.hasTabIcon()) {
            result.tabIcon = tab.getTabIcon();
        }
        if (tab.hasProtoType()) {
            result.protoStyle = tab.getProtoType();
        }
        if (tab.hasSelectedIcon()) {
            result.selectedIcon = tab.getSelectedIcon();
        }
        if (tab.hasSelectedLightIcon()) {
            result.selectedLightIcon = tab.getSelectedLightIcon();
        }
        if (tab.hasSubTabJsonStr()) {
            result.subTabJsonStr = tab.getSubTabJsonStr();
        }
        if (tab.hasExtraJson()) {
            result.extraJson = tab.getExtraJson();
            // An empty extraJson skips parsing, so tabType stays at -1.
            if (!TextUtils.isEmpty(result.extraJson)) {
                result.parseExtraJson(result);
            }
        }
        MethodTracer.o(19441);
        return result;
    }


    /**
     * Writes into tabBean, which copyFrom passes as the instance itself. optInt returns 0 and
     * optString returns an empty string for a missing key, so a parsed tab without tabType gets 0
     * rather than -1. Parse errors are swallowed: invalid JSON throws in the JSONObject
     * constructor and leaves all three fields untouched.
     */
    public void parseExtraJson(ppHomeLiveTab tabBean) {
        MethodTracer.i(19442);
        try {
            JSONObject jsonObject = new JSONObject(tabBean.extraJson);
            tabBean.tabType = jsonObject.optInt("tabType");
            tabBean.userType = jsonObject.optInt("userType");
            tabBean.tabCardBgColor = jsonObject.optString("liveCardBgColor");
        } catch (Exception e) {

        }
        MethodTracer.o(19442);

    }

    /**
     * Fallback tab with an empty exId. Its tabType stays at -1, so isRecommendTab returns false.
     */
    public static ppHomeLiveTab getDefault() {
        MethodTracer.i(19444);
        ppHomeLiveTab defaultTab = new ppHomeLiveTab();
        defaultTab.tabName = "热门";
        defaultTab.exId = "";
        MethodTracer.o(19444);
        return defaultTab;
    }

    /**
     * Returns the cache when it is set; otherwise it parses subTabJsonStr and caches the result. A
     * null parse result is not cached, so the string is parsed again on the next call. Without a
     * JSON string the method returns null. Once a list is cached, later changes to subTabJsonStr
     * are not picked up.
     */
    public List<SubTab> getSubTabs() {
        MethodTracer.i(19443);
        if (subTabs != null) {
            MethodTracer.o(19443);
            return subTabs;
        }
        if (!TextUtils.isEmpty(subTabJsonStr)) {
            Type type = new TypeToken<List<SubTab>>() {
            }.getType();
            subTabs = (List<SubTab>) LtGsonUtil.fromJsonType(subTabJsonStr, type);
            MethodTracer.o(19443);
            return subTabs;
        }
        MethodTracer.o(19443);
        return null;
    }

    public boolean isRecommendTab() {
        return tabType == LiveHomeTabType.TYPE_HOT_RECOMMEND;
    }

    public static class SubTab implements Parcelable {

        @SerializedName("tabName")
        public String tabName;

        @SerializedName("exId")
        public String exId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            MethodTracer.i(19440);
            // The write order must match createSubTabFromParcel, which reads exId first and then
            // tabName.
            dest.writeString(exId);
            dest.writeString(tabName);
            MethodTracer.o(19440);
        }

        public static final Creator<SubTab> CREATOR = new Creator<SubTab>() {
            @Override
            public SubTab createFromParcel(Parcel source) {
                MethodTracer.i(19439);
                SubTab tab = createSubTabFromParcel(source);
                MethodTracer.o(19439);
                return tab;
            }

            @Override
            public SubTab[] newArray(int size) {
                MethodTracer.i(19438);
                SubTab[] tab = newSubTabArray(size);
                MethodTracer.o(19438);
                return tab;
            }

            public SubTab createSubTabFromParcel(Parcel source) {
                MethodTracer.i(19437);
                SubTab subTab = new SubTab();
                subTab.exId = source.readString();
                subTab.tabName = source.readString();
                MethodTracer.o(19437);
                return subTab;
            }

            // Every element starts as null.
            public SubTab[] newSubTabArray(int size) {
                return new SubTab[size];
            }
        };
    }


}
