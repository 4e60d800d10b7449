/*
 * RecyclerView row for one Application that shows its icon, name, creation date and one small icon
 * per rate, all loaded by Picasso. Clicking the row or any rate icon posts a
 * BusStartActivityForResult with a VIEW intent for androidLink. The button instead posts a
 * BusShowFragment with a DescriptionFragment on the back stack. Views are looked up once in the
 * constructor, and bind may run many times on the same holder, so it resets the row each time.
 */
package com.wellatix.ui.applications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.wellatix.R;
import com.wellatix.bus.BusShowFragment;
import com.wellatix.bus.BusStartActivityForResult;
import com.wellatix.network.models.Application;
import com.wellatix.ui.DescriptionFragment;

public class ApplicationViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener{

    private TextView name;
    private TextView date;
    private ImageView logo;
    private LinearLayout keyContainer;
    private Application application;
    private View itemView;
    private Bus bus;
    private Context context;
    private View btn;


    /**
     * The bus is where every click in this row is posted; the holder never starts activities or
     * fragments itself.
     */
    public ApplicationViewHolder(Context context, Bus bus, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
        logo = (ImageView) itemView.findViewById(R.id.application_logo);
        name = (TextView) itemView.findViewById(R.id.application_name);
        date = (TextView) itemView.findViewById(R.id.application_create_date);
        keyContainer = (LinearLayout) itemView.findViewById(R.id.application_key_container);
        btn = itemView.findViewById(R.id.application_btn);

        this.bus = bus;
    }

    public void bind(final Application application){
        this.application = application;
        Picasso.with(context).load(application.iconUrl).into(logo);
        name.setText(application.name);
        date.setText(application.createDate);
        // Clears icons from an earlier bind so that a reused holder does not collect extra rate
        // icons.
        keyContainer.removeAllViews();
        // rates must be non-null; an empty list leaves the container empty.
        for (int i = 0; i < application.rates.size(); i++) {
            ImageView key = (ImageView) LayoutInflater.from(context).inflate(R.layout.key, null);
            key.setOnClickListener(this);
            keyContainer.addView(key);
            // Each rate icon is resized to 90 by 90 pixels and center-cropped to fill its slot.
            Picasso.with(context)
                    .load(application.rates.get(i).iconUrl)
                    .resize(90, 90).centerCrop().into(key);
        }
        // The listener is replaced on every bind so it captures the application currently shown.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true puts the description on the back stack, so back returns to the list.
                bus.post(new BusShowFragment(DescriptionFragment.newInstance(application), true));
            }
        });
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // application is null only before the first bind; after that the click follows the most
        // recently bound record.
        if(application != null)
            bus.post(new BusStartActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(application.androidLink))));

    }
}
