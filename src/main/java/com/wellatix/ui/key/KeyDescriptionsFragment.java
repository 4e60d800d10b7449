/*
 * Shows a list of rates fetched from the API in a pull-to-refresh list, with a title and a back
 * button. The fragment keeps its instance across recreation, so the loaded list survives:
 * onCreateView binds the views, then either requests rates or rebuilds the adapter from the cached
 * list. The first load and swipe refresh share one request method, whose callbacks touch views
 * only while the fragment is visible. A back tap posts an event on the bus.
 */
package com.wellatix.ui.key;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellatix.R;
import com.wellatix.bus.BusBackPressed;
import com.wellatix.network.models.Rate;
import com.wellatix.ui.BaseFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyDescriptionsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.key_recycler)
    RecyclerView recycler;

    @Bind(R.id.key_refresher)
    SwipeRefreshLayout refresh;

    @Bind(R.id.key_description_title)
    TextView title;

    private List<Rate> rates;

    public static KeyDescriptionsFragment newInstance(){
        return new KeyDescriptionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_key_description, container, false);
        ButterKnife.bind(this, view);

        // The instance is retained, so on recreation the already loaded rates are reused
        if (rates == null) {
            requestRates();
        } else {
            setRates(rates);
        }

        setTextFont(title);

        refresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a late network callback is then skipped by its isVisible
        // check, so it never reaches the null refresh or recycler.
        ButterKnife.unbind(this);
    }

    private void requestRates() {
        showProgressDialog();
        api.getRates().enqueue(new Callback<List<Rate>>() {
            @Override
            public void onResponse(Call<List<Rate>> call, Response<List<Rate>> response) {
                // Ignored unless the view is on screen, because the bound views used below are
                // null after unbind.
                if (isVisible()) {
                    dismissProgressDialog();
                    // Retrofit gives a null body for a non-success response, so an error status is
                    // reported the same way as a network failure.
                    if (response.body() == null) {
                        connectionError();
                    } else {
                        rates = response.body();
                        setRates(rates);
                    }
                    // Runs on both branches so a swipe refresh always ends its spinner.
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<List<Rate>> call, Throwable t) {
                if (isVisible()) {
                    dismissProgressDialog();
                    connectionError();
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    private void setRates(List<Rate> rates) {
        // A new layout manager and adapter are built on each call, because a recreated
        // RecyclerView starts with neither.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new KeyAdapter(getContext(), rates));
    }

    @OnClick(R.id.key_back)
    public void onClickBack() {
        bus.post(new BusBackPressed());
    }

    @Override
    public void onRefresh() {
        // A swipe reuses the full load path, so it also shows the progress dialog and replaces
        // rates on success, while a failure leaves the old list in place.
        requestRates();
    }
}
