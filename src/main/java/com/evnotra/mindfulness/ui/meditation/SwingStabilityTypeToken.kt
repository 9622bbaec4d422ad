package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity
import com.google.gson.reflect.TypeToken

/**
 * Subclass that keeps List<StabilityEntity> for Gson to parse a list.
 */
class SwingStabilityTypeToken : TypeToken<List<StabilityEntity>>()
