/*
 * Gson model of one application record, with JSON keys mapped to fields by SerializedName. It is
 * Serializable so NewsFragment can carry it in an argument Bundle, which is why the nested Rate
 * type must be Serializable too.
 */
package com.wellatix.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Application implements Serializable{

    @SerializedName("responseId")
    public String id;
    @SerializedName("applicationName")
    public String name;
    @SerializedName("applicationIconUrl")
    public String iconUrl;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("timestamp")
    public long timeStamp;
    @SerializedName("rates")
    public List<Rate> rates;
    /**
     * additionalLink is the page that NewsFragment loads into its WebView.
     */
    @SerializedName("additionalLink")
    public String additionalLink;
    @SerializedName("applicationDescription")
    public String description;
    @SerializedName("linkToAndroidApplication")
    public String androidLink;
    @SerializedName("storeWeblink")
    public String storeWebLink;

}
