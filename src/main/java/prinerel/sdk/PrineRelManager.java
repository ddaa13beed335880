/*
 * Holds a shared list of strong references, so an object added stays reachable until it is
 * removed.
 */
package prinerel.sdk;

import java.util.ArrayList;

/**
 * Keeps strong references to objects that must live while an ad loads.
 */
public class PrineRelManager {
    private static PrineRelManager instance;
    private final ArrayList<Object> mDummyReferences = new ArrayList<>();

    public static synchronized PrineRelManager getInstance() {
        if (instance == null) {
            instance = new PrineRelManager();
        }
        return instance;
    }

    public void addToDummyReference(Object reference) {
        mDummyReferences.add(reference);
    }

    /**
     * Duplicates are kept; remove drops only the first equal entry, so each add needs its own
     * remove.
     */
    public void removeFromDummyReference(Object reference) {
        mDummyReferences.remove(reference);
    }
}
