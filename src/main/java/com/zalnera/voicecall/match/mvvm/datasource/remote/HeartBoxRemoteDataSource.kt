/*
 * Declares a remote data source that adds nothing to BaseRemoteDataSource.
 */
package com.zalnera.voicecall.match.mvvm.datasource.remote

import com.zalnera.common.mvvm.v2.repository.remote.BaseRemoteDataSource

class HeartBoxRemoteDataSource : BaseRemoteDataSource()
