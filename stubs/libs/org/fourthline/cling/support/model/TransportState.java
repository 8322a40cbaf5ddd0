// Stand-in for Cling's org.fourthline.cling.support.model.TransportState (cling-support is not served by Maven Central).
package org.fourthline.cling.support.model;

/**
 * Cling's enum also has RECORDING, PAUSED_RECORDING and CUSTOM, which are missing here.
 */
public enum TransportState {
    STOPPED,
    PLAYING,
    TRANSITIONING,
    PAUSED_PLAYBACK,
    NO_MEDIA_PRESENT
}
