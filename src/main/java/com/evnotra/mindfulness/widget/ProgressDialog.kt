package com.evnotra.mindfulness.widget

/**
 * 加载框：DialogHelper.createDialog 所建的 [LoadingDialog]。
 */
typealias ProgressDialog = LoadingDialog
