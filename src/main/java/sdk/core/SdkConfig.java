package sdk.core;

import android.os.Build;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SdkConfig {
    /** The system's build time. */
    public static String getUpdate() {
        // Build.TIME is in milliseconds.
        return String.valueOf(Build.TIME);
    }

    /** The boot id the kernel gives, new at each boot. */
    public static String getBoot() throws IOException {
        // trim drops the newline the file ends with, so the id compares equal across reads.
        return new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/random/boot_id"))).trim();
    }
}
