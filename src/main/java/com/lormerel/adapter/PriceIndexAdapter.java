/*
 * Lists BrandPriceIndex entries in item_price_index rows showing rank, brand, price index and a
 * signed change with an arrow. getView inflates only when no recycled view is passed and keeps the
 * four TextViews in a PriceIndexHolder tag. The three arrow drawables are loaded once into adapter
 * fields on the first bind and shared by all rows. The list must be non-null and hold only
 * BrandPriceIndex objects, which getView casts on each field read.
 */
package com.lormerel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormerel.avc.R;
import com.lormerel.model.BrandPriceIndex;

import java.util.List;

/**
 * 价格指数适配器
 *
 */
public final class PriceIndexAdapter extends BaseAdapter {
    private List items = null;
    private Context context = null;
    /**
     * riseIcon being null is the sole signal that the three drawables still need loading.
     */
    Drawable riseIcon, fellIcon, unchangedIcon;

    public PriceIndexAdapter(List list, Context con) {
        items = list;
        this.context = con;
    }

    public final int getCount() {
        return items.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0, so row data must be read from the
     * list passed to the constructor.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int pos) {
        return 0;
    }

    public final View getView(int position, View v, ViewGroup par) {
        View view = v;
        PriceIndexHolder holder = null;
        if (view == null) {
            holder = new PriceIndexHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_price_index, null);
            holder.rankView = (TextView) view.findViewById(R.id.item_price_index_rank);
            holder.brandView = (TextView) view.findViewById(R.id.item_price_index_brand);
            holder.priceIndexView = (TextView) view.findViewById(R.id.item_price_index_price_index);
            holder.changeView = (TextView) view.findViewById(R.id.item_price_index_change);

            view.setTag(holder);
        } else {
            holder = (PriceIndexHolder) view.getTag();
        }
        if (riseIcon == null) {
            riseIcon = context.getResources().getDrawable(
                    R.drawable.baseinformation_rose);
            fellIcon = context.getResources().getDrawable(
                    R.drawable.baseinformation_fell);
            unchangedIcon = context.getResources().getDrawable(
                    R.drawable.baseinformation_unchange);
        }
        // The rank is derived from the position, not from the data: position 0 shows "1", so the
        // shown rank always follows list order.
        holder.rankView.setText((position + 1) + "");
        // Colors are set on each bind so a recycled row keeps the same brand and index colors.
        holder.brandView.setTextColor(context.getResources().getColor(
                R.color.black));
        holder.brandView.setText(((BrandPriceIndex) items.get(position)).getBrand());
        holder.priceIndexView.setTextColor(context.getResources().getColor(
                R.color.list_textcolor_blue));
        holder.priceIndexView.setText(((BrandPriceIndex) items.get(position)).getPriceIndex());

        // A "-" change shows the fixed placeholder text in the neutral color and clears any
        // drawable left from a previous numeric row. getChange() must not return null.
        if (((BrandPriceIndex) items.get(position)).getChange().equals("-")) {
            holder.changeView.setText("无数据");
            holder.changeView.setTextColor(context.getResources().getColor(R.color.funtion_textcolor));
            holder.changeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // Anything else must be an int string, or NumberFormatException escapes getView, so
            // "1.5" fails. The magnitude is shown and the sign picks color and arrow: "7" shows
            // "7" with riseIcon, "-2" shows "2" with fellIcon, "0" shows unchangedIcon.
            int change = Integer.parseInt(((BrandPriceIndex) items.get(position)).getChange());
            holder.changeView.setText(Math.abs(change) + "");
            if (change > 0) {
                holder.changeView.setTextColor(context.getResources().getColor(
                        R.color.list_change_textcolor_rose));
                holder.changeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        riseIcon, null);
            } else if (change < 0) {
                holder.changeView.setTextColor(context.getResources().getColor(
                        R.color.list_change_textcolor_fell));
                holder.changeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        fellIcon, null);
            } else {
                holder.changeView.setTextColor(context.getResources().getColor(
                        R.color.list_change_textcolor_unchange));
                holder.changeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        unchangedIcon, null);
            }
        }

        return view;
    }
}
