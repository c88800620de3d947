package com.dorvinia.cylavik.common;

import android.content.ClipData;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.common.mvvm.life.base.BaseObserver;
import com.zalnera.itnet.ITNetOperationManager;
import com.dorvinia.cylavik.common.base.models.bean.MarketBean;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.manager.LizhiClipboardManager;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clipboard listener that reports a "∮...∮" token to the server, at most once per install, and
 * then stops listening.
 */
public class MarketTokenShareListener implements LizhiClipboardManager.ClipboardListener {
    public static final MarketTokenShareListener instance = new MarketTokenShareListener();
    private String shareCode = null;

    @Override
    public boolean isMatch(ClipData.Item item) {
        MethodTracer.i(1848);

        // Read the flag before clearing it; clearing it first would make every later check,
        // including this one, see false.
        boolean isFirstUpload = isFirstUpload();
        // The flag is cleared on the first clipboard check, whether or not the text matches, so
        // only the first inspected clip can ever trigger an upload.
        SharedPreferencesUtils.setBoolean3("key_upload_market_token", false);
        if (item == null || item.getText() == null || !isFirstUpload) {
            MethodTracer.o(1848);
            return false;
        }
        String content = String.valueOf(item.getText());
        if (TextUtils.isEmptyOrNull(content)) {
            MethodTracer.o(1848);
            return false;
        }
        // Reluctant match: the shortest run of non-whitespace between two ∮ marks, so "∮ab∮ x
        // ∮cd∮" matches "∮ab∮" only.
        Pattern pattern = Pattern.compile("∮\\S+?∮");
        Matcher matcher = pattern.matcher(content);
        boolean find = matcher.find();
        MethodTracer.o(1848);
        return find;
    }

    @Override
    public void onMatch(ClipData.Item item) {
        MethodTracer.i(1845);

        // Never null; this is an empty string when nothing matches. The returned code still has
        // its ∮ delimiters attached.
        String shareCode = extractShareCode(item);
        String[] array = null;
        // Only a code with exactly one comma stores its second part, e.g. "∮a,b∮" stores "b∮". Any
        // other code leaves the stored field unchanged.
        if (shareCode.contains(",")) {
            array = shareCode.split(",");
        }
        if (array != null && array.length == 2) {
            setShareCode(array[1]);
        }

        Logz.tag("MarketTokenShareListener").i("getShareCode :%s", shareCode);
        if (TextUtils.isNullOrEmpty(shareCode)) {
            MethodTracer.o(1845);
            return;
        }

        MarketBean bean = new MarketBean();
        bean.token = shareCode;
        // Upload time is given in whole seconds, not milliseconds.
        bean.time = System.currentTimeMillis() / 1000;

        // Device id and IP are read on the scheduler thread rather than on the caller's thread.
        Observable.just(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<MarketBean, MarketBean>() {
                    @Override
                    public MarketBean apply(MarketBean bean) {
                        MethodTracer.i(1840);

                        String device_id = DeviceIdUtil.getDeviceId();
                        String ip = ITNetOperationManager.INSTANCE.getMyIpAddress();
                        bean.device_id = device_id;
                        bean.ip = ip;

                        MethodTracer.o(1840);
                        return bean;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<MarketBean>() {
                    @Override
                    public void accept(MarketBean bean) {
                        MethodTracer.i(1838);

                        Logz.tag("MarketTokenShareListener").d("上报结果 :%s", bean.toString());
                        // Unregisters this listener and overwrites the clipboard with empty text,
                        // so the same token is not picked up and reported again.
                        LizhiClipboardManager.getInstance().removeListener(instance);
                        LizhiClipboardManager.getInstance().copyText("");
                        // The whole bean, including token, time, device id and ip, is sent as one
                        // JSON string in the request's data field.
                        uploadMarketToken(new Gson().toJson(bean));
                        // Logs the field set by setShareCode, not the local token uploaded above.
                        logShareCode();

                        MethodTracer.o(1838);
                    }
                });

        MethodTracer.o(1845);
    }

    /**
     * 上传token
     */
    private void uploadMarketToken(String token) {
        MethodTracer.i(1846);

        // An empty payload is skipped without sending any request.
        if (TextUtils.isNullOrEmpty(token)) {
            MethodTracer.o(1846);
            return;
        }

        Logz.tag("MarketTokenShareListener").d("上报数据：%s", token);
        ZalneRaBusiness.RequestPPUploadData.Builder requestbuilder = ZalneRaBusiness.RequestPPUploadData.newBuilder();
        ZalneRaBusiness.ResponsePPUploadData.Builder responsebuilder = ZalneRaBusiness.ResponsePPUploadData.newBuilder();
        requestbuilder.setHead(PBHelper.buildHead());
        requestbuilder.setData(token);

        PBRxTask task = new PBRxTask<>(requestbuilder, responsebuilder);
        // Operation code that selects this upload request on the server side.
        task.setOP(12295);
        task.observe()
                .map(new Function<ZalneRaBusiness.ResponsePPUploadData.Builder, ZalneRaBusiness.ResponsePPUploadData>() {
                    @Override
                    public ZalneRaBusiness.ResponsePPUploadData apply(ZalneRaBusiness.ResponsePPUploadData.Builder builder) {
                        MethodTracer.i(1851);

                        ZalneRaBusiness.ResponsePPUploadData rsp = builder.build();

                        MethodTracer.o(1851);
                        return rsp;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<ZalneRaBusiness.ResponsePPUploadData>() {

                    @Override
                    public void handleNext(ZalneRaBusiness.ResponsePPUploadData responsePPUploadData) {
                        MethodTracer.i(1842);

                        Logz.tag("MarketTokenShareListener").i("上报成功");

                        MethodTracer.o(1842);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MethodTracer.i(1843);

                        // Keep the base observer's error handling before logging the failure.
                        super.onError(e);
                        Logz.tag("MarketTokenShareListener").i("上报失败");

                        MethodTracer.o(1843);
                    }
                });
        MethodTracer.o(1846);
    }

    /**
     * 设置shareCode
     */
    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    /**
     * 获取shareCode
     */
    public String getShareCode() {
        return shareCode;
    }

    /**
     * 打印写入的口令
     */
    private void logShareCode() {
        MethodTracer.i(1847);

        if (TextUtils.isNullOrEmpty(shareCode)) {
            MethodTracer.o(1847);
            return;
        }
        Logz.tag("MarketTokenShareListener").d("口令写入数据：%s", shareCode);

        MethodTracer.o(1847);
    }

    /**
     * 判断是否是第一次上传
     */
    public static boolean isFirstUpload() {
        MethodTracer.i(1849);

        // Defaults to true, so a fresh install counts as a first upload until isMatch writes
        // false.
        boolean isFirstUpload = SharedPreferencesUtils.getBooleanWithDefault("key_upload_market_token", true);
        Logz.tag("MarketTokenShareListener").i("isFristUpload :%s", isFirstUpload);

        MethodTracer.o(1849);
        return isFirstUpload;
    }

    /**
     * 提取口令
     */
    private String extractShareCode(ClipData.Item item) {
        MethodTracer.i(1850);

        if (item != null && item.getText() != null) {
            String content = String.valueOf(item.getText());
            // Same pattern as isMatch, so any clip accepted there yields a non-empty code here.
            Pattern pattern = Pattern.compile("∮\\S+?∮");
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                // The whole match is returned, delimiters included; this differs from
                // ShareCodeListener, which strips them.
                String shareCode = matcher.group();
                MethodTracer.o(1850);
                return shareCode;
            }
        }

        MethodTracer.o(1850);
        return "";
    }
}
