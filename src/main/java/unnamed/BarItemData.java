/*
 * Plain item description; defaults to an enabled image item whose id stays 0 until a slot is
 * assigned.
 */
package unnamed;

import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

public class BarItemData {
	public int id;
	public BarPosition position;
	public BarType type;
	public boolean enabled;
	
	/**
	 * 默认构造
	 */
	public BarItemData(){
		this.type = BarType.TImageView;
		this.enabled = true;
	}
}
