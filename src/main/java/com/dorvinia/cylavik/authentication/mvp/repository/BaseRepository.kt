package com.dorvinia.cylavik.authentication.mvp.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.reactivex.disposables.CompositeDisposable

open class BaseRepository {

	/**
	 * Created on first use, so a repository that never subscribes allocates no container.
	 */
	protected val compositeDisposable by lazy {
		MethodTracer.i(82776);
		CompositeDisposable().also {
			MethodTracer.o(82776);
		}
	}

	/**
	 * Clears the shared container; the repository object stays reusable afterwards.
	 */
	fun clear() {
		MethodTracer.i(82977);
		compositeDisposable.clear()
		MethodTracer.o(82977);
	}
}
