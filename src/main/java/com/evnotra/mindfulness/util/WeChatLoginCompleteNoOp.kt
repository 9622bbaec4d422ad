/*
 * Singleton two-string function that ignores both arguments and returns Unit.
 */
package com.evnotra.mindfulness.util

// 微信登录的空回调
internal object WeChatLoginCompleteNoOp :
    Function2<String, String, Unit> {
    override fun invoke(s: String, result: String) {
    } }
