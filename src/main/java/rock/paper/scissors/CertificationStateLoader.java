/*
 * Reads a certification state by an integer mode and wraps the answer in a CertificationResult.
 * Mode 0 reads a stored state index from shared preferences, and mode 1 reads a stored boolean
 * flag. Mode 2 queries the game-center content provider and maps its rows to a state. Any other
 * mode first checks that the app is installed and recent enough, starts it if the provider returns
 * nothing, and reports HALO_OK once a cursor is obtained. Only that last branch throws the
 * declared exceptions.
 */
package rock.paper.scissors;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;

import com.gh.realname.common.AppUtils;

public final class CertificationStateLoader extends CertificationSourceBase {
    /**
     * Selects the branch in load; any value other than 0, 1 or 2 takes the default branch with its
     * install and version checks.
     */
    public final int mode;
    public final Context context;

    @Override
    public final CertificationResult load() throws ProviderMissingException, AppNotInstalledException,
            AppVersionTooLowException {
        ContentResolver resolver;
        Uri uri;
        Cursor query;
        int i;

        switch (mode) {
            case 0:
                // The stored int is used as an ordinal into CertificationState.values(), so when
                // nothing is stored the default 0 yields the first declared constant.
                int stateIndex = context.getSharedPreferences("halo_certification", Context.MODE_PRIVATE).getInt("halo_certification_state", 0);
                return new CertificationResult(new CertificationStatus(CertificationSource.CACHE, CertificationState.values()[stateIndex]));

            case 1:
                Boolean fastCertificated = context.getSharedPreferences("halo_certification", Context.MODE_PRIVATE).getBoolean("halo_certification_is_fast_certificated", false);
                return new CertificationResult(fastCertificated);

            case 2:
                resolver = context.getContentResolver();
                uri = Uri.parse("content://com.gh.gamecenter.provider/certification");
                query = resolver.query(uri, null, null, null, null);
                // A null cursor is retried up to three more times with a 100 ms sleep after each
                // miss, about 300 ms at most; an exception during a retry stops retrying and
                // leaves the cursor null.
                if (query == null) {
                    for (i = 0; i < 3; i++) {
                        try {
                            query = resolver.query(uri, null, null, null, null);
                            if (query != null) {
                                break;
                            }

                            SystemClock.sleep(100L);
                        } catch (Exception e) {
                            break;
                        }
                    }
                }

                CertificationState result;
                // A missing provider and an empty cursor both map to NULL, so only a non-empty
                // cursor reaches row inspection.
                if (query == null) {
                    result = CertificationState.NULL;
                    return new CertificationResult(result);
                } else if (query.getCount() == 0) {
                    query.close();
                    result = CertificationState.NULL;
                    return new CertificationResult(result);
                } else {
                    query.moveToFirst();

                    // Each row overwrites result, so the last row decides. Column 1 is the
                    // certified flag and column 2 the adult flag, read by position.
                    // is_certificating is looked up by name and counts as false if absent.
                    // Example: (1, 0) gives MINOR, (1, 1) gives ADULT, and a certified flag of 0
                    // gives UNNAMED whatever the adult flag.
                    do {
                        boolean isHaloCert = query.getInt(1) == 1;
                        int adultFlag = query.getInt(2);
                        int index = query.getColumnIndex("is_certificating");
                        boolean isCertificating = index != -1 && query.getInt(index) == 1;
                        if (isCertificating) {
                            result = CertificationState.CERTIFICATING;
                        } else if (isHaloCert && adultFlag == 0) {
                            result = CertificationState.MINOR;
                        } else if (isHaloCert && adultFlag == 1) {
                            result = CertificationState.ADULT;
                        } else {
                            result = CertificationState.UNNAMED;
                        }
                    } while (query.moveToNext());

                    query.close();
                    return new CertificationResult(result);
                }

            default:
                if (!AppUtils.isGameCenterInstalled(context)) {
                    throw new AppNotInstalledException();
                } else if (AppUtils.getVersionCode(context, "com.gh.gamecenter") < 534L) {
                    throw new AppVersionTooLowException();
                } else {
                    resolver = context.getContentResolver();
                    uri = Uri.parse("content://com.gh.gamecenter.provider/certification");
                    query = resolver.query(uri, null, null, null, null);
                    if (query == null) {
                        // On a null cursor an intent aimed at the game-center package is sent to
                        // start it, then the query is retried up to three times at 100 ms
                        // intervals. Any throwable is swallowed, and the null check below turns
                        // the outcome into ProviderMissingException.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://invoke_only"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.gh.gamecenter");
                            context.startActivity(intent);

                            for (i = 0; i < 3; i++) {
                                query = resolver.query(uri, null, null, null, null);
                                if (query != null) {
                                    break;
                                }

                                SystemClock.sleep(100L);
                            }
                        } catch (Throwable err) {
                            err.getMessage();
                        }

                        if (query == null) {
                            throw new ProviderMissingException();
                        }
                    }

                    // The cursor's rows are never read here; getting any non-null cursor is enough
                    // to report HALO_OK.
                    query.close();
                    result = CertificationState.HALO_OK;
                    return new CertificationResult(result);
                }
        }
    }

    public CertificationStateLoader(Context context, int mode) {
        super();
        this.mode = mode;
        this.context = context;
    }
}
