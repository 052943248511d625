/*
 * Shared string constants that hold the two fixed host bases.
 */
package com.core.base.global;

public interface Constant {
    String API_HOST = "http://app.app-host.example/api/";
    String IMAGE_HOST = "http://app.app-host.example";
}
