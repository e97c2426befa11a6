/*
 * Stand-in for the vivo ad SDK: not the real SDK. It serves placeholder ads (see adstub.AdPlaceholder).
 */
package com.vivo.ad.nativead;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/**
 * The data of one self-rendered native ad. Its image URLs are files on this machine.
 */
public class NativeResponse {
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final List<String> imgUrl;
    private final String adLogo;
    private final NativeAdListener listener;

    public NativeResponse(String title, String desc, String iconUrl, List<String> imgUrl, String adLogo, NativeAdListener listener) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.adLogo = adLogo;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getAdLogo() {
        return adLogo;
    }

    /**
     * Ties the container and the click view to this ad: a click on either reports onClick. The
     * placeholder draws no logo of its own, so logoParams is not used.
     */
    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams logoParams, View clickView) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(NativeResponse.this);
            }
        };
        container.setOnClickListener(click);
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }
    }
}
