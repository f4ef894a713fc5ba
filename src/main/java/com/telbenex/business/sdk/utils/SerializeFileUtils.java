package com.telbenex.business.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Copies streams to files and keeps serialized objects in files.
 */
public final class SerializeFileUtils {

    private SerializeFileUtils() {
    }

    /**
     * Writes the whole stream to the file, replacing it, and closes the stream.
     */
    public static boolean copyStreamToFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int count;
            while ((count = in.read(buf)) != -1) {
                out.write(buf, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * The file's bytes, null when it is missing or can't be read.
     */
    public static byte[] readFile(File file) {
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int count;
            while ((count = in.read(buf)) != -1) {
                out.write(buf, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Null when the file is missing or holds no readable object.
     */
    public static Object readObjectFromFile(File file) {
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            close(fileIn);
        }
    }

    public static boolean writeObjectToFile(Object object, File file) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
