// Stand-in for the sign-in module's user access manager: starts signed out, holds one user once signed in through it; no account server.
package com.zalnera.module.login.Invocation;

import java.util.ArrayList;
import java.util.List;

public class PPUserAccessManager {

    private static final User NO_USER = new User(null, null, null);
    private static final Access NO_ACCESS = new Access(null, null);

    private static User user;
    private static Access access;

    public static boolean isLogin() {
        return user != null;
    }

    /** The signed-in user, or an empty one while signed out. */
    public static User getUser() {
        return user != null ? user : NO_USER;
    }

    public static Access getAccess() {
        return access != null ? access : NO_ACCESS;
    }

    /** Signs the given user in and tells the subscribers. */
    public static void signIn(User newUser, Access newAccess) {
        user = newUser;
        access = newAccess;
        PPUserAccessObserver.notifyLogin();
    }

    public static void signOut() {
        user = null;
        access = null;
        PPUserAccessObserver.notifyLogout();
    }

    public static class User {
        private final String name;
        private final String nickname;
        private final String avatar;
        private final List<String> vips = new ArrayList<>();

        public User(String name, String nickname, String avatar) {
            this.name = name;
            this.nickname = nickname;
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNicknameWithStatus() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        /** The user's VIP memberships; empty for an ordinary user. */
        public List<String> getVips() {
            return vips;
        }
    }

    public static class Access {
        private final String token;
        private final String ppi;

        public Access(String token, String ppi) {
            this.token = token;
            this.ppi = ppi;
        }

        public String getToken() {
            return token;
        }

        public String getPPI() {
            return ppi;
        }
    }
}
