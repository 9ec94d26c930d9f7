package com.mivorio.dev687157.app716610;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Hands ad slots to the app's ad handlers and runs actions through the interstitial. The ad
 * networks are absent: the handlers are the Null*Providers, so slots stay empty and actions run
 * at once.
 */
final class AdController {

    private static final List<ViewHandlerBase> contentHandlers = new ArrayList<>();
    private static final InterstitialHelperBase interstitial = new Interstitial(new NullInterstitialProvider());

    static void initialize(Context context) {
        InterstitialHelperBase.appContext = context.getApplicationContext();
        contentHandlers.clear();
        Collections.addAll(contentHandlers, new NullBannerProvider(), new NullNativeProvider(),
                new NullVideoProvider(), new NullRewardProvider(), new NullProvider());
        // Highest priority first.
        Collections.sort(contentHandlers, new Comparator<ViewHandlerBase>() {
            @Override
            public int compare(ViewHandlerBase first, ViewHandlerBase second) {
                return second.getPriority() - first.getPriority();
            }
        });
    }

    /**
     * Gives the slot to the first handler that is ready and can show there. Returns whether an ad
     * was shown.
     */
    static boolean loadAd(Activity activity, ViewGroup adLayout, AdConfig.AdPlacement placement) {
        if (adLayout != null) {
            for (ViewHandlerBase handler : contentHandlers) {
                if (handler.isReady() && handler.canShow(activity, adLayout)
                        && handler.show(activity, adLayout, placement.ordinal())) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean loadContentAd(Activity activity, ViewGroup adLayout) {
        return loadAd(activity, adLayout, AdConfig.AdPlacement.CONTENT);
    }

    static boolean showContentAd(Activity activity, ViewGroup adLayout) {
        return loadContentAd(activity, adLayout);
    }

    /**
     * The handlers here have nothing to fetch ahead of a slot, so there is nothing to load.
     */
    static void loadAds() {
    }

    /**
     * Runs the action through the interstitial: at once when there is no ad, else by the
     * interstitial's state once its ad has shown.
     */
    static void showInterstitial(Activity activity, Runnable action) {
        if (interstitial.showWithCallback(action) && interstitial.isReady()) {
            interstitial.showAd(activity);
        }
    }

    static void interstitialFinished() {
        loadAds();
    }

    /**
     * The interstitial, shown by an ad handler into the activity's content view.
     */
    static final class Interstitial extends InterstitialHelperBase {
        private final ViewHandlerBase handler;

        Interstitial(ViewHandlerBase handler) {
            this.handler = handler;
        }

        @Override
        protected boolean hasAd() {
            return handler.isReady();
        }

        @Override
        protected boolean isReady() {
            return handler.isReady();
        }

        @Override
        protected int getAdState() {
            return AdStates.AFTER_CLOSE_OR_FAILURE;
        }

        @Override
        protected boolean showAd(Activity activity) {
            boolean shown = handler.show(activity, activity.findViewById(android.R.id.content), 0);
            if (shown) {
                onAdShown(activity);
            } else {
                onAdFailed();
            }
            return shown;
        }
    }
}
