/*
 * Declares an empty class with no fields or methods.
 */
package com.lorneno.liveonepick.util;

public class ShareSdkUtil {

}
