/*
 * Holds a location's place names, coordinates and an Int isAbroad flag.
 */
package com.evnotra.mindfulness.ui.personal.entity

data class RegionEntity(
  val country: String, val province: String, val city: String,
  val longitude: Double, val latitude: Double, val isAbroad: Int
)
