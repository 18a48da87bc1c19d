/*
 * Callback for taps on title bar slots; only left_1_click receives a boolean.
 */
package unnamed;

public interface TitleBarClickListener {
    void left_1_click(boolean wheter);
    void left_2_click();
    void center_click();
    void right_1_click();
    void right_2_click();
    void right_3_click();

}
