package standin.server;

/** Test-only state for the stand-in server that no request can make: days signed in before today. */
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
}
