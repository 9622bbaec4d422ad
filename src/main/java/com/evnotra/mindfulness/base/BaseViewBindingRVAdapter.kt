/*
 * Adapter base that keeps an untyped item list and hands view creation and binding to subclasses
 * through ViewBinding. createItemBinding builds each holder's binding for a view type,
 * bindItemView fills it, and each list change refreshes the whole list with notifyDataSetChanged.
 */
package com.evnotra.mindfulness.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingRVAdapter(dataList: MutableList<Any?>? = null) :
  RecyclerView.Adapter<BaseViewBindingRVAdapter.ViewBindingHolder>() {

  /**
   * Assigned in onCreateViewHolder, so reading it before the first holder is created throws.
   */
  protected lateinit var context: Context
  @JvmField
  protected val data = dataList ?: mutableListOf()
  private var itemClickListener: OnItemClickListener? = null

  init {
    setHasStableIds(true)
  }

  protected abstract fun createItemBinding(
    viewType: Int,
    inflater: LayoutInflater,
    parent: ViewGroup
  ): ViewBinding

  protected abstract fun bindItemView(holder: ViewBindingHolder, position: Int)

  /**
   * With stable ids on, each item's id is simply its position.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {
    context = parent.context
    return ViewBindingHolder(
      createItemBinding(viewType, LayoutInflater.from(context), parent)
    )
  }

  override fun onBindViewHolder(holder: ViewBindingHolder, position: Int) {
    holder.itemView.setOnClickListener {
      // Reports the position captured when this holder was bound.
      itemClickListener?.onItemClick(holder.itemView, position)
    }
    bindItemView(holder, position)
  }

  fun setOnItemClickListener(listener: OnItemClickListener?) {
    itemClickListener = listener
  }

  fun getItem(position: Int): Any? {
    // Returns null past the end, but a negative position still throws.
    return if (position >= data.size) null else data[position]
  }

  fun getData(): List<Any?> {
    return this.data
  }

  fun addData(elem: List<Any?>) {
    data.addAll(elem)
    notifyDataSetChanged()
  }

  fun setData(elem: List<Any?>) {
    clearData()
    addData(elem)
  }

  override fun getItemCount(): Int {
    return data.size
  }

  fun removeItem(position: Int) {
    data.removeAt(position)
    notifyDataSetChanged()
  }

  fun clearData() {
    data.clear()
    notifyDataSetChanged()
  }

  fun isEmpty(): Boolean = data.isEmpty()

  class ViewBindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

  interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
  }

}
