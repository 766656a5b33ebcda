/*
 * Application that runs the base onCreate, calls o.j with itself and an empty callback, then
 * builds the AppOpenManager kept in a static field so that every screen shares one instance.
 */
package com.lanmevel.podbuds.allmain;

import app.core.ServiceApplication;

import d.e.b.a.a.o;
import d.e.b.a.a.y.b_2;
import d.e.b.a.a.y.c_2;

public class App extends ServiceApplication {
    public static AppOpenManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();
        o.j(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) { }
        });
        appOpenManager = new AppOpenManager(this);
    }
}
