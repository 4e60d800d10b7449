/*
 * RecyclerView adapter over a list of applications. Each new row inflates item_application and
 * hands the Bus to its view holder; binding passes the application at that position to the holder.
 * The list is kept by reference, so changes to it appear only after a notify call on the adapter.
 */
package com.wellatix.ui.applications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.otto.Bus;
import com.wellatix.R;
import com.wellatix.network.models.Application;

import java.util.List;

public class ApplicationsAdapter extends RecyclerView.Adapter<ApplicationViewHolder> {

    private Context context;
    private Bus bus;
    private List<Application> applications;

    public ApplicationsAdapter(Context context, Bus bus, List<Application> applications) {
        this.context = context;
        this.bus = bus;
        this.applications = applications;
    }

    @Override
    public ApplicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplicationViewHolder(context, bus,
                LayoutInflater.from(context).inflate(R.layout.item_application, parent, false));
    }

    @Override
    public void onBindViewHolder(ApplicationViewHolder holder, int position) {
        holder.bind(applications.get(position));
    }

    @Override
    public int getItemCount() {
        return applications.size();
    }
}
