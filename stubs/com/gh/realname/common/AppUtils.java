// Stand-in for the real-name SDK's helper class com.gh.realname.common.AppUtils: every answer comes
// from the PackageManager of this device.
package com.gh.realname.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class AppUtils {
    public static final String GAME_CENTER = "com.gh.gamecenter";

    private AppUtils() {
    }

    private static PackageInfo info(Context context, String pkg, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isGameCenterInstalled(Context context) {
        return info(context, GAME_CENTER, 0) != null;
    }

    public static long getVersionCode(Context context, String pkg) {
        PackageInfo info = info(context, pkg, 0);
        return info == null ? -1L : info.getLongVersionCode();
    }

    public static long getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    /** Install time of the package in milliseconds as text, "" when it is not installed. */
    public static String getInstallTime(Context context, String pkg) {
        PackageInfo info = info(context, pkg, 0);
        return info == null ? "" : String.valueOf(info.firstInstallTime);
    }

    /** Hex MD5 of the first signing certificate, "" when there is none. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        PackageInfo info = info(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The installer package name stands for the distribution channel; "" when unknown. */
    public static String getChannel(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
