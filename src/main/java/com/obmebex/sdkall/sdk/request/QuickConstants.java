/*
 * Holds the product credentials, which other code may reassign, and fixed version and platform
 * strings.
 */
package com.obmebex.sdkall.sdk.request;

public class QuickConstants {
	public static  String productCode ="YOUR_PRODUCT_CODE";
	public static  String productKey = "YOUR_PRODUCT_KEY";
	public static final String sdk_version="2.3.6";
	public static final String sdk_platform="500005";
}
