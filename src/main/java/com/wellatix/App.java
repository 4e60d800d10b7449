/*
 * Creates the dependency graph once when the process starts and hands it to the activities and
 * fragments that inject themselves.
 */
package com.wellatix;

import android.app.Application;

import com.wellatix.dagger.AppComponent;
import com.wellatix.dagger.DaggerAppComponent;

public class App extends Application {

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerAppComponent.create();
    }

    public AppComponent getComponent() {
        return component;
    }
}
