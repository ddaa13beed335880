package prinerel.sdk.model;

import java.util.Map;

/**
 * One placement: its ad space id, its type ("banner", "native", "interstitial", "video" or "offerwall"),
 * its network, its height in dp and extra values sent with a house ad request.
 */
public class PrineRelBannerResponseItem {
    public String AdSpaceId;
    public String Type;
    public String Network;
    /**
     * Height in dp. In the tests, 50, 90 and 250 pick the banner, large banner and medium
     * rectangle sizes.
     */
    public int ZoneSize;
    public Map<String, Object> NetworkData;
}
