/*
 * Carries the texts and flags of a login-binding prompt so they can pass between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * three strings and then three flag bytes, or values land in the wrong fields.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 登录绑定提示的配置数据
 */
public class LoginBindConfigData implements Parcelable {
    // 绑定提示的标题
    public String title;
    // 绑定提示的确认文案
    public String okTitle;
    // 绑定提示的取消文案
    public String cancelTitle;
    // 是否显示关闭按钮 默认不显示
    public boolean showClose = false;
    // 是否back可关闭该界面 默认为true可关闭该界面
    public boolean isBackCancel = true;
    // 该界面是否需要退登
    public boolean needLogout;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays, and
     * newArray returns slots that are all null.
     */
    public static final Creator<LoginBindConfigData> CREATOR = new Creator<LoginBindConfigData>() {

        @Override
        public LoginBindConfigData createFromParcel(Parcel source) {
            MethodTracer.i(54816);
            LoginBindConfigData data = new LoginBindConfigData(source);
            MethodTracer.o(54816);
            return data;
        }

        @Override
        public LoginBindConfigData[] newArray(int size) {
            MethodTracer.i(54817);
            LoginBindConfigData[] datas = new LoginBindConfigData[size];
            MethodTracer.o(54817);
            return datas;
        }
    };

    /**
     * The field defaults, showClose false and isBackCancel true, apply here. The Parcel
     * constructor overwrites them with the values that were sent.
     */
    public LoginBindConfigData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(54819);
        dest.writeString(title);
        dest.writeString(okTitle);
        dest.writeString(cancelTitle);
        // Each boolean is written as one byte, 1 or 0, and reading treats any non-zero byte as
        // true.
        dest.writeByte((byte) (showClose ? 1 : 0));
        dest.writeByte((byte) (isBackCancel ? 1 : 0));
        dest.writeByte((byte) (needLogout ? 1 : 0));
        MethodTracer.o(54819);
    }

    protected LoginBindConfigData(Parcel in) {
        title = in.readString();
        okTitle = in.readString();
        cancelTitle = in.readString();
        showClose = in.readByte() != 0;
        isBackCancel = in.readByte() != 0;
        needLogout = in.readByte() != 0;
    }
}
