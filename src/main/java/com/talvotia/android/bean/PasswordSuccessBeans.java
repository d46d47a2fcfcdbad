package com.talvotia.android.bean;

/** Reply of a passed security question; the caller reads only the envelope code. */
public class PasswordSuccessBeans {
}
