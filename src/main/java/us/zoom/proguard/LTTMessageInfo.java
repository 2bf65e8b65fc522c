/*
 * A live-transcription message and what the engine does with it (op).
 */
package us.zoom.proguard;

import com.belrozo.videobox.confapp.ConfAppProtos;

public class LTTMessageInfo {
    public final int op;
    public final ConfAppProtos.CCMessage message;

    public LTTMessageInfo(int op, ConfAppProtos.CCMessage message) {
        this.op = op;
        this.message = message;
    }
}
