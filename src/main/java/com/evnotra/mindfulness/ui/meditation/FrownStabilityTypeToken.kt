/*
 * Gson type token used to deserialize a list of StabilityEntity.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity
import com.google.gson.reflect.TypeToken

class FrownStabilityTypeToken : TypeToken<List<StabilityEntity>>()
