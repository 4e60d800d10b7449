/*
 * Main list screen: it fetches applications from the Api, shows them through ApplicationsAdapter
 * and switches between name and date order with two tabs. The fragment is retained, so
 * applications and isByName outlive its view, and onCreateView only requests data when no list is
 * held. Every request goes through requestApplications, which shows the progress dialog, stores
 * the reply, reverses it in date mode and rebuilds the adapter. The options popup opens an about
 * page, an email request, a share chooser or the store page, the last two posted as bus events.
 */
package com.wellatix.ui.applications;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellatix.R;
import com.wellatix.bus.BusShowFragment;
import com.wellatix.bus.BusStartActivityForResult;
import com.wellatix.network.Api;
import com.wellatix.network.models.Application;
import com.wellatix.ui.BaseFragment;
import com.wellatix.ui.key.KeyDescriptionsFragment;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.wellatix.Constant.ABOUT_LINK;
import static com.wellatix.Constant.APPLICATION_URL;
import static com.wellatix.Constant.REQUEST_EMAIL;

public class ApplicationsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.applications_recycler) RecyclerView recycler;
    @Bind(R.id.application_by_date) TextView byDate;
    @Bind(R.id.application_by_date_indicator) View byDateIndicator;
    @Bind(R.id.application_by_name) TextView byName;
    @Bind(R.id.application_by_name_indicator) View byNameIndicator;
    @Bind(R.id.applications_refresh) SwipeRefreshLayout refresh;
    @Bind(R.id.title) TextView title;

    /**
     * The current sort tab, where true means by name; it survives view rebuilds because the
     * instance is retained.
     */
    private boolean isByName = true;
    /**
     * The last list loaded, null until the first reply with a body; onCreateView reuses it instead
     * of fetching again.
     */
    private List<Application> applications;


    public static ApplicationsFragment newInstance() {
        return new ApplicationsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_applications, container, false);
        ButterKnife.bind(this,view);
        // Restores the look of the retained sort mode before any data is shown.
        initTab(isByName);
        // A held list is shown again without a network call; with no list, onRefresh fetches in
        // the current order.
        if(applications == null) onRefresh();
        else{
            setApplications(applications);
        }
        setTextFont(title);
        refresh.setOnRefreshListener(this);
        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void requestApplications(String orderBy, String direction){
        showProgressDialog();
        // enqueue is asynchronous, so the callback can arrive after the view has been unbound.
        api.getApplications(orderBy,direction).enqueue(new Callback<List<Application>>() {
            @Override
            public void onResponse(Call<List<Application>> call, Response<List<Application>> response) {
                // isVisible is false once the fragment is hidden or its view detached, so a late
                // reply is dropped without touching unbound views.
                if(isVisible()){
                    dismissProgressDialog();
                    // Retrofit leaves the body null for a non-success status, and that is treated
                    // the same as a failed connection.
                    if(response.body() == null){
                        connectionError();
                        refresh.setRefreshing(false);
                        return;
                    }
                    // The stored list is reversed in place below, so when onCreateView reuses it,
                    // date mode keeps the reversed order.
                    applications = response.body();
                    // Sorted by date: server returns ascending, shown reversed
                    if(!isByName) Collections.reverse(applications);
                    setApplications(applications);
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<List<Application>> call, Throwable t) {
                if(isVisible()){
                    dismissProgressDialog();
                    connectionError();
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Records the mode and highlights the active tab with the active colour and a visible
     * underline; the other tab gets the inactive colour, and INVISIBLE keeps its underline's
     * layout space.
     */
    private void initTab(boolean isByName){
        this.isByName = isByName;
        if(isByName){
            byName.setTextColor(Color.parseColor("#0096c8"));
            byNameIndicator.setVisibility(View.VISIBLE);
            byDate.setTextColor(Color.parseColor("#464646"));
            byDateIndicator.setVisibility(View.INVISIBLE);
        } else {
            byDate.setTextColor(Color.parseColor("#0096c8"));
            byDateIndicator.setVisibility(View.VISIBLE);
            byName.setTextColor(Color.parseColor("#464646"));
            byNameIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.application_by_name, R.id.application_by_name_indicator})
    public void onByNameClick() {
        // Taps on the tab that is already active are ignored, so no duplicate request is sent.
        if(!isByName){
            initTab(true);
            requestApplications(Api.NAME,Api.ASC);
        }
    }

    @OnClick({R.id.application_by_date, R.id.application_by_date_indicator})
    public void onByDateClick() {
        if(isByName){
            initTab(false);
            // Date mode also asks the server for ASC; onResponse flips the order for display.
            requestApplications(Api.CREATE_DATE,Api.ASC);
        }
    }

    /**
     * Builds a new layout manager and adapter on every call instead of updating the old adapter.
     */
    private void setApplications(List<Application> applications){
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new ApplicationsAdapter(getContext(), bus, applications));
    }

    @OnClick(R.id.application_key)
    public void onClickKey(){
        // true puts the key descriptions on the back stack, so back returns to this list.
        bus.post(new BusShowFragment(KeyDescriptionsFragment.newInstance(),true));
    }

    @Override
    public void onRefresh() {
        // Both modes request ascending order; only date results are reversed when they arrive.
        if(isByName) requestApplications(Api.NAME,Api.ASC);
        else requestApplications(Api.CREATE_DATE,Api.ASC);
    }

    @OnClick(R.id.application_options)
    public void onOptionsClick(View view) {
        showPopupMenu(view);
    }

    private void showPopupMenu(View v){
        PopupMenu popupMenu = new PopupMenu(getContext(),v);
        popupMenu.inflate(R.menu.options_menu);
        popupMenu.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch(item.getItemId()) {
                            case R.id.m_about:
                                // The about page is started directly, while share and the store
                                // page go through the bus.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(ABOUT_LINK));
                                startActivity(browserIntent);
                                return true;
                            case R.id.m_request:
                                request();
                                return true;
                            case R.id.m_share:
                                share();
                                return true;
                            case R.id.m_buy_subscription:
                                bus.post(new BusStartActivityForResult(
                                        new Intent(Intent.ACTION_VIEW,Uri.parse(APPLICATION_URL))
                                ));
                                return true;
                            default:
                                // Returning false passes unhandled items on to default menu
                                // processing.
                                return false;
                        }
                    }
                });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            public void onDismiss(PopupMenu menu) {

            }
        });
        popupMenu.show();
    }

    private void request(){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to mail apps, and EXTRA_EMAIL expects an
        // array of addresses.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] {REQUEST_EMAIL});

        try {
            startActivity(Intent.createChooser(emailIntent,getString(R.string.send_mail)));
        } catch (android.content.ActivityNotFoundException ex) {
            // Reached when no installed app can handle the mail intent.
            Toast.makeText(getContext(), R.string.no_email_clients, Toast.LENGTH_SHORT).show();
        }
    }

    private void share(){
        // The subject is the app name and the text is the store page address.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                APPLICATION_URL);
        // The chooser intent is posted for the bus receiver to start, not started here.
        bus.post(new BusStartActivityForResult(
                Intent.createChooser(sharingIntent,
                        getString(R.string.share_via))));
    }
}
