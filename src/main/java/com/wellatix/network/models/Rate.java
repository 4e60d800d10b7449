/*
 * Gson model of one rate entry nested in an Application; each entry's iconUrl becomes one small
 * icon in ApplicationViewHolder.
 */
package com.wellatix.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rate implements Serializable{

    @SerializedName("ratePosition")
    public int position;
    @SerializedName("rateName")
    public String name;
    @SerializedName("rateDescription")
    public String description;
    @SerializedName("iconUrl")
    public String iconUrl;
}
