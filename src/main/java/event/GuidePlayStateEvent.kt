package event

/**
 * 引导语开始或停止播放，首页据此停止或恢复动画
 */
data class GuidePlayStateEvent(val isPlaying: Boolean = false)
