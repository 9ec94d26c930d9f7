/*
 * Base for interstitial ad helpers that run a caller's action at a moment chosen by the subclass's
 * getAdState. showWithCallback stores the action and runs it at once for BEFORE_SHOW, or when
 * hasAd is false or the state is AFTER_SHOW. Otherwise the action waits for onAdClosed or
 * onAdFailed, which run it for the matching after-close states and report the end to AdController.
 * Static fields hold audio state shared by all helpers and updated by the nested receiver.
 */
package com.mivorio.dev687157.app716610;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

	private Runnable pendingAction;
	boolean active = true;

	static Context appContext;
	static boolean audioPaused;
	static AudioItem lastAudioItem;
	static AudioServiceReceiver audioReceiver;

	protected abstract boolean hasAd();

	protected abstract boolean isReady();

	/**
	 * Runs the stored action at most once and then clears it, so a later call for the same show
	 * does nothing.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	public final boolean showWithCallback(Runnable action) {
		pendingAction = action;
		if (getAdState() == AdStates.BEFORE_SHOW) {
			runPendingAction();
			AdController.interstitialFinished();
		}
		boolean retVal = hasAd();
		if (!retVal || getAdState() == AdStates.AFTER_SHOW) {
			runPendingAction();
			AdController.interstitialFinished();
		}

		return retVal;
	}

	protected abstract int getAdState();

	protected abstract boolean showAd(Activity activity);

	protected void onAdShown(Activity activity) {
	}

	protected final void onAdClosed() {
		if (getAdState() == AdStates.AFTER_CLOSE || getAdState() == AdStates.AFTER_CLOSE_OR_FAILURE) {
			runPendingAction();
		}

		AdController.interstitialFinished();
	}

	protected final void onAdFailed() {
		if (getAdState() == AdStates.AFTER_CLOSE_OR_FAILURE) {
			runPendingAction();
		}
		AdController.interstitialFinished();
	}

	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (!"".equals(action)) {
					return;
				}

				String eventStr = intent.getStringExtra("");

				AudioService.AudioEvent event = AudioService.AudioEvent.valueOf(eventStr);

				switch (event) {
					case Paused:
						if (audioPaused) {
							lastAudioItem = intent.getParcelableExtra("");
							audioPaused = false;
						}
						break;
					default:
						break;
				}
			}
		}
	}
}
