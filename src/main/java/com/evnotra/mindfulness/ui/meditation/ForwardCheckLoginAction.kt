/*
 * After the forward login check, sets the expression editor's forward checkbox to the isChecked
 * value captured at construction.
 */
package com.evnotra.mindfulness.ui.meditation

import app.databinding.MeditationDetailBinding

/**
 * 转发登录校验后的回调，更新转发勾选框的状态
 */
internal class ForwardCheckLoginAction(
    private val binding: MeditationDetailBinding,
    private val isChecked: Boolean
) : () -> Unit {
    override fun invoke() = binding.expressionEditor.setCbForwardChecked(isChecked)
}
