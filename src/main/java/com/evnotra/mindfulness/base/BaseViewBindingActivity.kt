/*
 * Sets up activities with a view binding whose class comes from the subclass's generic type
 * argument. inflateBinding reads that class and calls its static inflate(LayoutInflater). onCreate
 * makes the result the content view, then sets status bar colors and runs handleIntent and
 * doBusiness. Subclasses can override statusBarColor and isStatusBarEnabled, and getLayoutId
 * returns 0 because the layout comes from the binding.
 */
package com.evnotra.mindfulness.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.util.ImeLastViewFixer
import app.helper.StatusBarUtils
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingActivity<VB : ViewBinding> : FRxAppCompatActivity() {
    protected lateinit var binding: VB

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
    /**
     * Lazy, so the color resource is read on first use in onCreate, when the activity can resolve
     * resources.
     */
    protected open val statusBarColor: Int by lazy { getColorCompat(R.color.status_bar_color) }
    protected open val isStatusBarEnabled: Boolean = true
    open fun handleIntent(intent: Intent) {}

    protected fun inflateBinding(): VB {
        try {
            // This only yields the binding type when the concrete class directly extends
            // BaseViewBindingActivity with a concrete type argument; a deeper subclass sees a
            // non-parameterized superclass and reaches the exception below.
            val genericSuperclass = javaClass.genericSuperclass
            if (genericSuperclass is ParameterizedType) {
                val actualTypeArguments = genericSuperclass.actualTypeArguments
                val aClass = actualTypeArguments[0] as Class<*>
                val viewBinding = aClass
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, layoutInflater) as VB

                return viewBinding
            }
        } catch (e: Exception) {
            // Reflection errors are only printed, and control then falls through to the
            // IllegalArgumentException.
            e.printStackTrace()
        }
        throw IllegalArgumentException("没有设置ViewBinding泛型类型")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = this.getColorCompat(R.color.global_bg)
        binding = inflateBinding()
        setContentView(binding.root)
        //所有界面透明statusBar，在这统一设置statusBarColor
        StatusBarUtils.setStatusBarColor(this, statusBarColor, statusBarColor, isStatusBarEnabled)
        handleIntent(intent)
        doBusiness()
    }

    override fun onDestroy() {
        super.onDestroy()
        ImeLastViewFixer.clearLastServedView(this)
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
