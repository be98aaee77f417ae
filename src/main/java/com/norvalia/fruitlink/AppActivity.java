/*
 * Runs a cocos2d-x game activity and manages its ad layer, which holds banners from several ad
 * networks plus interstitial and video ads. init builds one static FrameLayout container below the
 * bottom edge of the screen and adds each network's banner to it, hidden above the container's
 * top. Load callbacks record each network's readiness in smIsAdReadyArray. Timed Runnables on
 * smHandler later slide the container up, choose one ready banner by priority, show reminder
 * toasts and hide the container again. The lifecycle overrides forward start, stop, destroy and
 * back-press events to the analytics and Chartboost calls and keep the container attached to the
 * current activity's content view.
 */
package com.norvalia.fruitlink;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.millennialmedia.InlineAd;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * All ad state is static, so it outlives a single activity instance; init must run before any
 * other static method here, because they read smHandler and smAdContainer without null checks.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Held so the Runnable posted by showInterstitial can pass an Activity to UnityAds.show.
     */
    private static Activity   smActivity = null;
    private static boolean    smCount    = false;
    /**
     * Set once in init from the device's local date; when false, the Chartboost calls and the
     * delayed first display of the ad container are skipped.
     */
    private static boolean    smShowAd   = false;

    /**
     * Counts Chartboost start events so that an interstitial is requested only on every fifth one.
     */
    private static int        smCbShowCount    = 0;

    /**
     * Size of every banner slot, equal to the container size computed in init.
     */
    private static int smAdContainerWidth;
    private static int smAdContainerHeight;
    /**
     * Container bottom margin while hidden: minus two banner heights, which pushes the container
     * fully below the screen's bottom edge.
     */
    private static int smInvisibleMargin;
    /**
     * Top margin given to each banner when it is added: minus one banner height, which places it
     * above the container's top and out of view until showAdWithPriority sets it to 0.
     */
    private static int smBannerInvisibleMargin;
    /**
     * Shared parent for every banner view; switchAdViewContainer moves it between activity content
     * views.
     */
    private static FrameLayout smAdContainer;

    /**
     * Counts reminder toasts across the whole process; showToast stops posting once it reaches
     * MAX_TOAST_SHOW_COUNT.
     */
    private static int smToastShowCount = 0;
    private static final int MAX_TOAST_SHOW_COUNT = 3; // maximum times to show toast
    private static final int MAX_TICKER = 5;
    private static int smAdShowCount = 0;
    private static boolean isAdClicked = false;

    // ads provided by amazon
    private static AdLayout smAmazonAdView = null;
    // ads provided by millennial media
    private static RelativeLayout smMMAdView = null;
    private static InlineAd inlineAd = null;
    // ads provided by admob
    private static AdView smAdmobAdView = null;
    private static InterstitialAd smAdMobInterstitial = null;
    // ads provided by mopub
    private static MoPubView smMoPubAdView = null;
    // handler for delayed ad tasks
    private static Handler smHandler = null;
    private static Runnable smAmazonRunnable = null;
    // flags to enable or disable ads
    private static final int AD_NUMBER = 5;
    /**
     * Flags indexed by the AD_INDEX_ constants below.
     */
    private static boolean[] smIsAdEnabledArray = {
            true,
            true,
            true,
            true,
            true,
    };
    /**
     * Readiness per network, indexed by the AD_INDEX_ constants; each network's load callback sets
     * its slot to true and its failure callback sets it to false, and these flags drive
     * showAdWithPriority, showToast and handleMotionEvent.
     */
    private static boolean[] smIsAdReadyArray = {
            false, //ロードおした時
            false,
            false,
            false,
            false,
    };
    /**
     * Positions in smIsAdReadyArray; all must stay below AD_NUMBER.
     */
    private static final int AD_INDEX_AMAZON = 0;
    private static final int AD_INDEX_MM     = 1;
    private static final int AD_INDEX_ADMOB  = 2;
    private static final int AD_INDEX_MOPUB  = 3;
    private static final int AD_INDEX_REVMOB = 4;
    /**
     * Both refresh rates are in milliseconds: 50 seconds for the Amazon reload Runnable and 60
     * seconds passed to the Millennial Media refresh interval.
     */
    private static final int AMAZON_AD_REFRESH_RATE = 50000;
    private static final int MM_AD_REFRESH_RATE     = 60000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be stored before init, because Runnables posted later read it.
        smActivity = this;
        // Builds the ad layer and starts every network's loading; this needs the content view that
        // super.onCreate has already set up.
        AppActivity.init(this);
    }

    @Override
    public void onDestroy() {
        // Chartboost is told about the destroy first, then the Amazon reload Runnable is removed
        // so it stops posting itself.
        AppActivity.cbOnDestroy(this);
        // The Amazon reload loop ends with the activity; the next init starts a new one.
        smHandler.removeCallbacks(smAmazonRunnable);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppActivity.startFlurrySession(this);
        AppActivity.cbOnStart(this);
        // The container is static and may still sit in a previous activity's content view, so it
        // is moved here on every start.
        AppActivity.switchAdViewContainer(this);

        // Handle activity shown
        AppActivity.onActivityShowed();
    }

    @Override
    protected void onStop() {
        AppActivity.endFlurrySession(this);
        AppActivity.cbOnStop(this);
        // Handle activity hidden
        AppActivity.onActivityHidden();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
    	// Chartboost gets the back press first; only when it does not consume it does the game
    	// choose between going back to the menu and quitting.
    	if (!AppActivity.cbOnBackPressed()) {
    		boolean isMenu = nativeIsMenuShowing();
	    	if (!isMenu)
				nativeBackToMenuView();
	    	else
	    		nativeQuitGame();
    	}
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checks every touch for a tap on the ad container before normal dispatch, and never
        // consumes the event.
        handleMotionEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Implemented in the game's native library; these calls cross into the cocos2d-x side.
     */
    public static native void nativeQuitGame();
	public static native void nativeBackToMenuView();
	public static native boolean nativeIsMenuShowing();


// ============== chartboost interface ==============
    public static void cbOnResume(Activity activity) {
        // Each Chartboost wrapper does nothing while smShowAd is false, so Chartboost is only
        // touched after initChartboost has run.
        if (smShowAd)
            Chartboost.onResume(activity);
    }

    public static void cbOnPause(Activity activity) {
        if (smShowAd)
            Chartboost.onPause(activity);
    }

    public static void cbOnStart(Activity activity) {
        if (smShowAd) {
            Chartboost.onStart(activity);
            // The counter is checked before it is incremented, so the first start shows an
            // interstitial, then the sixth, eleventh and so on.
            if ((smCbShowCount % 5) == 0)
                Chartboost.showInterstitial("Default");

            // clear counter
            smCbShowCount++;
            // Wraps at 20000, which is a multiple of 5, so the every-fifth pattern continues
            // across the wrap.
            if (smCbShowCount >= 20000)
                smCbShowCount = 0;
        }
    }

    public static void cbOnStop(Activity activity) {
        if (smShowAd)
            Chartboost.onStop(activity);
    }

    public static void cbOnDestroy(Activity activity) {
        if (smShowAd)
            Chartboost.onDestroy(activity);
    }


    /**
     * Returns false when ads are off so onBackPressed falls through to the game's own handling.
     */
    public static boolean cbOnBackPressed() {
        if (smShowAd)
            return Chartboost.onBackPressed();
        else
            return false;
	}

    /**
     * Called from init only when ads are enabled; it starts the SDK and then reports the create
     * event it would otherwise miss.
     */
    private static void initChartboost(Activity activity) {
        String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        // configure Chartboost
        Chartboost.startWithAppId(activity, appId, appSignature);
        // Notify Chartboost of the activity lifecycle event.
        Chartboost.onCreate(activity);
    }
// ============== chartboost interface ==============

	public static boolean isAdFeatureEnabled() {
		return smShowAd;
	}

// ============== Flurry interface ==============
    private static void initFlurry(Context context) {
        // Flurry is only started on API level 10 or newer; every Flurry wrapper checks the same
        // condition.
        if (isFlurryAvailable()) {
            FlurryAgent.setLogEnabled(true);
            FlurryAgent.init(context, "YOUR_FLURRY_API_KEY");
        }
    }

    private static RelativeLayout smFlurryAdView = null;
    /**
     * Adds a RelativeLayout host to the container and lets the Flurry banner render inside it; its
     * ready flag is never set, so showAdWithPriority never uncovers it.
     */
    public static void initFlurryAd(Context context) {
        if (isFlurryAvailable()) {
            // addView gives the child FrameLayout layout params, which is why the cast just after
            // it works; every init method here follows this add-then-resize order.
            smFlurryAdView = new RelativeLayout(context);
            smAdContainer.addView(smFlurryAdView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smFlurryAdView.getLayoutParams();
            if (params != null) {
                params.width = smAdContainerWidth;
                params.height = smAdContainerHeight;
                params.topMargin = smBannerInvisibleMargin;
                smFlurryAdView.setLayoutParams(params);
            }

            FlurryAdBanner flurryAdBanner = new FlurryAdBanner(context, smFlurryAdView, "fruit_link_banner");
            flurryAdBanner.setListener(new FlurryAdBannerListener() {
                @Override
                public void onFetched(FlurryAdBanner flurryAdBanner) {
                    log("on flurry ad fetched");
                }

                @Override
                public void onRendered(FlurryAdBanner flurryAdBanner) {

                }

                @Override
                public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {

                }

                @Override
                public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {

                }

                @Override
                public void onAppExit(FlurryAdBanner flurryAdBanner) {

                }

                @Override
                public void onClicked(FlurryAdBanner flurryAdBanner) {

                }

                @Override
                public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {

                }

                @Override
                public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int errorCode) {
                    log("flurry ad error, type:" + flurryAdErrorType.toString() + ", code: " + errorCode);
                }
            });
            // The listener only logs, so this banner's fetch outcome does not affect
            // smIsAdReadyArray.
            flurryAdBanner.fetchAndDisplayAd();
        }
    }

    public static void startFlurrySession(Context context) {
        if (isFlurryAvailable()) {
            FlurryAgent.onStartSession(context);
        }
    }

    public static void endFlurrySession(Context context) {
        if (isFlurryAvailable()) {
            FlurryAgent.onEndSession(context);
        }
    }

    private static boolean isFlurryAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
    }
// ============== Flurry interface ==============

    private static void initMoPubAd(Activity activity) {
        // Creates the MoPub banner hidden above the container, and its callbacks keep the MoPub
        // ready flag current.
        smMoPubAdView = new MoPubView(activity);
        smMoPubAdView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        smAdContainer.addView(smMoPubAdView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smMoPubAdView.getLayoutParams();
        if (params != null) {
            params.width = smAdContainerWidth;
            params.height = smAdContainerHeight;
            params.topMargin = smBannerInvisibleMargin;
            smMoPubAdView.setLayoutParams(params);
        }

        smMoPubAdView.setBannerAdListener(new MoPubView.BannerAdListener(){
            @Override
            public void onBannerLoaded(MoPubView banner) {
                smIsAdReadyArray[AD_INDEX_MOPUB] = true;
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                smIsAdReadyArray[AD_INDEX_MOPUB] = false;
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }
        });
        // Loading starts only after the listener is set, so the first load result reaches the
        // ready flag.
        smMoPubAdView.loadAd();
    }


    /**
     * Re-parents the shared container when the given activity's content view is not its current
     * parent; it does nothing before init has created the container.
     */
    public static void switchAdViewContainer(Activity activity) {
        FrameLayout newContentView = activity.findViewById(android.R.id.content);
        if (smAdContainer != null && newContentView != null) {
            FrameLayout parentContainer = (FrameLayout) smAdContainer.getParent();
            if (newContentView != parentContainer) {
                parentContainer.removeView(smAdContainer);
                newContentView.addView(smAdContainer);
            }
        }
    }

    /**
     * All three logging helpers write at error level under the same fixed tag; prettyLog puts the
     * message first and the second argument after it.
     */
    public static void log(String str) {
        Log.e("tag", str);
    }

    public static void logWithTag(String tag, String str) {
        Log.e("tag", tag + ", " + str);
    }

    public static void prettyLog(String str, String tag) {
        Log.e("tag", str + ", " + tag);
    }

	public static boolean isAdvancedFunctionAvailable() {
		return AppActivity.isAdFeatureEnabled();
	}

    /**
     * Sets up the Amazon banner and keeps it reloading every AMAZON_AD_REFRESH_RATE milliseconds
     * for as long as the Runnable stays posted.
     */
    private static void initAmazonAd(Activity activity) {
        // amazon sdk setting
        AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");

        // smHandler must already exist here, which init ensures by creating it before calling this
        // method.
        smAmazonAdView = new AdLayout(activity);
        smAdContainer.addView(smAmazonAdView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smAmazonAdView.getLayoutParams();
        if (params != null) {
            params.width = smAdContainerWidth;
            params.height = smAdContainerHeight;
            params.topMargin = smBannerInvisibleMargin;
            smAmazonAdView.setLayoutParams(params);
        }

        smAmazonAdView.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                smIsAdReadyArray[AD_INDEX_AMAZON] = true;
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
                smIsAdReadyArray[AD_INDEX_AMAZON] = false;
            }

            @Override
            public void onAdExpanded(Ad ad) {}

            @Override
            public void onAdCollapsed(Ad ad) {}

            @Override
            public void onAdDismissed(Ad ad) {}
        });

        // reload the amazon banner periodically
        smAmazonRunnable = new Runnable() {
            // Reloads the banner and then reposts itself, so the loop continues until onDestroy
            // removes it.
            @Override
            public void run() {
                smAmazonAdView.loadAd();
                smHandler.postDelayed(this, AMAZON_AD_REFRESH_RATE);
            }
        };
        // The first load happens at once; the Runnable handles every later reload.
        smAmazonAdView.loadAd();
        smHandler.postDelayed(smAmazonRunnable, AMAZON_AD_REFRESH_RATE);
    }

    private static void initMMAd(Activity activity) {
        // Millennial Media is used only on API level 16 or newer; on older devices its view is
        // never created and its ready flag stays false.
        if (isMMAdAvailable()) {
            try {
                // The SDK is initialized with the Application before any InlineAd is created, and
                // any MMException stops the rest of this setup.
                MMSDK.initialize(activity.getApplication());
                smMMAdView = new RelativeLayout(activity);
                smAdContainer.addView(smMMAdView);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smMMAdView.getLayoutParams();
                if (params != null) {
                    params.width = smAdContainerWidth;
                    params.height = smAdContainerHeight;
                    params.topMargin = smBannerInvisibleMargin;
                    smMMAdView.setLayoutParams(params);
                }
                // Binds the placement to the RelativeLayout, which was already added to the
                // container and sized.
                inlineAd = InlineAd.createInstance("YOUR_MM_PLACEMENT_ID", smMMAdView);

                InlineAd.InlineListener mmAdListener = new InlineAd.InlineListener() {

                    @Override
                    public void onRequestSucceeded(InlineAd inlineAd) {
                        smIsAdReadyArray[AD_INDEX_MM] = true;
                    }

                    @Override
                    public void onRequestFailed(InlineAd inlineAd, InlineAd.InlineErrorStatus inlineErrorStatus) {
                        smIsAdReadyArray[AD_INDEX_MM] = false;
                    }

                    @Override
                    public void onClicked(InlineAd inlineAd) {
                        // Tapping the banner hides the container 3 seconds later.
                        hideAdViewAfterDelay(3000);
                    }

                    @Override
                    public void onResize(InlineAd inlineAd, int i, int i2) {

                    }

                    @Override
                    public void onResized(InlineAd inlineAd, int i, int i2, boolean b) {

                    }

                    @Override
                    public void onExpanded(InlineAd inlineAd) {

                    }

                    @Override
                    public void onCollapsed(InlineAd inlineAd) {

                    }

                    @Override
                    public void onAdLeftApplication(InlineAd inlineAd) {

                    }
                };
                inlineAd.setListener(mmAdListener);

                InlineAd.InlineAdMetadata inlineAdMetadata = new InlineAd.InlineAdMetadata();
                inlineAdMetadata.setAdSize(InlineAd.AdSize.BANNER);

                // The refresh interval is set before the first request so later refreshes follow
                // it.
                inlineAd.setRefreshInterval(MM_AD_REFRESH_RATE);
                inlineAd.request(inlineAdMetadata);
            } catch (MMException e) {
                log("Error creating inline ad:" + e);
            }
        }
    }

    /**
     * Builds the ad layer in a fixed order: Flurry, the ad-enabled flag, the handler, the
     * container, then each network's view, since every init*Ad method adds to smAdContainer and
     * the Amazon one also posts to smHandler.
     */
    public static void init(Activity activity) {
        smAppContext = activity.getApplicationContext();
        initFlurry(smAppContext);
        // The ad flag depends on today's date in the device's default time zone; Calendar.MONTH
        // counts from zero.
        GregorianCalendar gc = new GregorianCalendar(TimeZone.getDefault());
        int year = gc.get(Calendar.YEAR);
        int month = gc.get(Calendar.MONTH);
        int day = gc.get(Calendar.DAY_OF_MONTH);
        // no ads from 2017.9.1 to 2017.9.2
        if ((year == 2017) && (month == 8) && (day <= 2))
            smShowAd = false;
        else
            smShowAd = true;

        smHandler = new Handler();

        // init the ad container width, height and place it at the bottom of screen
        DisplayMetrics dm = new DisplayMetrics();
        // Example on a 1080x1920 display: minWidth is 1080, the banner is 1080x154, the hidden
        // container margin is -308, the banner margin is -154, and the left margin is (1920 -
        // 1080) / 2 = 420.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Uses the longer and shorter sides instead of width and height, so the banner fits the
        // short side in either orientation.
        int maxWidth = screenWidth < screenHeight ? screenHeight : screenWidth;
        int minWidth = screenWidth >= screenHeight ? screenHeight : screenWidth;

        int adWidth = minWidth;
        // Banner height is one seventh of the short side, with integer division.
        int adHeight = minWidth / 7;
        smInvisibleMargin = -adHeight * 2;
        // Centers the banner along the long side, which is the screen width in landscape.
        int leftMargin = (maxWidth - adWidth) / 2;
        smAdContainerWidth = adWidth;
        smAdContainerHeight = adHeight;
        smBannerInvisibleMargin = -adHeight;

        // The container sits inside the system content view, on top of the game's own view.
        FrameLayout parentView = activity.findViewById(android.R.id.content);
        smAdContainer = new FrameLayout(activity);
        parentView.addView(smAdContainer);
        FrameLayout.LayoutParams adContainerParams = (FrameLayout.LayoutParams) smAdContainer.getLayoutParams();
        if (adContainerParams != null) {
            adContainerParams.width = adWidth;
            adContainerParams.height = adHeight;
            adContainerParams.gravity = Gravity.BOTTOM;
            // Starts hidden below the screen edge; setAdViewVisibility later switches this margin
            // between 0 and smInvisibleMargin.
            adContainerParams.bottomMargin = smInvisibleMargin;
            adContainerParams.leftMargin = leftMargin;
            smAdContainer.setLayoutParams(adContainerParams);
        }

        //flurry
        initFlurryAd(activity);
        // These calls only start loading; each network reports readiness later through its own
        // listener.
        initMoPubAd(activity);
        initAmazonAd(activity);
        initMMAd(activity);
        initRevMob(activity);
        initAdmobAd(activity);
        initUnityAd(activity);

		// show chartboost activity and advertisement view
		if (isAdFeatureEnabled()) {
			// The container is first slid into view 135 seconds after init, and only when ads are
			// enabled.
			initChartboost(activity);
			//show ad view after started(setup ad banner size and initiate the localte variable ex.smIsAdReadyArray)
			showAdViewAfterDelay(135000);
		}
    }

    /**
     * Starts Unity Ads with a listener that ignores every event; showInterstitial later checks
     * UnityAds.isReady itself.
     */
    private static void initUnityAd(Activity activity) {

        String gameId = "YOUR_UNITY_GAME_ID";
        UnityAds.initialize(activity, gameId, new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState
                    finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });

    }

    private static boolean isMMAdAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Each call sends a fresh request for the single interstitial instance.
     */
    private static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        smAdMobInterstitial.loadAd(adRequest);
    }

    /**
     * Sets up both an AdMob banner, hidden above the container like the others, and an AdMob
     * interstitial that reloads itself after each close.
     */
    private static void initAdmobAd(Activity activity) {
        smAdmobAdView = new AdView(activity);
        smAdmobAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        smAdmobAdView.setAdSize(AdSize.BANNER);
        smAdContainer.addView(smAdmobAdView);

        smAdMobInterstitial = new InterstitialAd(activity);
        smAdMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        smAdMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdClosed() {
                // Reloading on close keeps an interstitial loaded for the next showInterstitial
                // call.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // The layout params exist here because the banner was added to the container earlier in
        // this method.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smAdmobAdView.getLayoutParams();
        if (params != null) {
            params.width = smAdContainerWidth;
            params.height = smAdContainerHeight;
            params.topMargin = smBannerInvisibleMargin;
            smAdmobAdView.setLayoutParams(params);
        }

        smAdmobAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                smIsAdReadyArray[AD_INDEX_ADMOB] = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                smIsAdReadyArray[AD_INDEX_ADMOB] = false;
            }

            @Override
            public void onAdOpened() {
                // Opening the banner hides the container 3 seconds later, the same as a Millennial
                // Media click.
                hideAdViewAfterDelay(3000);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

            }
        });
        // The banner request goes out only after its listener is attached, so the first result
        // updates the ready flag.
        AdRequest adRequest = new AdRequest.Builder().build();
        smAdmobAdView.loadAd(adRequest);
    }


    private static void showCurrentAd(int adIndex) {
    }


    /**
     * Showing sets the container margin to 0 and asks showAdWithPriority to uncover one banner;
     * smIsAdViewShowed becomes true only if a banner was actually uncovered. Hiding clears the
     * flag and pushes the container back below the screen.
     */
    private static void setAdViewVisibility(boolean visible) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smAdContainer.getLayoutParams();

        if (params != null) {
            if (visible) {
                if (showAdWithPriority())
                    smIsAdViewShowed = true;
                params.bottomMargin = 0;
            } else {
                smIsAdViewShowed = false;
                params.bottomMargin = smInvisibleMargin;
            }
        }
        smAdContainer.setLayoutParams(params);
    }

    /**
     * Both delayed helpers post to smHandler, so they run later on the thread that created it in
     * init.
     */
    private static void hideAdViewAfterDelay(long milliSeconds) {
        smHandler.postDelayed(new Runnable() {
            public void run() {
                setAdViewVisibility(false);
            }
        }, milliSeconds);
    }

    private static void showAdViewAfterDelay(long milliSeconds) {
        smHandler.postDelayed(new Runnable() {
            public void run() {
                setAdViewVisibility(true);
                // Starts the reminder toast chain right after the container first appears.
                showToast();
            }
        }, milliSeconds);
    }

    /**
     * Hides the container at once and schedules it to reappear after 5 minutes (5 * 60 * 1000 ms).
     */
    private static void hideAdView() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smAdContainer.getLayoutParams();
        if (params != null)
            params.bottomMargin = smInvisibleMargin;
        smAdContainer.setLayoutParams(params);

        smHandler.postDelayed(new Runnable() {
            public void run() {
                setAdViewVisibility(true);
            }
        }, 5 * 60 * 1000); //show ads again after 5 mins
    }

    /**
     * Tests a point against the view's rectangle in screen coordinates; the edges count as inside.
     */
    private static boolean containPoint(FrameLayout view, float x, float y) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        float xAbs = position[0];
        float yAbs = position[1];

        // dx and dy are the right and bottom edges, found by adding the width and height to the
        // top-left corner.
        float dy = yAbs + view.getHeight();
        float dx = xAbs + view.getWidth();

        return x >= xAbs && x <= dx && y >= yAbs && y <= dy;
    }

    public static void handleMotionEvent(MotionEvent event) {

        // Taps are only checked while the Amazon or RevMob banner is ready; the other networks use
        // their own click or open callbacks instead.
        if(smIsAdReadyArray[AD_INDEX_AMAZON]||smIsAdReadyArray[AD_INDEX_REVMOB]) {

                int eventAction = event.getAction();
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_UP:
                        // A finger lifted inside the container hides it 3 seconds later;
                        // ACTION_DOWN is ignored.
                        if (AppActivity.containPoint(smAdContainer, event.getX(), event.getY()))
                            hideAdViewAfterDelay(3000);
                        break;
                }

        }
    }

    /**
     * Finds the lowest-index ready network and passes it to showCurrentAd; with no network ready
     * it does nothing.
     */
    private static void showRandomAd() {
        int readyAdSize = 0;
        for (int i = 0; i < AD_NUMBER; ++i) {
            if (smIsAdReadyArray[i]) {
                ++readyAdSize;
                break;
            }
        }
        if (readyAdSize > 0) {
            int specifiedAdIndex = 0;
            if (readyAdSize <= 1) {
                for (int i = 0; i < AD_NUMBER; ++i) {
                    if (smIsAdReadyArray[i]) {
                        specifiedAdIndex = i;
                        break;
                    }
                }
            } else {
                Random random = new Random();
                do {
                    specifiedAdIndex = random.nextInt(AD_NUMBER);
                } while (!smIsAdReadyArray[specifiedAdIndex]);
            }
            showCurrentAd(specifiedAdIndex);
        }
    }

    /**
     * Uncovers at most one banner by setting its top margin to 0, checking in order Amazon,
     * Millennial Media, RevMob and then AdMob; only the first ready network in that order is
     * considered, and the method returns whether something was uncovered.
     */
    private static boolean showAdWithPriority() {
        FrameLayout.LayoutParams params;
        boolean isAdShowed = false;
        if (smIsAdReadyArray[AD_INDEX_AMAZON]) {
            isAdShowed = true;
            params = (FrameLayout.LayoutParams) smAmazonAdView.getLayoutParams();
            if (params != null) {
                params.topMargin = 0;
                smAmazonAdView.setLayoutParams(params);
            }
        } else if (smIsAdReadyArray[AD_INDEX_MM]) {
            isAdShowed = true;
            params = (FrameLayout.LayoutParams) smMMAdView.getLayoutParams();
            if (params != null) {
                params.topMargin = 0;
                smMMAdView.setLayoutParams(params);
            }
        }
        else if (smIsAdReadyArray[AD_INDEX_REVMOB])
        {
            // RevMob is uncovered only during the second half of each 20-second window: at 1005 s,
            // 1005 % 20 = 5, so it stays hidden; at 1015 s the result is 15 and it is shown.
            long currentTime = System.currentTimeMillis() / 1000;
            long secondInWindow = currentTime % 20;
            if(secondInWindow < 10)
                isAdShowed = false;
            else {
                isAdShowed = true;
                params = (FrameLayout.LayoutParams) smRevMobAdView.getLayoutParams();
                if (params != null) {
                    params.topMargin = 0;
                    smRevMobAdView.setLayoutParams(params);
                }
            }
        }
        else if (smIsAdReadyArray[AD_INDEX_ADMOB])
        {
            // AdMob uses the opposite half: at 1005 s the result is 5, so it is shown, and at 1015
            // s it is not; this branch is reached only when RevMob is not ready.
            long currentTime = System.currentTimeMillis() / 1000;
            long secondInWindow = currentTime % 20;
            if(secondInWindow >= 10)
                isAdShowed = false;
            else {
                isAdShowed = true;
                params = (FrameLayout.LayoutParams) smAdmobAdView.getLayoutParams();
                if (params != null) {
                    params.topMargin = 0;
                    smAdmobAdView.setLayoutParams(params);
                }
            }
        }
        // setAdViewVisibility uses this result to set smIsAdViewShowed.
        return isAdShowed;
    }

    /**
     * Posts up to MAX_TOAST_SHOW_COUNT toasts, each 10 seconds after the last, and only while
     * Amazon or AdMob is ready when the call is made; after the last one it hides the container 35
     * seconds later.
     */
    private static void showToast() {
        if (smToastShowCount < MAX_TOAST_SHOW_COUNT) {
            if (smIsAdReadyArray[AD_INDEX_AMAZON] || smIsAdReadyArray[AD_INDEX_ADMOB]) {
                smHandler.postDelayed(new Runnable() {
                    public void run() {
                        final String text = "Click this advertisement to dismiss it";
                        // Uses the application context so the toast does not hold on to an
                        // activity.
                        Toast toast = Toast.makeText(smAppContext, text, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        // The toast is shown only while the activity is visible and a banner is
                        // uncovered, but the count still goes up when it is skipped, so at most
                        // three attempts are made in total.
                        if (smIsActivityShowed && smIsAdViewShowed)
                            toast.show();
                        smToastShowCount++;
                        // Each Runnable schedules the next one, so the chain runs one step at a
                        // time rather than posting all toasts at once.
                        if (smToastShowCount < MAX_TOAST_SHOW_COUNT) {
                            showToast();
                        } else {
                            hideAdViewAfterDelay(35000);
                        }
                    }
                }, 10000);
            }
        }
    }

    /**
     * Set in init and used for toasts.
     */
    private static Context smAppContext = null;

    /**
     * True only while the container is raised and showAdWithPriority uncovered a banner; it gates
     * the reminder toast.
     */
    private static boolean smIsAdViewShowed = false;
    /**
     * Tracks whether the activity is between onStart and onStop, so that toasts are not shown
     * while the app is in the background.
     */
    private static boolean smIsActivityShowed = false;

    public static void onActivityShowed() {
        smIsActivityShowed = true;
    }

    public static void onActivityHidden() {
        smIsActivityShowed = false;
    }

    private static RevMob revmob = null;
    private static RevMobBanner smRevMobAdView = null;

    /**
     * The RevMob banner can only be preloaded once the session has started, so loading waits for
     * the session callback.
     */
    private static void initRevMob(Activity activity) {
        revmob = RevMob.startWithListener(activity, new RevMobAdsListener() {

            @Override
            public void onRevMobSessionStarted() {
                loadRevMobBanner(activity);
            }

            @Override
            public void onRevMobSessionNotStarted(String message) {
            }
        }, "YOUR_REVMOB_APP_ID");
    }

    private static void loadRevMobBanner(final Activity activity) {
        // The banner is preloaded first; it is only added to the container once an ad has been
        // received.
        smRevMobAdView = revmob.preLoadBanner(activity, new RevMobAdsListener() {

            @Override
            public void onRevMobAdReceived() {
                // The ready flag is set at once, while the view is added 200 ms later on
                // smHandler, so the flag can be true for a short time before the view is in the
                // container.
                smIsAdReadyArray[AD_INDEX_REVMOB] = true;
                smHandler.postDelayed(new Runnable() {
                    public void run() {
                        // Added with the same size and hidden top margin as the other banners, so
                        // showAdWithPriority can uncover it the same way.
                        smAdContainer.addView(smRevMobAdView);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smRevMobAdView.getLayoutParams();
                        if (params != null) {
                            params.width = smAdContainerWidth;
                            params.height = smAdContainerHeight;
                            params.topMargin = smBannerInvisibleMargin;
                            smRevMobAdView.setLayoutParams(params);
                        }
                        smRevMobAdView.show();
                    }
                }, 200);
            }

            @Override
            public void onRevMobAdNotReceived(String message) {
                // A failed load clears the flag, so showAdWithPriority and handleMotionEvent skip
                // RevMob.
                smIsAdReadyArray[AD_INDEX_REVMOB] = false;
            }

            @Override
            public void onRevMobAdDisplayed() {
            }

            @Override
            public void onRevMobAdDismissed() {
            }

            @Override
            public void onRevMobAdClicked() {
            }
        });
    }

    /**
     * Shows a full-screen ad 2 seconds after the call, alternating between Unity Ads video and the
     * AdMob interstitial.
     */
    public static void showInterstitial()
    {
            smHandler.postDelayed(new Runnable() {
                public void run() {

                    // The counter goes up before the parity check: the first call gives 1, which
                    // is odd, so it tries Unity Ads; the second gives 2 and tries AdMob.
                    smAdShowCount++;
                    if(smAdShowCount % 2 == 0)
                    {
                        // If the chosen network is not ready, nothing is shown for that call and
                        // the other network is not tried in its place.
                        if (smAdMobInterstitial != null && smAdMobInterstitial.isLoaded()) {
                            smAdMobInterstitial.show();
                        }
                    }
                    else
                    {
                        if (UnityAds.isReady())
                        {
                            UnityAds.show(smActivity,"video");
                        }
                    }

                }
            }, 2000);
    }
}
