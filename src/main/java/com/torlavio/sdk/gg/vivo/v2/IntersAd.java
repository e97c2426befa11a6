/*
 * Wraps the vivo unified interstitial ad as an AdInst. doLoad builds the request for one slot id,
 * creates the SDK ad with a listener and starts loading. The listener reports onLoad(true) or
 * onLoad(false) to the base class and calls onHide on close. doShow reports the show, then
 * displays the ad.
 */
package com.torlavio.sdk.gg.vivo.v2;

import android.util.Log;

import com.torlavio.sdk.MARSDK;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class IntersAd extends AdInst {
    private UnifiedVivoInterstitialAd intersAd;
    private AdParams intersAdParams = null;

    public IntersAd(String[] idList, String type) {
        super(idList, type);
        // Sets the base-class recordShowTimeSpace to 500 for this ad type.
        recordShowTimeSpace = 500;
    }

    @Override
    protected void doLoad(String adId){
        super.doLoad(adId);

        // 创建插屏广告的请求参数类 AdParams，传递参数广告位 id，以下的方法为可选方法
        AdParams.Builder builder = new AdParams.Builder(adId);
        String backUrl = "vivobrowser://browser.vivo.com"; // 广告详情页点击“返回”后跳转的目标 url
        String btnName = "立即下载"; // 打开目标 url 按钮的文案
        BackUrlInfo backUrlInfo = new BackUrlInfo(backUrl, btnName);
        builder.setBackUrlInfo(backUrlInfo); // 设置打开目标 url 的按钮信息

        // New parameters and a new ad object are built on each load, replacing the previous one.
        intersAdParams = builder.build();
        // 创建插屏广告类 UnifiedVivoInterstitialAd
        intersAd = new UnifiedVivoInterstitialAd(MARSDK.getInstance().getContext(), intersAdParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() { // 广告数据加载成功回调
                Log.d("MARSDK-Vv", "IntersAd onAdReady");
                IntersAd.this.onLoad(true);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) { // 广告数据加载失败回调
                Log.d("MARSDK-Vv", "IntersAd onAdFailed. code:" + vivoAdError.getCode() + " msg:" + vivoAdError.getMsg());
                IntersAd.this.onLoad(false);
            }

            @Override
            public void onAdClick() { // 广告被点击回调
                Log.d("MARSDK-Vv", "IntersAd onAdClick");
            }

            @Override
            public void onAdShow() { // 广告展示回调
                Log.d("MARSDK-Vv", "IntersAd onAdShow");
            }

            @Override
            public void onAdClose() { // 广告关闭回调
                Log.d("MARSDK-Vv", "IntersAd onAdClose");
                IntersAd.this.onHide();
            }
        });

        intersAd.loadAd();
    }

    @Override
    protected void doShow(){
        super.doShow();
        // The show is reported to the base class before showAd is called; showAd uses the ad
        // object built by the last doLoad.
        onShow(true);
        intersAd.showAd();
    }
}
