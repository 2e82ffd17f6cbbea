/*
 * Binds a list of BrandCompetition entries to item_brand_competition rows showing rank, brand,
 * share and a change value with an arrow. getView inflates a row only when no recycled view is
 * passed in. It keeps the row's four TextViews in a BrandCompetitionHolder stored as the view tag,
 * so recycled rows skip findViewById. The three arrow drawables are loaded into adapter fields on
 * the first bind and shared by all rows. The constructor's list must be non-null and hold only
 * BrandCompetition objects, because every field read casts the entry.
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
import com.lormerel.model.BrandCompetition;

import java.util.List;

/**
 * 品牌竞争力适配器
 *
 */
public final class BrandCompetitionAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy, and is indexed on every bind.
     */
    private List items = null;
    private Context context = null;
    /**
     * These stay null until the first getView call; riseIcon being null is the only check for
     * whether all three still need loading.
     */
    Drawable riseIcon, fellIcon, unchangedIcon;

    public BrandCompetitionAdapter(List list, Context con) {
        items = list;
        this.context = con;
    }

    /**
     * Throws NullPointerException if the adapter was built with a null list.
     */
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
        BrandCompetitionHolder holder = null;
        if (view == null) {
            holder = new BrandCompetitionHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_brand_competition, null);
            holder.rankView = (TextView) view.findViewById(R.id.item_brand_competition_rank);
            holder.brandView = (TextView) view.findViewById(R.id.item_brand_competition_brand);
            holder.shareView = (TextView) view.findViewById(R.id.item_brand_competition_zhan);
            holder.changeView = (TextView) view.findViewById(R.id.item_brand_competition_change);

            view.setTag(holder);
        } else {
            holder = (BrandCompetitionHolder) view.getTag();
        }
        if (riseIcon == null) {
            riseIcon = context.getResources().getDrawable(
                    R.drawable.baseinformation_rose);
            fellIcon = context.getResources().getDrawable(
                    R.drawable.baseinformation_fell);
            unchangedIcon = context.getResources().getDrawable(
                    R.drawable.baseinformation_unchange);
        }
        // The rank comes from the data object, not from the position, so it can differ from list
        // order; appending an empty string turns whatever getRanking returns into text, e.g. 3
        // becomes "3".
        holder.rankView.setText(((BrandCompetition) items.get(position)).getRanking()
                + "");
        // Colors are set on every bind so a recycled row always shows the same brand and share
        // colors.
        holder.brandView.setTextColor(context.getResources().getColor(
                R.color.black));
        holder.brandView.setText(((BrandCompetition) items.get(position)).getBrand());
        holder.shareView.setTextColor(context.getResources().getColor(
                R.color.list_textcolor_blue));
        holder.shareView.setText(((BrandCompetition) items.get(position)).getShare() + "%");
        
        // A "-" change shows the fixed placeholder text in the neutral color. It also clears the
        // right-hand drawable, which a recycled row may still carry from an earlier numeric value.
        // getChange() must not return null here.
        if(((BrandCompetition) items.get(position)).getChange().equals("-")){
        	holder.changeView.setText("无数据");
        	holder.changeView.setTextColor(context.getResources().getColor(R.color.funtion_textcolor));
        	holder.changeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        else{
	        // Any other value must parse as an int, or NumberFormatException escapes getView, so
	        // "2.5" fails. Only the magnitude is shown and the sign picks color and arrow: "-3"
	        // shows "3" with fellIcon, "0" shows "0" with unchangedIcon.
	        int change = Integer.parseInt(((BrandCompetition) items.get(position)).getChange());
	        holder.changeView.setText(Math.abs(change)+"");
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
