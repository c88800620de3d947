package com.zentezo.zalnera.search.mvvm.repository

/**
 * 用户关系页面数据
 *
 */
class UserRelationRepository {

}
