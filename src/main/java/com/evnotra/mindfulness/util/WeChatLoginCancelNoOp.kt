/*
 * Singleton no-argument function whose invoke returns Unit and does nothing.
 */
package com.evnotra.mindfulness.util

// 微信登录的空回调
internal object WeChatLoginCancelNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
