/*
 * Gives subclass activities a fixed onCreate sequence: navigation bar color, content view from
 * getLayoutId, ButterKnife view binding, status bar colors, then handleIntent and doBusiness.
 * onDestroy unbinds the ButterKnife views and clears the input method's last served view for this
 * activity.
 */
package com.evnotra.mindfulness.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import butterknife.ButterKnife
import butterknife.Unbinder
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.util.ImeLastViewFixer
import app.helper.StatusBarUtils

abstract class BaseActivity : FRxAppCompatActivity() {
    private var unbinder: Unbinder? = null

    init {
        // Runs when each instance is constructed, before onCreate, so vector drawables referenced
        // from resources can load in the layout inflated there.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    open fun handleIntent(intent: Intent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = this.getColorCompat(R.color.global_bg)
        setContentView(getLayoutId())
        // Binding has to follow setContentView so that the annotated views already exist in the
        // window.
        unbinder = ButterKnife.bind(this)
        //所有界面透明statusBar，在这统一设置statusBarColor
        StatusBarUtils.setStatusBarColor(this, this.getColorCompat(R.color.status_bar_color), this.getColorCompat(R.color.status_bar_color), true)
        // handleIntent runs before doBusiness, so a subclass can read intent extras into fields
        // that doBusiness then uses.
        handleIntent(intent)
        doBusiness()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        ImeLastViewFixer.clearLastServedView(this)
    }
}
