package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.view.ContentInfo;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The compat helpers answer from the platform. */
@RunWith(RobolectricTestRunner.class)
public class CompatHelpersTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void appOpsCheckAsksThePlatformAndANullManagerIgnores() {
        AppOpsManager manager = AppOpsHelper.getAppOpsManager(context);
        String pkg = AppOpsHelper.getPackageName(context);
        assertEquals(context.getPackageName(), pkg);
        assertEquals(AppOpsManager.MODE_ALLOWED,
                AppOpsHelper.checkOp(manager, AppOpsManager.OPSTR_CAMERA, Process.myUid(), pkg));
        assertEquals(AppOpsManager.MODE_IGNORED,
                AppOpsHelper.checkOp(null, AppOpsManager.OPSTR_CAMERA, Process.myUid(), pkg));
    }

    @Test
    public void contentInfoBuilderPassesEverySettingToThePlatform() {
        ClipData clip = ClipData.newPlainText("label", "text");
        Uri link = Uri.parse("https://example.org/page");
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        ContentInfoBuilderImpl builder = new ContentInfoBuilderImpl(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(link);
        builder.setExtras(extras);

        ContentInfo info = builder.build().compat.info;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals(link, info.getLinkUri());
        assertEquals("value", info.getExtras().getString("key"));
    }

    @Test
    public void configurationAndLocaleHelpers() {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.FRANCE);
        PlatformHelper.setColorMode(config, Configuration.COLOR_MODE_HDR_YES);
        Context french = ContextConfigurationHelper.createConfigContext(new ThemeContextWrapper(context, 0), config);
        assertEquals(Locale.FRANCE, french.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Configuration.COLOR_MODE_HDR_YES,
                french.getResources().getConfiguration().colorMode & Configuration.COLOR_MODE_HDR_MASK);

        assertEquals("Hans", LocaleUtils.getScript2(LocaleUtils.addLikelySubtags(LocaleUtils.toULocale(Locale.CHINESE))));
    }

    @Test
    public void notificationPieces() {
        NotificationChannel channel = PlatformHelper.createChannel("mods", "Mods");
        assertEquals("mods", channel.getId());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        NotificationHelper helper = new NotificationHelper(context);
        assertSame(context.getSystemService(NotificationManager.class), helper.notificationManager);
        assertTrue(SdkExtensionVersions.getRExtensionVersion() >= 0);
    }
}
