/*
 * Reply whose data object holds one city's weather, every value a string: description, current,
 * low and high temperature, pm reading, air quality and a background image address.
 */
package com.talvotia.android.bean;

/** Weather of the user's city. */
public class WeatherRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String city;
        private String weather;
        /**
         * Temperatures are kept as text, so any unit or sign comes as received and must be parsed
         * out before arithmetic.
         */
        private String currentTemperature;
        private String minTemperature;
        private String maxTemperature;
        private String pm;
        private String quality;
        private String bgImg;

        public String getCity() {
            return city;
        }

        public String getWeather() {
            return weather;
        }

        public String getCurrentTemperature() {
            return currentTemperature;
        }

        public String getMinTemperature() {
            return minTemperature;
        }

        public String getMaxTemperature() {
            return maxTemperature;
        }

        public String getPm() {
            return pm;
        }

        public String getQuality() {
            return quality;
        }

        public String getBgImg() {
            return bgImg;
        }
    }
}
