/*
 * Stateless shared instance that removes a file or a directory tree, deleting children before
 * their parents.
 */
package com.syritec.deviceinfo.storage;

import java.io.File;

/**
 * 删除扫描出的垃圾文件或目录
 */
public class CleanManager {
    private static final CleanManager INSTANCE = new CleanManager();

    public static CleanManager getInstance() {
        return INSTANCE;
    }

    public boolean cleanJunks(String path) {
        return delete(new File(path));
    }

    private boolean delete(File file) {
        // listFiles returns null for a plain file or an unreadable directory, and such an entry
        // goes straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The results of child deletes are ignored. The return value says only whether this entry
        // was removed, and that fails while any child still remains.
        return file.delete();
    }
}
