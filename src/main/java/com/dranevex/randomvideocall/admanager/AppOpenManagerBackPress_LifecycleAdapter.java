/*
 * Forwards lifecycle events to AppOpenManagerBackPress: on ON_START, callMethods invokes
 * owner.onStart(), and every other event does nothing. A pass flagged onAny also does nothing.
 */
package com.dranevex.randomvideocall.admanager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManagerBackPress_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManagerBackPress owner;

    public AppOpenManagerBackPress_LifecycleAdapter(AppOpenManagerBackPress owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is passed, onStart runs only if approveCall allows it. With no logger
            // it runs on every ON_START.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                owner.onStart();
            }
        }
    }
}
