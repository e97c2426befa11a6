/*
 * Shows a vivo native ad as a custom banner overlay on the activity. doInit inflates the banner
 * layout once, adds it over the content and hides it. doLoad requests native ads; the first
 * response is written into the layout's image, text and button views, then registered with the
 * container. show re-renders before the base show, and doShow and doHide toggle the overlay.
 * doTick refreshes the banner on a timer: while shown it hides, reloads and shows again, and after
 * a user close it shows again once the same interval has passed.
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
import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.utils.ResourceHelper;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeBannerAd extends AdInst {
    private VivoNativeAd nativeBannerAd ;
    private NativeResponse nativeBannerResponse;
    private AQuery mAQuery;
    private VivoNativeAdContainer nativeBannerContentView;
    private View nativeBannerView;
    /**
     * Counts doTick calls since the last refresh or user close; multiplied by 5, it is compared
     * with MggControl's banner update value.
     */
    private int autoReloadTicker = 0;
    private boolean clickBannerClose = false;

    public NativeBannerAd(String[] idList, String type)
    {
        super(idList,type);
        // Sets the base-class recordShowTimeSpace to 1000 for this ad type.
        recordShowTimeSpace = 1000;
    }

    @Override
    protected  void doInit(){
        super.doInit();

        Activity context = MARSDK.getInstance().getContext();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        nativeBannerView = inflater.inflate(context.getResources().getIdentifier("activity_native_banner","layout", context.getPackageName()), null);
        context.addContentView(nativeBannerView,params);
        nativeBannerContentView = nativeBannerView.findViewById(context.getResources().getIdentifier("mar_banner_layout","id", context.getPackageName()));
        mAQuery = new AQuery(context);
        // Looked up in the whole activity, not only nativeBannerView; its animation starts only if
        // the view exists, and its background must be an AnimationDrawable for the cast to
        // succeed.
        ImageView mar_banner_streamer = context.findViewById(context.getResources().getIdentifier("mar_banner_streamer","id", context.getPackageName()));
        if(mar_banner_streamer!=null)
        {
            AnimationDrawable mar_banner_streamerAnimation = (AnimationDrawable)mar_banner_streamer.getBackground();
            mar_banner_streamerAnimation.start();
        }
        nativeBannerView.setVisibility(View.GONE);

    }

    @Override
    protected void doLoad(String adId) {
        super.doLoad(adId);

        // 创建 Builder 参数类，参数广告位 id 是必选参数
        com.vivo.mobilead.nativead.NativeAdParams.Builder builder = new com.vivo.mobilead.nativead.NativeAdParams.Builder(adId);

        // 创建原生广告类 VivoNativeAd
        nativeBannerAd = new VivoNativeAd(MARSDK.getInstance().getContext(), builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) { // 广告数据加载成功回调
                Log.d("MARSDK-Vv", "NativeBannerAd onADLoaded." + list.size());
                // An empty list counts as a failed load; when there are several responses, only
                // the first is used.
                if(list.size()<1)
                {
                    NativeBannerAd.this.onLoad(false);
                    return;
                }
                NativeBannerAd.this.nativeBannerResponse = list.get(0);
                // Rendered before onLoad(true), so the views are filled by the time the base class
                // sees the load succeed.
                canvasView();
                NativeBannerAd.this.onLoad(true);
            }

            @Override
            public void onNoAD(AdError adError) { // 广告加载失败回调
                Log.d("MARSDK-Vv", "NativeBannerAd onNoAD. code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                NativeBannerAd.this.onLoad(false);
            }

            @Override
            public void onClick(NativeResponse nativeResponse) { // 广告点击回调
                Log.d("MARSDK-Vv", "NativeBannerAd onClick");
            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) { // 广告展示回调
                Log.d("MARSDK-Vv", "NativeBannerAd onAdShow");
            }
        });

        // 调用加载广告接口
        nativeBannerAd.loadAd();
    }

    private void canvasView(){
        Activity mActivity = MARSDK.getInstance().getContext();
        // Does nothing before the first successful load or before doInit has inflated the layout.
        if (nativeBannerResponse == null || nativeBannerView == null) {
            return;
        }
        if(!TextUtils.isEmpty(nativeBannerResponse.getIconUrl()))
        {
            loadImage(mActivity, nativeBannerResponse.getIconUrl(), mActivity.findViewById(mActivity.getResources().getIdentifier("mar_banner_img","id", mActivity.getPackageName())), ResourceHelper.getResource(mActivity,"R.mipmap.ic_launcher"));
        }
        // The icon and the main image target the same mar_banner_img view; when both exist, the
        // later Glide request replaces the earlier one, so the main image is shown.
        if(nativeBannerResponse.getImgUrl()!=null && nativeBannerResponse.getImgUrl().size()>0 && !TextUtils.isEmpty(nativeBannerResponse.getImgUrl().get(0)))
        {
            loadImage(mActivity, nativeBannerResponse.getImgUrl().get(0), mActivity.findViewById(mActivity.getResources().getIdentifier("mar_banner_img","id", mActivity.getPackageName())), ResourceHelper.getResource(mActivity,"R.mipmap.ic_launcher"));
        }

        if(nativeBannerResponse.getTitle()!=null)
        {
            mAQuery.id(mActivity.getResources().getIdentifier("mar_banner_title","id", mActivity.getPackageName())).text(nativeBannerResponse.getTitle());
        }
        if(nativeBannerResponse.getDesc()!=null)
        {
            mAQuery.id(mActivity.getResources().getIdentifier("mar_banner_desc","id", mActivity.getPackageName())).text(nativeBannerResponse.getDesc());
        }
        // Passed to registerView as the custom button whose click the SDK handles.
        Button installBt  = mActivity.findViewById(mActivity.getResources().getIdentifier("mar_banner_btn","id", mActivity.getPackageName()));
        if(nativeBannerResponse.getAdLogo()!=null)
        {
            loadImage(mActivity, nativeBannerResponse.getAdLogo(), mActivity.findViewById(mActivity.getResources().getIdentifier("mar_banner_logo","id", mActivity.getPackageName())), ResourceHelper.getResource(mActivity,"R.mipmap.mar_banner_logo"));
        }
        mAQuery.id(mActivity.getResources().getIdentifier("mar_banner_close","id", mActivity.getPackageName())).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.torlavio.sdk.log.Log.d("MARSDK","onClick native banner native_close");
                // Marks a user close, which doTick uses to show the banner again after the refresh
                // interval, counted from this close.
                clickBannerClose  = true;
                autoReloadTicker = 0;
                doHide();
            }
        });

        // 将广告数据渲染在容器上，用户自定义按钮的点击事件
        nativeBannerResponse.registerView(nativeBannerContentView, null, installBt);
    }


    @Override
    public void show(){
        // Re-renders from the current response before the base show, so a show from doTick uses
        // the latest data.
        canvasView();
        super.show();
    }

    @Override
    protected  void doShow(){
        super.doShow();
        onShow(true);
        // A show clears the user-close mark, so doTick leaves the close-and-reshow branch.
        clickBannerClose  = false;

        if(nativeBannerView!=null)
        {
            nativeBannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doHide(){
        // Does not reset clickBannerClose, so after a user close the reshow branch in doTick stays
        // active.
        onHide();
        if(nativeBannerView!=null)
        {
            nativeBannerView.setVisibility(View.GONE);
        }
    }


    /**
     * The same resource serves as placeholder and error image.
     */
    public void loadImage(Activity mActivity,String url, ImageView imageView, int errorImg) {
        Glide.with(mActivity).load(url).error(errorImg)
                .placeholder(errorImg).into(imageView);
    }

    public void loadImage(Activity mActivity, Bitmap bitmap, ImageView imageView, int errorImg) {
        Glide.with(mActivity).load(bitmap).error(errorImg)
                .placeholder(errorImg).into(imageView);
    }

    @Override
    protected void doTick(){
        super.doTick();
        // Example: if getBannerUpdate returns 30, the refresh fires on the sixth tick, since 6*5
        // >= 30; it then runs hide, load and show in that order.
        if(this.beShow&&this.loadState== LoadState.LOADED)
        {
            autoReloadTicker ++;
            if(autoReloadTicker*5>= MggControl.getInstance().getBannerUpdate())
            {
                autoReloadTicker = 0;
                hide();
                load();
                show();
            }
        }
        else if(clickBannerClose&&this.loadState== LoadState.LOADED)
        {
            autoReloadTicker ++;
            if(autoReloadTicker*5>= MggControl.getInstance().getBannerUpdate())
            {
                autoReloadTicker = 0;
                show();
            }
        }

    }


}
