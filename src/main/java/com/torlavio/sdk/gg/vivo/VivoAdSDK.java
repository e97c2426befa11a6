package com.torlavio.sdk.gg.vivo;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torlavio.sdk.gg.vivo.v2.AdInst;

/**
 * Entry of the vivo ad layer: the game's ad-event listener, the banner and paster units the game
 * hands in, and whether an interstitial is on screen.
 */
public class VivoAdSDK {
    private static VivoAdSDK instance;
    private IAdListener listener;
    private AdInst banner;
    private AdInst paster;
    private boolean intersIsShowing = false;

    /**
     * Ad events, each with the type of the ad that sent it.
     */
    public interface IAdListener {
        void onLoaded(int type);

        void onFailed(int type, int code, String msg);

        void onClicked(int type);

        void onShow(int type);

        void onClosed(int type);
    }

    public static VivoAdSDK getInstance() {
        if (instance == null) {
            instance = new VivoAdSDK();
        }
        return instance;
    }

    public IAdListener getListener() {
        return listener;
    }

    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    public void setBannerAndPaster(AdInst banner, AdInst paster) {
        this.banner = banner;
        this.paster = paster;
    }

    public void setIntersIsShowing(boolean showing) {
        intersIsShowing = showing;
    }

    /**
     * defRes serves as both the placeholder and the error image.
     */
    public void loadImage(Activity activity, String url, ImageView image, int defRes) {
        Glide.with(activity).load(url).error(defRes).placeholder(defRes).into(image);
    }

    public void hideBannerOrPaster() {
        if (banner != null) {
            banner.hide();
        }
        if (paster != null) {
            paster.hide();
        }
    }

    /**
     * Shows the banner again, or the paster where there is no banner; nothing while an
     * interstitial is on screen.
     */
    public void showBannerOrPaster() {
        if (intersIsShowing) {
            return;
        }
        if (banner != null) {
            banner.show();
        } else if (paster != null) {
            paster.show();
        }
    }
}
