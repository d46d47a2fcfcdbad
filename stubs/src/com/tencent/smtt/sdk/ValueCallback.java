// Stand-in for the Tencent X5 / TBS web engine SDK (com.tencent.smtt), which no registry serves: the API the app
// calls, as a plain layer over the system android.webkit engine (no X5 core is ever loaded).
package com.tencent.smtt.sdk;

/** A value handed back to the page (e.g. chosen files); the system callback of the same shape. */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
