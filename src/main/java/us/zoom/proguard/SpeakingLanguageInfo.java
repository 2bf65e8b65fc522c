/*
 * Live transcription: the speaking language set for the meeting and the one the engine hears instead.
 */
package us.zoom.proguard;

public class SpeakingLanguageInfo {
    public final int configuredLang;
    public final int potentialLang;

    public SpeakingLanguageInfo(int configuredLang, int potentialLang) {
        this.configuredLang = configuredLang;
        this.potentialLang = potentialLang;
    }
}
