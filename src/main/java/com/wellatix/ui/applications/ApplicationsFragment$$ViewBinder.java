/*
 * ButterKnife binder for ApplicationsFragment: bind finds each view by id in source, stores the
 * ones declared as fields and attaches debounced click listeners that forward to the fragment's
 * handlers. Each sort label and its indicator route to the same handler, so tapping either the
 * text or the underline switches the sort. The key and options views are not stored, only wired to
 * onClickKey and onOptionsClick. unbind clears just the stored references and leaves the listeners
 * on the views.
 */
package com.wellatix.ui.applications;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.R;

public class ApplicationsFragment$$ViewBinder<T extends ApplicationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method that needed it.
    view = finder.findRequiredView(source, R.id.application_by_name, "field 'byName' and method 'onByNameClick'");
    target.byName = finder.castView(view, R.id.application_by_name, "field 'byName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onByNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.application_by_name_indicator, "field 'byNameIndicator' and method 'onByNameClick'");
    // The indicators are plain Views, so they are assigned without a cast.
    target.byNameIndicator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onByNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.application_by_date, "field 'byDate' and method 'onByDateClick'");
    target.byDate = finder.castView(view, R.id.application_by_date, "field 'byDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onByDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.application_by_date_indicator, "field 'byDateIndicator' and method 'onByDateClick'");
    target.byDateIndicator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onByDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.applications_recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.applications_recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.applications_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.applications_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // This view is looked up only to attach its click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.application_key, "method 'onClickKey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKey();
      }
    });
    view = finder.findRequiredView(source, R.id.application_options, "method 'onOptionsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the options view itself, passed on as the anchor for the popup menu.
        target.onOptionsClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.byName = null;
    target.byNameIndicator = null;
    target.byDate = null;
    target.byDateIndicator = null;
    target.recycler = null;
    target.refresh = null;
    target.title = null;
  }
}
