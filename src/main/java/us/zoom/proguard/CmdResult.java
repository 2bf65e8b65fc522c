/*
 * The result of a conference command that the engine reports: which command, and whether it succeeded.
 */
package us.zoom.proguard;

public class CmdResult {
    public final int cmd;
    public final boolean success;

    public CmdResult(int cmd, boolean success) {
        this.cmd = cmd;
        this.success = success;
    }

    @Override
    public String toString() {
        return "CmdResult{cmd=" + cmd + ", success=" + success + '}';
    }
}
