/*
 * An abstract marker that adds nothing to RxJava's ObservableOnSubscribe, so subclasses still
 * implement subscribe themselves.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.util;

import io.reactivex.ObservableOnSubscribe;

abstract class BaseOnSubscribe implements ObservableOnSubscribe {
}
