/*
 * Reads and writes an app's private files through a lazily created singleton that holds the
 * application context. It creates the per-event directories under the files directory, reads a
 * whole asset as text, writes text files, copies files, and downloads URLs into files using the
 * application's OkHttp client. Most failures are logged and reported through return values, not
 * thrown. getEventFile and copyFile are the exceptions, since they declare IOException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import a2z.Mobile.BaseMultiEvent.A2zApplication;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Scanner;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import timber.log.Timber;

public class FileStore {

    private static FileStore INSTANCE = null;
    private final Context appContext;

    public static FileStore getInstance(Context context) {
        FileStore result = INSTANCE;
        if (INSTANCE == null) {
            INSTANCE = new FileStore(context);
            result = INSTANCE;
        }
        return result;
    }

    private FileStore(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public File getEventFile(String eventId, String name) throws IOException {
        File directory = new File(appContext.getFilesDir(), eventId);
        if (!directory.exists()) {
            if (!directory.mkdir()) {
                throw new IOException("Could not create private directory for event" + eventId);
            }
        } else if (!directory.isDirectory() && (!directory.delete() || !directory.mkdir())) {
            throw new IOException("Could not delete old file and create private directory for event" + eventId);
        }
        return new File(directory, name);
    }

    public String readAsset(String name) {

        String data = "";

        AssetManager assetManager = appContext.getAssets();
        try (Scanner scanner = new Scanner(assetManager.open(name))) {
            // The "\\A" delimiter matches only at the start of input, so one next() call returns
            // the whole asset. On an IOException, "" is returned.
            data = scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            Timber.e(e);
        }
        return data;
    }


    public URI writeTextFile(String eventId, String name, String content) {

        // The directory is not created here, so it must already exist, for example through
        // getEventFile. Otherwise the write fails, the failure is logged, and the URI is still
        // returned.
        File directory = new File(appContext.getFilesDir(), eventId);
        File file = new File(directory, name);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(content);
            sink.close();
        } catch (IOException e) {
            Timber.e(e);
        }
        return file.toURI();
    }

    public void copyFile(File input, File output) throws IOException {
        try (Source source = Okio.source(input);
             BufferedSink sink = Okio.buffer(Okio.sink(output));) {
            // Both streams are closed when the block ends, even if writeAll throws. The exception
            // then reaches the caller.
            sink.writeAll(source);
        }
    }

    public boolean downloadFile(String urlString, File targetFile) {
        boolean result = false;
        Request request = new Request.Builder().url(urlString).build();
        try {
            Response response = A2zApplication.getInstance().getOkHttpClient().newCall(request).execute();
            // Only a 2xx response writes the file. Any other status returns false and leaves the
            // target untouched.
            if (response.isSuccessful()) {
                try (BufferedSink sink = Okio.buffer(Okio.sink(targetFile))) {
                    sink.writeAll(response.body().source());
                }
                // True is set only after the whole body has been written. A write error skips this
                // line and returns false.
                result = true;
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        return result;
    }
}
