// Stand-in for the sign-in module's subscriber: overridden by callers to hear of a sign-in (or sign-out).
package com.zalnera.module.login.Invocation;

public abstract class PPUserAccessSubscriber {
    public void onLoginSuccess() {
    }

    public void onLogout() {
    }
}
