package prinerel.sdk;

import java.util.Observable;

/**
 * Publishes PrineRelFyberActivity's codes: 162 the ad was completed, 164 the ad was closed.
 */
public class PrineRelFyberObservable extends Observable {
    private static PrineRelFyberObservable instance;

    public static synchronized PrineRelFyberObservable getInstance() {
        if (instance == null) {
            instance = new PrineRelFyberObservable();
        }
        return instance;
    }

    public void publish(int code) {
        // notifyObservers sends nothing unless setChanged came first, and it clears the flag
        // again, so every publish needs both calls.
        setChanged();
        notifyObservers(code);
    }
}
