/*
 * DBFlow model recording a hint type, a time value and a clicked flag, all boxed so each may be
 * null.
 */
package unnamed;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PersonalHintTime extends BaseModel {

  public String type;

  public Integer time;

  public Boolean isClick;

}
