/*
 * Dropdown adapter that keeps its own full copy of the items plus the subset currently shown. It
 * overrides getCount and getItem so that the parent's list is not used for display. getFilter
 * builds one filter on first use. Its background pass keeps items whose toString contains the
 * typed text, and its result pass swaps showItems and notifies the view.
 */
package com.alvarex.city.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址模糊搜索的下拉适配器：输入内容出现在条目任意位置即匹配（ArrayAdapter 只匹配开头）。
 */
public class CityFliterAdapter<T> extends ArrayAdapter<T> {

    private final List<T> allItems;
    private List<T> showItems;
    private Filter filter;

    public CityFliterAdapter(@NonNull Context context, int resource, @NonNull List<T> objects) {
        super(context, resource, objects);
        // Copied so that later changes to the caller's list do not change what the filter
        // searches.
        allItems = new ArrayList<>(objects);
        // All items are shown until the first filter result arrives.
        showItems = allItems;
    }

    @Override
    public int getCount() {
        return showItems.size();
    }

    @Override
    public T getItem(int position) {
        return showItems.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> list = new ArrayList<>();
                    if (constraint == null || constraint.length() == 0) {
                        list.addAll(allItems);
                    } else {
                        String key = constraint.toString();
                        for (T item : allItems) {
                            // Case-sensitive substring test on toString. For example, the key "an"
                            // keeps "Wuhan" but not "ANYANG". Null items are never shown once
                            // filtering has run.
                            if (item != null && item.toString().contains(key)) {
                                list.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // A null result becomes an empty list, so getCount never dereferences null.
                    showItems = results.values == null ? new ArrayList<T>() : (List<T>) results.values;
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        // An empty result marks the data as invalid rather than changed.
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return filter;
    }
}
