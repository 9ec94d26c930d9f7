package com.mivorio.dev687157.app716610;

/**
 * Names the audio events that InterstitialHelperBase.AudioServiceReceiver reads.
 */
final class AudioService {

    enum AudioEvent {
        Paused
    }
}
