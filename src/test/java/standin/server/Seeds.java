package standin.server;

/**
 * Test-only state for the stand-in server that no request can make: paid roles (the stand-in's
 * payment answers unpaid), days signed in before today, notices that point to content, a
 * course's audio elsewhere, replies held back.
 */
public final class Seeds {
    private Seeds() {
    }

    /** Gives the user of this phone a year of VIP and an agent level with its name, as a purchase would (1 "普通用户", 2 "推广大使", 3 "站长"). */
    public static void paid(StandInServer server, String phone, int agentLevel, String identity) {
        synchronized (server.store) {
            Store.User u = server.store.byPhone.get(phone);
            u.vipExpire = Store.now() + 365 * Store.DAY;
            u.agentLevel = agentLevel;
            u.identity = identity;
        }
    }

    /** Points a course's audio at another address (a test's own file server). */
    public static void audio(StandInServer server, int courseId, String url) {
        synchronized (server.store) {
            server.store.courses.get(courseId).addProperty("audio", url);
        }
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

    /** Runs the step while the server holds back every reply; they go out once it is done. */
    public static void whileHeld(StandInServer server, Runnable step) {
        synchronized (server.store) {
            step.run();
        }
    }
}
