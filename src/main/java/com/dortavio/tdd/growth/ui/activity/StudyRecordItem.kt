/*
 * Immutable value pairing a date string with an episode count and its VideoItem list.
 */
package com.dortavio.tdd.growth.ui.activity

data class StudyRecordItem(val date: String, val episodeCount: Int, val videos: List<VideoItem>)
