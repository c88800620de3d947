/*
 * Models a station for list display, as a multitype Item, and for passing between Android
 * components as a Parcelable, filled from a LZModelsPtlbuf.station message. The protobuf
 * constructor copies each optional field only when set and wraps the nested owner and the three
 * extra property messages in their own model classes. The Parcel path carries the scalar, string,
 * owner and tag-list fields in one fixed order. getTopicModeType narrows topicMode to the three
 * known modes.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice.station;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

import me.drakeet.multitype.Item;

public class Station implements Parcelable,Item{
    public long stationId;//        电台id
    public long userId;//           用户ID - 对应owner->user_id
    public SimpleUser owner;//      主播资料
    public long createTime;//       创建时间
    public String name;//           电台名称
    public String cover;//          电台封面图
    public List<String> categoryTags;//   电台分类
    public String intro;//          电台介绍
    public int paymentType;// 电台付费类型
    public long price;//            收费电台 价格
    public int role;// 当前电台，登录用户角色信息  0:电台普通 用户信息  1:电台普通会员   2:电台的主播
    public int topicMode;// 是否开启话题 0:不开启 1：公开模式  2：只有话题模式
    public String shareUrl;// 分享链接
    public StationExProperty exProperty;// 非正常电台拓展属性
    public StationExamineProperty examineProperty;
    public StationPassModeProperty passModeProperty;

    /**
     * Named values for the role field, matching its 0, 1 and 2 cases.
     */
    public static int STATION_ROLE_GUEST = 0;
    public static int STATION_ROLE_MEMBER = 1;
    public static int STATION_ROLE_OWNER = 2;

    /**
     * Reads fields in the same order writeToParcel writes them. categoryTags is rebuilt as a new
     * ArrayList, or comes back null if a null list was written.
     */
    protected Station(Parcel in) {
        stationId = in.readLong();
        userId = in.readLong();
        owner = in.readParcelable(SimpleUser.class.getClassLoader());
        createTime = in.readLong();
        name = in.readString();
        cover = in.readString();
        categoryTags = in.createStringArrayList();
        intro = in.readString();
        paymentType = in.readInt();
        price = in.readLong();
        role = in.readInt();
        topicMode = in.readInt();
        shareUrl = in.readString();
    }

    /**
     * The message must be non-null. Absent fields keep Java defaults: 0 for ids, times, price,
     * role and modes, and null for strings and nested models. paymentType comes from the message's
     * ptype field.
     */
    public Station(LZModelsPtlbuf.station station) {
        if (station.hasStationId()) {
            stationId = station.getStationId();
        }
        if (station.hasUserId()) {
            userId = station.getUserId();
        }
        if (station.hasOwner()) {
            owner=new SimpleUser(station.getOwner());
        }
        if (station.hasCreateTime()) {
            createTime=station.getCreateTime();
        }
        if (station.hasName()) {
            name=station.getName();
        }
        if (station.hasCover()) {
            cover=station.getCover();
        }
        // Stores whatever list the getter returns, without copying it.
        if (null != station.getCategoryTagsList()) {
            categoryTags=station.getCategoryTagsList();
        }
        if (station.hasIntro()) {
            intro=station.getIntro();
        }
        if (station.hasPtype()) {
            paymentType=station.getPtype();
        }
        if (station.hasPrice()) {
            price=station.getPrice();
        }
        if (station.hasRole()) {
            role=station.getRole();
        }
        if (station.hasTopicMode()) {
            topicMode=station.getTopicMode();
        }
        if (station.hasShareUrl()) {
            shareUrl=station.getShareUrl();
        }
        if (station.hasExProperty()) {
            exProperty = new StationExProperty(station.getExProperty());
        }
        if (station.hasExamineProperty()) {
            examineProperty = new StationExamineProperty(station.getExamineProperty());
        }
        if (station.hasPassModeProperty()) {
            passModeProperty = new StationPassModeProperty(station.getPassModeProperty());
        }
    }

    /**
     * Maps topicMode to 0, 1 or 2. Any other value, such as 3 or -1, falls through every branch
     * and returns 0, the same as the off mode.
     */
    public int getTopicModeType() {
        int type = 0;
        if (this.topicMode == 0) {
            //未开启
            type = 0;
        } else if (this.topicMode == 1) {
            //公开模式
            type = 1;
        } else if (this.topicMode == 2) {
            //话题模式
            type = 2;
        }
        return type;
    }

    /**
     * Android uses this to rebuild stations from a Parcel and to allocate arrays for parcelled
     * lists.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(stationId);
        dest.writeLong(userId);
        dest.writeParcelable(owner, flags);
        dest.writeLong(createTime);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeStringList(categoryTags);
        dest.writeString(intro);
        dest.writeInt(paymentType);
        dest.writeLong(price);
        dest.writeInt(role);
        dest.writeInt(topicMode);
        dest.writeString(shareUrl);
    }
}
