/*
 * Holds a quotation's content and author, both non-null strings.
 */
package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

data class Quote(
  val content: String,
  val author: String
) : JsonTag
