/*
 * Clears stored audio playback state for the knowledge and qingcai audio by removing every
 * preference key that starts with one of six prefixes. For each of the two sources these cover the
 * last played id, the progress and the played flag.
 */
package com.dortavio.tdd.core.util

object AudioPlaybackCacheUtils {
    private const val KNOWLEDGE_LAST_ID_PREFIX = "kids_knowledge_audio_last_id_"
    private const val KNOWLEDGE_PROGRESS_PREFIX = "kids_knowledge_audio_progress_"
    private const val KNOWLEDGE_PLAYED_PREFIX = "kids_knowledge_audio_played_"
    private const val QINGCAI_LAST_ID_PREFIX = "kids_qingcai_audio_last_id_"
    private const val QINGCAI_PROGRESS_PREFIX = "kids_qingcai_audio_progress_"
    private const val QINGCAI_PLAYED_PREFIX = "kids_qingcai_audio_played_"

    /**
     * The Int passes straight through from SPUtils.removeByPrefixes.
     */
    fun clearAudioPlaybackRecords(): Int = SPUtils.removeByPrefixes(
        KNOWLEDGE_LAST_ID_PREFIX,
        KNOWLEDGE_PROGRESS_PREFIX,
        KNOWLEDGE_PLAYED_PREFIX,
        QINGCAI_LAST_ID_PREFIX,
        QINGCAI_PROGRESS_PREFIX,
        QINGCAI_PLAYED_PREFIX
    )

}
