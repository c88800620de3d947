package com.zalnera.login.observers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.permission.LzPermission;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageContentObserver extends ContentObserver {

    private Context context;
    private Handler handler;
    /**
     * Set once a code is sent and never cleared here, so each observer instance reports at most
     * one code.
     */
    private boolean found;
    private String code;
    public MessageContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        MethodTracer.i(29465);
        // Changes on the raw URI are skipped; only the inbox is queried below.
        if (uri.toString().equals("content://sms/raw")) {
            MethodTracer.o(29465);
            return;
        }
        if (found) {
            MethodTracer.o(29465);
            return;
        }
        if (ApplicationUtils.enabled) {
            Logz.tag("LoginSmsCodeHelper").d("READ_SMS has:%s,", LzPermission.hasPermissions(context, "android.permission.READ_SMS"));
            Logz.tag("LoginSmsCodeHelper").d("RECEIVE_SMS has:%s,", LzPermission.hasPermissions(context, "android.permission.RECEIVE_SMS"));
        }
        // Both permissions must be granted. The log lines above report each one separately, and
        // only when ApplicationUtils.enabled is set.
        if (!LzPermission.hasPermissions(context, "android.permission.READ_SMS", "android.permission.RECEIVE_SMS")) {
            MethodTracer.o(29465);
            return;
        }
        if (handler == null) {
            MethodTracer.o(29465);
            return;
        }
        // 第一步:拿到ContentResolver，需要指定inbox接收箱，按降序排列即将显示的是最新一条短信
        ContentResolver cr = context.getContentResolver();
        Uri inboxUri = Uri.parse("content://sms/inbox");
        Cursor c = cr.query(inboxUri, null, null, null, "date desc");
        Logz.tag("LoginSmsCodeHelper").d("start query");
        if (c != null) {
            // 第二步moveToFirst：拿到第一条短信的cursor focus
            if (c.moveToFirst()) {
                Logz.tag("LoginSmsCodeHelper").d("moveToFirst");
                // 第三步：获取短信的发件人
                String address = c.getString(c.getColumnIndex("address"));
                // 获取短信的内容
                String body = c.getString(c.getColumnIndex("body"));
                Logz.tag("LoginSmsCodeHelper").d("find contains;%s , find start:%s", body.contains("【PP】"), body.startsWith("【PP】"));
                // A message without the marker is ignored. The cursor must be closed here because
                // this path returns before the close further down.
                if (!body.contains("【PP】")) {//PP短信验证码
                    c.close();
                    MethodTracer.o(29465);
                    return;
                }
                // Takes the first run of six digits. For a body reading "code 123456, valid 10
                // min", group(0) is "123456". For "12345678" it is "123456". If a body has no
                // six-digit run, found stays false and the next change is checked again.
                Pattern pattern = Pattern.compile("(\\d{6})");
                Matcher matcher = pattern.matcher(body);
                if (matcher.find()) {
                    Logz.tag("LoginSmsCodeHelper").d("find it!!");
                    found = true;
                    code = matcher.group(0);
                    Message message = Message.obtain();
                    // 验证码读取成功
                    message.what = 1000;
                    message.obj = code;
                    // The same handler was passed to super, so onChange runs on its thread, and
                    // the code is posted to that thread's queue.
                    handler.sendMessage(message);
                }
            }
            c.close();
        }
        MethodTracer.o(29465);
    }

}
