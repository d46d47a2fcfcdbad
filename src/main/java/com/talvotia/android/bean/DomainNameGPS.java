/*
 * Nests the domain list one level down. Callers must null-check both getData() and
 * getDomainNames() before reading any entry.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Domains allowed to read the location. */
public class DomainNameGPS {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> domainNames;

        public List<String> getDomainNames() {
            return domainNames;
        }
    }
}
