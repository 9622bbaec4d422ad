/*
 * Quoted message snippet: the quoted text and its author's username.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag

data class Quote(val text: String, val username: String) : JsonTag
