/*
 * Single-choice price list built on BaseQuickAdapter: each row shows a price and a description,
 * and the selected row's background gets the highlight tint. select marks exactly one item as
 * selected and redraws every row.
 */
package com.dormeno.youmi.adapter;

import android.content.Context;
import android.icu.text.DecimalFormat;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.dormeno.youmi.R;
import com.dormeno.youmi.http.entity.local.GoodItem;

public class GoodsAdapter extends BaseQuickAdapter<GoodItem, QuickViewHolder> {

    /**
     * Drops trailing zeros and keeps up to two decimals: 12.5 shows as 12.5, 12.0 as 12 and 9.999
     * as 10.
     */
    private DecimalFormat format = new DecimalFormat("#0.##");

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_pay, parent);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, GoodItem item) {
        if (item == null) return;
        holder.setText(R.id.fact_price, format.format(item.getPrice()))
                .setText(R.id.level_desc, item.getDesc());
        if (item.isSelected()) {
            holder.getView(R.id.bg_layout)
                    .setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_F5C514));
        } else {
            // A null tint clears the highlight, because a recycled view may still carry it from a
            // selected row.
            holder.getView(R.id.bg_layout).setBackgroundTintList(null);
        }
    }

    public void select(int index) {
        // An out-of-range index is ignored and the current selection stays.
        if (index < 0 || index >= getItemCount()) return;

        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).setSelected(i == index);
        }
        // The whole list redraws, since both the old and the new selected rows change.
        notifyDataSetChanged();
    }
}
