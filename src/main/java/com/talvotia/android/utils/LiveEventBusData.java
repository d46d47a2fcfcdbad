package com.talvotia.android.utils;

/**
 * Payload posted through LiveEventBusUtils: a type code (for sign-in: 0 success, 1 failure,
 * 2 cancelled) and a string object, built with {@link Builder}.
 */
public class LiveEventBusData {
    private final int type;
    private final String object;

    private LiveEventBusData(Builder builder) {
        this.type = builder.type;
        this.object = builder.object;
    }

    public int getType() {
        return type;
    }

    public String getObject() {
        return object;
    }

    public static class Builder {
        private int type;
        private String object;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setObject(String object) {
            this.object = object;
            return this;
        }

        public LiveEventBusData build() {
            return new LiveEventBusData(this);
        }
    }
}
