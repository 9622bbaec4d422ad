/*
 * Gson type token used to deserialize a list of HeartRateEntity.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity
import com.google.gson.reflect.TypeToken

class CameraHeartRateDataTypeToken : TypeToken<List<HeartRateEntity>>()
