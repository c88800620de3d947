/*
 * LayoutInflater that tags each view it inflates from XML with the owning fragment under
 * fragment_container_view_tag. It is built on a copy of the context's default inflater.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvinia.cylavik.commonbusiness.R
import org.xmlpull.v1.XmlPullParser

internal class ContainerLayoutInflater(context: Context, private val fragment: BaseStubContainerFragment) :
    LayoutInflater(from(context), context) {
    override fun cloneInContext(newContext: Context): LayoutInflater {
        // Without this override, an inflater cloned for a new context would lose the fragment
        // tagging.
        return ContainerLayoutInflater(newContext, fragment)
    }

    override fun inflate(parser: XmlPullParser, root: ViewGroup?, attachToRoot: Boolean): View? {
        return super.inflate(parser, root, attachToRoot)?.also { it.setTag(R.id.fragment_container_view_tag, fragment) }
    }
}
