/*
 * Holds the ad SDK ids and a set of configuration keys with default values. The CSJ fields are
 * public and not final, and some are read at load time, such as CSJ_BANNER_ID in showBanner. So a
 * value assigned at runtime takes effect on the next load.
 */
package sdk.maneger;

public class Constans {

    public static  String CSJ_APPID="YOUR_CSJ_APP_ID";
    public static  String CSJ_SPLASH_POSITION_ID = "YOUR_CSJ_SPLASH_POSITION_ID";
    public static  String CSJ_VIDEO_POSITION_ID = "YOUR_CSJ_VIDEO_POSITION_ID";
    public static  String CSJ_NEW_VIDEO_POSITION_ID = "YOUR_CSJ_NEW_VIDEO_POSITION_ID";
    public static  String CSJ_BANNER_ID="YOUR_CSJ_BANNER_ID";
    public static  String CSJ_INTERACTION_ID="YOUR_CSJ_INTERACTION_ID";
    public static  String CSJ_NEW_INTERACTION_ID="YOUR_CSJ_NEW_INTERACTION_ID";
    public static  String CSJ_REWARDVIDEO_POSITION_ID = "YOUR_CSJ_REWARDVIDEO_POSITION_ID";

    /**
     * Configuration key names. Each key has a matching constant of the same name in
     * DefaultConfigValue.
     */
    public interface ConfigureKey {
        String SERVER_URL = "server_url";

        String MEDIA_ID = "media_id";

        String BANNER_POSITION_ID = "banner_position_id";

        String INTERSTITIAL_POSITION_ID = "interstitial_position_id";

        String SPLASH_POSITION_ID = "splash_position_id";

        String NATIVE_POSITION_ID = "native_position_id";

        String VIDEO_POSITION_ID = "video_position_id";

        String APP_TITLE = "app_title";

        String APP_DESC = "app_desc";

        String SPLASH_AD_TIME = "splash_ad_time";
        String BANNER_AD_TIME = "banner_ad_time";
    }

    /**
     * Default values for the keys in ConfigureKey. Several defaults are empty strings, and the two
     * ad times are plain ints.
     */
    public interface DefaultConfigValue {
        String SERVER_URL = "";

        String MEDIA_ID = "";

        String BANNER_POSITION_ID = "";

        String INTERSTITIAL_POSITION_ID = "";

        String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";

        String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";

        String VIDEO_POSITION_ID = "";

        String APP_TITLE = "\u738b\u8005\u8054\u76df";

        String APP_DESC = "\u5a31\u4e50\u4f11\u95f2\u9996\u9009\u6e38\u620f";

        int SPLASH_AD_TIME = 3;
        int BANNER_AD_TIME = 15;
    }
}
