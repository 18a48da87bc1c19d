/*
 * An eager singleton holding one raw AES key, used to decode JSON replies.
 */
package unnamed;

import android.util.Base64;

import com.google.gson.Gson;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the client key made for the current face verification and opens the face service's
 * replies with it: Base64 text, AES with that key, holding JSON.
 */
public class ClientKeyStore {
    private static final ClientKeyStore INSTANCE = new ClientKeyStore();
    private byte[] key;

    public static ClientKeyStore getInstance() {
        return INSTANCE;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    /**
     * setKey must be called first. Any failure, whether bad Base64, a wrong key or padding, or
     * invalid JSON, is thrown to the caller rather than caught here.
     */
    public <T> T decryptJson(String encrypted, Class<T> type) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        return new Gson().fromJson(new String(plain, "UTF-8"), type);
    }
}
