/*
 * Unit tests of when InterstitialHelperBase runs the pending action passed to showWithCallback. A
 * test subclass fixes the ad state and whether an ad exists. A counter records each run of the
 * action. Each test checks the count right after showWithCallback, and again after the ad's close
 * or failure callbacks.
 */
package com.mivorio.dev687157.app716610;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {

    /** An interstitial whose state and ad the test sets. */
    static final class Helper extends InterstitialHelperBase {
        /**
         * state is one of the AdStates values. ad answers hasAd, isReady and showAd alike.
         */
        final int state;
        final boolean ad;

        Helper(int state, boolean ad) {
            this.state = state;
            this.ad = ad;
        }

        @Override
        protected boolean hasAd() {
            return ad;
        }

        @Override
        protected boolean isReady() {
            return ad;
        }

        @Override
        protected int getAdState() {
            return state;
        }

        @Override
        protected boolean showAd(Activity activity) {
            return ad;
        }
    }

    /**
     * A one-element array lets the anonymous Runnable increment a count the test can read.
     */
    private final int[] runs = new int[1];
    private final Runnable action = new Runnable() {
        @Override
        public void run() {
            runs[0]++;
        }
    };

    /**
     * Resets the count, asks for the show, and returns how many runs happened at once.
     */
    private int runsAfterShow(Helper helper) {
        runs[0] = 0;
        helper.showWithCallback(action);
        return runs[0];
    }

    @Test
    public void actionRunsAtOnceBeforeShowAfterShowOrWithoutAnAd() {
        assertEquals(1, runsAfterShow(new Helper(AdStates.BEFORE_SHOW, true)));
        assertEquals(1, runsAfterShow(new Helper(AdStates.AFTER_SHOW, true)));
        // Without an ad, even AFTER_CLOSE runs the action at once.
        assertEquals(1, runsAfterShow(new Helper(AdStates.AFTER_CLOSE, false)));
    }

    @Test
    public void afterCloseWaitsForTheCloseAndIgnoresAFailure() {
        Helper helper = new Helper(AdStates.AFTER_CLOSE, true);
        assertEquals(0, runsAfterShow(helper));
        // Under AFTER_CLOSE, a failure does not release the action.
        helper.onAdFailed();
        assertEquals(0, runs[0]);
        helper.onAdClosed();
        assertEquals(1, runs[0]);
        // A second close does not run the action again, so it runs exactly once.
        helper.onAdClosed();
        assertEquals(1, runs[0]);
    }

    @Test
    public void afterCloseOrFailureRunsOnAFailure() {
        Helper helper = new Helper(AdStates.AFTER_CLOSE_OR_FAILURE, true);
        assertEquals(0, runsAfterShow(helper));
        // Under AFTER_CLOSE_OR_FAILURE, a failure is enough to run the action.
        helper.onAdFailed();
        assertEquals(1, runs[0]);
    }
}
