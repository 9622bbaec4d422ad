/*
 * Implements IDataState with a type getter that returns the constant 1 on every call.
 */
package com.evnotra.mindfulness.ui.personal.adapter

/**
 * 练习记录为空时列表里的占位行，类型 1（空状态卡片）
 */
class PersonalDataState : IDataState {
    override val type: Int
        get() = 1
}
