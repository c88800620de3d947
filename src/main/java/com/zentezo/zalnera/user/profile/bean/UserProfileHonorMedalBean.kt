/*
 * Wraps a protocol Medal as a multi-adapter list item that holds its name and an icon bean built
 * by UserProfileHonorMedalIconBean.from. isSquareAspect reports whether that icon is square, and a
 * null icon counts as not square.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.account.bean.Medal
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class UserProfileHonorMedalBean(
	val name: String? = null,
	val icon: UserProfileHonorMedalIconBean? = null,
) : ItemBean {
	fun isSquareAspect(): Boolean {
		MethodTracer.i(31499)
		val result = icon?.isSquareAspect == true
		MethodTracer.o(31499)
		return result
	}

	companion object {
		fun from(medal: Medal): UserProfileHonorMedalBean {
			MethodTracer.i(31498)
			val result = UserProfileHonorMedalBean(
				name = medal.name,
				icon = UserProfileHonorMedalIconBean.from(medal.icon),
			)
			MethodTracer.o(31498)
			return result
		}
	}
}
