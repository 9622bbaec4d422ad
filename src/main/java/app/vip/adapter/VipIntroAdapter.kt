/*
 * Shows each VIP intro entry as an image row. bindItemView casts the data item to
 * SubVipIntroEntity and hands its pic to GlideUtil to load into ivBg, together with the
 * img_default_medium color resource.
 */
package app.vip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import app.databinding.VipIntroItemBinding
import com.evnotra.mindfulness.ui.vip.entity.SubVipIntroEntity
import com.evnotra.mindfulness.util.GlideUtil

class VipIntroAdapter : BaseViewBindingRVAdapter() {
    override fun createItemBinding(viewType: Int, from: LayoutInflater, group: ViewGroup): ViewBinding {
        return VipIntroItemBinding.inflate(from, group, false)
    }

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        val entity = getData()[position] as SubVipIntroEntity
        val binding = holder.binding as VipIntroItemBinding
        GlideUtil.displayImageAny(context, entity.pic, binding.ivBg, R.color.img_default_medium)
    }
}
