package com.evnotra.mindfulness.ui.home.adapter

/**
 * The item type that TextOnlyBindingImpl (home_quick_start_item) takes as its variable. The binding
 * keeps nothing of it and calls none of its members.
 */
class HomeTopicAdapter
