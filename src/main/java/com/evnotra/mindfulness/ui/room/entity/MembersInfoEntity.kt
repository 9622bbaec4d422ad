/*
 * Holds a room's member roster: a count, the member list, the current user's own entry and a
 * member number, plus `isMeditating`, the only mutable field, which defaults to false. The nested
 * member type turns the server's integer flags and nullable text into display values. Most of its
 * display methods read strings through `MindfulnessApplication.getContext()`, so that context must
 * be available before they are called.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.JsonTag

data class MembersInfoEntity(

        val count: Int,

        val list: List<MemberInfo>,

        val my: MemberInfo,

        val member_num: Int,
        /**
         * 用户是否正在冥想
         */
        var isMeditating: Boolean = false

) : JsonTag {
    data class MemberInfo(

            /**
             * 用于唯一标记账号UID
             */
            val app_uid: Int,

            val age: Int,

            val avatar: String? = "",
            /**
             * 地区
             */
            val city: String? = "",

            val country: String? = "",
            /**
             * 冥想累计天数
             */
            val day: Int? = 0,
            val gender: Int? = 0,
            /**
             * 今日冥想时长(分钟)
             */
            val length_of_time: Int? = 0,

            val member_id: String,

            val province: String? = "",
            /**
             * 用户昵称
             */
            val username: String? = "",
            /* 星座*/
            val zodiac: String? = "",
            /**
             * 自我介绍
             */
            val introduce: String? = "",
            /**
             * 是否为房主
             */
            val is_creator: Int,
            /**
             * 是否已完成冥想(0:未完成 1:已完成)
             */
            val is_end: Int,
            /**
             * 是否为助教
             */
            val is_assistant: Int,

            val stability_review_frown: String? = "",

            val stability_review_swing: String? = "",
            /**
             * 冥想开始时间
             */
            val start_time: Int,
            /**
             * 是否在线
             */
            val is_online: Int,
            /**
             * 今日冥想次数
             */
            val times: Int,
            // 是否是主持
            val is_admin: Int

    ) : JsonTag {

        /**
         * Returns a string resource id, not text; any gender other than 1 or 2, null included,
         * maps to `R.string.unsecret`.
         */
        fun getDisplayGender(): Int {
            return when {
                gender == 1 -> R.string.man
                gender == 2 -> R.string.woman
                else -> R.string.unsecret
            }
        }

        /**
         * Picks the most specific non-empty place: city first, then province, then country. Null
         * and empty values are both skipped, so city "" with province "X" gives "X", and all three
         * empty give "".
         */
        fun getDisplayRegion(): String {
            return city?.takeIf { it.isNotEmpty() }
                ?: province?.takeIf { it.isNotEmpty() }
                ?: country?.takeIf { it.isNotEmpty() }
                ?: ""

        }

        fun getDisplayToday(): String {
            val context = MindfulnessApplication.getContext()
            return when {
                // Any `is_online` value other than 1 shows nothing rather than an offline label.
                is_online == 1 -> context.getString(R.string.online)
                else -> ""
            }
        }

        fun getDisplayTodayMeditation(): String {
            val context = MindfulnessApplication.getContext()
            // A count of zero or less yields empty text, so that part is dropped below.
            val time = if (times > 0) context.getString(R.string.meditate_day_count, times.toString()) else ""
            // A null `length_of_time` counts as 0 here, so no text is built from a null duration.
            val duration = if ((length_of_time ?: 0) > 0) {
                length_of_time.toString() + context.getString(R.string.mindful_unit_minutes)
            } else {
                ""
            }
            // Joins only the non-empty parts, so times=3 and length_of_time=20 give the count
            // text, " | ", then "20" plus the minutes unit. Only one present gives that part
            // alone.
            return when {
                time.isNotEmpty() && duration.isNotEmpty() -> "$time | $duration"
                time.isNotEmpty() -> time
                duration.isNotEmpty() -> duration
                else -> ""
            }
        }

        fun getDisplayMeditationTime(): String {
            val context = MindfulnessApplication.getContext()
            // A finished member shows the end label whatever their duration.
            if (is_end == 1) {
                return context.getString(R.string.end)
            }
            // Null duration counts as 0, so a null `length_of_time` reaches the "just started"
            // branch below.
            if (is_end == 0 && (length_of_time ?: 0) >= 1) {
                return context.getString(R.string.meditating_desc_format, length_of_time.toString())
            }
            // Reached for `is_end` 0 with under one minute, or for any `is_end` other than 0 or 1,
            // which gets "".
            return when {
                is_end == 0 && (length_of_time ?: 0) < 1 -> context.getString(R.string.just_start_meditating)
                else -> ""
            }
        }


        /**
         * 是否是房主
         */
        fun isRoomOwner(): Boolean {
            return is_creator == 1
        }

        /**
         * 是否可以操控房间内的共享资源
         */
        fun isController(): Boolean {
            // Control rights come from `is_admin`, not `is_creator`, so the room owner need not be
            // the controller.
            return is_admin == 1
        }
    }
}
