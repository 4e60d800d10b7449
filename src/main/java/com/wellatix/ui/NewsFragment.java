/*
 * Shows one Application's additionalLink page in a WebView, under the application's name.
 * newInstance stores the Application as a Serializable argument, and onCreate reads it back.
 * Because the instance is retained, the field outlives view rebuilds. Each load opens the progress
 * dialog, and the WebViewClient's onPageFinished stops the swipe spinner and closes the dialog.
 * Page script can call resize through the Android bridge to set the WebView height, and cancel
 * posts BusBackPressed.
 */
package com.wellatix.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellatix.R;
import com.wellatix.bus.BusBackPressed;
import com.wellatix.network.models.Application;

public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String APPLICATION = "application";

    @Bind(R.id.news) WebView news;
    @Bind(R.id.news_name) TextView name;
    @Bind(R.id.news_refresh) SwipeRefreshLayout refresh;
    private Application application;

    public static NewsFragment newInstance(Application application) {
        Bundle args = new Bundle();
        args.putSerializable(APPLICATION,application);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is set only by newInstance; a fragment built with the bare constructor has
        // no arguments, so this read fails.
        application = (Application) getArguments().getSerializable(APPLICATION);
        // A retained instance keeps application across configuration changes, and onCreate is not
        // called again for it.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_news, container, false);
        ButterKnife.bind(this,view);
        // The dialog opens before loading starts and is closed in onPageFinished.
        showProgressDialog();
        name.setText(application.name + " App");

        news.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        news.getSettings().setJavaScriptEnabled(true);
        // Exposes this fragment's @JavascriptInterface methods, here resize, to page script under
        // the name Android.
        news.addJavascriptInterface(this, "Android");
        news.getSettings().setLoadWithOverviewMode(true);
        news.getSettings().setUseWideViewPort(true);
        news.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // refresh is null once onDestroyView has unbound the views, and a page can finish
                // after that.
                if (refresh != null) refresh.setRefreshing(false);
                dismissProgressDialog();
            }
        });
        setTextFont(name);
        news.loadUrl(application.additionalLink);
        refresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.news_cancel)
    public void onCancelClick() {
        bus.post(new BusBackPressed());
    }

    @Override
    public void onRefresh() {
        // Reloads the same link; onPageFinished later stops the spinner and closes the dialog.
        news.loadUrl(application.additionalLink);
        showProgressDialog();
    }

    @JavascriptInterface
    public void resize(final float height) {
        // Bridge calls arrive off the UI thread, so the layout change is posted to it. The height
        // is scaled by display density, so 500 at density 2 gives 1000 px, and the width is the
        // full screen width.
        getMainActivity().runOnUiThread(new Runnable() {
            public void run() {
                news.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                        (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    private final static String encoding = "UTF-8";
    private final static String mimeType = "text/html";
}
