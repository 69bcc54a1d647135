package standin.server;

/** Test-only state for the stand-in server that no request can make: days signed in before today, notices that point to content. */
public final class Seeds {
    private Seeds() {
    }

    /** Marks the given number of days before today as signed in for the user of this phone. */
    public static void signedBefore(StandInServer server, String phone, int days) {
        synchronized (server.store) {
            Store.User u = server.store.byPhone.get(phone);
            for (int i = 1; i <= days; i++) u.signDays.add(Store.day(Store.now() - i * Store.DAY));
        }
    }

    /** Sends the user of this phone a notice of the given type that points to the content of this id. */
    public static void notice(StandInServer server, String phone, int type, int contentId, String title) {
        synchronized (server.store) {
            server.store.notice(server.store.byPhone.get(phone), type, title, title, "").contentId = contentId;
        }
    }
}
