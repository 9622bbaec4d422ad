/*
 * Pairs nullable WeChatEntity data with a bind flag that can change afterwards.
 */
package com.evnotra.mindfulness.ui.personal.entity

data class WeChatStatus(val data: WeChatEntity?, var isBind: Boolean)
