package event

/**
 * 冥想记录保存、修改或删除后发出；主界面据此刷新个人资料
 *
 * @property isRefresh 刷新个人资料时是否强制刷新
 */
data class MeditationSavedEvent(val isRefresh: Boolean = false)
