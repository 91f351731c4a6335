/*
 * Builds files of a chosen size and age under external storage, so the scanning tests can place
 * inputs exactly. Size and age are set directly, without writing any content.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TestFiles {

    /**
     * Makes a file of size bytes at path under external storage, last modified daysOld days ago.
     */
    public static File make(String path, long size, int daysOld) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength sizes the file without writing data, so 10 << 20 gives a 10 MiB file
            // cheaply.
            out.setLength(size);
        }
        // 24L makes the product long. 31 days is 2,678,400,000 ms, which would overflow an int.
        file.setLastModified(System.currentTimeMillis() - daysOld * 24L * 60 * 60 * 1000);
        return file;
    }
}
