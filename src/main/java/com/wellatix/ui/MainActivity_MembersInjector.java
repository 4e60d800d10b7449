/*
 * Sets MainActivity's bus field from the provider on each call and throws a NullPointerException
 * for a null activity. The null check on the provider runs only when Java assertions are enabled.
 */
package com.wellatix.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Bus> busProvider;

  public MainActivity_MembersInjector(Provider<Bus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Bus> busProvider) {
    return new MainActivity_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }
}
