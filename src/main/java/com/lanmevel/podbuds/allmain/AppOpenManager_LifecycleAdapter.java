package com.lanmevel.podbuds.allmain;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Sends lifecycle events to AppOpenManager; only ON_START is handled and calls marked onAny are
 * ignored.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Skip the call if onStart was already dispatched for this event: the logger records
            // it in bit 1, so a second dispatch of the same event is skipped.
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            manager.onStart();
        }
    }
}
