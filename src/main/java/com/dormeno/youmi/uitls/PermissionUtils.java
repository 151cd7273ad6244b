/*
 * Declares a public class with no fields or methods.
 */
package com.dormeno.youmi.uitls;

public class PermissionUtils {
}
