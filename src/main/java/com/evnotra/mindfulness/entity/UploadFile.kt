/*
 * Holds the single url string of an uploaded file.
 */
package com.evnotra.mindfulness.entity

data class UploadFile(
    val url: String
) : JsonTag
