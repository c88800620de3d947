/*
 * Builds a request signature. getSign copies five required entries from the caller's map and joins
 * them as sorted key=value pairs separated by '&'. It then signs that text with HMAC-SHA256, using
 * the app secret as a UTF-8 key, and returns the result as lowercase hex. A missing entry throws.
 * A failure inside the HMAC step is logged and yields null instead.
 */
package com.zentezo.component.fdogsdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {
    /**
     * @param data 按键排序后的参数串
     * @param key  密钥
     * @Description 通过字符串 和 密钥 进行加密得到 16进制字符串
     */
    private static String HmacSHA256(String data, String key) {
        MethodTracer.i(78413);
        String result = null;
        // Any failure here, such as a null key or null data, is caught and logged, and the method
        // returns null.
        try {
            byte[] keyBytes = key.getBytes(Charset.forName("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "HmacSHA256");
            Mac sha256 = Mac.getInstance("HmacSHA256");
            sha256.init(keySpec);
            // HMAC-SHA256 produces 32 bytes, so a successful result is 64 hex characters.
            result = byteArr2HexStr(sha256.doFinal(data.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            FDogLogzUtil.logE("HmacSHA256异常，data={}", data, e);

        }
        MethodTracer.o(78413);
        return result;
    }


    /**
     * @param byteArr byte[]
     * @Description byte数组16进制化
     */
    private static String byteArr2HexStr(byte[] byteArr) {
        MethodTracer.i(78414);
        int byteArrLength = byteArr.length;

        // Each byte takes exactly two hex characters, so the builder is sized to that up front.
        StringBuilder stringBuilder = new StringBuilder(byteArrLength * 2);
        for (int i = 0; i < byteArrLength; i++) {
            int intTemp = byteArr[i];
            // This maps a signed byte to 0..255, so -1 becomes 255 and prints as "ff".
            while (intTemp < 0) {
                intTemp = intTemp + 256;
            }
            // Values below 16 need a leading zero to keep two digits, so 10 prints as "0a" rather
            // than "a".
            if (intTemp < 16) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toString(intTemp, 16));
        }
        String hexStrRs = stringBuilder.toString();
        MethodTracer.o(78414);
        return hexStrRs;
    }


    public static String getSign(String appSecret, Map<String, Object> map) {
        MethodTracer.i(78411);

        // Only these five keys are signed, and any other entries in the caller's map are ignored.
        // requireNonNull throws NullPointerException, uncaught here, when a key is absent or
        // mapped to null.
        HashMap<String, Object> signMap = new HashMap<>();
        signMap.put("deviceId", Objects.requireNonNull(map.get("deviceId")));
        signMap.put("buildName", Objects.requireNonNull(map.get("buildName")));
        signMap.put("buildCode", Objects.requireNonNull(map.get("buildCode")));
        signMap.put("model", Objects.requireNonNull(map.get("model")));
        signMap.put("timestamp", Objects.requireNonNull(map.get("timestamp")));

        // With the fixed keys the content looks like
        // "buildCode=12&buildName=1.0&deviceId=abc&model=X&timestamp=123".
        String content = getUrlParamsFromMap(signMap);
        String sign = HmacSHA256(content, appSecret);
        MethodTracer.o(78411);
        return sign;
    }

    private static String getUrlParamsFromMap(Map<String, Object> paramMap) {
        MethodTracer.i(78412);
        StringBuilder sb = new StringBuilder();
        List<String> sortedList = new ArrayList<>(paramMap.keySet());
        // The keys are sorted by natural String order, which is case-sensitive. This fixes the
        // field order of the signed text whatever map is passed in.
        Collections.sort(sortedList);
        Gson gson = new Gson();
        for (String key : sortedList) {
            // A "sign" entry is never part of the content.
            if ("sign".equals(key)) {
                continue;
            }
            Object value = paramMap.get(key);
            // Null values and values whose text is blank after trimming are dropped, key included.
            if (null != value && !TextUtils.isEmpty(value.toString().trim())) {
                sb.append(key).append("=");
                // A "bizParam" value is written as Gson JSON. Every other value is written using
                // its toString().
                if ("bizParam".equals(key)) {
                    sb.append(gson.toJson(value)).append("&");
                } else {
                    sb.append(value).append("&");
                }
            }
        }
        // This removes the trailing '&'. When no pair was written the string stays empty.
        if (sb.length() > 0) {
            //去掉最后一个字符
            sb.deleteCharAt(sb.length() - 1);
        }
        String returnStr = sb.toString();
        MethodTracer.o(78412);
        return returnStr;
    }

}
