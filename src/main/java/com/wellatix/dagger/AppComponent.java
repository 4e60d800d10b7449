/*
 * Singleton-scoped Dagger component built from AppModule; its inject methods fill the dependency
 * fields of a MainActivity or BaseFragment. A subclass passed to the BaseFragment method gets only
 * the fields BaseFragment declares.
 */
package com.wellatix.dagger;

import com.wellatix.ui.BaseFragment;
import com.wellatix.ui.MainActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(
        modules = {
                AppModule.class,
        }
)
@Singleton
public interface AppComponent {

    void inject(MainActivity mainActivity);

    void inject(BaseFragment baseFragment);


}
