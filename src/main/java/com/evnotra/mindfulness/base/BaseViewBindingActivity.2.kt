package com.evnotra.mindfulness.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<B : ViewBinding> : BaseActivity() {
    protected lateinit var binding2: B

    //通过反射调用泛型参数对应ViewBinding的inflate方法
    @Suppress("UNCHECKED_CAST")
    override fun setContentView() {
        // The first resolved type argument must be a generated binding class; its static
        // inflate(LayoutInflater) is invoked with no receiver.
        val clazz = findActualTypeParameters(this).get(0) as Class<B>
        binding2 = clazz.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as B
        setContentView(binding2.root)
    }
}
