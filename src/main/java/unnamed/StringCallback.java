/*
 * Single-method callback that passes one string to onText.
 */
package unnamed;

/**
 * 用于返回String类型的
 */
public interface StringCallback {

    public void onText(String content);

}
