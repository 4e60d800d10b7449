/*
 * Shows one application's name and description and lets the user go back or open its news. The
 * application arrives as a Serializable argument built by newInstance and is read in onCreate; the
 * views are bound again on every onCreateView. Both buttons act only by posting bus events that
 * MainActivity handles, so this fragment never touches the fragment manager itself.
 */
package com.wellatix.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellatix.R;
import com.wellatix.bus.BusBackPressed;
import com.wellatix.bus.BusShowFragment;
import com.wellatix.network.models.Application;

public class DescriptionFragment extends BaseFragment {

    private static final String APPLICATION = "application";

    @Bind(R.id.description_name) TextView name;
    @Bind(R.id.description_text) TextView description;
    private Application application;

    public static DescriptionFragment newInstance(Application application) {
        Bundle args = new Bundle();
        args.putSerializable(APPLICATION,application);
        DescriptionFragment fragment = new DescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment was built through newInstance, in which case
        // this line throws a NullPointerException.
        application = (Application) getArguments().getSerializable(APPLICATION);
        // The instance is retained across rotation, so onCreate is skipped on recreation while
        // application and the injected fields survive. Only onCreateView runs again for the new
        // activity.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_description, container, false);
        ButterKnife.bind(this,view);
        name.setText(application.name);
        description.setText(application.description);
        setTextFont(name);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView. Without it, the retained instance would keep the
        // destroyed activity's TextViews.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.description_back)
    public void onBackClick() {
        bus.post(new BusBackPressed());
    }

    @OnClick(R.id.description_news)
    public void onNewsClick() {
        // Passing true puts the swap on the back stack, so pressing back on the news screen
        // returns to this description.
        bus.post(new BusShowFragment(NewsFragment.newInstance(application), true));
    }
}
