/*
 * One party of a monitored phone call, as the phone engine reports it: whether it is this user,
 * its display name, its chat id (jid) and its number.
 */
package us.zoom.proguard;

public class CallMonitorEndpoint {
    private final boolean self;
    private final String displayName;
    private final String jid;
    private final String number;

    public CallMonitorEndpoint(boolean self, String displayName, String jid, String number) {
        this.self = self;
        this.displayName = displayName;
        this.jid = jid;
        this.number = number;
    }

    public boolean isSelf() {
        return self;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getJid() {
        return jid;
    }

    public String getNumber() {
        return number;
    }
}
