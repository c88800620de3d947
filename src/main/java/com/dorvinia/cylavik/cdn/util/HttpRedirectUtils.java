/*
 * Rewrites a URL by running each replacement rule from the app config over it in list order, each
 * rule working on the previous rule's output, and logs the result when it differs.
 */
package com.dorvinia.cylavik.cdn.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.http.UrlReplace;

import java.util.List;

public class HttpRedirectUtils {

	/**
	 * 根据URL替换规则返回新的URL
	 *
	 * @param url 原始URL
	 * @return 替换后URL
	 */
	public static final String applyUrlReplacements(String url) {
		MethodTracer.i(58627);
		try {
			List<UrlReplace> urlReplaces = AppConfig.getInstance().getUrlReplaceList();
			Ln.debug("HttpRedirectUtils urlReplaces=%s", urlReplaces);
			// A null rule list or a null url returns the input unchanged.
			if (urlReplaces != null && url != null) {
				String newUrl = url;
				try {
					for (UrlReplace rule : urlReplaces) {
						Ln.debug("HttpRedirectUtils urlReplace=%s", rule);
						// pattern is a regular expression and to may use $ group references; e.g.
						// pattern a+ with to b turns caat into cbt.
						newUrl = newUrl.replaceAll(rule.pattern, rule.to);
					}
					if (!url.equals(newUrl)) {
						Ln.debug("HttpRedirectUtils redirect before:%s after:%s", url, newUrl);
					}
				} catch (Exception e) {
					// a failing rule keeps the replacements made so far
				}
				url = newUrl;
			}
		} catch (Exception e) {
			// without rules the url stays unchanged
		}
		MethodTracer.o(58627);
		return url;
	}

}
