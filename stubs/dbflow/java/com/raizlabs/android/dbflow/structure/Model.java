// Replacement (small, working) for DBFlow's Model: a row object that stores itself.
package com.raizlabs.android.dbflow.structure;

public interface Model {

    void save();

    void insert();

    void update();

    void delete();

    boolean exists();
}
