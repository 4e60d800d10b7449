/*
 * Dagger members injector that fills a BaseFragment's bus and api fields from two providers.
 * injectMembers sets both fields after a null check, while each static helper sets a single field.
 */
package com.wellatix.ui;

import com.squareup.otto.Bus;
import com.wellatix.network.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<Api> apiProvider;

  /**
   * The asserts only fire when JVM assertions are enabled; otherwise a null provider is stored and
   * fails on its first get.
   */
  public BaseFragment_MembersInjector(Provider<Bus> busProvider, Provider<Api> apiProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Bus> busProvider, Provider<Api> apiProvider) {  
    return new BaseFragment_MembersInjector(busProvider, apiProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one Bus or Api depends on that
    // provider's scope.
    instance.bus = busProvider.get();
    instance.api = apiProvider.get();
  }

  /**
   * The static helpers skip the null check that injectMembers does, so a null instance throws only
   * when its field is written.
   */
  public static void injectBus(BaseFragment instance, Provider<Bus> busProvider) {  
    instance.bus = busProvider.get();
  }

  public static void injectApi(BaseFragment instance, Provider<Api> apiProvider) {  
    instance.api = apiProvider.get();
  }
}
