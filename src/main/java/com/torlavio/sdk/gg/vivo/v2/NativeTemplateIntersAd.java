/*
 * Shows a template native ad from the vendor SDK as a full-screen overlay added to the host
 * activity's content view. doLoad requests one ad and keeps the view it returns in adView. doShow
 * then rebuilds the overlay through canvasView, puts adView into its ad_container and makes it
 * visible. A click or a close on the ad hides the overlay through doHide. adView,
 * nativeTemplateView and adContainer are shared between the listener callbacks and these methods,
 * so doShow does nothing until a load has delivered a view.
 */
package com.torlavio.sdk.gg.vivo.v2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlavio.sdk.MARSDK;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeTemplateIntersAd extends AdInst {
    /**
     * Set only by onAdReady when it gets a non-null view; doShow checks it before building
     * anything.
     */
    private VivoNativeExpressView adView = null;
    private ViewGroup nativeTemplateView = null;
    private ViewGroup adContainer = null;

    public NativeTemplateIntersAd(String[] idList, String type) {
        super(idList, type);
        // The inherited recordShowTimeSpace is 500 here, against 1000 in SystemBannerAd.
        recordShowTimeSpace = 500;
    }

    @Override
    protected void doInit() {
        super.doInit();
    }

    @Override
    protected void doLoad(String adid) {
        super.doLoad(adid);
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adid);
        adParamsBuilder.setVideoPolicy(0);
        // The ad object lives only in this local variable. Results arrive through the listener,
        // which writes adView and reports through onLoad.
        UnifiedVivoNativeExpressAd mVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(MARSDK.getInstance().getContext(), adParamsBuilder.build(),
                new UnifiedVivoNativeExpressAdListener() {
                    @Override
                    public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                        Log.d("MARSDK-Vv", "NativeTemplateIntersAd onAdReady");
                        // A ready callback without a view counts as a failed load, and adView
                        // keeps whatever an earlier load stored.
                        if (vivoNativeExpressView != null) {
                            adView = vivoNativeExpressView;
                            onLoad(true);
                        } else {
                            onLoad(false);
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d("MARSDK-Vv", "NativeTemplateIntersAd onAdFailed. code:"+vivoAdError.getCode()+" msg:"+vivoAdError.getMsg());
                        onLoad(false);
                    }

                    @Override
                    public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                        Log.d("MARSDK-Vv", "NativeTemplateIntersAd onAdClick");
                        // A click closes the overlay the same way a close does.
                        doHide();
                    }

                    @Override
                    public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                        Log.d("MARSDK-Vv", "NativeTemplateIntersAd onAdShow");
                    }

                    @Override
                    public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                        Log.d("MARSDK-Vv", "NativeTemplateIntersAd onAdClose");
                        doHide();
                    }

                });
        mVivoNativeExpressAd.loadAd();
    }

    private View findId(ViewGroup container, Context context, String str) {
        // Resolves the id by resource name at runtime within the app's package, so the views are
        // found by name and not by a compiled id; findViewById yields null when no such view is in
        // the tree.
        return container.findViewById(context.getResources().getIdentifier(str, "id", context.getPackageName()));
    }

    private void canvasView() {
        // Each call starts from scratch: the previous overlay is emptied and detached from the
        // window before a new one is inflated.
        if (nativeTemplateView != null) {
            nativeTemplateView.removeAllViews();
        }
        if (nativeTemplateView != null && nativeTemplateView.getParent() != null) {
            ((ViewGroup) nativeTemplateView.getParent()).removeView(nativeTemplateView);
        }


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(MARSDK.getInstance().getContext());
        Configuration mConfiguration = MARSDK.getInstance().getContext().getResources().getConfiguration();
        // The layout is chosen by the orientation at the moment of showing. Portrait gets
        // activity_vivo_template_native; any other orientation gets
        // activity_vivo_template_native_land.
        if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            nativeTemplateView = (ViewGroup) inflater.inflate(MARSDK.getInstance().getContext().getResources().getIdentifier("activity_vivo_template_native", "layout", MARSDK.getInstance().getContext().getPackageName()), null);
        } else {
            nativeTemplateView = (ViewGroup) inflater.inflate(MARSDK.getInstance().getContext().getResources().getIdentifier("activity_vivo_template_native_land", "layout", MARSDK.getInstance().getContext().getPackageName()), null);
        }

        // Both layouts need a ViewGroup named ad_container, because doShow uses adContainer
        // without a null check.
        adContainer = (ViewGroup) findId(nativeTemplateView, MARSDK.getInstance().getContext(), "ad_container");

        // The overlay is attached to the activity window with MATCH_PARENT on both axes, on top of
        // the existing content.
        MARSDK.getInstance().getContext().addContentView(nativeTemplateView, params);

        ImageView mar_paster_streamer = (ImageView) findId(nativeTemplateView, MARSDK.getInstance().getContext(), "mar_paster_streamer");
        // The streamer view is optional, but when it is present its background must be an
        // AnimationDrawable or the cast fails.
        if (mar_paster_streamer != null) {
            AnimationDrawable mar_paster_streamerAnimation = (AnimationDrawable) mar_paster_streamer.getBackground();
            mar_paster_streamerAnimation.start();
        }

        // Left hidden here; doShow makes it visible only after the ad view is in place.
        nativeTemplateView.setVisibility(View.GONE);
    }

    @Override
    protected void doShow() {
        super.doShow();
        if (adView != null) {
            canvasView();
            // Clearing first keeps a single ad view in the freshly inflated container.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            nativeTemplateView.setVisibility(View.VISIBLE);
            adContainer.requestLayout();
            // onShow(true) is reported only on this path; with no loaded view the call returns
            // without reporting anything.
            onShow(true);
        }
    }

    @Override
    public void doHide() {
        // This only hides the overlay. It stays in the window until the next canvasView removes
        // it. Before the first show there is no overlay yet.
        if (nativeTemplateView != null) {
            nativeTemplateView.setVisibility(View.GONE);
        }
        // onHide is called even when no overlay exists yet.
        onHide();
    }
}
