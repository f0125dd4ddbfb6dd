package com.talnora.stub;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in pages of the maker's statistics and platform servers for the game start part: lost
 * (funnel) reports, tracking events, roles in the game and the member center's roles, kept in memory, and the
 * platform and app-comment pages that the SDK's web screen opens.
 */
public class GamePages {

    /** Lost reports as "gameid/ditchid/code", in the order received. */
    public static final List<String> lostReports = new CopyOnWriteArrayList<>();
    /** Tracking events: the parameters of each, in the order received. */
    public static final List<Map<String, String>> trackEvents = new CopyOnWriteArrayList<>();
    /** Roles in the game now, as "userId@serverCode/roleId". */
    public static final Set<String> onlineRoles = ConcurrentHashMap.newKeySet();
    /** Member center: the last role registered for each user and server, "roleId/roleName/roleLevel". */
    public static final Map<String, String> memberRoles = new ConcurrentHashMap<>();

    private static String role(Map<String, String> p) {
        return p.get("userId") + "@" + p.get("serverCode") + "/" + p.get("roleId");
    }

    static void register() {
        StubServer.page("lostReport.shtml", p -> {
            lostReports.add(p.get("gameid") + "/" + p.get("ditchid") + "/" + p.get("code"));
            return "{\"code\":\"1000\",\"count\":" + lostReports.size() + "}";
        });
        StubServer.page("trackEvent.shtml", p -> {
            trackEvents.add(p);
            return "{\"code\":\"1000\"}";
        });
        StubServer.page("roleLogin.shtml", p -> "{\"code\":\"1000\",\"online\":" + onlineRoles.add(role(p)) + "}");
        StubServer.page("roleLogout.shtml", p -> "{\"code\":\"1000\",\"was_online\":" + onlineRoles.remove(role(p)) + "}");
        StubServer.page("memberCenter.shtml", p -> {
            if (p.get("userId") == null || p.get("userId").isEmpty()) {
                return "{\"code\":\"1001\",\"message\":\"no user\"}";
            }
            memberRoles.put(p.get("userId") + "@" + p.get("serverCode"),
                    p.get("roleId") + "/" + p.get("roleName") + "/" + p.get("roleLevel"));
            return "{\"code\":\"1000\",\"roles\":" + memberRoles.size() + "}";
        });
        StubServer.page("platform.shtml", p -> "<html><body><h3>" + p.get("userId") + "</h3><p>"
                + memberRoles.getOrDefault(p.get("userId") + "@" + p.get("serverCode"), "no role") + "</p></body></html>");
        StubServer.page("appComment.shtml", p -> "<html><body><p>" + p.get("roleName") + " (" + p.get("roleId")
                + ") level " + p.get("roleLevel") + "</p><textarea></textarea></body></html>");
    }
}
