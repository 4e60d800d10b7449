/*
 * Bus event wrapping an Intent that a fragment or view holder asks the receiver to start.
 */
package com.wellatix.bus;

import android.content.Intent;

public class BusStartActivityForResult {

    public Intent intent;

    public BusStartActivityForResult(Intent intent){
        this.intent = intent;
    }
}
