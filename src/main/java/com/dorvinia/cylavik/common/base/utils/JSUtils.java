package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.model.AppConfig;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL及域名相关的帮助类。
 */
public class JSUtils {

	/**
	 * 判断url是否匹配配置中的正则表达式
	 *
	 * @param url 待匹配的url
	 * @return 匹配返回true，未配置或出错返回false
	 */
	public static boolean matchesConfiguredPattern(String url) {
		MethodTracer.i(55516);
		try {
			String pattern = AppConfig.getInstance().jsUrlPattern;
			if (TextUtils.isEmptyOrNull(pattern)) {
				MethodTracer.o(55516);
				return false;
			}
			// The pattern is compiled on every call. matches() requires the whole URL to match,
			// not just a substring, and a bad pattern is logged and yields false.
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(url);
			boolean matches = m.matches();
			MethodTracer.o(55516);
			return matches;
		} catch (Exception e) {
			Logz.e(e);
		}
		MethodTracer.o(55516);
		return false;
	}

	/**
	 * 判断两个编码后的URL字符串是否是同一个域。
	 *
	 * @param urlString1 第一个编码后的URL字符串
	 * @param urlString2 第二个编码后的URL字符串
	 * @return True：是同一个域，False表明不是同一个域。
	 * @throws MalformedURLException URL格式错误时抛出
	 */
	public static boolean isSameDomainStrings(String urlString1, String urlString2) throws MalformedURLException {
		MethodTracer.i(55519);
		// Throws MalformedURLException for either unparsable string before any comparison is made.
		boolean same = isSameDomain(new URL(urlString1), new URL(urlString2));
		MethodTracer.o(55519);
		return same;
	}

	/**
	 * 判断两个URL是否是同一个域名下的。
	 *
	 * @param url1 第一个URL
	 * @param url2 第二个URL
	 * @return True：是同一个域，False表明不是同一个域。
	 */
	public static boolean isSameDomain(URL url1, URL url2) {
		MethodTracer.i(55517);
		// Base domains are compared ignoring case; getBaseDomain lower-cases the host before the
		// suffix lookup.
		boolean same = getBaseDomain(url1).equalsIgnoreCase(getBaseDomain(url2));
		MethodTracer.o(55517);
		return same;
	}

    /**
     * Suffixes that count as registrable roots, including two-part ones such as com.cn. The raw
     * Set uses String equality.
     */
    private static final Set topLevelDomains = new HashSet(Arrays.asList(("com|org|net|gov|edu|co|tv|mobi|info|asia|xxx|onion|cn|com.cn|edu.cn|gov.cn|net.cn|org.cn" + "|jp" + "|kr" + "|tw|com.hk|hk|com.hk|org.hk|se|com.se|org.se|fm").split("\\|")));

    /**
     * 获取base domain。
     * <p>
     *     ex: m.baidu.com.cn => baidu.com.cn
     * </p>
     * @param url url
     * @return base domain
     */
    public static String getBaseDomain(URL url) {
		MethodTracer.i(55518);
        String host = url.getHost().toLowerCase(Locale.ROOT);
        // A trailing root dot is dropped so "a.com." behaves like "a.com".
        if (host.endsWith(".")) {
            host = host.substring(0, host.length() - 1);
        }
        String fullHost = host;
        int indexDot = 0;

        while (indexDot >= 0) {
            // Strips one leading label per pass. Example m.baidu.com.cn: the tail baidu.com.cn is
            // not listed, so host becomes baidu.com.cn; its tail com.cn is listed, so baidu.com.cn
            // is returned.
            indexDot = host.indexOf('.');
            String hostTail = host.substring(indexDot + 1);
            if (topLevelDomains.contains(hostTail)) {
                //后缀为顶级域名时返回当前host
				MethodTracer.o(55518);
                return host;
            }
            host = hostTail;
        }
		MethodTracer.o(55518);
        // Reached when no listed suffix is found. The whole host is returned, e.g. "localhost",
        // or the full host under an unlisted suffix.
        return fullHost;
    }
}
