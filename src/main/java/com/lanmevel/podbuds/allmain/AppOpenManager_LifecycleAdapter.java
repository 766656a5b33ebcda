package com.lanmevel.podbuds.allmain;

import c.n.d_2;
import c.n.e_2;
import c.n.i;
import c.n.n;

/**
 * Sends lifecycle events to AppOpenManager; only ON_START is handled and calls marked onAny are
 * ignored.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(i owner, e_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already dispatched for this event.
                Integer calls = logger.a.get("onStart");
                int mask = calls != null ? calls : 0;
                // Bit 1 records that onStart already ran for this logger, so a second dispatch of
                // the same event is skipped.
                boolean alreadyCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            manager.onStart();
        }
    }
}
