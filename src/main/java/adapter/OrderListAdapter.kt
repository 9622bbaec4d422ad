/*
 * Gives the base binding adapter the order row layout and adds no extra per-row work.
 */
package adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

/**
 * 订单列表：每行是一个 OrderEntity，由 order_item 的数据绑定（BR.item）显示名称、时间和支付方式
 */
class OrderListAdapter : BaseDataBindingRVAdapter() {

    /**
     * Every viewType gets the same layout.
     */
    override fun getItemLayoutId(viewType: Int): Int = R.layout.order_item

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
    }
}
