package event

/**
 * 页面刷新：0 动态详情页刷新，1 会员页重新加载引导数据（登录成功后），2 会员页支付成功后回到默认页
 *
 * @property type 刷新类型
 */
data class RefreshEvent(val type: Int) {
    val isNeedFresh: Boolean
        get() = type == 0

    val isGuideRefresh: Boolean
        get() = type == 1

    val isPayRefresh: Boolean
        get() = type == 2
}
