/*
 * Wraps one boolean, given to the constructor and read through getFlag.
 */
package unnamed;

public class BoolHolder {

  boolean flag;

  public BoolHolder(boolean flag) {
    this.flag = flag;
  }

  public boolean getFlag() {
    return flag;
  }
}
