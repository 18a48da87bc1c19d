// Replacement (small, working) for DBFlow's BaseModel: saves, inserts, updates, deletes and checks its own row
// through the model adapter registered for its class.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Updates the row with this primary key, or inserts it when there is none. */
    @Override
    public void save() {
        getModelAdapter().save(this);
    }

    @Override
    public void insert() {
        getModelAdapter().insert(this);
    }

    @Override
    public void update() {
        getModelAdapter().update(this);
    }

    @Override
    public void delete() {
        getModelAdapter().delete(this);
    }

    @Override
    public boolean exists() {
        return getModelAdapter().exists(this);
    }
}
