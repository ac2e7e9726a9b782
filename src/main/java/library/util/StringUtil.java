/*
 * Checks email and mobile number formats with precompiled regular expressions and hashes strings
 * with MD5 through Commons Codec.
 */
package library.util;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.regex.Pattern;

/**
 * Input checks and hashing for the login and registration forms.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    /** Eleven digits starting with 1, the form of every mainland mobile number. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean checkEmail(String email) {
        // null returns false instead of throwing.
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean checkMobile2(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * The MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    public static String GetMD5Code(String text) {
        return DigestUtils.md5Hex(text);
    }
}
