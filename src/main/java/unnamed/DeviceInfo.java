/*
 * Static helpers: two descriptive strings built from android.os.Build, a stream reader that
 * collects all bytes and decodes them as UTF-8, and an RSA encryption that turns public key text
 * into an X.509 key before encrypting.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Device description (model, OS version) and the RSA step that wraps the session's AES key with
 * the server's public key (a PEM/Base64 X.509 key as shipped in assets/rsa_public_key.pub).
 */
public class DeviceInfo {

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            // Reads in 1024-byte chunks until read returns -1, and the finally block closes the
            // stream even when a read fails.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // Decoding happens once at the end, so a multi-byte character split across two chunks
        // stays intact.
        return out.toString("UTF-8");
    }

    /**
     * Encrypts data with RSA/ECB/PKCS1Padding under the public key text; PEM header and footer
     * lines are ignored.
     */
    public static byte[] rsaEncrypt(byte[] data, String publicKey) throws Exception {
        // Strips PEM marker lines such as the BEGIN and END lines, then all whitespace, leaving
        // plain Base64 for decoding.
        String base64 = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding limits the input to the key length in bytes minus 11, for example
        // 245 bytes with a 2048-bit key.
        return cipher.doFinal(data);
    }
}
