// Stand-in for the video stabilizer in the player's native library (libijkplayer), which cannot be
// had here. Same static API; Start writes the source video to the output unchanged (no
// stabilization is done), blocking until it is written or Stop is called for the handle.
package com.ralranix.ridesafe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class NvpStabProc {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Set<Long> handles = ConcurrentHashMap.newKeySet();
    private static final Set<Long> stopped = ConcurrentHashMap.newKeySet();

    public static long Create() {
        long handle = nextHandle.getAndIncrement();
        handles.add(handle);
        return handle;
    }

    public static void Destroy(long handle) {
        handles.remove(handle);
        stopped.remove(handle);
    }

    /**
     * One of the three strings is the JSON configuration (callers pass it first); the other two
     * are, in order, the source (a path or URL) and the output path.
     */
    public static void Start(long handle, String input, String output, String calibDir) {
        if (!handles.contains(handle)) {
            return;
        }
        stopped.remove(handle);
        boolean configFirst = input != null && input.trim().startsWith("{");
        String source = configFirst ? output : input;
        String target = configFirst ? calibDir : output;
        File out = new File(target);
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (InputStream in = source.contains("://") ? new URL(source).openStream() : new FileInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int len;
            while (!stopped.contains(handle) && (len = in.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            out.delete();
        }
    }

    public static void Stop(long handle) {
        if (handles.contains(handle)) {
            stopped.add(handle);
        }
    }
}
