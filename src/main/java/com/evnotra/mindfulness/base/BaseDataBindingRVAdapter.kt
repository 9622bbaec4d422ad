/*
 * Backs RecyclerView lists whose item layouts use data binding. The items live in a list, either
 * the one passed in or a new ArrayList, and every mutator edits it and then calls
 * notifyDataSetChanged. onCreateViewHolder inflates getItemLayoutId into a binding. bindItem sets
 * the binding's item variable, attaches the click listener and then calls onItemBound for subclass
 * extras. Stable ids are on, with each id equal to its position.
 */
package com.evnotra.mindfulness.base

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.BR

abstract class BaseDataBindingRVAdapter(list: MutableList<Any?>? = null) : RecyclerView.Adapter<BaseDataBindingRVAdapter.BindingViewHolder>() {
    /**
     * This is the very list passed to the constructor when it is non-null, so changes made to it
     * from outside appear after the next notify.
     */
    val data: MutableList<Any?>
    /**
     * Reassigned from the parent in each onCreateViewHolder; reading it before the first holder is
     * created throws.
     */
    protected lateinit var context: Context
    var onItemClickListener: OnItemClickListener? = null
        /**
         * The renamed JVM setter keeps it from clashing with setOnItemClickListener below, which
         * has the same JVM signature.
         */
        @JvmName("assignOnItemClickListener") set

    // Callers set the listener in the Java setter form.
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }
    fun addItem(position: Int, item: Any?) {
        data.add(position, item)
        notifyDataSetChanged()
    }

    fun appendItem(item: Any?) {
        data.add(item)
        notifyDataSetChanged()
    }

    fun addAll(elem: List<Any?>) {
        data.addAll(elem)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? {
        // Positions at or past the end give null, but a negative position still throws.
        return if (position >= data.size) null else data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // The Java getter and isEmpty() forms its callers use.
    @JvmName("dataItems")
    fun getData(): List<Any?> = data

    fun isEmpty(): Boolean = data.isEmpty()

    abstract fun getItemLayoutId(viewType: Int): Int
    protected abstract fun onItemBound(holder: BindingViewHolder, position: Int)
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    open fun bindItem(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding
        // Each item layout needs a binding variable named item; otherwise setVariable returns
        // false and no data is bound.
        binding.setVariable(BR.item, data[position])
        // Applies the bindings immediately instead of on the next frame, so the view shows this
        // item's values right away.
        binding.executePendingBindings()
        // The position is captured at bind time; because every change calls notifyDataSetChanged,
        // items are rebound and the captured position stays current.
        binding.root.setOnClickListener { v: View? -> onItemClickListener?.onItemClick(binding.root, position) }
        onItemBound(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        context = parent.context
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            getItemLayoutId(viewType), parent, false
        )
        return BindingViewHolder(binding)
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
        // Removing and then inserting at the same index replaces the item; an index equal to size
        // or larger throws from removeAt.
        data.removeAt(position)
        data.add(position, item)
        notifyDataSetChanged()
    }

    fun replaceAll(elem: List<Any?>) {
        data.clear()
        addAll(elem)
    }

    override fun getItemId(position: Int): Long {
        // Ids follow positions, so after an insert or a removal the same id can refer to a
        // different item.
        return position.toLong()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        private val views = SparseArray<Any?>()

    }

    init {
        data = list ?: ArrayList()
        setHasStableIds(true)
    }
}
