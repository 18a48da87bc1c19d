// Stand-in (plain) for YouTu's YTImageInfo: the face image a liveness check captured (base64 text).
package com.tencent.youtu.ytagreflectlivecheck.jni.model;

public class YTImageInfo {

    public String image;
}
