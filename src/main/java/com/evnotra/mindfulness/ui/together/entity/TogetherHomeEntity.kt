/*
 * Holds the home-screen payload for the "together" section, with JSON keys mapped onto properties
 * through SerializedName where names differ. The top level carries circles, recommended circles,
 * recommended tags, users and special thread info, plus follow and thread counts. Nested types
 * turn raw counts and texts into display strings, resolving string resources through the
 * application context, so these getters need that context to be ready.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.extension.formatLargeCount
import android.content.Context

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class TogetherHomeEntity(
    @SerializedName("circle_list") val circleList: List<Circle>,
    @SerializedName("circle_recommend_list") val circleRecommendList: List<CircleRecommend>,
    @SerializedName("follow_num") val followNum: Int,
    @SerializedName("tag_recommend_list") val tagRecommendList: MutableList<TagRecommend>,
    val threads: Int,
    val users: Int,
    @SerializedName("users_list") val usersList: List<Users>,
    @SerializedName("thread_special_info") val threadSpecialInfo: ThreadSpecialInfo
) : JsonTag {

    /**
     * Only a strictly positive followNum counts as following, so zero or a negative value gives
     * false.
     */
    val isHasFollow: Boolean get() = followNum > 0

    /**
     * Checks only the top-level threads count, not the per-circle updateThreads values.
     */
    val isNoNewTrends: Boolean get() = threads == 0

    /**
     * updateThreads is mutable, and both updateThreadsValue and noUpdate read its current value on
     * each call.
     */
    data class Circle(
        val app_uid: Int,
        val circle_time: Int,
        val create_time: Int,
        val id: Int,
        val is_recommend: Int,
        val nickname: String,
        val number_of_threads: Int,
        val number_of_users: Int,
        val pic: String,
        val recommend: String,
        val status: Int,
        val title: String,
        @SerializedName("update_threads")
        var updateThreads: Int,
        val update_time: Int,
        val user_title: String
    ) : JsonTag {
        /**
         * 最新动态条数
         */
        val updateThreadsValue: String
            get() {
                val trendsNum = updateThreads
                // Zero gives an empty string instead of a label, while a negative count falls
                // through and is formatted as is.
                if (trendsNum == 0) {
                    return ""
                }
                // Counts above 999 are capped, so 1200 shows as "999+" and exactly 999 shows as
                // "999".
                val res = if (trendsNum > 999) "999+" else trendsNum.toString()
                return MindfulnessApplication.appContext.getString(R.string.new_trends_num, res)
            }

        fun noUpdate(): Boolean {
            return updateThreads == 0
        }
    }

    data class CircleRecommend(
        val app_uid: Int,
        val create_time: Int,
        val id: Int,
        val is_recommend: Int,
        val nickname: String,
        val number_of_threads: Int,
        val number_of_users: Int,
        val pic: String,
        val recommend: String,
        val status: Int,
        val title: String,
        val update_time: Int,
        val user_title: String
    ) : JsonTag {
        /**
         * 圈子简介
         */
        val circleIntroduction: String
            get() = recommend.ifEmpty { MindfulnessApplication.appContext.getString(R.string.no_circle_introduction) }

        /**
         * 圈子用户数量
         */
        val circleUsersNum: String
            get() {
                val context: Context = MindfulnessApplication.appContext
                // user_title is appended straight after the formatted count with no separator, and
                // that combined text fills the single placeholder of together_users_format.
                return context.getString(R.string.together_users_format, formatLargeCount(context, number_of_users) + user_title)
            }
    }

    data class TagRecommend(
        val name: String,
        val number_of_threads: Int,
        val is_top: Int
    ) : JsonTag {
        /**
         * 动态数目
         */
        val trendsNum: String
            get() {
                // Zero threads gives an empty string, and any other count, negative included, is
                // formatted.
                if (number_of_threads == 0) {
                    return ""
                }
                val context: Context = MindfulnessApplication.appContext
                return context.getString(R.string.together_threads_format, formatLargeCount(context, number_of_threads))
            }

        /**
         * 是否置顶
         */
        val isTop: Boolean
            get() = is_top == 1
    }

    data class ThreadSpecialInfo(
        val app_uid: Int,
        val title: String,
        val sub_title: String,
        val cover: String,
        val share_cover: String,
        var url: String,
    ) : JsonTag

    data class Users(
        val app_uid: Int,
        val avatar: String,
        val username: String
    ) : JsonTag
}
