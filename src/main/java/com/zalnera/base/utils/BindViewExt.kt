package com.zalnera.base.utils

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `val title: TextView by bindView(R.id.title)`: the view of that id, looked up each time the
 * property is read, so it follows the current content view (a fragment's view is only there
 * between onCreateView and onDestroyView). A missing view throws, naming the id and property.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    ViewLookup(id) { findViewById(it) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    ViewLookup(id) { viewId ->
        view?.findViewById(viewId) ?: (this as? DialogFragment)?.dialog?.findViewById(viewId)
    }

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
    ViewLookup(id) { findViewById(it) }

private class ViewLookup<T, V : View>(
    private val id: Int,
    private val finder: T.(Int) -> View?,
) : ReadOnlyProperty<T, V> {

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        @Suppress("UNCHECKED_CAST")
        return thisRef.finder(id) as V?
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
    }
}
