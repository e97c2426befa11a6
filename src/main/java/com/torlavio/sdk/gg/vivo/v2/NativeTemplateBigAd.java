/*
 * Shows a vivo template native ad inside a full-screen overlay built from
 * activity_native_template_big. doLoad requests the ad and keeps the ready VivoNativeExpressView
 * in adView; doInit builds nothing. Each doShow rebuilds the overlay through canvasView, places
 * adView into its ad_container and makes it visible. A click or close reported by the SDK hides it
 * through doHide. The overlay is only created once there is a loaded view to show.
 */
package com.torlavio.sdk.gg.vivo.v2;

import android.content.Context;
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

public class NativeTemplateBigAd extends AdInst{

    /**
     * Rendered ad from the latest successful load; while it is null, doShow does nothing.
     */
    private VivoNativeExpressView adView;
    /**
     * Overlay root, rebuilt on every show; null before the first one.
     */
    private ViewGroup nativeTemplateView;
    /**
     * The ad_container inside the current overlay that receives adView.
     */
    private ViewGroup adContainer;

    public NativeTemplateBigAd(String[] ids, String pos) {
        super(ids, pos);
        recordShowTimeSpace = 500;
    }

    @Override
    protected void doInit() {
        // No views are built here; canvasView creates the overlay when it is first shown.
        super.doInit();
    }

    @Override
    protected void doLoad(String id) {
        super.doLoad(id);

        AdParams.Builder builder = new AdParams.Builder(id);
        builder.setVideoPolicy(0);

        UnifiedVivoNativeExpressAd nativeTemplateBigAd = new UnifiedVivoNativeExpressAd(MARSDK.getInstance().getContext(), builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView view) {
                Log.d("MARSDK-Vv", "NativeTemplateBigAd onAdReady");
                // A null view is treated as a failed load.
                if (view != null) {
                    adView = view;
                    onLoad(true);
                } else {
                    onLoad(false);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d("MARSDK-Vv", "NativeTemplateBigAd onAdFailed. code:" + vivoAdError.getCode() + " msg:" + vivoAdError.getMsg());
                onLoad(false);
            }

            @Override
            public void onAdClick(VivoNativeExpressView view) {
                Log.d("MARSDK-Vv", "NativeTemplateBigAd onAdClick");
                // A click hides the overlay, just as a close does.
                doHide();
            }

            @Override
            public void onAdShow(VivoNativeExpressView view) {
                Log.d("MARSDK-Vv", "NativeTemplateBigAd onAdShow");
            }

            @Override
            public void onAdClose(VivoNativeExpressView view) {
                Log.d("MARSDK-Vv", "NativeTemplateBigAd onAdClose");
                doHide();
            }
        });
        nativeTemplateBigAd.loadAd();
    }

    /**
     * Resolves the id by name and searches only inside viewRoot, unlike the activity-wide lookups
     * in the other ad classes; gives null when nothing matches there.
     */
    private View findId(ViewGroup viewRoot, Context activity, String id){
        return viewRoot.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private void canvasView(){
        // Empties and detaches the previous overlay so repeated shows leave only one overlay in
        // the activity.
        if(nativeTemplateView!=null){
            nativeTemplateView.removeAllViews();
        }
        if (nativeTemplateView != null && nativeTemplateView.getParent() != null) {
            ((ViewGroup) nativeTemplateView.getParent()).removeView(nativeTemplateView);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(MARSDK.getInstance().getContext());

        nativeTemplateView=(ViewGroup)inflater.inflate(MARSDK.getInstance().getContext().getResources().getIdentifier("activity_native_template_big", "layout", MARSDK.getInstance().getContext().getPackageName()), null);

        // Looked up before the overlay is attached, which works because findId searches the
        // inflated tree itself.
        adContainer=(ViewGroup) findId(nativeTemplateView,MARSDK.getInstance().getContext(),"ad_container");

        MARSDK.getInstance().getContext().addContentView(nativeTemplateView, params);

        // The streamer background must be an AnimationDrawable, or the cast throws.
        ImageView mar_paster_streamer=(ImageView) findId(nativeTemplateView,MARSDK.getInstance().getContext(),"mar_paster_streamer");
        if (mar_paster_streamer!=null){
            //动画效果
            AnimationDrawable mar_paster_streamerAnimation = (AnimationDrawable) mar_paster_streamer.getBackground();
            mar_paster_streamerAnimation.start();
        }

        // Built hidden; doShow makes it visible after adView is placed.
        nativeTemplateView.setVisibility(View.GONE);

    }

    @Override
    protected void doShow() {
        super.doShow();

        if (adView!=null){

            // The rebuild comes first so adContainer refers to the fresh overlay before adView is
            // added to it.
            canvasView();

            // The container is emptied before adView is added, and requestLayout then asks for it
            // to be measured in its new parent.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            nativeTemplateView.setVisibility(View.VISIBLE);

            adContainer.requestLayout();

            // onShow(true) is reported only when a loaded adView was placed.
            onShow(true);
        }

    }

    @Override
    public void doHide() {
        // Before the first show there is no overlay yet, and only the state changes.
        if (nativeTemplateView != null) {
            nativeTemplateView.setVisibility(View.GONE);
        }
        onHide();
    }
}
