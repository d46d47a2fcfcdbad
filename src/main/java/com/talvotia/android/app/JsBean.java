/*
 * Holds three parallel sets of zip details, each made of a URL, a hash and a version string: one
 * set with no prefix, one with a service prefix and one with a qa prefix. The accessors read and
 * write the fields directly with no checks, so every value is null until set.
 */
package com.talvotia.android.app;

/**
 * 模板礼包情况
 */

public class JsBean {
	/**
	 * The unprefixed set; version is a String, so any ordering between versions is left to the
	 * caller.
	 */
	private String zipUrl;
	private String zipHash;
	private String version;

	/**
	 * The service set is independent of the other two, and setting one set never touches another.
	 */
	private String servicezipUrl;
	private String servicezipHash;
	private String serviceversion;

	private String qazipUrl;
	private String qazipHash;
	private String qaversion;

	public String getZipUrl() {
		return zipUrl;
	}

	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}

	public String getZipHash() {
		return zipHash;
	}

	public void setZipHash(String zipHash) {
		this.zipHash = zipHash;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getServicezipUrl() {
		return servicezipUrl;
	}

	public void setServicezipUrl(String servicezipUrl) {
		this.servicezipUrl = servicezipUrl;
	}

	public String getServicezipHash() {
		return servicezipHash;
	}

	public void setServicezipHash(String servicezipHash) {
		this.servicezipHash = servicezipHash;
	}

	public String getServiceversion() {
		return serviceversion;
	}

	public void setServiceversion(String serviceversion) {
		this.serviceversion = serviceversion;
	}

	public String getQazipUrl() {
		return qazipUrl;
	}

	public void setQazipUrl(String qazipUrl) {
		this.qazipUrl = qazipUrl;
	}

	public String getQazipHash() {
		return qazipHash;
	}

	public void setQazipHash(String qazipHash) {
		this.qazipHash = qazipHash;
	}

	public String getQaversion() {
		return qaversion;
	}

	public void setQaversion(String qaversion) {
		this.qaversion = qaversion;
	}
}
