/*
 * Reports whether a string is null or has zero length; a string of only spaces counts as
 * non-empty.
 */
package com.dorvinia.cylavik.utilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * string工具类
 */
public class StringUtils
{

	/**
	 * 是否是空字符串
	 */
	public static boolean isEmpty(String value)
	{
		MethodTracer.i(102487);
		boolean result = value == null || value.length() <= 0;
		MethodTracer.o(102487);
		return result;
	}

}
