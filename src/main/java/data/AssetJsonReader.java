/*
 * Loads a file from the app's assets fully into memory and decodes it as UTF-8 text, for callers
 * that parse it further.
 */
package data;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Reads a bundled asset as text. */
public final class AssetJsonReader {

    private AssetJsonReader() {
    }

    /** The asset's text, or null when it can't be read. */
    public static String readAsset(Context context, String name) {
        // try-with-resources closes the stream on both the success path and the failure path.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and only the n bytes actually read are
            // copied.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after the whole file is read keeps a multi-byte character intact even
            // when it is split across two buffer reads.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
