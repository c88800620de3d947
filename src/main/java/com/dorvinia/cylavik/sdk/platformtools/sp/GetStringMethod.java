/*
 * Reads one string from a subspace's store for another process, taking "key" and "defValue" from
 * the request and replying with the result under "value".
 */
package com.dorvinia.cylavik.sdk.platformtools.sp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

class GetStringMethod implements SharedPreferencesProvider.MethodInvoke {

	@Override
	public Bundle invoke(String subspace, Bundle valueBundle) {
		MethodTracer.i(84105);
		String key = valueBundle.getString("key");
		// When the client's default is null, it sends no "defValue", and this reads as null.
		String defValues = valueBundle.getString("defValue");
		SharedPreferences sharedPreferences = MmkvSharedPreferences.openMmkv(subspace, 0);
		Bundle newBundle = new Bundle();
		newBundle.putString("value", sharedPreferences.getString(key, defValues));
		MethodTracer.o(84105);
		return newBundle;
	}

}
