/*
 * Shows a vivo native ad as a full-screen overlay built from the activity_big_native layout.
 * doInit inflates the overlay, attaches it hidden, and starts its streamer animation. doLoad
 * requests an ad and keeps the first NativeResponse. canvasView fills the overlay's images, wires
 * the close control and registers the container and button with that response. show redraws before
 * handing over to the base class, doShow reports onShow and makes the overlay visible, and doHide
 * reports onHide and hides it again.
 */
package com.torlavio.sdk.gg.vivo.v2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.utils.ResourceHelper;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeBigAd extends AdInst{

    /**
     * Bound to the SDK activity in doInit; canvasView uses it to find the close control by
     * resource id.
     */
    private AQuery mAQuery;
    private VivoNativeAd nativeBigAd;
    /**
     * First response from the latest successful load; while it is still null, canvasView does
     * nothing.
     */
    private NativeResponse nativeBigResponse;
    /**
     * Overlay attached to the activity in doInit; while it is null, doShow does nothing and doHide
     * only reports onHide.
     */
    private View nativeBigView;
    private Button btn_native_big_click;
    private VivoNativeAdContainer nativeBigContentView;

    public NativeBigAd(String[] ids, String pos) {
        super(ids, pos);
        recordShowTimeSpace = 500;
    }

    @Override
    protected void doInit() {
        super.doInit();
        Activity mActivity= MARSDK.getInstance().getContext();
        // A second doInit would otherwise leave the earlier overlay attached under the new one, so
        // the old view is detached from its parent first.
        if (nativeBigView != null && nativeBigView.getParent() != null) {
            ((ViewGroup) nativeBigView.getParent()).removeView(nativeBigView);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The layout and ids are resolved by name at runtime, so the host app must ship
        // activity_big_native; an unknown name gives id 0 and inflate throws.
        nativeBigView = inflater.inflate(mActivity.getResources().getIdentifier("activity_big_native", "layout", mActivity.getPackageName()), null);
        mActivity.addContentView(nativeBigView, params);
        nativeBigContentView = nativeBigView.findViewById(mActivity.getResources().getIdentifier("mar_paster_layout", "id", mActivity.getPackageName()));
        // The button is searched through the whole activity window, which finds it only because
        // addContentView has already attached the overlay.
        btn_native_big_click=mActivity.findViewById(mActivity.getResources().getIdentifier("mar_paster_btn", "id", mActivity.getPackageName()));


        mAQuery =new AQuery(mActivity);

        // The overlay starts hidden; only doShow makes it visible.
        nativeBigView.setVisibility(View.GONE);

        ImageView mar_paster_streamer=mActivity.findViewById(mActivity.getResources().getIdentifier("mar_paster_streamer", "id", mActivity.getPackageName()));
        // When the layout has a streamer image, its background is cast to AnimationDrawable and
        // started; any other background type throws ClassCastException.
        if (mar_paster_streamer!=null){
            //动画效果
            AnimationDrawable mar_paster_streamerAnimation = (AnimationDrawable) mar_paster_streamer.getBackground();
            mar_paster_streamerAnimation.start();
        }

    }

    @Override
    protected void doLoad(String id) {
        super.doLoad(id);

        NativeAdParams.Builder builder = new NativeAdParams.Builder(id);
        // Each load builds a new VivoNativeAd whose listener reports the outcome to the base class
        // through onLoad.
        nativeBigAd = new VivoNativeAd(MARSDK.getInstance().getContext(), builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                Log.d("MARSDK-Vv", "NativeBigAd onADLoaded."+list.size());

                // Only index 0 is kept: a list of three responses uses the first and drops the
                // rest, while an empty list reports a failed load.
                if (list.size()>=1){
                    nativeBigResponse=list.get(0);
                    // Drawing comes before onLoad(true), so the overlay is already filled when the
                    // base class learns the ad is ready.
                    canvasView();
                    onLoad(true);
                }else {

                    onLoad(false);
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d("MARSDK-Vv", "NativeBigAd onNoAD. code:"+adError.getErrorCode()+" msg:"+adError.getErrorMsg());

                // The error code and message are only logged; the base class sees just a failed
                // load.
                onLoad(false);
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                Log.d("MARSDK-Vv", "NativeBigAd onClick");
            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {
                Log.d("MARSDK-Vv", "NativeBigAd onAdShow");
            }
        });
        nativeBigAd.loadAd();
    }

    private void canvasView(){
        Activity mActivity= MARSDK.getInstance().getContext();
        // Returns quietly when no ad has loaded yet or doInit has not built the overlay.
        if (nativeBigResponse==null||nativeBigView==null)return;
        // The icon and the main image both target mar_paster_img, so when an image URL exists its
        // later Glide request takes over the view from the icon request.
        if (!TextUtils.isEmpty(nativeBigResponse.getIconUrl())) {
             loadImage(mActivity, nativeBigResponse.getIconUrl(), mActivity.findViewById(mActivity.getResources().getIdentifier("mar_paster_img", "id", mActivity.getPackageName())), ResourceHelper.getResource(mActivity, "R.mipmap.ic_launcher"));
        }
        // getImgUrl may be null or empty; only a non-empty first entry is drawn.
        if (nativeBigResponse.getImgUrl()!=null&&nativeBigResponse.getImgUrl().size()>0){
            if (!TextUtils.isEmpty(nativeBigResponse.getImgUrl().get(0))) {
                 loadImage(mActivity, nativeBigResponse.getImgUrl().get(0), mActivity.findViewById(mActivity.getResources().getIdentifier("mar_paster_img", "id", mActivity.getPackageName())), ResourceHelper.getResource(mActivity, "R.mipmap.ic_launcher"));
            }
        }
        // The logo is a URL, like the images, so the String overload of loadImage is used.
        if (nativeBigResponse.getAdLogo()!=null) {
             loadImage(mActivity, nativeBigResponse.getAdLogo(), mActivity.findViewById(mActivity.getResources().getIdentifier("mar_paster_logo", "id", mActivity.getPackageName())), ResourceHelper.getResource(mActivity, "R.mipmap.mar_paster_logo"));
        }

        // Tapping close runs doHide, which reports onHide and hides the overlay; each redraw sets
        // the listener again.
        mAQuery.id(mActivity.getResources().getIdentifier("mar_paster_close", "id", mActivity.getPackageName())).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                doHide();
            }
        });

        // Binds the ad container and click button to the response so the vivo SDK can handle
        // clicks on them; the second argument is passed as null.
        nativeBigResponse.registerView(nativeBigContentView, null, btn_native_big_click);


    }

    @Override
    public void show() {
        // Redraws from the stored response before the base class takes over, so the overlay is
        // bound again even though onADLoaded already drew it.
        canvasView();
        super.show();

    }

    @Override
    protected void doShow() {
        super.doShow();

        // onShow(true) is reported before the view turns visible; without an overlay neither
        // happens.
        if (nativeBigView!=null) {
            onShow(true);
            nativeBigView.setVisibility(View.VISIBLE);
       }

    }

    @Override
    protected void doHide() {

        // onHide is reported even when no overlay was ever built.
        onHide();

        if (nativeBigView!=null) {
            nativeBigView.setVisibility(View.GONE);
        }

    }

    /**
     * Glide shows defRes while the URL loads and again if it fails.
     */
    public void loadImage(Activity activity, String url, ImageView image, int defRes) {
        Glide.with(activity).load(url).error(defRes).placeholder(defRes).into(image);
    }

    /**
     * Same placeholder and error handling as the URL overload, for a Bitmap.
     */
    public void loadImage(Activity activity, Bitmap bitmap, ImageView image, int defRes) {
        Glide.with(activity).load(bitmap).error(defRes).placeholder(defRes).into(image);
    }
}
