/*
 * Wires AppModule into the two injection entry points. The constructor wraps each factory in
 * DoubleCheck, so every inject call, for any activity or fragment, receives the same Bus and Api
 * for the component's lifetime. MainActivity receives only the Bus; BaseFragment receives both.
 */
package com.wellatix.dagger;

import com.squareup.otto.Bus;
import com.wellatix.network.Api;
import com.wellatix.ui.BaseFragment;
import com.wellatix.ui.BaseFragment_MembersInjector;
import com.wellatix.ui.MainActivity;
import com.wellatix.ui.MainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private final MembersInjector<MainActivity> mainActivityMembersInjector;
  private final MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private DaggerAppComponent(AppModule appModule) {
    // One Bus provider is shared by both injectors. With separate providers, fragments would post
    // to a different bus than the one MainActivity subscribes to, and their events would never
    // reach it.
    Provider<Bus> provideBusProvider =
        DoubleCheck.provider(AppModule_ProvideBusFactory.create(appModule));
    Provider<Api> provideApiProvider =
        DoubleCheck.provider(AppModule_ProvideApiFactory.create(appModule));
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideBusProvider);
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(provideBusProvider, provideApiProvider);
  }

  public static AppComponent create() {
    return new DaggerAppComponent(new AppModule());
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }
}
