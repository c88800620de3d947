/*
 * Describes where the app should go around login as a parcelable (type, value) pair, carried
 * between components inside an intent extra. The factory methods make the home scene (-1) and the
 * close-login scene (-2). startScence reads the type and then does one of three things: it
 * finishes open login pages, opens the home login intent, or opens a live studio by id.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zalnera.login;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.activitys.LoginAndRegisterActivity;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.List;

/**
 * 为了区分不同的登录场景，比如首页登录，直播间登录。
 */
public class LoginScence implements Parcelable {

    private int type;
    private String value;

    public LoginScence(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public static LoginScence createHomeScence() {
        MethodTracer.i(28979);
        LoginScence t = new LoginScence(-1, "");
        MethodTracer.o(28979);
        return t;
    }

    public static LoginScence createCloseLoginScence() {
        MethodTracer.i(28981);
        LoginScence t = new LoginScence(-2, "");
        MethodTracer.o(28981);
        return t;
    }


    public static void startScence(Context context, LoginScence scence) {
        MethodTracer.i(28978);
        if (scence == null) {
            MethodTracer.o(28978);
            return;
        }
        // A null context falls back to the application context; if that is also null there is
        // nothing to start from, so the call returns.
        if (context == null) {
            context = ApplicationContext.getAppContext();
        }
        if (context == null) {
            MethodTracer.o(28978);
            return;
        }
        // Any type other than -2, -1 and 1 falls through to default and does nothing.
        switch (scence.type) {
            //关闭登录页
            case -2:
                // Finishes every LoginAndRegisterActivity the task manager still tracks, so
                // several stacked login pages all close.
                List<Activity> activities = ActivityTaskManager.getInstance().findActivities(LoginAndRegisterActivity.class);
                if(activities!=null&&activities.size()>0) {
                    for(int i =0;i < activities.size();++i){
                        activities.get(i).finish();
                    }
                }
                break;
            //返回首页
            case -1:
                context.startActivity(ModuleServiceUtil.HostService.hostModuleService.getHomeLoginIntent(context));
                break;
            //直播间
            case 1:
                try {
                    // value holds the room id as decimal text, e.g. "123" gives 123; an empty or
                    // non-numeric value throws NumberFormatException, which is caught and only
                    // logged.
                    long id = Long.parseLong(scence.value);
                    ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(context, id, 0, 0, "", "", "");
                } catch (Exception e) {
                    Logz.i(e);
                }
                break;
            default:
                break;

        }
        MethodTracer.o(28978);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(28982);
        dest.writeInt(this.type);
        dest.writeString(this.value);
        MethodTracer.o(28982);
    }

    /**
     * Reads the int and then the string, the same order writeToParcel wrote them; swapping either
     * side would corrupt the restored scene.
     */
    protected LoginScence(Parcel in) {
        this.type = in.readInt();
        this.value = in.readString();
    }

    public static final Creator<LoginScence> CREATOR = new Creator<LoginScence>() {
        @Override
        public LoginScence createFromParcel(Parcel source) {
            MethodTracer.i(28975);
            LoginScence t = new LoginScence(source);
            MethodTracer.o(28975);
            return t;
        }

        @Override
        public LoginScence[] newArray(int size) {
            MethodTracer.i(28976);
            LoginScence[] t = new LoginScence[size];
            MethodTracer.o(28976);
            return t;
        }
    };
}
