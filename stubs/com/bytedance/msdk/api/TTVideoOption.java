package com.bytedance.msdk.api;

/** Stand-in for the mediation SDK's video settings; it keeps what its builder is given. */
public class TTVideoOption {
    private boolean muted;

    @Override
    public String toString() {
        return "TTVideoOption{muted=" + muted + "}";
    }

    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            option.muted = muted;
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
