/*
 * Stand-in for the CSJ ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

import adstub.AdPlaceholder;

/**
 * An express ad: render() builds its placeholder view of the slot's size. A banner's view carries
 * a close mark that opens the dislike dialog set on it, or else answers its dislike callback with
 * the first filter word. An interstitial shows its view in a dialog.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private final boolean banner;
    private final DislikeInfo dislikeInfo = new DislikeInfo(
            Arrays.asList(new FilterWord("Not interested"), new FilterWord("Seen too often")),
            new PersonalizationPrompt("Why this ad"));
    private ExpressAdInteractionListener listener;
    private Dialog dislikeDialog;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View expressView;

    TTNativeExpressAd(Context context, AdSlot adSlot, boolean banner) {
        this.context = context;
        this.adSlot = adSlot;
        this.banner = banner;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * An interstitial's listener, told when it is closed.
     */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Only download ads report downloads; the placeholder is a browser ad.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(Dialog dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Builds a new view on every call and answers on the main looper.
     */
    public void render() {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                final FrameLayout view = new FrameLayout(context);
                view.setLayoutParams(new FrameLayout.LayoutParams(AdPlaceholder.dp(context, adSlot.expressWidth),
                        AdPlaceholder.dp(context, adSlot.expressHeight)));
                AdPlaceholder.fill(view, banner ? Color.rgb(0x15, 0x65, 0xc0) : Color.rgb(0x6a, 0x1b, 0x9a), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClicked(view, getInteractionType());
                    }
                }, banner ? new Runnable() {
                    @Override
                    public void run() {
                        onCloseMark();
                    }
                } : null);
                expressView = view;
                listener.onRenderSuccess(expressView, adSlot.expressWidth, adSlot.expressHeight);
                if (banner) {
                    listener.onAdShow(expressView, getInteractionType());
                }
            }
        });
    }

    private void onCloseMark() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, dislikeInfo.getFilterWords().get(0).getName(), false);
        }
    }

    /**
     * Shows the rendered interstitial in a dialog; closing it tells the AdInteractionListener.
     */
    public void showInteractionExpressAd(Activity activity) {
        final View view = expressView;
        AdPlaceholder.showDialog(activity, view, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, getInteractionType());
            }
        }, null, new Runnable() {
            @Override
            public void run() {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
        expressView = null;
    }
}
