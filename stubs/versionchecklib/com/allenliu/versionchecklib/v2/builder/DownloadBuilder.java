// Stands in for versionchecklib's DownloadBuilder: only a field type in VerUpdate, never built.
package com.allenliu.versionchecklib.v2.builder;

/**
 * Empty here, unlike versionchecklib's DownloadBuilder, which holds the download and dialog
 * settings.
 */
public class DownloadBuilder {
}
