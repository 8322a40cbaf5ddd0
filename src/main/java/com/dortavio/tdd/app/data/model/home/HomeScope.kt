/*
 * Describes a cache scope whose parts combine into one storage key.
 */
package com.dortavio.tdd.app.data.model.home

data class HomeScope(
    val userId: String,
    val environment: String,
    val appVersion: String,
    val schemaVersion: Int = SCHEMA_V1
) {
    /**
     * For example, u1, prod, 2.0 and schema 1 give home_snapshot_u1_prod_2.0_v1, and changing any
     * part gives a different key.
     */
    val cacheKey: String
        get() = "home_snapshot_${userId}_${environment}_${appVersion}_v$schemaVersion"

    companion object {
        const val SCHEMA_V1 = 1
    }
}
