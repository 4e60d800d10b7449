/*
 * Bus event carrying a fragment for the receiver to show, and whether that transaction should be
 * added to the back stack.
 */
package com.wellatix.bus;

import android.support.v4.app.Fragment;

public class BusShowFragment {

    public Fragment fragment;
    public boolean addToBackStack;

    public BusShowFragment(Fragment fragment, boolean addToBackStack){
        this.fragment = fragment;
        this.addToBackStack = addToBackStack;
    }
}
