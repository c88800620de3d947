/*
 * Holds one user's room widget and its lifetime. copyFrom fills it from a protocol RoomUserWidget,
 * and isExpire measures the age since addTime against expireDuration. The Parcelable members pass
 * it between Android components. The avatar part is a UserAvatarWeight, built by that class's
 * copyFrom and parceled as a nested Parcelable.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dordalio.protocol.assets.bean.AvatarWidget;
import com.dordalio.protocol.assets.bean.RoomUserWidget;

public class ChatRoomUserWidget implements Parcelable {
    public long userId;
    public UserAvatarWeight widget;
    public long expireDuration;
    public long addTime;
    public String preAnimation;
    public String dissappearMsg;

    protected ChatRoomUserWidget() {
    }

    /**
     * The source must be non-null, since its fields are read directly. Each boxed field that is
     * null leaves the target's default (0 or null), and widget stays null when avatarWidget is
     * absent. addTime and preAnimation are not set here, so they keep 0 and null.
     */
    public static ChatRoomUserWidget copyFrom(RoomUserWidget source) {
        MethodTracer.i(55060);
        ChatRoomUserWidget target = new ChatRoomUserWidget();
        if (source.userId != null) {
            target.userId = source.userId;
        }
        if (source.avatarWidget != null) {
            target.widget = UserAvatarWeight.copyFrom(source.avatarWidget);
        }
        if (source.expireDuration != null) {
            target.expireDuration = source.expireDuration;
        }
        if (source.disappearMsg != null) {
            target.dissappearMsg = source.disappearMsg;
        }
        MethodTracer.o(55060);
        return target;
    }

    @Override
    public String toString() {
        MethodTracer.i(55061);
        String data = "ChatRoomUserWidget{" +
                "userId=" + userId +
                ", preAnimation='" + preAnimation + '\'' +
                ", widget='" + widget + '\'' +
                ", expireDuration=" + expireDuration +
                ", addTime=" + addTime +
                '}';
        MethodTracer.o(55061);
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Treats expireDuration as seconds and addTime as epoch milliseconds: with addTime 10000,
     * expireDuration 5 and a clock at 15000, 5000 >= 5000 gives true, so the boundary itself
     * already counts as expired.
     */
    public boolean isExpire() {
        MethodTracer.i(55062);
        boolean expire = (System.currentTimeMillis() - addTime >= expireDuration * 1000);
        MethodTracer.o(55062);
        return expire;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly, so adding or
     * reordering a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(55063);
        dest.writeLong(this.userId);
        dest.writeString(this.preAnimation);
        dest.writeParcelable(this.widget, flags);
        dest.writeLong(this.expireDuration);
        dest.writeLong(this.addTime);
        dest.writeString(this.dissappearMsg);
        MethodTracer.o(55063);
    }

    /**
     * Reads values back in the order writeToParcel wrote them; the widget uses UserAvatarWeight's
     * class loader so its CREATOR can be found.
     */
    protected ChatRoomUserWidget(Parcel in) {
        this.userId = in.readLong();
        this.preAnimation = in.readString();
        this.widget = in.readParcelable(UserAvatarWeight.class.getClassLoader());
        this.expireDuration = in.readLong();
        this.addTime = in.readLong();
        this.dissappearMsg = in.readString();
    }

    public static final Parcelable.Creator<ChatRoomUserWidget> CREATOR = new Parcelable.Creator<ChatRoomUserWidget>() {
        @Override
        public ChatRoomUserWidget createFromParcel(Parcel source) {
            MethodTracer.i(55057);
            ChatRoomUserWidget chatRoomUserWidget = new ChatRoomUserWidget(source);
            MethodTracer.o(55057);
            return chatRoomUserWidget;
        }

        @Override
        public ChatRoomUserWidget[] newArray(int size) {
            MethodTracer.i(55058);
            ChatRoomUserWidget[] chatRoomUserWidgets = new ChatRoomUserWidget[size];
            MethodTracer.o(55058);
            return chatRoomUserWidgets;
        }
    };
}
