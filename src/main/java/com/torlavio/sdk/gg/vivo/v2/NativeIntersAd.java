/*
 * Shows a vivo native interstitial as a full-screen overlay from activity_more_native, filled with
 * icon, big image, title, description and logo. doInit builds the hidden overlay, and doLoad
 * requests an ad and keeps the first NativeResponse. canvasView fills the views, wires the close
 * control, starts the button animation, and registers the container with the install button. show
 * redraws before handing over to the base class, while doShow and doHide toggle the overlay and
 * report onShow and onHide. Image loading goes through VivoAdSDK's shared loadImage.
 */
package com.torlavio.sdk.gg.vivo.v2;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.vivo.VivoAdSDK;
import com.torlavio.sdk.utils.ResourceHelper;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeIntersAd extends AdInst{

    private VivoNativeAd nativeIntersAd;
    private NativeResponse nativeIntersResponse;
    private View nativeIntersView;
    /**
     * Close and install controls, looked up from the activity again each time canvasView runs.
     */
    private View nativeMoreClose, install_btn;
    /**
     * Found once in doInit; canvasView starts its background animation on every draw.
     */
    private ImageView mar_inters_click_img;
    private VivoNativeAdContainer nativeIntersContentView;
    private AQuery mAQuery;


    public NativeIntersAd(String[] ids, String pos) {
        super(ids, pos);
        recordShowTimeSpace = 500;
    }

    @Override
    protected void doInit() {
        super.doInit();
        Activity mActivity= MARSDK.getInstance().getContext();
        // Created before the overlay exists, but only used in canvasView once the overlay is
        // attached.
        mAQuery =new AQuery(mActivity);

        // Detaches an overlay left by an earlier doInit so re-initialising does not stack two of
        // them.
        if (nativeIntersView != null && nativeIntersView.getParent() != null) {
            ((ViewGroup) nativeIntersView.getParent()).removeView(nativeIntersView);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Resolved by name at runtime, so the host app must provide activity_more_native and every
        // mar_inters id used below.
        nativeIntersView = inflater.inflate(mActivity.getResources().getIdentifier("activity_more_native", "layout", mActivity.getPackageName()), null);
        mActivity.addContentView(nativeIntersView, params);
        nativeIntersContentView = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_layout", "id", mActivity.getPackageName()));

        // This activity-wide lookup finds the image only because addContentView has just attached
        // the overlay.
        mar_inters_click_img=mActivity.findViewById(mActivity.getResources().getIdentifier("mar_inters_btn_bg", "id", mActivity.getPackageName()));

        // The overlay stays hidden until doShow.
        nativeIntersView.setVisibility(View.GONE);

    }

    @Override
    protected void doLoad(String id) {
        super.doLoad(id);

        NativeAdParams.Builder builder = new NativeAdParams.Builder(id);
        nativeIntersAd = new VivoNativeAd(MARSDK.getInstance().getContext(), builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                Log.d("MARSDK-Vv", "NativeIntersAd onADLoaded."+list.size());

                // Only the first response is used; an empty list reports a failed load.
                if (list.size()>=1){
                    nativeIntersResponse=list.get(0);
                    // The views are filled before onLoad(true) reports success.
                    canvasView();
                    onLoad(true);
                }else {
                    onLoad(false);
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d("MARSDK-Vv", "NativeIntersAd onNoAD. code:"+adError.getErrorCode()+" msg:"+adError.getErrorMsg());
                onLoad(false);
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                Log.d("MARSDK-Vv", "NativeIntersAd onClick");

            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {
                Log.d("MARSDK-Vv", "NativeIntersAd onAdShow");
            }
        });
        nativeIntersAd.loadAd();
    }

    private void canvasView(){

        Activity mActivity= MARSDK.getInstance().getContext();
        // Does nothing until an ad has loaded and doInit has built the overlay.
        if (nativeIntersResponse==null||nativeIntersView==null)return;

        if (!TextUtils.isEmpty(nativeIntersResponse.getIconUrl())) {
            VivoAdSDK.getInstance().loadImage(mActivity, nativeIntersResponse.getIconUrl(), mActivity.findViewById(mActivity.getResources().getIdentifier("mar_inters_icon_img", "id", mActivity.getPackageName())), ResourceHelper.getResource(mActivity, "R.mipmap.ic_launcher"));
        }
        // Only a non-empty first image URL reaches the big image view.
        if (nativeIntersResponse.getImgUrl()!=null&&nativeIntersResponse.getImgUrl().size()>0){
            if (!TextUtils.isEmpty(nativeIntersResponse.getImgUrl().get(0))) {
                VivoAdSDK.getInstance().loadImage(mActivity, nativeIntersResponse.getImgUrl().get(0), mActivity.findViewById(mActivity.getResources().getIdentifier("mar_inters_big_img", "id", mActivity.getPackageName())), ResourceHelper.getResource(mActivity, "R.mipmap.ic_launcher"));
            }
        }
        // Title and description are set only when non-null; otherwise the views keep whatever text
        // they held before.
        if (nativeIntersResponse.getTitle()!=null) {
            mAQuery.id(mActivity.getResources().getIdentifier("mar_inters_title", "id", mActivity.getPackageName())).text(nativeIntersResponse.getTitle());
        }

        if (nativeIntersResponse.getDesc()!=null) {
            mAQuery.id(mActivity.getResources().getIdentifier("mar_inters_desc", "id", mActivity.getPackageName())).text(nativeIntersResponse.getDesc());
        }
        if (nativeIntersResponse.getAdLogo()!=null) {
            VivoAdSDK.getInstance().loadImage(mActivity, nativeIntersResponse.getAdLogo(), mActivity.findViewById(mActivity.getResources().getIdentifier("mar_inters_ad_logo", "id", mActivity.getPackageName())), ResourceHelper.getResource(mActivity, "R.mipmap.mar_paster_logo"));
        }

        // Both controls are searched in the whole activity; the layout must contain
        // mar_inters_close, since its listener is set without a null check.
        install_btn=mActivity.findViewById(mActivity.getResources().getIdentifier("mar_inters_click_btn", "id", mActivity.getPackageName()));
        nativeMoreClose=mActivity.findViewById(mActivity.getResources().getIdentifier("mar_inters_close", "id", mActivity.getPackageName()));

        nativeMoreClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doHide();
            }
        });

        // The animation is restarted on every draw, and the background must be an
        // AnimationDrawable or the cast throws.
        if (mar_inters_click_img!=null){
            AnimationDrawable mar_inters_click_btnAnimation = (AnimationDrawable) mar_inters_click_img.getBackground();
            mar_inters_click_btnAnimation.start();
        }

        // Registers the container with the install button as its click target; the second argument
        // is passed as null.
        nativeIntersResponse.registerView(nativeIntersContentView,null, install_btn);
    }

    @Override
    public void show() {
        // Redraws from the stored response so the overlay is bound again before the base class
        // takes over.
        canvasView();
        super.show();
    }

    @Override
    protected void doShow() {
        super.doShow();
        // Here the view turns visible before onShow(true) is reported; with no overlay neither
        // happens.
        if (nativeIntersView!=null){
            nativeIntersView.setVisibility(View.VISIBLE);
            onShow(true);
        }
    }

    @Override
    protected void doHide() {

        // onHide is reported even when no overlay was built.
        onHide();

        if (nativeIntersView!=null){
            nativeIntersView.setVisibility(View.GONE);
        }

    }
}
