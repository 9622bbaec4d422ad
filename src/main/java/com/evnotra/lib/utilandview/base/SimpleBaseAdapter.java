/*
 * Base for ListView-style adapters that keep their own ArrayList of items and call
 * notifyDataSetChanged after each add or remove. getView reuses rows through a holder stored in
 * the view tag. Subclasses map a view type to a layout id, may supply a ready-made view instead,
 * and fill the row in onBindHolder.
 */
package com.evnotra.lib.utilandview.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected ArrayList<T> data;

    public SimpleBaseAdapter(Context context, @Nullable List<T> data) {
        this.context = context;
        // The given list is copied, so later changes to the caller's list are not seen; null gives
        // an empty adapter.
        this.data = new ArrayList<>();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * 根据 viewType 的不同 绑定不同的布局
     * 有多个布局  viewType 请从0开始
     */
    public abstract int getItemResource(int viewType);

    /**
     * 绑定数据
     */
    protected abstract void onBindHolder(@NonNull ItemHolder holder, int position);

    public void add(T t) {
        data.add(t);
        notifyDataSetChanged();
    }

    public void remove(T t) {
        data.remove(t);
        notifyDataSetChanged();
    }

    public void remove(int position){
        data.remove(position);
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        addAll(data, false);
    }

    public void addAll(List<T> data, boolean isClear) {
        if (isClear) {
            this.data.clear();
        }
        // The list passed in must not be null, as ArrayList.addAll rejects it. With isClear the
        // old items are dropped first, so a replace causes one refresh.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void removeAll() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * The live backing list is returned, so edits made through it show only after
     * notifyDataSetChanged is called.
     */
    public ArrayList<T> getData() {
        return data;
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end give null; a negative position still reaches ArrayList.get
        // and throws.
        if (position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter reports view type 0 unless getItemViewType and getViewTypeCount are
        // overridden, so a single-layout subclass only needs to handle viewType 0.
        int viewType = getItemViewType(position);
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = getItemView(parent, viewType);
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(getItemResource(viewType), parent, false);
            }
            itemHolder = new ItemHolder(convertView);
            // The holder is kept in the tag so a recycled row skips creating a new one; a reused
            // view must therefore come from this adapter.
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        onBindHolder(itemHolder, position);
        return convertView;
    }

    /**
     * 当布局文件涉及到动态控件时可使用自定义的View,此方法返回null时不生效
     *
     * @param parent   view的父布局
     * @param viewType item的类型，用于处理多种类型布局文件的情况
     * @return item对应的view
     */
    protected View getItemView(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * 辅助控件的集合
     */
    public static class ItemHolder {

        public View itemView;
        private final SparseArray views = new SparseArray();

        public ItemHolder(View view) {
            itemView = view;
        }

    }
}
