/*
 * Shows a banner ad from the vendor SDK in a LinearLayout that doInit pins to the top or bottom of
 * the activity's content frame. doLoad creates a new banner object, releasing the previous one,
 * and stores the view it delivers in adView. doShow adds that view to the container and doHide
 * removes it again. doTick drives refreshes: while the banner is shown it hides, reloads and shows
 * again each time the tick count reaches the configured banner interval, and after a user close it
 * reshows once the same count is reached. setShowPos must be called before doInit, since showPos
 * is read only there.
 */
package com.torlavio.sdk.gg.vivo.v2;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.utils.MARGgUtils;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class SystemBannerAd extends AdInst {
    /**
     * Kept so the next doLoad can destroy it before it creates a new one.
     */
    private UnifiedVivoBannerAd bannerAd = null;
    private View adView = null;

    /**
     * Non-null only between doShow and doHide, which sets it back to null.
     */
    private ViewGroup bannerAdContainer = null;
    private LinearLayout container = null;
    /**
     * 1 puts the banner at the top; any other value, including the default 0, puts it at the
     * bottom.
     */
    private int showPos = 0;
    /**
     * Counts doTick calls since the last refresh or close, and is reset to 0 at each of those.
     */
    private int autoReloadTicker = 0;
    /**
     * True from a user close until the next doShow; it is what lets doTick's second branch reshow
     * the banner.
     */
    private boolean clickBannerClose = false;

    public SystemBannerAd(String[] idList, String type) {
        super(idList, type);
        recordShowTimeSpace = 1000;
    }

    @Override
    protected void doInit() {
        super.doInit();

        Activity activity = MARSDK.getInstance().getContext();
        View decorView = activity.getWindow().getDecorView();
        FrameLayout contentParent = decorView.findViewById(android.R.id.content);
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.FILL_HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                activity.getResources().getDisplayMetrics().widthPixels / 2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Landscape gets half the screen width, centred by the gravity set below; portrait spans
        // the full width.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams = new LinearLayout.LayoutParams(
                    activity.getResources().getDisplayMetrics().widthPixels / 2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The content parent is a FrameLayout, so the params it keeps for the container are
        // FrameLayout.LayoutParams, and the casts below depend on that.
        contentParent.addView(container, layoutParams);

        if (showPos == 1) {
            ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // Needed because the gravity is changed on params that are already attached to the view.
        container.requestLayout();
    }

    @Override
    protected void doLoad(String adid) {
        super.doLoad(adid);
        Activity activity = MARSDK.getInstance().getContext();

        AdParams.Builder adParamsBuilder = new AdParams.Builder(adid);
        // The banner this load replaces is released first.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new UnifiedVivoBannerAd(activity, adParamsBuilder.build(),
                new UnifiedVivoBannerAdListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("MARSDK-Vv", "SystemBannerAd onAdShow");
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d("MARSDK-Vv", "SystemBannerAd onAdFailed. code:"+vivoAdError.getCode()+" msg:"+vivoAdError.getMsg());
                        onLoad(false);
                    }

                    @Override
                    public void onAdReady(View view) {
                        Log.d("MARSDK-Vv", "SystemBannerAd onAdReady");
                        // A ready callback without a view is treated as a failed load.
                        if (view != null) {
                            adView = view;
                            onLoad(true);
                        } else {
                            onLoad(false);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.d("MARSDK-Vv", "SystemBannerAd onAdClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("MARSDK-Vv", "SystemBannerAd onAdClose");
                        // Set before doHide so doTick can bring the banner back after the refresh
                        // interval, counted from this close.
                        clickBannerClose = true;
                        autoReloadTicker = 0;
                        doHide();
                    }
                });
        bannerAd.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        // Showing is reported before the view is added. Clearing clickBannerClose stops doTick's
        // close branch from reshowing again.
        onShow(true);
        clickBannerClose = false;
        // A container still held from an earlier show is passed to MARGgUtils.destroySelf and
        // dropped before the container from doInit is used again.
        if(bannerAdContainer != null){
            MARGgUtils.destroySelf(bannerAdContainer);
            bannerAdContainer = null;
        }
        bannerAdContainer = container;
        // Requires doInit to have run and a load to have set adView.
        bannerAdContainer.addView(adView);
    }

    public void setShowPos(int pos){
        showPos = pos;
    }

    @Override
    public void doHide() {
        // Only the ad view is removed; the container from doInit stays in the layout for the next
        // show.
        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
            bannerAdContainer = null;
        }
        onHide();
    }

    @Override
    protected void doTick() {
        super.doTick();
        // Example: if getBannerUpdate returns 30, the sixth tick gives 6 * 5 = 30, which triggers
        // the refresh and resets the count to 0. A value of 0 or less fires on the first tick.
        if (beShow && loadState == LoadState.LOADED) {
            autoReloadTicker++;
            if (autoReloadTicker * 5 >= MggControl.getInstance().getBannerUpdate()) {
                autoReloadTicker = 0;
                hide();
                // hide, load and show all run within this one tick.
                load();
                show();
            }
        }else if(clickBannerClose && loadState == LoadState.LOADED){
            autoReloadTicker++;
            if (autoReloadTicker * 5 >= MggControl.getInstance().getBannerUpdate()) {
                autoReloadTicker = 0;
                show();
            }
        }
    }
}
