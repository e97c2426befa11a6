/*
 * Keeps one shared full-screen native template interstitial built on the vivo express ad SDK. Each
 * load re-inflates the overlay, picks the next slot id from a semicolon-separated list, and
 * requests the ad on the main thread. The listener then places the rendered view into the content
 * frame and sets the ready flag. showNativeExpressView reveals the overlay only while that flag is
 * set and clears it, so one load serves one show. Close, click or hide empties the frame and
 * starts the next load, and nativeIdsIndex, shared by loads and callbacks, rotates through the
 * ids.
 */
package com.torlavio.sdk.gg.vivo.nv;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.vivo.VivoAdSDK;
import com.torlavio.sdk.log.Log;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeTemplateInters {

    private UnifiedVivoNativeExpressAd vivoNativeExpressAd;

    private AdParams.Builder expressAdParamsBuilder;

    private VivoNativeExpressView nativeExpressView;

    private View nativeTemplateView;

    /**
     * Raw id string kept so callbacks can start a new load with the same list.
     */
    private String nativeTemplateInterIDs;

    private  String[] nativeIds;

    /**
     * Index into nativeIds of the slot id to request next; it moves on after every ready or failed
     * callback and wraps to 0 in loadNativeTemplate once past the end.
     */
    private  int  nativeIdsIndex = 0;

    private FrameLayout vivo_native_template_content;

    /**
     * Set only by onAdReady after a view is placed; cleared by each load, show and hide, and read
     * by showNativeExpressView and getNativeExpressFlag.
     */
    private  boolean nativeExpressIsReady = false;

    private  static NativeTemplateInters instance;

    /**
     * Lazily creates the shared instance on its first call.
     */
    public  static NativeTemplateInters getInstance(){
        if(instance ==  null){
            instance  = new NativeTemplateInters();
        }
        return instance;
    }

    /**
     * Returns early, keeping earlier ids and views, when there is no activity or the id string is
     * empty; otherwise splits it, e.g. "a;b" gives ["a","b"].
     */
    public void  initNative(String nativeId){
        if(MARSDK.getInstance().getContext() == null|| TextUtils.isEmpty(nativeId)){
            Log.e("MARSDK","vivo load native template param is empty");
            return ;
        }
        nativeTemplateInterIDs  = nativeId;
        nativeIds = nativeTemplateInterIDs.split(";");
        // Detaches the previous overlay before inflating a new one, so repeated calls do not stack
        // overlays in the content view.
        if (nativeTemplateView != null && nativeTemplateView.getParent() != null) {
            ((ViewGroup) nativeTemplateView.getParent()).removeView(nativeTemplateView);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(MARSDK.getInstance().getContext());
        nativeTemplateView = inflater.inflate(MARSDK.getInstance().getContext().getResources().getIdentifier("activity_vivo_template_native","layout", MARSDK.getInstance().getContext().getPackageName()), null);
        MARSDK.getInstance().getContext().addContentView(nativeTemplateView,params);


        vivo_native_template_content = nativeTemplateView.findViewById(MARSDK.getInstance().getContext().getResources().getIdentifier("vivo_native_template_content","id",MARSDK.getInstance().getContext().getPackageName()));

        // Starts hidden; being clickable, the overlay takes taps once visible instead of letting
        // them reach views beneath it.
        nativeTemplateView.setVisibility(View.GONE);
        nativeTemplateView.setClickable(true);

        Log.e("MARSDK","vivo load native template init complete");

    }


    //加载原生模板广告
    public void loadNativeTemplate(String nativeId){
        Log.e("MARSDK","vivo load native template begin");
        // Every load runs initNative again, so the overlay is rebuilt and the ids re-split from
        // the argument before each request.
        initNative(nativeId);
        if(nativeIds  == null || nativeIds.length <=0){
            Log.e("MARSDK","vivo load native template param is empty");
            return;
        }
        // Wraps the rotation: with two ids, two callbacks leave the index at 2, so it resets here
        // and the first id is requested again.
        if(nativeIdsIndex >= nativeIds.length){
            Log.e("MARSDK","vivo load native template index is max ");
            nativeIdsIndex = 0 ;
        }
        Log.e("MARSDK","vovo load native template index："+nativeIdsIndex);
        // Frees the previously shown express view and empties the frame before the new request.
        if(nativeExpressView != null){
            nativeExpressView.destroy();
            vivo_native_template_content.removeAllViews();
        }
        expressAdParamsBuilder = new AdParams.Builder(nativeIds[nativeIdsIndex]);
        expressAdParamsBuilder.setVideoPolicy(0);//设置播放策略
        // Cleared before the asynchronous request, so a show call made before onAdReady does
        // nothing.
        nativeExpressIsReady = false;

        // The SDK ad object is created and loaded on the main thread, reading
        // expressAdParamsBuilder when the runnable runs.
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                vivoNativeExpressAd = new UnifiedVivoNativeExpressAd(MARSDK.getInstance().getContext(), expressAdParamsBuilder.build(), expressListener);
                vivoNativeExpressAd.loadAd();
            }
        });
    }

    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            Log.i("MARSDK","vivo load native template ready");
            if(VivoAdSDK.getInstance().getListener()!=null)
            {
                VivoAdSDK.getInstance().getListener().onLoaded(7);
            }
            // Advanced on success too, so the next load asks for the following id.
            nativeIdsIndex ++;
            nativeExpressIsReady = false;
            // Ready only when both the view and the frame exist; the view is attached now, but the
            // overlay stays GONE until showNativeExpressView.
            if (view != null && vivo_native_template_content != null) {
                nativeExpressView = view;
                nativeExpressView.setMediaListener(mediaListener);
                nativeExpressIsReady = true;
                vivo_native_template_content.removeAllViews();
                vivo_native_template_content.addView(nativeExpressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i("MARSDK","vivo load native template onAdFailed msg："+vivoAdError);
            if(VivoAdSDK.getInstance().getListener()!=null)
            {
                VivoAdSDK.getInstance().getListener().onFailed(7,vivoAdError.getCode(),vivoAdError.getMsg());
            }
            // Retries with the next id only while ids remain; with three ids all failing from
            // index 0, indexes 1 and 2 are tried, then it stops at 3, which the next load wraps to
            // 0.
            nativeIdsIndex ++;
            if(nativeIds!=null&&nativeIdsIndex<nativeIds.length)
            {
                loadNativeTemplate(nativeTemplateInterIDs);
            }
        }

        @Override
        public void onAdClick(VivoNativeExpressView view) {
            Log.i("MARSDK","vivo load native template onAdClick");
            if(VivoAdSDK.getInstance().getListener()!=null)
            {
                VivoAdSDK.getInstance().getListener().onClicked(7);
            }
            // A click is handled like a close: the overlay is hidden and a new load begins.
            hideNativeExpressView();
        }

        @Override
        public void onAdShow(VivoNativeExpressView view) {
            Log.i("MARSDK","vivo load native template onAdShow");
            if(VivoAdSDK.getInstance().getListener()!=null)
            {
                VivoAdSDK.getInstance().getListener().onShow(7);
            }
        }

        @Override
        public void onAdClose(VivoNativeExpressView view) {
            Log.i("MARSDK","vivo load native template onAdClose");
            if(VivoAdSDK.getInstance().getListener()!=null)
            {
                VivoAdSDK.getInstance().getListener().onClosed(7);
            }
            hideNativeExpressView();
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoCached() {
            // 视频素材加载完成
        }

        @Override
        public void onVideoStart() {
            // 视频开始播放
            Log.i("MARSDK","vivo load native template onVideoStart");
        }

        @Override
        public void onVideoPause() {
            // 视频暂停播放
            Log.i("MARSDK","vivo load native template onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            // 视频恢复播放
            Log.i("MARSDK","vivo load native template onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            // 视频播放错误
            Log.i("MARSDK","vivo load native template onVideoError:"+vivoAdError.getCode()+"  "+vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            // 视频播放完成
            Log.i("MARSDK","vivo load native template onVideoCompletion");
        }
    };



    private int parseInt(String intstr){
        int i = 0;
        try{
            i = Integer.parseInt(intstr);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
            return i;
        }
        return  i;

    }

    //隐藏原生模板插屏
    public void hideNativeExpressView(){
        // The frame is cleared on the calling thread, the visibility change and banner restore are
        // posted to the main thread, and then a fresh load starts.
        MARSDK.getInstance().onResult(101,"0");
        if (vivo_native_template_content != null) {
            vivo_native_template_content.removeAllViews();
        }
        if(nativeTemplateView!=null)
        {
            MARSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    nativeTemplateView.setVisibility(View.GONE);
                    VivoAdSDK.getInstance().setIntersIsShowing(false);
                    VivoAdSDK.getInstance().showBannerOrPaster();
                }
            });

        }

        nativeExpressIsReady = false;
        loadNativeTemplate(nativeTemplateInterIDs);
    }


    //显示原生模板插屏
    public void showNativeExpressView(){
        // Shows only when every view exists and an ad is ready; the flag is cleared at once, so a
        // second call before the next onAdReady does nothing.
        if (nativeTemplateView != null&& nativeExpressView != null && vivo_native_template_content!= null && nativeExpressIsReady) {
            nativeExpressIsReady = false;
            MARSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    nativeTemplateView.setVisibility(View.VISIBLE);
                    VivoAdSDK.getInstance().hideBannerOrPaster();
                    VivoAdSDK.getInstance().setIntersIsShowing(true);
                }
            });

        }
    }

    public boolean getNativeExpressFlag(){
        Log.e("MARSDK","vivo native template flag :"+nativeExpressIsReady);
        return nativeExpressIsReady ;
    }



}
