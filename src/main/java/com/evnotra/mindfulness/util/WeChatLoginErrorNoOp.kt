/*
 * Singleton one-string function that ignores its argument and returns Unit.
 */
package com.evnotra.mindfulness.util

// 微信登录的空回调
internal object WeChatLoginErrorNoOp :
    Function1<String, Unit> {
    override fun invoke(text: String) {
    }
}
