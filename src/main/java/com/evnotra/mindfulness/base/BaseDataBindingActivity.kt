/*
 * Gives subclass activities the same onCreate sequence as BaseActivity, but the content view comes
 * from a data binding of getLayoutId, typed as DB. The binding is tied to this activity's
 * lifecycle. ButterKnife is then bound on top of it, status bar colors are set, and handleIntent
 * and doBusiness run last. onDestroy unbinds ButterKnife and clears the input method's last served
 * view.
 */
package com.evnotra.mindfulness.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import butterknife.ButterKnife
import butterknife.Unbinder
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.util.ImeLastViewFixer
import app.helper.StatusBarUtils

abstract class BaseDataBindingActivity<DB : ViewDataBinding> : FRxAppCompatActivity() {
    private var unbinder: Unbinder? = null
    /**
     * Assigned in onCreate; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: DB

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    open fun handleIntent(intent: Intent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = this.getColorCompat(R.color.global_bg)
        this.binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData used in binding expressions follow this activity's lifecycle and update
        // the views.
        binding.lifecycleOwner = this
        // ButterKnife binds after the data-binding content view is set, so subclasses can use both
        // styles on the same layout.
        unbinder = ButterKnife.bind(this)
        //所有界面透明statusBar，在这统一设置statusBarColor
        StatusBarUtils.setStatusBarColor(this, this.getColorCompat(R.color.status_bar_color), this.getColorCompat(R.color.status_bar_color), true)
        handleIntent(intent)
        doBusiness()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        ImeLastViewFixer.clearLastServedView(this)
    }
}
