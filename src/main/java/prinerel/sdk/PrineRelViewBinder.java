package prinerel.sdk;

/**
 * The ids of a native ad layout's views; {@link #PrineRelViewBinder()} gives the SDK's own layout.
 */
public class PrineRelViewBinder {
    public int layoutId;
    public int iconImageId;
    public int backImageId;
    public int mainImageId;
    public int titleId;
    public int textId;
    public int callToActionId;
    public int attributionId;
    /**
     * rounded is false unless the app sets it.
     */
    public boolean rounded;

    /**
     * A custom layoutId must come with ids of views in that layout. Changing layoutId alone keeps
     * the SDK's ids.
     */
    public PrineRelViewBinder() {
        layoutId = R.layout.prinerel_native_ad;
        iconImageId = R.id.ad_icon;
        backImageId = R.id.ad_back_image;
        mainImageId = R.id.ad_main_image;
        titleId = R.id.ad_title;
        textId = R.id.ad_text;
        callToActionId = R.id.ad_call_to_action;
        attributionId = R.id.ad_attribution;
    }
}
