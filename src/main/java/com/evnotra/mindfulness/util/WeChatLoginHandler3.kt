package com.evnotra.mindfulness.util

// 微信登录的空回调
internal object WeChatLoginHandler3 :
    Function1<String, Unit> {
    /**
     * Does nothing; the text argument is ignored.
     */
    override fun invoke(text: String) {
    }
}
