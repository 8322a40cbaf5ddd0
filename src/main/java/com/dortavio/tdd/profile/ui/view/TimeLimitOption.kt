/*
 * Describes one selectable time limit as minutes plus an episode count, with an optional hint. In
 * the companion's fixed list of eight options, minutes always equal episodes times 8; for example,
 * 3 episodes give 24 minutes.
 */
package com.dortavio.tdd.profile.ui.view

/**
 * 时间限制选项
 * 最低8分钟
 */
data class TimeLimitOption(
    val minutes: Int,
    val episodes: Int,
    val hint: String? = null
) {
    /**
     * 获取显示文本
     * 例如：选项1 -> "8分钟"
     *       选项8 -> "64分钟"
     */
    fun getDisplayText(): String = "${minutes}分钟"
    
    /**
     * 获取提示文本（用于选项8的特殊提示）
     */
    fun getHintText(): String? = hint
    
    /**
     * Overriding the data-class toString means printing an option shows only its display text,
     * such as "8分钟".
     */
    override fun toString(): String = getDisplayText()
    
    companion object {
        /**
         * 获取所有可用的时间限制选项（每次返回新列表）
         * 最低8分钟
         * 选项1 → 8分钟（1集）
         * 选项2 → 16分钟（2集）
         * 选项3 → 24分钟（3集）
         * ...
         * 选项8 → 64分钟（8集）
         * 选项8的提示文本："(可以通过关闭每日限制，获得更多的观看时间)"
         */
        val allOptions: List<TimeLimitOption>
            get() = listOf(
            TimeLimitOption(
                minutes = 8,
                episodes = 1
            ),
            TimeLimitOption(
                minutes = 16,
                episodes = 2
            ),
            TimeLimitOption(
                minutes = 24,
                episodes = 3
            ),
            TimeLimitOption(
                minutes = 32,
                episodes = 4
            ),
            TimeLimitOption(
                minutes = 40,
                episodes = 5
            ),
            TimeLimitOption(
                minutes = 48,
                episodes = 6
            ),
            TimeLimitOption(
                minutes = 56,
                episodes = 7
            ),
            TimeLimitOption(
                minutes = 64,
                episodes = 8,
                hint = "(可以通过关闭每日限制，获得更多的观看时间)"
            )
        )
        
        /**
         * 根据分钟数查找选项
         */
        fun findByMinutes(minutes: Int): TimeLimitOption? {
            // allOptions builds a new list on every access, and only an exact match is returned.
            // For example, 40 gives the 5-episode option, while 30 gives null.
            return allOptions.find { it.minutes == minutes }
        }
    }
}
