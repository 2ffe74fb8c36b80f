// Part of the stand-in API server (see ApiServer): the statistics collector (the app's
// APIManager.DATA_ANALYZE), at /collect/page_log, /collect/event_log and /collect/session_log.
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectModule extends Module {

    /** The reports received (their params), oldest first, by log name. */
    private final Map<String, List<Map<String, String>>> logs = new LinkedHashMap<>();

    public Object page_log(Request request) {
        return keep("page_log", request);
    }

    public Object event_log(Request request) {
        return keep("event_log", request);
    }

    public Object session_log(Request request) {
        return keep("session_log", request);
    }

    /** The reports of one log received so far. */
    public synchronized List<Map<String, String>> logs(String name) {
        return new ArrayList<>(logs.containsKey(name) ? logs.get(name) : new ArrayList<Map<String, String>>());
    }

    private synchronized Object keep(String name, Request request) {
        if (!logs.containsKey(name)) {
            logs.put(name, new ArrayList<Map<String, String>>());
        }
        logs.get(name).add(new LinkedHashMap<>(request.params));
        return Request.ok("");
    }
}
