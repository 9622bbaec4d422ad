/*
 * Backs RecyclerView lists with plain item views. The data list, either the one passed in or a new
 * ArrayList, is changed only through mutators that each call notifyDataSetChanged.
 * onCreateViewHolder uses the view from getItemView when it is non-null and otherwise inflates
 * getItemLayoutId. bindItem attaches the click listener and then delegates to onBindItem.
 * SimpleViewHolder caches findViewById results so that rebinding does not search the view tree
 * again.
 */
package com.evnotra.mindfulness.base

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRVAdapter(list: MutableList<Any?>? = null) : RecyclerView.Adapter<BaseRVAdapter.SimpleViewHolder>() {
    /* Cache context */
    protected lateinit var context: Context

    /**
     * 将数据集与adapter关联
     *
     * @return 数据集
     */
    val data: MutableList<Any?>
    var onItemClickListener: OnItemClickListener? = null
        /**
         * The renamed JVM setter avoids a signature clash with the explicit
         * setOnItemClickListener.
         */
        @JvmName("assignOnItemClickListener") set

    // Callers set the listener in the Java setter form.
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }
    fun addItem(item: Any?) {
        data.add(item)
        notifyDataSetChanged()
    }

    fun addAll(elem: List<Any?>) {
        data.addAll(elem)
        notifyDataSetChanged()
    }

    /**
     * With replace true, the list ends up equal to elem; with false, elem is appended after the
     * existing items.
     */
    fun setItems(elem: List<Any?>, replace: Boolean) {
        if (replace) {
            replaceAll(elem)
        } else {
            addAll(elem)
        }
    }

    fun getItem(position: Int): Any? {
        // Positions at or past the end give null; a negative position still throws.
        return if (position >= data.size) null else data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // The Java getter and isEmpty() forms its callers use.
    @JvmName("dataItems")
    fun getData(): List<Any?> = data

    fun isEmpty(): Boolean = data.isEmpty()

    /**
     * onCreateViewHolder passes the view type here; the default null makes it inflate
     * getItemLayoutId instead.
     */
    open fun getItemView(position: Int): View? {
        return null
    }

    abstract fun getItemLayoutId(viewType: Int): Int
    protected abstract fun onBindItem(holder: SimpleViewHolder, position: Int)
    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        bindItem(holder, position)
    }

    open fun bindItem(holder: SimpleViewHolder, position: Int) {
        // Captures the position at bind time; the full notify on every change rebinds items, which
        // keeps the captured value in step.
        holder.itemView.setOnClickListener { v: View? ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(holder.itemView, position)
            }
        }
        onBindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        context = parent.context
        //传入layout或者满足条件的view
        val v = if (getItemView(viewType) != null) getItemView(viewType)!! else LayoutInflater.from(
            context
        ).inflate(
            getItemLayoutId(viewType), parent, false
        )
        return SimpleViewHolder(v)
    }

    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyDataSetChanged()
    }

    fun clearItems() {
        data.clear()
        notifyDataSetChanged()
    }

    fun setItem(position: Int, item: Any?) {
        data.removeAt(position)
        data.add(position, item)
        notifyDataSetChanged()
    }

    fun replaceAll(elem: List<Any?>) {
        // Notifies twice, once after clearing and once after appending.
        clearItems()
        addAll(elem)
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an id follows the slot rather than the item.
        return position.toLong()
    }

    /**
     * Cache view for [RecyclerView.ViewHolder]
     */
    class SimpleViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * 缓存已查找过的View
         */
        private val views = SparseArray<View>()
        /**
         * The first lookup for an id searches the item view and caches the result in views; later
         * calls return the cached view.
         */
        fun findViewById(id: Int): View {
            var v = views[id]
            if (v == null) {
                v = view.findViewById(id)
                views.put(id, v)
            }
            return v
        }

    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * 关联数据集
     *
     * @param list
     */
    init {
        // Keeps the caller's list object itself when one is given, so the caller and the adapter
        // share its contents.
        data = list ?: ArrayList()
        setHasStableIds(true)
    }
}
