package com.mivorio.dev687157.app716610;

/**
 * When an interstitial runs its pending action: before the ad shows, once it has shown, once it
 * is closed, or once it is closed or has failed.
 */
final class AdStates {
    static final int BEFORE_SHOW = 0;
    static final int AFTER_SHOW = 1;
    static final int AFTER_CLOSE = 2;
    static final int AFTER_CLOSE_OR_FAILURE = 3;
}
