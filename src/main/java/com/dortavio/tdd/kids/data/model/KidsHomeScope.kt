package com.dortavio.tdd.kids.data.model

/**
 * 首页缓存作用域模型。
 *
 * scoping 规则：userId + environment + appVersion + schemaVersion。
 * cacheKey 即最终使用的 Room 主键，格式：kids_home_snapshot_{userId}_{env}_{appVer}_v{schemaVer}
 */
data class KidsHomeScope(
    val userId: String,
    val environment: String,
    val appVersion: String,
    val schemaVersion: Int = SCHEMA_V1
) {
    /**
     * Any change to userId, environment, appVersion or schemaVersion yields a new key, so older
     * snapshots are never read back under the new scope.
     */
    val cacheKey: String
        get() = "kids_home_snapshot_${userId}_${environment}_${appVersion}_v${schemaVersion}"

    companion object {
        const val SCHEMA_V1 = 1
    }
}
