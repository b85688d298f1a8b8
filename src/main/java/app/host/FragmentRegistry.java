package app.host;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** The fragments by who, and the intent senders they started, oldest first. */
public class FragmentRegistry {
    public static class Store {
        public final Map<String, HostedFragment> byWho = new HashMap<>();

        /**
         * Null when no fragment has this who.
         */
        public HostedFragment findByWho(String who) {
            return byWho.get(who);
        }
    }

    /**
     * Oldest launch at the head, newest at the tail.
     */
    public final ArrayDeque<LaunchRecord> pendingLaunches = new ArrayDeque<>();
    public final Store store = new Store();
}
