/*
 * Immutable user info data with an avatar click callback, always reporting type 0 through
 * IDataState.
 */
package com.evnotra.mindfulness.ui.personal.adapter

data class UserInfoState(
        val isLogin: Boolean,
        val avatar: String? = null,
        val nickname: String? = null,
        val totalTime: Int = 0,
        val totalDays: Int = 0,
        val avatarAction: () -> Unit = {}
) : IDataState {
    // Constant for every instance, whether or not isLogin is true.
    override val type: Int
        get() = 0
}
