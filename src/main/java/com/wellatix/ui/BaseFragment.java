/*
 * Common base for the screen fragments. It injects the shared Bus and Api from the application's
 * component in onCreate. It also offers helpers for a single loading dialog, a connection-error
 * toast, a light typeface and the hosting MainActivity.
 */
package com.wellatix.ui;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.wellatix.App;
import com.wellatix.R;
import com.wellatix.network.Api;

import javax.inject.Inject;

public class BaseFragment extends Fragment {

    @Inject protected Bus bus;
    @Inject protected Api api;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to the activity that showed it; a rotation destroys that activity.
        dismissProgressDialog();
    }

    /**
     * Any earlier dialog is dismissed first, so repeated calls leave at most one spinner on
     * screen.
     */
    protected void showProgressDialog() {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.loading));
    }

    protected void dismissProgressDialog() {
        // The field keeps its reference after dismissal, so a later call dismisses the same dialog
        // again, which Android treats as a no-op.
        if (progressDialog != null) progressDialog.dismiss();
    }

    protected void connectionError() {
        Toast.makeText(getContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    protected void setTextFont(TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    /**
     * Throws ClassCastException if the host is any other activity type. Returns null while the
     * fragment is detached.
     */
    protected MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
