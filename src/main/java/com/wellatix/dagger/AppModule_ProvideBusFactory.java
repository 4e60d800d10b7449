/*
 * Dagger factory that calls AppModule.provideBus on every get and throws a NullPointerException if
 * the result is null. Caching to a single Bus is done by the DoubleCheck wrapper that the
 * component adds.
 */
package com.wellatix.dagger;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBusFactory implements Factory<Bus> {
  private final AppModule module;

  public AppModule_ProvideBusFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    return Preconditions.checkNotNull(
        module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(AppModule module) {
    return new AppModule_ProvideBusFactory(module);
  }
}
