/*
 * ButterKnife binder for NewsFragment: bind finds each view by id in source, casts it into the
 * matching field and wires the cancel view to onCancelClick; unbind clears the fields.
 */
package com.wellatix.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the description string names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.news_name, "field 'name'");
    target.name = finder.castView(view, R.id.news_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.news, "field 'news'");
    target.news = finder.castView(view, R.id.news, "field 'news'");
    view = finder.findRequiredView(source, R.id.news_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.news_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.news_cancel, "method 'onCancelClick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not post
    // two back events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the cancel listener stays on its view.
    target.name = null;
    target.news = null;
    target.refresh = null;
  }
}
