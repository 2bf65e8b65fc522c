/*
 * Stand-in for the meeting SDK's native Q&A component; the conference engine is not part of this
 * build.
 */
package com.belrozo.videobox.confapp.qa;

public class ZoomQAComponent {
}
