// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.nativeassets.model;

public class NativeAssets {

    private final String adUnitId;
    private final AdChoice adChoice;

    public NativeAssets(String adUnitId) {
        this.adUnitId = adUnitId;
        // Nothing is fetched: the AdChoices icon has neither a URL nor a drawable.
        this.adChoice = new AdChoice(new Image(null, null));
    }

    public String getTitle() {
        return "Title " + adUnitId;
    }

    public String getText() {
        return "Description " + adUnitId;
    }

    public String getCallToAction() {
        return "Call to action " + adUnitId;
    }

    public Image getIcon() {
        return null;
    }

    public Image getImage() {
        return null;
    }

    public AdChoice getAdChoice() {
        return adChoice;
    }
}
