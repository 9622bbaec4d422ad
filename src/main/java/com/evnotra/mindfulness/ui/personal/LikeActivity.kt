/*
 * Fetches a fresh profile from the server, stores it, then fills three counters from the stored
 * copy. Nothing fills the counters until the fetch delivers a profile.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PrefsUtil
import app.helper.StatusBarUtils
import app.databinding.LikeActivityBinding

/**
 * 文件描述：我的点赞
 */
class LikeActivity : BaseViewBindingActivity<LikeActivityBinding>() {

    companion object {
        fun start(context: Context?) {
            context?.apply {
                startActivity(Intent(this, LikeActivity::class.java))
            }
        }
    }

    private fun refreshLikeCounts() {
        val userInfo = PrefsUtil.getUserInfo()
        // A missing profile or a missing count shows 0; the total, chat and home counts go to
        // three separate text views.
        binding.priceText.text = "${userInfo?.laudNum ?: 0}"
        binding.subtitleText.text = "${userInfo?.laudNumList?.chat ?: 0}"
        binding.timeText.text = "${userInfo?.laudNumList?.home ?: 0}"
    }

    private fun fetchUserInfo() {
        TServerImpl.getProfile(this).subscribe(object : LiveDataSingleObserver<UserInfo>() {
            override fun onNext(userInfo: UserInfo) {
                super.onNext(userInfo)
                // Storing the profile first lets refreshLikeCounts read the new values back
                // through PrefsUtil.
                PrefsUtil.setUserInfo(userInfo)
                refreshLikeCounts()
            }
        })
    }

    override fun doBusiness() {
        val color = ContextCompat.getColor(this@LikeActivity, R.color.background_color)
        StatusBarUtils.setStatusBarColor(this@LikeActivity, color, color, false)
        // The avatar view acts as the back button.
        binding.avatar.setOnClick {
            onBackPressed()
        }
        fetchUserInfo()
    }
}
