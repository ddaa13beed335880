// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.nativeassets;

import android.util.Log;

public class NativeAssetsConfig {

    public static class Builder {

        /**
         * Prefetch flags are only logged; no image is ever fetched.
         */
        public Builder prefetchIcon(boolean prefetch) {
            Log.i("Glispa", "prefetchIcon " + prefetch);
            return this;
        }

        public Builder prefetchImage(boolean prefetch) {
            Log.i("Glispa", "prefetchImage " + prefetch);
            return this;
        }

        public Builder prefetchAdChoiceIcon(boolean prefetch) {
            Log.i("Glispa", "prefetchAdChoiceIcon " + prefetch);
            return this;
        }
    }
}
