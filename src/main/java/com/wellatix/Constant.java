/*
 * String constants: a server address named API, a store page, a request mail address and an about
 * page; the last three feed ApplicationsFragment's options menu and share text.
 */
package com.wellatix;

public class Constant {
    public static final String API = "http://203.0.113.74:8080";
    public static final String APPLICATION_URL = "https://play.google.com/store/apps/details?id=com.example.app";
    public static final String REQUEST_EMAIL = "request@mail.example";
    public static final String ABOUT_LINK = "http://www.site.example/";
}
