/* Stand-in for MuPDF (the mupdflib viewer; not served, and it renders through native libmupdf): MuPDFCore. */
package com.artifex.mupdflib;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An open PDF document. The stand-in renders nothing: it checks the file is a PDF and counts its
 * page objects ("/Type /Page"). A missing file or one that is not a PDF throws.
 */
public class MuPDFCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private int pageCount;

    public MuPDFCore(Context context, String path) throws Exception {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        String text = new String(read(file), Charset.forName("ISO-8859-1"));
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("not a PDF: " + path);
        }
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            pageCount++;
        }
    }

    public int countPages() {
        return pageCount;
    }

    /** Closes the document. */
    public void onDestroy() {
        pageCount = 0;
    }

    private static byte[] read(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int done = 0;
            int n;
            while (done < bytes.length && (n = in.read(bytes, done, bytes.length - done)) > 0) {
                done += n;
            }
        }
        return bytes;
    }
}
