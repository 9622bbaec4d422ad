/*
 * Hosts one fragment whose class arrives as a serializable extra in the launch intent and places
 * it in the content container. The companion helpers build that intent: one takes any fragment
 * class, the other targets WebViewFragment with url, title and image extras. Both add NEW_TASK
 * when the context is not an Activity. If the class is missing or cannot be instantiated, an info
 * fragment is used only when an error extra is present; otherwise the activity finishes. The held
 * fragment afterwards receives forwarded activity results, the web finish flag and back presses.
 */
package com.evnotra.mindfulness.ui.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseActivity
import com.evnotra.mindfulness.extension.getColorCompat

/**
 * 单独的Activity加载Fragment
 */
class CommonActivity : BaseActivity() {
    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun startFragment(context: Context?, clz: Class<*>) {
            if (context != null) {
                val intent = Intent().setClass(context, CommonActivity::class.java)
                    .putExtra("key_clazz", clz)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        fun startWebUrl(context: Context?, url: String?) {
            startWebPage(context, url)
        }

        @JvmStatic
        @JvmOverloads
        fun startWebPage(
            context: Context?, url: String?,
            customTitle: String = "", imgs: Array<String?>? = null
        ) {
            // Nothing starts when context or url is null. The title defaults to an empty string.
            if (context != null && url != null) {
                startWebViewActivity(context, url, customTitle, imgs)
            }
        }

        private fun startWebViewActivity(
            context: Context?, url: String?,
            title: String?, imgs: Array<String?>?
        ) {
            if (context == null) {
                return
            }
            val intent = Intent()
            intent.setClass(context, CommonActivity::class.java)
            intent.putExtra("key_clazz", WebViewFragment::class.java) // 让activity设置fragment
            intent.putExtra("key_url", url)
            intent.putExtra("key_title", title)
            // A null image list becomes an empty array, so the extra is always present.
            intent.putExtra("key_imgs", imgs ?: arrayOfNulls<String>(0))
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var fragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_common
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)

        val classZ = intent.getSerializableExtra("key_clazz")
        try {
            if (classZ != null) {
                if (classZ is Class<*>) {
                    // Requires a public no-argument constructor. A class that is not a Fragment
                    // throws ClassCastException, which is caught below like any other failure.
                    fragment = Class.forName(classZ.name).newInstance() as Fragment
                }
            } else {
                // show info
                showErrorFragment(intent)
            }
        } catch (e: Exception) {
            // show info
            showErrorFragment(intent)

            e.printStackTrace()
        }

        // When no fragment was produced, for example no class and no error text, the activity
        // closes immediately.
        fragment?.also {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, it)
                .commit()
        } ?: kotlin.run {
            finish()
        }
    }

    private fun showErrorFragment(intent: Intent) {
        val error = intent.getStringExtra("key_error")
        // A null or empty key_error leaves fragment null, which leads to finish.
        if (!TextUtils.isEmpty(error)) {
            fragment = InfoFragment.newInstance()
        }
    }

    fun setWebFinish(isFinish:Boolean){
        if (fragment!=null && fragment is WebViewFragment){
            // Posts to the UI thread, so callers on other threads can use this. It is ignored
            // unless the hosted fragment is a WebViewFragment.
            runOnUiThread {
                (fragment as WebViewFragment).setMeditationResult(isFinish)
            }
        }
    }

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(
            this, getColorCompat(
                R.color.black_25
            ), getColorCompat(R.color.black_25), true
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to the hosted fragment as well, so startActivityForResult calls made
        // through this activity reach it.
        fragment?.apply {
            onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // An open bottom sheet takes the back press first.
        if (dismissBottomSheet()) return

        val current = fragment
        if (current is WebViewFragment) {
            // The web fragment decides whether to handle back itself; the activity's default back
            // runs only if the fragment invokes this lambda.
            current.handleBackAction {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
