// Stand-in for the sign-in module's observer: keeps the subscribers and tells them when a user signs in or out.
package com.zalnera.module.login.Invocation;

import java.util.ArrayList;
import java.util.List;

public class PPUserAccessObserver {

    private static final List<PPUserAccessSubscriber> subscribers = new ArrayList<>();

    public static synchronized void subscribe(PPUserAccessSubscriber subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public static synchronized void unSubscribe(PPUserAccessSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    static void notifyLogin() {
        for (PPUserAccessSubscriber subscriber : snapshot()) {
            subscriber.onLoginSuccess();
        }
    }

    static void notifyLogout() {
        for (PPUserAccessSubscriber subscriber : snapshot()) {
            subscriber.onLogout();
        }
    }

    private static synchronized List<PPUserAccessSubscriber> snapshot() {
        return new ArrayList<>(subscribers);
    }
}
