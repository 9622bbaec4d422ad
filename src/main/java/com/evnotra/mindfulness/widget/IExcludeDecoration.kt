/*
 * Declares no members; implementing it only tags a type.
 */
package com.evnotra.mindfulness.widget

interface IExcludeDecoration
