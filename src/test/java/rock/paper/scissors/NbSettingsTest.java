package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;

import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** nb_settings.json in the OBB folder, as ServiceFactory kind 3 reads it with Gson. */
@RunWith(RobolectricTestRunner.class)
public class NbSettingsTest {
    File file;

    @Rule
    public TemporaryFolder obb = new TemporaryFolder();

    @Before
    public void setUp() {
        // Points getObbDir at the temporary folder, so kind 3 reads the file this test writes.
        AppGlobals.context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getObbDir() {
                return obb.getRoot();
            }
        };
        file = new File(obb.getRoot(), "nb_settings.json");
    }

    /**
     * Overwrites the file on each call, so every case starts from the given text alone.
     */
    Object read(String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return new ServiceFactory(3).createByKind();
    }

    @Test
    public void readsSettingsLeniently() throws IOException {
        // Unquoted and single-quoted names are accepted, so the reader is lenient.
        Map<?, ?> settings = (Map<?, ?>) read("{nb_id: 'abc', 'n': 2}");
        assertEquals("abc", settings.get("nb_id"));
        // In an untyped map Gson reads every number as a Double, so 2 comes back as 2.0.
        assertEquals(2.0, settings.get("n"));
        // An empty file gives null rather than an error.
        assertNull(read(""));
        file.delete();
        // A missing file also gives null.
        assertNull(new ServiceFactory(3).createByKind());
    }

    @Test
    public void badDocumentsFail() throws IOException {
        // Each text must throw, so a reader that silently returned part of a map would fail here.
        for (String text : new String[]{"{\"nb_id\":\"abc\"} {}", "{\"nb_id\":", "[1]"}) {
            try {
                read(text);
                fail(text);
            } catch (JsonSyntaxException expected) {
                // content after the map, a cut-off map, or not a map
            }
        }
    }
}
