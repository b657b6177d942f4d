package a2z.Mobile.BaseMultiEvent.utils;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The events stored on this device: the ids of the event databases (&lt;id&gt;.sqlite) in a folder.
 */
public final class DatabaseFileLister {
    private DatabaseFileLister() {
    }

    public static Set<String> listDatabaseNames(File directory) {
        Set<String> ids = new LinkedHashSet<>();
        // A null folder, or one listFiles cannot read, gives an empty set.
        File[] files = directory == null ? null : directory.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith(".sqlite")) {
                    // "42.sqlite" gives "42". Names like "42.sqlite-journal" do not end in
                    // ".sqlite" and are skipped.
                    ids.add(name.substring(0, name.length() - ".sqlite".length()));
                }
            }
        }
        return ids;
    }
}
