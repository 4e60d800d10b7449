/*
 * Dagger factory for Api that calls AppModule.provideApi on every get. Preconditions turns a null
 * result into a NullPointerException instead of handing null to an injected field.
 */
package com.wellatix.dagger;

import com.wellatix.network.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiFactory implements Factory<Api> {
  private final AppModule module;

  public AppModule_ProvideApiFactory(AppModule module) {  
    // The assert only runs when JVM assertions are enabled; otherwise a null module is stored and
    // fails later, when get is called.
    assert module != null;
    this.module = module;
  }

  @Override
  public Api get() {  
    return Preconditions.checkNotNull(
        module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(AppModule module) {  
    return new AppModule_ProvideApiFactory(module);
  }
}
