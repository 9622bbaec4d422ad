/*
 * Fragment base that builds its view from the ViewBinding class given as its type argument, found
 * by reflection. It holds that binding only between onCreateView and onDestroyView. Once the view
 * exists, it reads the arguments and then calls doBusiness, after the CREATE_VIEW event has gone
 * out.
 */
package com.evnotra.mindfulness.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.base.interf.IFragment
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseRxFragment(), IFragment {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    protected val binding get() = _binding!!

    protected lateinit var mContext: Context

    /** The attached context (set in onAttach), under the name its subclasses use. */
    protected val appContext: Context
        get() = mContext

    open fun initArguments(arguments: Bundle?) {
        // 如果不是所有 fragment 都要求实现，可以自行 override
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = inflateBindingWithGeneric(inflater, container)
        _binding = viewBinding
        return _binding?.root
    }

    /** 通过泛型参数 [VB] 反射调用其静态 inflate(inflater, container, false). */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBindingWithGeneric(inflater: LayoutInflater, container: ViewGroup?): VB {
        try {
            // Case one: the concrete class extends this class directly, e.g. class X :
            // BaseViewBindingFragment<FooBinding>, so its generic superclass carries FooBinding.
            val type = javaClass.genericSuperclass
            if (type is ParameterizedType) {
                val clz = type.actualTypeArguments[0] as Class<*>
                val method = clz.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                return method.invoke(null, inflater, container, false) as VB
            }
            // Case two, one level deeper: for class Y : X, X's own generic superclass carries the
            // binding type. Deeper chains fall through to the exception.
            val superclass = javaClass.superclass
            if ((superclass as Any?) !is ParameterizedType && superclass.genericSuperclass is ParameterizedType) {
                val clz = (superclass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
                val method = clz.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                return method.invoke(null, inflater, container, false) as VB
            }
        } catch (e: Exception) {
            // A failing lookup, cast or invoke lands here and ends in the exception below.
            e.printStackTrace()
        }
        throw IllegalArgumentException("没有设置ViewBinding泛型类型")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so DESTROY_VIEW is emitted while the binding is still set.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments(arguments)
        doBusiness()
    }

    override fun getLayoutId(): Int = 0
}
