/*
 * Loads express banner ads through the ad SDK and puts the rendered view on the game screen. All
 * state is static, so AdsManager drives it without an instance. initTTSDKConfig must run first to
 * create mTTAdNative. showBanner loads one 600x60 ad, destroys the previous ad, binds the
 * listeners and renders. onRenderSuccess then adds the view to a container that is created once at
 * the bottom centre of SecActivity. closeBanner and a dislike selection both empty that container.
 */
package sdk.maneger;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.asc.sdk.SecActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerExpressActivity extends Activity {
    /**
     * Created by initTTSDKConfig. loadExpressAd dereferences it, so it needs to be set first.
     */
    public static TTAdNative mTTAdNative;
    /**
     * Emptied before each load when it has been set.
     */
    public static FrameLayout mExpressContainer;
    /**
     * The most recently loaded banner. It is replaced and destroyed on the next successful load.
     */
    public static TTNativeExpressAd mTTAd;
    /**
     * Time of the last successful load. The render callbacks log the time since then in
     * milliseconds.
     */
    public static long startTime = 0;
    /**
     * Set true on the first download progress callback and not reset in this class.
     */
    public static boolean mHasShowDownloadActive = false;
    public static List<AdSizeModel> mBannerAdSizeModelList;
    /**
     * Created on the first render success and reused after that. While it is null, closeBanner
     * does nothing.
     */
    public static RelativeLayout mBannerContainerLayout;
    public static TTAdDislike mTTAdDislike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTTSDKConfig();
    }

    /**
     * Uses SecActivity.mContext for both the native ad object and the permission request, so that
     * context must be set.
     */
    public static void initTTSDKConfig() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        mTTAdNative = ttAdManager.createAdNative(SecActivity.mContext);
        TTAdManagerHolder.get().requestPermissionIfNecessary(SecActivity.mContext);

    }

    public static void showBanner() {
        // The banner id is read on every call, so a new value in Constans applies to the next
        // load.
        loadExpressAd(Constans.CSJ_BANNER_ID,600,60);
    }

    /**
     * The request is asynchronous. Errors are only logged, and a success replaces mTTAd and starts
     * rendering.
     */
    public static void loadExpressAd(String codeId, int width, int height) {
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width,height)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e("BannerExpressActivity", "banner --> onError: " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result keeps the current ad in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }


                // Only the first ad is used, matching setAdCount(1). The previous ad is destroyed
                // before mTTAd is overwritten, so onDestroy and onClickShowBanner reach the latest.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms, passed as the ad's slide interval.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                // the view is added to the screen once rendering succeeds
                mTTAd.render();
            }
        });

    }
    public static void closeBanner()
    {
        if (mBannerContainerLayout != null) {
            mBannerContainerLayout.removeAllViews();
        }
    }
    /**
     * Renders the current ad again. On success, onRenderSuccess adds its view to the container
     * again.
     */
    public static void onClickShowBanner() {
        if (mTTAd != null) {
            mTTAd.render();
        }
    }

    /**
     * Wires render, dislike and, for download-type ads only, download callbacks onto a newly
     * loaded ad.
     */
    public static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - startTime));
                // The container is added over the existing content once. Later renders only add
                // child views to it.
                if(mBannerContainerLayout==null) {
                    // banner container at the bottom center of the game activity
                    mBannerContainerLayout = new RelativeLayout(SecActivity.mContext);
                    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    SecActivity.mContext.addContentView(mBannerContainerLayout, adParams);
                }
                // Nothing here removes earlier views, so each render success adds one more child
                // until closeBanner or a dislike clears them.
                mBannerContainerLayout.addView(view);
            }
        });
        bindDislike(ad, false);
        // Ads of any other interaction type get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Binds the dislike handling to the ad.
     *
     * @param ad
     * @param customStyle true to use the custom DislikeDialog, false for the SDK's default dialog
     */
    public static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // bindAdListener passes false, so banners get the SDK dislike callback. The custom dialog
        // branch also returns early when the ad has no filter words.
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(SecActivity.mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    TToast.show(SecActivity.mContext, "\u70b9\u51fb " + filterWord.getName());
                    mBannerContainerLayout.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    TToast.show(SecActivity.mContext, "\u70b9\u51fb\u4e86\u4e3a\u4ec0\u4e48\u770b\u5230\u6b64\u5e7f\u544a");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // A selection empties the whole banner container, and a second toast is shown when enforce
        // is true.
        ad.setDislikeCallback(SecActivity.mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                TToast.show(SecActivity.mContext, "\u70b9\u51fb " + value);
                mBannerContainerLayout.removeAllViews();
                if (enforce) {
                    TToast.show(SecActivity.mContext, "\u6a21\u7248Banner \u7a7f\u5c71\u7532sdk\u5f3a\u5236\u5c06view\u5173\u95ed\u4e86");
                }

            }

            @Override
            public void onCancel() {
                TToast.show(SecActivity.mContext, "\u70b9\u51fb\u53d6\u6d88 ");
            }
            @Override
            public void onShow() {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
    /**
     * Holds a size name, a width, a height and a code id together.
     */
    public static class AdSizeModel {
        public String adSizeName;
        public int width;
        public int height;
        public String codeId;

        public AdSizeModel(String adSizeName, int width, int height, String codeId) {
            this.adSizeName = adSizeName;
            this.width = width;
            this.height = height;
            this.codeId = codeId;
        }
    }

}
