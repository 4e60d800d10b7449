/*
 * RecyclerView adapter that shows one item_key row per Rate and leaves the row content to
 * KeyViewHolder.bind. It keeps the caller's list rather than a copy, so that list must not be
 * null, and changes to it need a notify call to show.
 */
package com.wellatix.ui.key;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatix.R;
import com.wellatix.network.models.Rate;

import java.util.List;

public class KeyAdapter extends RecyclerView.Adapter<KeyViewHolder> {

    private Context context;
    private List<Rate> rates;

    public KeyAdapter(Context context, List<Rate> rates) {
        this.context = context;
        this.rates = rates;
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeyViewHolder(context,
                LayoutInflater.from(context).inflate(R.layout.item_key, parent, false));
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, int position) {
        holder.bind(rates.get(position));
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }
}
