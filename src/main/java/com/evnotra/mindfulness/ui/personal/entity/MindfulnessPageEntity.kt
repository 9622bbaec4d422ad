package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag
import java.util.ArrayList

/**
 * @param last_id Int
 * @param list ArrayList<Mindfulness>
 */
data class MindfulnessPageEntity(
        val last_id: Int,
        val list: ArrayList<Mindfulness>
) : JsonTag
