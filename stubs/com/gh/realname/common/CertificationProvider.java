// Stand-in for the real-name service's certification provider (content://com.gh.gamecenter.provider/
// certification, served by the game center app). One row: id, is_halo_cert, adult_flag,
// is_certificating. It reports "not verified" (is_halo_cert 0) unless a test's own call to setState
// sets another state. Register it in a test with Robolectric.setupContentProvider(
// CertificationProvider.class, "com.gh.gamecenter.provider").
package com.gh.realname.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public final class CertificationProvider extends ContentProvider {
    private static int haloCert = 0;
    private static int adultFlag = 0;
    private static int certificating = 0;

    public static void setState(boolean verified, boolean adult, boolean inReview) {
        haloCert = verified ? 1 : 0;
        adultFlag = adult ? 1 : 0;
        certificating = inReview ? 1 : 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "is_halo_cert", "adult_flag", "is_certificating"});
        cursor.addRow(new Object[]{1, haloCert, adultFlag, certificating});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
