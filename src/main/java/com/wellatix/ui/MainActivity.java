/*
 * Single-activity host that shows one fragment at a time in the content area. It reacts to bus
 * events that show a fragment, go back, or start an activity for a result. The bus is subscribed
 * only between onResume and onPause, so events posted while paused never arrive here.
 */
package com.wellatix.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.wellatix.App;
import com.wellatix.bus.BusBackPressed;
import com.wellatix.bus.BusShowFragment;
import com.wellatix.bus.BusStartActivityForResult;
import com.wellatix.ui.applications.ApplicationsFragment;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity {

    @Inject Bus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).getComponent().inject(this);
        // This runs only on a fresh start. After rotation, the fragment manager restores the
        // current fragment, and a new list here would replace it.
        if (savedInstanceState == null) {
            // Called directly rather than posted, because the bus is not registered until
            // onResume. Passing false keeps the first screen off the back stack, so back then
            // leaves the activity.
            onShowFragment(new BusShowFragment(ApplicationsFragment.newInstance(), false));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onShowFragment(BusShowFragment event) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, event.fragment);
        if (event.addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }

    @Subscribe
    public void onBackPressed(BusBackPressed event) {
        // Delegates to the activity's own back handling, which pops the back stack or finishes the
        // activity when the stack is empty.
        onBackPressed();
    }

    @Subscribe
    public void onStartActivityForResult(BusStartActivityForResult event) {
        // Every started activity uses request code 0, so results cannot be told apart by code.
        startActivityForResult(event.intent, 0);
    }
}
