/*
 * Callback that hands back two trade numbers, trade_no and out_trade_no.
 */
package unnamed;

public interface ResultCallback7 {

    public void onResult(String trade_no, String out_trade_no);
}
