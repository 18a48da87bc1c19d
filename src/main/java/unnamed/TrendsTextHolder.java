/*
 * Mutable holder for four independent text values, each exposed through a plain getter and setter
 * with no validation; any value not yet set reads back as null.
 */
package unnamed;

public class TrendsTextHolder {

  private String title;
  private String subtitle;
  private String desc;
  private String footer;

  public String getFooter() {
    return footer;
  }

  public void setFooter(String footer) {
    this.footer = footer;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }
}
