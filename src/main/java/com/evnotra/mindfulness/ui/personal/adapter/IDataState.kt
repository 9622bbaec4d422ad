package com.evnotra.mindfulness.ui.personal.adapter

/**
 * 列表数据状态接口。
 */
interface IDataState {

    /**
     * 数据状态对应的类型。
     *
     * @return 数据状态的类型。
     */
    val type: Int
}
