/*
 * Aggregates the home payload: two nullable video ads, nullable course, knowledge and music lists,
 * and non-null app_uid and music_enjoy_count.
 */
package com.evnotra.mindfulness.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity

data class HomeData(val app_uid: Int, val index_top_video_ad: HomeAdData?, val index_lower_right_video_ad: HomeAdData?, val index_study_course_list: List<HomeCourseData>?, val index_wiki_pgc_list: List<HomeKnowledgeData>?, val music_enjoy: List<MusicEnjoymentEntity.MusicEnjoy>?, val music_enjoy_count: Int) : JsonTag
