/*
 * A DBFlow model whose public fields are the stored columns; BaseModel supplies save, update and
 * delete, and the no-argument constructor lets DBFlow build rows.
 */
package com.mm.michat.common.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One cached image file: the url it was loaded from (primary key), the cache flag it was saved with,
 * when it was saved, a version and the local path of the copy. Mapped by ImageCacheModelAdapter.
 */
public class ImageCacheModel extends BaseModel {
	public String	url;
	public int	    type;
	public long	    timestamp;
	public int	    version;
	public String	savePath;

	public ImageCacheModel() {
	}
}
