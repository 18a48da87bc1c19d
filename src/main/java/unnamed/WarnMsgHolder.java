/*
 * Wraps one warning message bean, exposed both by a getter and a public field.
 */
package unnamed;

import com.mm.michat.zego.bean.WarnMsgBean;

public class WarnMsgHolder {

	public WarnMsgBean warnMsg;

	public WarnMsgHolder(WarnMsgBean warnMsg) {
		this.warnMsg = warnMsg;
	}

	public WarnMsgBean getWarnMsg() {
		return warnMsg;
	}
}
