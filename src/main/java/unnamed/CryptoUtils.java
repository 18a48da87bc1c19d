/*
 * Provides AES/CBC/PKCS5Padding helpers that turn text into Base64 ciphertext and back, plus hex
 * conversions and a random 16-letter key generator. encrypt and decrypt handle the string and
 * Base64 layer and hand the bytes to aesEncrypt and aesDecrypt. Those build their key and IV
 * through toAesKey and toIv, so any key or IV string is forced to 16 characters. The AES methods
 * print failures and return null instead of throwing. Only randomKey and combineAppInfo need the
 * instance from getInstance; the rest are static.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.sid.JniUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static String rsaAlgorithm = "RSA";

    private static final String aesTransformation = "AES/CBC/PKCS5Padding";



    public static String hexChars = "0123456789ABCDEF";
    private static CryptoUtils instance;

    private static final SecureRandom secureRandom = new SecureRandom();

    private final int blockSize = 16;

    private final String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIGKLOP";


    private final Charset UTF_8 = Charset.forName("UTF-8");


    private CryptoUtils() {

    }

    /**
     * Creates the instance lazily; the second null check inside the class lock stops two threads
     * that both saw null from each building one.
     */
    public static CryptoUtils getInstance() {
        if (instance == null) {
            synchronized (CryptoUtils.class) {
                if (instance == null) {
                    instance = new CryptoUtils();
                }
            }
        }
        return instance;
    }

    /*
     * 随机生成16位的KEY
     * @return
     */
    public String randomKey() {
        // Draws blockSize (16) letters from the 40-letter alphabet with SecureRandom.
        // randomIndex(39) rounds a value in [0, 39), so every index from 0 to 39 can be picked.
        StringBuilder stringBuilder = new StringBuilder();

        int length = alphabet.length();
        for (int i = 0; i < blockSize; i++) {
            stringBuilder.append(alphabet.charAt(randomIndex(length - 1)));
        }

        return stringBuilder.toString();
    }

    /**
     * Joins device name, the native sed() value and OS version with no separator, skipping any the
     * empty check rejects, so the result is empty if all three are.
     */
    public String combineAppInfo() {
        StringBuilder stringBuilder = new StringBuilder();

        //可以获取到设备名称信息
        String deviceName = DeviceInfo.getDeviceName();
        if (!StringUtils.isEmpty(deviceName)) {
            stringBuilder.append(deviceName);
        }

        String sed = new JniUtils().sed();
        if (!StringUtils.isEmpty(sed)) {
            stringBuilder.append(sed);
        }

        //可以获取到系统版本信息
        String osVersion = DeviceInfo.getOsVersion();
        if (!StringUtils.isEmpty(osVersion)) {
            stringBuilder.append(osVersion);
        }

        return stringBuilder.toString();
    }


    /**
     * Returns an index from 0 to maxIndex inclusive; for example a draw of 0.5 with maxIndex 39
     * gives 19.5, which rounds to 20.
     */
    private int randomIndex(int maxIndex) {
        double a = secureRandom.nextDouble() * maxIndex;
        int b = (int) Math.round(a);
        return b;
    }


    /**
     * Forces the key to 16 characters: a short key is right-padded with '0' characters ("abc"
     * gains thirteen) and a long one is cut. Length is counted in characters before UTF-8
     * encoding, so exactly 16 bytes come out only for single-byte characters.
     */
    private static SecretKeySpec toAesKey(String keyStr) {
        if (keyStr == null) {
            keyStr = "";
        }
        final int blockSize = 16;
        StringBuffer sb = new StringBuffer(blockSize);
        sb.append(keyStr);
        while (sb.length() < blockSize) {
            sb.append("0");
        }
        if (sb.length() > blockSize) {
            sb.setLength(blockSize);
        }
        byte[] keyBytes = null;
        try {
            keyBytes = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        return key;
    }

    /**
     * 生成iv
     *
     * @param iv
     * @return
     */
    private static IvParameterSpec toIv(String iv) {
        if (iv == null) {
            iv = "";
        }

        // Padded and cut like the key; an IV that does not encode to 16 bytes makes cipher.init
        // throw, which the AES methods turn into null.
        final int ivSize = 16;

        StringBuffer sb = new StringBuffer(ivSize);
        sb.append(iv);
        while (sb.length() < ivSize) {
            sb.append("0");
        }
        if (sb.length() > ivSize) {
            sb.setLength(ivSize);
        }
        byte[] ivBytes = null;
        try {
            ivBytes = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        return ivSpec;
    }

    /**
     * Any exception from cipher setup or encryption is printed and null returned, so callers must
     * check for null.
     */
    public static byte[] aesEncrypt(byte[] raw, String origKey, String origIv) {
        try {
            SecretKeySpec key = toAesKey(origKey);
            Cipher cipher = Cipher.getInstance(aesTransformation);
            IvParameterSpec iv = toIv(origIv);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encrypted = cipher.doFinal(raw);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String strToEncrypt, String origKey,
                                 String origIv) {
        if (StringUtils.isEmpty(strToEncrypt))
            return "";

        // With no key given, the application's sessionToken is used. decrypt has no such fallback,
        // so that token must be passed to it explicitly.
        if (StringUtils.isEmpty(origKey)) {
            MiChatApplication mApplication = MiChatApplication.instance();
            origKey = mApplication.sessionToken;
        }
        byte[] inputBytes = null;
        try {
            inputBytes = strToEncrypt.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] encryptedBytes = aesEncrypt(inputBytes, origKey, origIv);
        String encodeStr = Base64Encoder.encode(encryptedBytes);

        return encodeStr;
    }

    public static byte[] aesDecrypt(byte[] encypted, String origKey,
                                    String origIv) {
        try {
            SecretKeySpec key = toAesKey(origKey);
            Cipher cipher = Cipher.getInstance(aesTransformation);
            IvParameterSpec iv = toIv(origIv);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decrypted = cipher.doFinal(encypted);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String strToDecrypt, String origKey,
                                 String origIv) {
        String strToRet = null;
        byte[] inputBytes = null;
        // A null input throws here and leaves inputBytes null; aesDecrypt then fails and returns
        // null, so the method returns null instead of throwing.
        try {
            inputBytes = Base64Utils.decode(strToDecrypt.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] decryptedBytes = aesDecrypt(inputBytes, origKey, origIv);
        if (decryptedBytes == null) {
            return null;
        }
        try {
            strToRet = new String(decryptedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strToRet;
    }


    /**
     * Each byte is masked to 0-255 and written as two digits, with a leading zero for single
     * digits, then uppercased: {10, -1} gives "0AFF".
     */
    public static String byte2hex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        int len = bytes.length;
        for (int i = 0; i < len; i++) {
            String d = Integer.toHexString(bytes[i] & 0xFF);
            if (d.length() == 1) {
                sb.append("0");
            }
            sb.append(d);
        }
        String ret = sb.toString().toUpperCase();

        return ret;
    }

    /**
     * Reads two digits per byte, so an odd trailing digit is ignored, and input shorter than two
     * characters yields an empty array. "0aff" gives {10, -1}.
     */
    private static byte[] hexToBytes(String hex) {
        if (hex != null && hex.length() >= 2) {
            hex = hex.toLowerCase();
            int len = hex.length() / 2;
            byte[] raw = new byte[len];
            for (int i = 0; i < len; ++i) {
                int index = i + i;
                String byteHex = hex.substring(index, index + 2);
                Integer b = Integer.parseInt(byteHex, 16) & 0xFF;
                raw[i] = b.byteValue();
            }
            return raw;
        } else {
            return new byte[0];
        }
    }

    /**
     * Strips spaces, parses each digit pair into a byte and decodes the bytes as UTF-8, so "41 42"
     * becomes "AB". A pair that fails to parse stays byte 0. Null or empty input returns null.
     */
    public static String hexToString(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        String temp;
        for (int i = 0; i < bytes.length; i++) {
            try {
                temp = hex.substring(i * 2, i * 2 + 2);
                bytes[i] = (byte) (Integer.parseInt(temp, 16) & 0xff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String result = hex;
        try {
            result = new String(bytes, "UTF-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }
}
