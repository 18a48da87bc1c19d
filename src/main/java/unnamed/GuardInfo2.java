/*
 * Mutable holder of a guard id, guard days and a remark; the two-argument constructor fills id and
 * days and leaves the remark null.
 */
package unnamed;

public class GuardInfo2 {

	private String guard_id;

	/**
	 * Held as text; nothing here parses or range-checks it.
	 */
	private String guard_days;

	private String remark;

	public GuardInfo2() {
	}

	public GuardInfo2(String guard_id, String guard_days) {
		this.guard_id = guard_id;
		this.guard_days = guard_days;
	}

	public String getGuard_id() {
		return guard_id;
	}

	public String getGuard_days() {
		return guard_days;
	}

	public void setGuard_days(String guard_days) {
		this.guard_days = guard_days;
	}

	public void setGuard_id(String guard_id) {
		this.guard_id = guard_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
