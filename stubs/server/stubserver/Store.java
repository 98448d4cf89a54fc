package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's state, in memory: users and their sessions, and one state object per
 * area (area(type) makes it on first use).
 */
public class Store {

    public static class User {
        public final long id;
        public String name;
        public String phone;
        public String email;
        /** MD5 of the password, lowercase hex, as the login screen sends it. */
        public String passwordMd5;
        public String token;

        User(long id) {
            this.id = id;
        }
    }

    private final List<User> users = new ArrayList<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    public synchronized User addUser(String name, String phone, String email, String passwordMd5) {
        User user = new User(users.size() + 1);
        user.name = name;
        user.phone = phone;
        user.email = email;
        user.passwordMd5 = passwordMd5;
        users.add(user);
        return user;
    }

    /**
     * The user whose name, phone or email is the account, or null.
     */
    public synchronized User findUser(String account) {
        for (User user : users) {
            if (account != null && (account.equals(user.name) || account.equals(user.phone) || account.equals(user.email))) {
                return user;
            }
        }
        return null;
    }

    /**
     * Every user whose name, phone or email is the account (a phone may hold several accounts).
     */
    public synchronized List<User> findUsers(String account) {
        List<User> found = new ArrayList<>();
        for (User user : users) {
            if (account != null && (account.equals(user.name) || account.equals(user.phone) || account.equals(user.email))) {
                found.add(user);
            }
        }
        return found;
    }

    public synchronized User userById(long id) {
        return id >= 1 && id <= users.size() ? users.get((int) id - 1) : null;
    }

    public synchronized User userByToken(String token) {
        for (User user : users) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Starts a new session for the user, ending its last one, and returns its token.
     */
    public synchronized String signIn(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type) {
        Object state = areas.get(type);
        if (state == null) {
            try {
                state = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            areas.put(type, state);
        }
        return (T) state;
    }
}
