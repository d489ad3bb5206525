// Stand-in for the FFmpeg executor, which is not served here: only the members this app calls.
package ffmpeg;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;

/**
 * No encoder here: execute copies the first "-i" input (a path or URL) unchanged to the output
 * path (the last argument) and returns 0; it returns 1 when the command or the copy fails.
 */
public final class FfmpegExecutor {
    private FfmpegExecutor() {}

    public static int execute(String cmd) {
        if (cmd == null) return 1;
        String[] args = cmd.trim().split("\\s+");
        String input = null;
        for (int i = 0; i + 1 < args.length; i++) {
            if ("-i".equals(args[i])) { input = args[i + 1]; break; }
        }
        String output = args[args.length - 1];
        if (input == null || output.isEmpty() || output.startsWith("-") || output.equals(input)) return 1;
        File out = new File(output);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (InputStream in = open(input); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
            return 0;
        } catch (Exception e) {
            Log.e("FfmpegExecutor", "copy failed: " + e);
            out.delete();
            return 1;
        }
    }

    private static InputStream open(String input) throws Exception {
        if (input.contains("://")) {
            return input.startsWith("file:") ? new java.io.FileInputStream(new File(new URI(input)))
                    : new URL(input).openStream();
        }
        return new java.io.FileInputStream(input);
    }
}
