/*
 * Holds one GenericLoaderFactory, set at construction and never replaced, with no other state or
 * behaviour.
 */
package unnamed;

import com.bumptech.glide.load.model.GenericLoaderFactory;

/**
 * The set of registered model loaders a UrlModelLoaderFactory may build on (Glide's
 * GenericLoaderFactory).
 */
public class MultiModelLoaderFactory {

    private final GenericLoaderFactory factories;

    public MultiModelLoaderFactory(GenericLoaderFactory factories) {
        this.factories = factories;
    }

}
