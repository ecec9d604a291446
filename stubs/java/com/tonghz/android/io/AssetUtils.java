// Stand-in for com.tonghz.android.io.AssetUtils (tonghz base library): reads a text file saved by FileCache.save, else the asset of that name.
package com.tonghz.android.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtils {

    // The saved file of that name if it exists, else the asset, else null.
    public static String readAsset(Context context, String name) {
        File saved = context.getFileStreamPath(name);
        try (InputStream in = saved.isFile() ? new FileInputStream(saved) : context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
