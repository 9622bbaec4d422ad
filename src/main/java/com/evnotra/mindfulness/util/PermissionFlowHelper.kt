/*
 * Runs a runtime-permission flow for a fragment or an activity and reports one Boolean to the
 * caller. The two public entry points collect a context, a fragment manager and an RxPermissions
 * instance, then call requestPermissions. That method either reports success at once, shows a
 * guide dialog for permissions recorded as never-ask, or shows a description dialog whose confirm
 * button starts the system request. After the system request, each permission's never-ask state is
 * saved in PrefsUtil, and the next call reads it to choose a dialog. Tip bundles built by
 * buildTips supply the dialog text and the denial toast.
 */
package com.evnotra.mindfulness.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.ConfirmDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import app.helper.ToastUtils

/**
 * 处理各种权限及其被拒绝行为的Helper
 *
 * @see CommonDialogFragment
 */
object PermissionFlowHelper {

    /**
     * 存储权限相关的提示参数
     */
    val storageTips: Bundle = buildTips(
        desc = "如需上传/导出图片，以静需要获取你手机的“储存”权限哦~",
        neverAsk = "如需上传/导出图片，以静需要获取你手机的“储存”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开存储权限哦",
        deny = "没有存储权限，请授权后才能进行下一步操作"
    )


    val exportTips: Bundle = buildTips(
        desc = "如需导出图片，以静需要获取你手机的“储存”权限哦~",
        neverAsk = "如需上传/导出图片，以静需要获取你手机的“储存”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开存储权限哦",
        deny = "没有存储权限，请授权后才能进行下一步操作"
    )

    val cameraTips: Bundle = buildTips(
        desc = "如需拍摄或扫一扫，以静需要获取你手机的“摄像头”权限哦~",
        neverAsk = "如需拍摄或扫一扫，以静需要获取你手机的“摄像头”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开摄像头权限哦",
        deny = "没有摄像头权限，请授权后才能进行下一步操作"
    )

    private val cameraStorageTips: Bundle = buildTips(
        desc = "如需拍摄或上传图片，以静需要获取你手机的“摄像头”，“存储”权限哦~",
        neverAsk = "如需拍摄或上传图片，以静需要获取你手机的“摄像头”，“存储”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开“摄像头”，“存储”权限哦",
        deny = "没有“摄像头”，“存储”权限，请授权后才能进行下一步操作"
    )

    private val reminderTips: Bundle = buildTips(
        desc = "你开启了每日提醒，以静需要获取你手机的“精确闹钟”权限哦~",
        neverAsk = "如需使用每日提醒，以静需要获取你手机的“精确闹钟”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开“精确闹钟”权限哦",
        deny = "没有“精确闹钟”权限，请授权后才能进行下一步操作"
    )

    // region Naive Calls

    /**
     * 检查权限
     */
    private fun checkSelfPermission(context: Context, permission: String): Int {
        return ContextCompat.checkSelfPermission(context, permission)
    }

    /**
     * 检查权限的逻辑:
     * - 初次打开:显示[buildTips]中的desc;
     * - 拒绝：Toast `Denied_tip`;
     * - 不再提示：显示[buildTips]中的never ask；
     * - 同意：继续下一步操作
     *
     * @param context 上下文对象
     * @param fragmentManager 调用者的fragmentManager
     * @param rxPermissions 申请对象
     * @param permissions 申请的权限列表
     * @param tipsBundle 权限描述，never ask
     * @param success 权限结果回调，所有权限都通过时传入true，否则传入false
     */
    private fun requestPermissions(
        context: Context,
        fragmentManager: FragmentManager,
        rxPermissions: RxPermissions,
        permissions: Array<out String>,
        tipsBundle: Bundle,
        success: (Boolean) -> Unit
    ) {
        // Holds the first permission that is not granted; null means every permission is already
        // granted, so the callback runs with no dialog.
        val refused = permissions.firstOrNull { checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED }
        when {
            refused == null -> success(true)
            // Picks the guide dialog when at least one denied permission was recorded as
            // never-ask. For example, if CAMERA is granted and storage is denied and flagged, the
            // guide is shown; if storage is denied but not flagged, the description dialog is
            // shown. In this object only requestAfterDescription writes that flag.
            permissions.any {
                checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED &&
                    PrefsUtil.isPermissionDeniedNeverAsk(it)
            } -> showNeverAskGuideDialog(
                context,
                fragmentManager,
                permissions,
                tipsBundle,
                success
            )

            else -> showPermissionDescDialog(fragmentManager, rxPermissions, permissions, tipsBundle, success)
        }
    }

    // endregion

    // region External Calls

    fun buildTips(desc: String, neverAsk: String, deny: String, img: Int = 0): Bundle {
        // These keys must match the getString lookups in the dialog helpers below, or the dialogs
        // and toasts get null text.
        return bundleOf(
            "permission_desc" to desc,
            "permission_never_ask" to neverAsk,
            "img" to img,
            "Denied_tip" to deny
        )
    }

    @JvmStatic
    fun requestInFragment(
        fragment: Fragment,
        permissions: Array<out String>,
        tips: Bundle,
        callback: (Boolean) -> Unit
    ) {
        // Dialogs go to the child fragment manager so they belong to the fragment. requireContext
        // throws if the fragment is not attached.
        requestPermissions(
            context = fragment.requireContext(),
            fragmentManager = fragment.childFragmentManager,
            rxPermissions = RxPermissions(fragment),
            permissions = permissions,
            tipsBundle = tips,
            success = callback
        )
    }

    @JvmStatic
    fun requestInActivity(
        activity: FragmentActivity,
        permissions: Array<out String>,
        tips: Bundle,
        callback: (Boolean) -> Unit
    ) {
        requestPermissions(
            context = activity,
            fragmentManager = activity.supportFragmentManager,
            rxPermissions = RxPermissions(activity),
            permissions = permissions,
            tipsBundle = tips,
            success = callback
        )
    }

    // endregion

    // region Snippets for Dialogs

    /**
     * 被永久禁止拒绝权限的弹窗
     */
    private fun showNeverAskGuideDialog(
        context: Context,
        fragmentManager: FragmentManager,
        permissions: Array<out String>,
        tipsBundle: Bundle,
        success: (Boolean) -> Unit
    ) {
        val dialog = ConfirmDialogFragment()
        dialog.setMessage(tipsBundle.getString("permission_never_ask"))
        // Checks the permissions again when the dialog closes. The result is true only if the user
        // confirmed and every permission is granted by then; otherwise the result is false and the
        // denial toast is shown.
        dialog.setCallback {
            val refused = permissions.firstOrNull {
                checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED
            }
            if (it && refused == null) success(true) // 抛出success
            else {
                success(false)
                ToastUtils.postShortToast(tipsBundle.getString("Denied_tip"))
            }
        }
        dialog.show(fragmentManager, "NeverAskGuideDialog")
    }

    /**
     * 显示权限说明弹窗,点击“知道了”后申请权限
     * @param fragmentManager 调用者的fragmentRanager
     * @param rxPermissions 调用者的rxPermissions
     * @param permissions 权限列表
     * @param tipsBundle 提示词
     * @param success 权限结果回调
     *
     */
    private fun showPermissionDescDialog(
        fragmentManager: FragmentManager,
        rxPermissions: RxPermissions,
        permissions: Array<out String>,
        tipsBundle: Bundle,
        success: (Boolean) -> Unit
    ) {
        // Cancel reports false with no toast; only the right button goes on to the system request.
        CommonDialogFragment()
            .setTitle("权限说明")
            .setInfo(tipsBundle.getString("permission_desc"))
            .setLeftButton("取消") { success(false) }
            .setRightButton("知道了") { dialog ->
                requestAfterDescription(rxPermissions, permissions, success, tipsBundle, dialog)
            }
            .show(fragmentManager, "PermissionDescDialog")
    }

    private fun requestAfterDescription(
        rxPermissions: RxPermissions,
        permissions: Array<out String>,
        success: (Boolean) -> Unit,
        tipsBundle: Bundle,
        dialog: View
    ) {
        // requestEach emits one result per permission, and toList gathers them into one list, so
        // success is called once for the whole set.
        rxPermissions.requestEach(*permissions).toList().subscribe { it ->
            val refused = it.firstOrNull { item -> !item.granted }
            if (refused == null) success(true) // 抛出success,代表权限全部通过
            else {
                success(false)
                ToastUtils.postShortToast(tipsBundle.getString("Denied_tip"))
            }
            // Saves never-ask as true only when a permission was denied and no rationale may be
            // shown, as when the user chose "don't ask again". A grant clears the flag, so the
            // next call can go back to the description dialog.
            it.forEach { item ->
                PrefsUtil.setPermissionDeniedNeverAsk(item.name, !item.granted && !item.shouldShowRequestPermissionRationale)
            }
        }
    }

    // endregion
}
