/*
 * ButterKnife binding for DescriptionFragment. bind finds the name and description views and the
 * back and news buttons in the inflated layout, and fails if any id is missing. It routes clicks
 * to the fragment's handlers. unbind clears only the two view fields.
 */
package com.wellatix.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellatix.R;

public class DescriptionFragment$$ViewBinder<T extends DescriptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.description_name, "field 'name'");
    target.name = finder.castView(view, R.id.description_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.description_text, "field 'description'");
    target.description = finder.castView(view, R.id.description_text, "field 'description'");
    view = finder.findRequiredView(source, R.id.description_back, "method 'onBackClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap posts one event instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.description_news, "method 'onNewsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped. This keeps the retained fragment from holding the old
    // activity's view tree, while the listeners stay on those old views.
    target.name = null;
    target.description = null;
  }
}
