/*
 * Reads the running app's package name and the MD5 of its first signing certificate through
 * PackageManager. Both methods return "-1" when the context is null or the package lookup fails.
 * getSignatureMd5 hashes the certificate bytes with md5Hex and upper-cases the resulting hex
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class PackageSignatureUtil {

    public static String getPackageName(Context context) {
        // "-1" is the fallback for a null context and for a failed lookup.
        String packageName = "-1";
        if (context == null) {
            return packageName;
        } else {
            //包管理者对象 packageManager
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            // NameNotFoundException is swallowed, which leaves packageInfo null so the "-1"
            // fallback is kept.
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            }
        }
        return packageName;
    }

    /**
     * 计算传递进来的字节数组的 MD5 值
     *
     * @param bs 原始数据
     * @return MD5 的十六进制字符串
     */
    private static String md5Hex(byte[] bs) {
        // Built up one byte at a time; if an exception interrupts the loop, whatever has been
        // appended so far is returned.
        StringBuffer hexSb = new StringBuffer();
        try {
            // java 针对于 md5 算法提供好了一个类 --- MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            // 重置
            messageDigest.reset();
            // 传递需要计算的数据
            messageDigest.update(bs);

            //获取 md5 摘要
            byte[] md5Bytes = messageDigest.digest();
            // Each digest byte becomes exactly two lowercase hex digits, giving 32 characters for
            // a 16-byte MD5. Example: byte 0x0f gives temp 15, whose hex is "f", so "0f" is
            // appended; byte -1 gives temp 255, which becomes "ff".
            for (byte b : md5Bytes) {
                //让其跟 255 做与运算，最终能拿到一个 int 类型的取值范围
                int temp = b & 0xff;
                //为了保证每一个 int 类型的整数都能具有长度为 2 的字符串，于是做一个判断
                if (Integer.toHexString(temp).length() == 1) {
                    //如果这里进来，则说明当前的整数只有一位，那么我们需要补一个 0  --》 0f
                    hexSb.append("0").append(Integer.toHexString(temp));
                } else {
                    //如果不等于一，则直接转进去
                    hexSb.append(Integer.toHexString(temp));
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and the caller receives the partial or empty string.
            e.printStackTrace();
        }
        return hexSb.toString();
    }

    /**
     * 获取应用签名md5
     *
     * @return 大写的签名md5，获取失败时为 "-1"
     */
    public static String getSignatureMd5(Context context) {
        // Stays "-1" for a null context, a failed lookup, a null signatures array or an empty one.
        String signatureMd5 = "-1";
        if (context != null) {
            //包管理者对象 packageManager
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null) {
                    // Only signatures[0] is hashed; any further signatures are ignored.
                    if (signatures.length > 0) {
                        //拿数组中的第一个签名
                        Signature signature = signatures[0];
                        //得到这个应用对应的签名的 byte 表现形式
                        byte[] signatureBytes = signature.toByteArray();
                        //签名文件 MD5 值
                        String s = md5Hex(signatureBytes);
                        //全大写
                        signatureMd5 = s.toUpperCase();
                    }
                }
            }
        }
        return signatureMd5;
    }
}
