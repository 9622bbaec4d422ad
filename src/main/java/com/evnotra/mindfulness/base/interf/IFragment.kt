/*
 * Fragment contract: a layout resource ID and a main logic entry.
 */
package com.evnotra.mindfulness.base.interf

import androidx.annotation.LayoutRes

interface IFragment {

    /**
     * 资源布局ID
     */
    @LayoutRes
    fun getLayoutId(): Int

    /**
     * 逻辑处理方法
     */
    fun doBusiness()
}
