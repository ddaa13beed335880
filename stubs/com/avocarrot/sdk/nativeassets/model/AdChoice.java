// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.nativeassets.model;

public class AdChoice {

    private final Image icon;

    AdChoice(Image icon) {
        this.icon = icon;
    }

    public Image getIcon() {
        return icon;
    }
}
