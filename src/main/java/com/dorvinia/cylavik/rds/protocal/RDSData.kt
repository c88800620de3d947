/*
 * Base for RDS payloads, each reporting a type code and a serialized form.
 */
package com.dorvinia.cylavik.rds.protocal

/**
 * title: rds实体约束明细
 */
abstract class RDSData {
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_BODY = 1
    }

    abstract fun serialize(): String?

    abstract fun type(): Int
}
