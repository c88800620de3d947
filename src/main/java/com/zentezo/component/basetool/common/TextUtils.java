package com.zentezo.component.basetool.common;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class TextUtils {
    private TextUtils() {

    }

    /**
     * Null and empty inputs are both skipped, so append(null, null) returns "" and never the text
     * "null".
     */
    public static String append(String aExpression, String aValue) {
        StringBuffer buffer = new StringBuffer();
        if (!isNullOrEmpty(aExpression)) {
            buffer.append(aExpression);
        }
        if (!isNullOrEmpty(aValue)) {
            buffer.append(aValue);
        }
        return buffer.toString();
    }

    /**
     * 字节转字符串
     * @param bytes 字节
     * @return 字符串
     */
    public static String bytes2String(byte[] bytes) {
        if (null != bytes && bytes.length > 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff turns signed bytes into 0..255, so -1 prints as 255, not -1;
                // single digits get a leading 0, e.g. {5, -1} gives "[05,255]".
                String string = Integer.toString(bytes[i] & 0xff);
                if (string.length() == 1) {
                    string = "0" + string;
                }
                buffer.append(string);
                if (i < bytes.length - 1) {
                    buffer.append(",");
                }
            }
            buffer.append("]");
            return buffer.toString();
        } else {
            return "";
        }
    }

    public static boolean checkIFContainStr(String str, String[] object) {
        if (str == null || object == null) {
            return false;
        }
        for (String string : object) {
            if (str.equals(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works per UTF-16 char, so surrogate halves (0xD800..0xDFFF), which most emoji are made of,
     * count as emoji. A null source throws.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        boolean isEmoji = false;
        for (int i = 0; i < len; i++) {
            char hs = source.charAt(i);
            if (isEmojiCharacter(hs)) {
                return true;
            }
        }
        return isEmoji;
    }

    /**
     * Every pair must contain '='; "a" with no value makes split("=")[1] throw, and a repeated key
     * keeps its last value.
     */
    public static Map<String, String> convertQueryStringToMap(String query) {
        if (isEmpty(query)) {
            // The shared immutable empty map is returned, so callers must not put into the result.
            return Collections.EMPTY_MAP;
        }

        String[] queryString = query.split("&");
        Map<String, String> map = new HashMap<>();
        for (String string : queryString) {
            map.put(string.split("=", -1)[0], string.split("=", -1)[1]);
        }
        return map;
    }

    /**
     * 将给定Url中query内容转换成map
     * @param urlString url
     * @return map
     */
    public static Map<String, String> convertUrlQueryStringToMap(String urlString) {
        if (isEmpty(urlString)) {
            return Collections.EMPTY_MAP;
        }
        URL url;
        try {
            url = new URL(urlString);
            // A URL without a query gives null from getQuery, which isEmpty turns into the empty
            // map.
            return convertQueryStringToMap(url.getQuery());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return Collections.EMPTY_MAP;
    }

    public static String fileSizeString(long size) {
        // The thresholds are powers of 1024; below 1 MB everything, including 0 and sizes under 1
        // KB, prints in KB, e.g. 512 gives "0.5KB".
        if (size >= (1024 * 1024 * 1024)) {
            return String.format("%.1fGB", (size / (1024 * 1024 * 1024d)));
        }
        if (size >= (1024 * 1024)) {
            return String.format("%.1fMB", (size / (1024 * 1024d)));
        }
        return String.format("%.1fKB", (size / 1024d));
    }

    public static String[] formatEmailArray(CharSequence oldString) {

        String emailSubfix[] = {"@qq.com", "@163.com", "@126.com", "@gmail.com", "@hotmail.com", "@sina.com",
                                "@foxmail.com", "@sohu.com"};

        for (int i = 0; i < emailSubfix.length; i++) {
            if (oldString.toString().contains("@")) {
                emailSubfix[i] = oldString.toString().substring(0, oldString.toString().indexOf("@")) + emailSubfix[i];
            } else {
                emailSubfix[i] = oldString.toString() + emailSubfix[i];
            }
        }

        return emailSubfix;
    }

    public static String formatPhoneNumer(String number) {
        if (isNullOrEmpty(number)) {
            return number;
        }
        if (number.contains("-")) {
            number = number.substring(number.indexOf("-") + 1);
        }
        // Keeps a third at each end and masks the middle: "13812345678" (11 chars) keeps 3+3 and
        // masks 5, giving "138*****678". After a '-' only the text past the first '-' is used.
        int length = number.length() / 3;
        String fiter = "";
        for (int i = 0; i < number.length() - length * 2; i++) {
            fiter = fiter + "*";
        }
        return number.substring(0, length) + fiter + number.substring(number.length() - length);
    }

    /**
     * Start shows month, day and time, end only the time, e.g. "3月5日 09:00 - 10:30"; both use the
     * default time zone.
     */
    public static String formatTime(long startmillis, long endmillis) {
        Date start = new Date(startmillis);
        Date end = new Date(endmillis);

        DateFormat month = new SimpleDateFormat("M月d日 HH:mm");
        DateFormat another = new SimpleDateFormat("HH:mm");

        return month.format(start) + " - " + another.format(end);

    }

    public static String formatTosepara(int aNum) {
        DecimalFormat df = new DecimalFormat("###,###,###");
        return df.format(aNum);
    }

    @Deprecated
    public static String getAccountID(long uid) {
        return String.valueOf(uid);
    }

    /**
     * 计算UTF-8编码的字节长度
     */
    @Deprecated
    public static int getCharacterLength(String param) {
        if (isNullOrEmpty(param)) {
            return 0;
        }
        try {
            return param.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getDefaultRecordName(long currentSystem) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // The long is taken as epoch millis; the fixed digit pattern gives names like
        // "20240105093000".
        return dateFormat.format(currentSystem);
    }

    public static String getDistanceText(long distance) {
        // From 100 km up the kilometres are truncated to a whole number; 1000..99999 m shows two
        // decimals, e.g. 1500 gives "1.50千米".
        if (distance >= 100000) {
            int km = (int)(distance / 1000);
            StringBuffer buffer = new StringBuffer();
            buffer.append(km).append("千米");
            return buffer.toString();
        } else if (distance >= 1000) {
            NumberFormat formatter = new DecimalFormat("##0.00");
            StringBuffer buffer = new StringBuffer();
            buffer.append(formatter.format(distance * 1.0f / 1000f)).append("千米");
            return buffer.toString();
        } else if (distance > 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(distance).append("米");
            return buffer.toString();
        }
        // Zero and negative distances are shown as "1米", not "0米".
        return "1米";
    }

    public static String getEditTextContent(EditText editText) {
        // Whitespace-only input comes back as null, not "", so callers must null-check.
        String keywordStr = editText.getText().toString().trim();
        if (keywordStr.length() == 0) {
            keywordStr = null;
        }
        return keywordStr;
    }

    public static String getHHMMSSString(long seconds) {
        if (seconds >= 3600) {
            // Hours are not capped, e.g. 90061 s gives "25:01:01"; under an hour this falls
            // through to the MM:SS form.
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        } else {
            return getMMSSString(seconds);
        }
    }

    public static String getMMSSString(long seconds) {
        // Minutes are not capped at 59, so 3700 gives "61:40".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Deprecated
    public static String getStringFromRaw(Context context, int res) throws Exception {
        InputStream is = context.getResources().openRawResource(res);
        try {
            // The raw resource is read as GBK and line breaks are dropped, because readLine strips
            // them before append.
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "gbk"));
            StringBuffer sb = new StringBuffer("");
            String str = "";
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            return sb.toString();
        } finally {
            is.close();
        }
    }

    public static Spanned getTextWithColor(String hexColor, Object var, String prefix, String suffix) {
        if (var == null) {
            return null;
        }
        if (suffix == null) {
            suffix = "";
        }
        if (prefix == null) {
            prefix = "";
        }

        // var, prefix and suffix go into the HTML unescaped, so '<' or '&' in them is parsed as
        // markup. A null var returns null, not empty text.
        return Html.fromHtml(prefix + "<font color=\"" + hexColor + "\">" + var + "</font>" + suffix);
    }

    /**
     * 获取红点显示文本
     */
    @Deprecated
    public static String getUnreadMsgString(int paramInt) {
        // Counts of 99 and above all show "99".
        return paramInt < 99 ? String.valueOf(paramInt) : "99";
    }

    /**
     * 获取值对应文本
     */
    @Deprecated
    public static String getValibText(String paramString) {
        return getValibText(paramString, "");
    }

    /**
     * 判断是否是 Emoji 字符.
     * @param codePoint 字符集
     * @return 判定结果
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True for chars outside the XML-allowed set; since a char never exceeds 0xFFFF, the last
        // range never matches and surrogates always count as emoji.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
               || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
               || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    public static boolean isEmpty(String id) {
        return id == null || (id != null && id.length() <= 0);
    }

    // 手机号样式
    private static final Pattern MOBILE_TEMPLATE = Pattern.compile("13\\d{9}|15\\d{9}|18\\d{9}");

    /**
     * 判断是否是正常的手机号
     */
    @Deprecated
    public static boolean isMobile(String str) {
        return isValidPattern(str, MOBILE_TEMPLATE);
    }

    public static boolean isNullOrEmpty(String aExpression) {
        return aExpression == null || aExpression.length() <= 0;
    }

    /**
     * 判断字符串是不是数字
     */
    public static boolean isNumeric(String input) {
        if (input == null) {
            return false;
        }
        // An empty string has no non-digit, so it counts as numeric. Character.isDigit also
        // accepts non-ASCII digits.
        for (int i = input.length(); --i >= 0; ) {
            if (!Character.isDigit(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidPattern(String input, Pattern pattern) {
        // The digit check runs before the pattern, so the pattern never sees non-digit input.
        if (!isNumeric(input)) {
            return false;
        } else if (pattern == null) {
            return false;
        } else if (!pattern.matcher(input).matches()) {
            return false;
        }
        return true;
    }

    public static String newLineToBr(String oldString) {
        // Despite the name, each newline becomes two spaces, not "<br>".
        return oldString.replaceAll("\n", "  ");
    }

    public static String numberString(long number) {
        try {
            //一万以内
            if (number < 10000) {
                return String.valueOf(number);
            } else if (number >= 10000 && number < 100000000) {
                //一万到一亿之间
                float temp = new BigDecimal(number / 10000f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                int temp2 = new BigDecimal(number / 10000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                if (temp == temp2) {
                    return temp2 + "万";
                }

                return temp + "万";
            } else {
                //亿以上
                int temp = new BigDecimal(number / 100000000).intValue();
                long temp2 = number % 100000000;
                int temp3 = new BigDecimal(temp2 / 10000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                return temp + "亿" + temp3 + "万";
            }
        } catch (java.lang.StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            return String.valueOf(number);
        }
    }

    public static String numberString2(long number) {
        try {
            // 十万以内
            if (number < 100000) {
                return String.valueOf(number);
            } else if (number >= 100000 && number < 100000000) {
                // 十万到一亿之间
                float temp = new BigDecimal(number / 10000f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                int temp2 = new BigDecimal(number / 10000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                if (temp == temp2) {
                    return temp2 + "万";
                }

                return temp + "万";
            } else {
                // 亿以上
                int temp = new BigDecimal(number / 100000000).intValue();
                long temp2 = number % 100000000;
                int temp3 = new BigDecimal(temp2 / 10000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                return temp + "亿" + temp3 + "万";
            }
        } catch (java.lang.StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            return String.valueOf(number);
        }
    }

    @Deprecated
    public static String getValibText(String paramString1, String paramString2) {
        if (isNullOrEmpty(paramString1)) {
            return paramString2;
        }
        return paramString1;
    }
}
