package com.mm.michat.chat.ui.keyboard.utils.imageloader;

/**
 * Image addresses used by the emoticon panel: "scheme://path", where the scheme tells where the
 * image comes from (web, file, assets, a drawable of the app by name …).
 */
public interface ImageBase {

    enum Scheme {
        /**
         * UNKNOWN has an empty scheme, so its prefix is just "://"; ofUri skips it, so UNKNOWN is
         * only ever returned as the fallback.
         */
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String scheme;
        private final String uriPrefix;

        Scheme(String scheme) {
            this.scheme = scheme;
            this.uriPrefix = scheme + "://";
        }

        /** The scheme a uri starts with, or UNKNOWN. */
        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && uri.toLowerCase().startsWith(s.uriPrefix)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        /** The address of path under this scheme, e.g. DRAWABLE.toUri("kys") is "drawable://kys". */
        public String toUri(String path) {
            return uriPrefix + path;
        }

        /** The path of a uri of this scheme (the uri without "scheme://"). */
        public String crop(String uri) {
            // Throws for a uri of another scheme; a null uri fails here with NullPointerException.
            if (!uri.toLowerCase().startsWith(uriPrefix)) {
                throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, scheme));
            }
            return uri.substring(uriPrefix.length());
        }
    }
}
