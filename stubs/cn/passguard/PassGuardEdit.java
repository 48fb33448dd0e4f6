// Small working replacement for the PassGuard secure password field (cn.passguard), which no registry
// serves: a plain EditText, without the native keyboard and cipher of the real control. Only the
// members the pay SDK calls.
package cn.passguard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A password field that tells its length and the MD5 of its text, so screens can compare entries. */
public class PassGuardEdit extends EditText {

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassGuardEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLength() {
        return getText().length();
    }

    /** MD5 of the entered text as 32 lower-case hex digits. */
    public String getMD5() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(getText().toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void clear() {
        setText("");
    }
}
