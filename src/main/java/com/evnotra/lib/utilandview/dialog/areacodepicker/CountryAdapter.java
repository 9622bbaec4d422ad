/*
 * Binds country entries into an IndexableLayout, which asks for two kinds of rows. Letter title
 * rows show the index string, and country rows show the name and the code with a leading plus
 * sign.
 */
package com.evnotra.lib.utilandview.dialog.areacodepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;

import com.evnotra.mindfulness.R;

public class CountryAdapter extends IndexableAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_area_code_item, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_index_letter, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the title
        // view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, IndexableEntity entity) {
        // Items are expected to be CountryEntity; any other IndexableEntity fails this cast.
        CountryEntity country = (CountryEntity) entity;
        bindCountry(holder, country);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The root of l_index_letter must itself be a TextView for this cast.
        TextView tv = (TextView) holder.itemView;
        tv.setText(indexTitle);
    }

    public void bindCountry(RecyclerView.ViewHolder holder, CountryEntity entity) {
        CountryViewHolder vh = (CountryViewHolder) holder;
        // getName falls back to the Chinese name when the chosen language has none.
        vh.nameView.setText(entity.getName());
        vh.codeView.setText("+" + entity.getCode());
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView codeView;

        CountryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_country);
            codeView = itemView.findViewById(R.id.tv_code);
        }
    }

}
