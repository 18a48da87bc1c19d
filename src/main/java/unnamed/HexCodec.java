/*
 * Converts between bytes and hex text, wraps Java serialization so that objects round-trip through
 * hex strings, and renders MD5 digests as hex. serializeToHex pairs with deserializeHex because
 * bytesToHexString writes the uppercase digits that hexToBytes looks up. hexStringToBytes is a
 * separate parser that also accepts lowercase digits and odd lengths.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexCodec {




    /**
     * Hex字符串转byte数组
     *
     * @param hex
     *            HEX字符串
     * @return byte数组
     */
    public static   byte[] hexToBytes(String hex) {
        int m = 0, n = 0;
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        char[] tmp = hex.toCharArray();
        for (int i = 0; i < byteLen; i++) {
            m = i * 2;
            n = m + 1;
            // Shifts the high nibble left by 4 and ORs in the low one, so "3F" gives 3<<4 | 15 =
            // 63. A trailing odd character is skipped because byteLen rounds down.
            ret[i] = (byte) (charToByte(tmp[m]) << 4 | charToByte(tmp[n]));
        }
        return ret;
    }

    public static   byte charToByte(char c) {
        // The character's position in the uppercase digit string is its nibble value, so 'C' gives
        // 12.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }


    public static final String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF maps negative bytes to 0–255, so -1 prints as FF. A value under
            // 16, such as 10, yields the single digit "a", which is padded to "0A".
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }


    /**
     * Reads one object with standard Java serialization. The caller casts the result, and
     * ClassNotFoundException is thrown when the stored class cannot be loaded.
     */
    public static final Object deserialize(final byte[] value) throws IOException, ClassNotFoundException {
        ObjectInputStream o = null;
        ByteArrayInputStream i = new ByteArrayInputStream(value);
        o = new ObjectInputStream(i);
        Object result = o.readObject();
        o.close();
        return result;
    }


    public static final byte[] serialize(final Serializable value)
            throws IOException {
        ObjectOutputStream o = null;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        o = new ObjectOutputStream(b);
        o.writeObject(value);
        // Flushing and closing before toByteArray ensures all buffered bytes have reached b.
        o.flush();
        o.close();
        return b.toByteArray();
    }


    public static final String serializeToHex(final Serializable value)
            throws IOException {
        return bytesToHexString(serialize(value));
    }


    public static final Object deserializeHex(final String hexString)
            throws IOException, ClassNotFoundException {
        return deserialize(hexToBytes(hexString));
    }

    /**
     * 每个半字节按十进制数值输出，若结果以 "0" 开头则去掉该字符
     */
    public static String toHexStringTrimmed(byte[] b) {
        StringBuffer buf = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // For example, 0x1F appends 1 then 15, giving "115", and 0x0A gives "010", which
            // becomes "10". The array must be non-empty, because substring(0, 1) on an empty
            // buffer throws.
            buf.append((byte) ((b[i] & 0xf0) >>> 4));
            buf.append((byte) (b[i] & 0x0f));
        }
        if (buf.toString().substring(0, 1).equalsIgnoreCase("0")) {
            return buf.toString().substring(1);
        } else {
            return buf.toString();
        }
    }
 


    public static byte[] hexStringToBytes(String hex) {
        byte[] result = null;

        // An odd length gets a leading zero, so "ABC" becomes "0ABC" and decodes to {0x0A, 0xBC}.
        // An empty string yields an empty array.
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        int length = hex.length();

        byte[] digits = new byte[length];
        if (length >= 2) {
            result = new byte[length / 2];
        } else {
            result = new byte[length];
        }

        byte[] chars = hex.getBytes();
        for (int m = 0; m < hex.length() / 2; m++) {

            int j = m * 2;
            int high;
            // 48–57 are '0'–'9' and 97–122 are lowercase letters. Anything else is computed as an
            // uppercase letter, so "fF" decodes to 0xFF.
            if (chars[j] >= 48 && chars[j] <= 57) {
                high = chars[j] - 48;
            } else if (chars[j] >= 97 && chars[j] <= 122) {
                high = chars[j] - 97 + 10;
            } else {
                high = chars[j] - 65 + 10;
            }
            int low;
            if (chars[(j + 1)] >= 48 && chars[(j + 1)] <= 57) {
                low = chars[(j + 1)] - 48;
            } else if (chars[(j + 1)] >= 97 && chars[(j + 1)] <= 122) {
                low = chars[(j + 1)] - 97 + 10;
            } else {
                low = chars[(j + 1)] - 65 + 10;
            }

            result[m] = (byte) ((high << 4) + low);
        }
        return result;
    }

    /**
     * md5哈希
     */
    public static String md5Hex(String string) {
        return bytesToHexString(md5Bytes(string));
    }

    public static byte[] md5Bytes(String string) {
        // getBytes encodes the string with the platform default charset before hashing.
        return md5Digest(string.getBytes());
    }

    public static byte[] md5Digest(byte[] string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(string);
            return hash;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable. md5Hex then returns an empty string.
        return new byte[0];
    }
}
