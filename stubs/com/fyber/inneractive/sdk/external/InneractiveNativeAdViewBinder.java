// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

public class InneractiveNativeAdViewBinder {

    final int mContentHostViewId;
    /**
     * The icon id is kept, but this stub's native bindView never fills the icon view, whereas the
     * Inneractive SDK puts the ad's icon there.
     */
    final int mIconViewId;
    final int mTitleViewId;
    final int mDescriptionViewId;
    final int mActionButtonViewId;

    private InneractiveNativeAdViewBinder(Builder builder) {
        mContentHostViewId = builder.mContentHostViewId;
        mIconViewId = builder.mIconViewId;
        mTitleViewId = builder.mTitleViewId;
        mDescriptionViewId = builder.mDescriptionViewId;
        mActionButtonViewId = builder.mActionButtonViewId;
    }

    public static class Builder {

        private int mContentHostViewId;
        private int mIconViewId;
        private int mTitleViewId;
        private int mDescriptionViewId;
        private int mActionButtonViewId;

        public Builder() {
        }

        public Builder setContentHostViewId(int id) {
            mContentHostViewId = id;
            return this;
        }

        public Builder setIconViewId(int id) {
            mIconViewId = id;
            return this;
        }

        public Builder setTitleViewId(int id) {
            mTitleViewId = id;
            return this;
        }

        public Builder setDescriptionViewId(int id) {
            mDescriptionViewId = id;
            return this;
        }

        public Builder setActionButtonViewId(int id) {
            mActionButtonViewId = id;
            return this;
        }

        public InneractiveNativeAdViewBinder build() {
            return new InneractiveNativeAdViewBinder(this);
        }
    }
}
