/*
 * Holds one list row's image and description views, found once at construction, and fills them
 * from a Rate: Picasso loads the icon from its URL and the description text is set directly.
 */
package com.wellatix.ui.key;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.wellatix.R;
import com.wellatix.network.models.Rate;

public class KeyViewHolder extends RecyclerView.ViewHolder{

    private Context context;
    private ImageView image;
    private TextView description;

    public KeyViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        image = (ImageView) itemView.findViewById(R.id.key_image);
        description = (TextView) itemView.findViewById(R.id.key_description);
    }

    public void bind(Rate rate){
        // Picasso loads off the main thread and sets the image when ready, replacing any earlier
        // request for this recycled view.
        Picasso.with(context).load(rate.iconUrl).into(image);
        description.setText(rate.description);
    }
}
