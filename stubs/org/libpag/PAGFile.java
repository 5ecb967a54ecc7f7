// Stands in for libpag's PAGFile (org.libpag, a native animation renderer): holds the .pag asset's bytes.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private final byte[] data;

    private PAGFile(byte[] data) {
        this.data = data;
    }

    /** Null when the asset cannot be read, as in libpag. */
    public static PAGFile Load(AssetManager manager, String path) {
        if (manager == null) return null;
        try (InputStream in = manager.open(path)) {
            return new PAGFile(in.readAllBytes());
        } catch (IOException e) {
            return null;
        }
    }
}
