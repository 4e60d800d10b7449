/*
 * Connects a KeyDescriptionsFragment to its inflated layout: bind looks up three required views by
 * id, casts them into the fragment's recycler, refresh and title fields, and attaches a debouncing
 * click listener to the back view that calls onClickBack. unbind clears those three fields so the
 * fragment keeps no views once its layout is gone.
 */
package com.wellatix.ui.key;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.R;

public class KeyDescriptionsFragment$$ViewBinder<T extends KeyDescriptionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.key_recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.key_recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.key_refresher, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.key_refresher, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.key_description_title, "field 'title'");
    target.title = finder.castView(view, R.id.key_description_title, "field 'title'");
    // The back view is looked up only to attach the listener and is stored in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.key_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.refresh = null;
    target.title = null;
  }
}
